/*
 * Shows a single zoomable image in a full window, loaded from the app's assets at the path given
 * in the IMAGE intent extra.
 */
package com.draviren.hajjumrah;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageActivity extends AppCompatActivity {

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.image_activity);
  // Makes the window fill the screen in both directions, whatever size the theme would otherwise
  // give it.
  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  // Get data from intent
  String imagePath = getIntent().getStringExtra("IMAGE");

  SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
  assert imageView != null;
  imageView.setImage(ImageSource.asset(imagePath));
 }


}
