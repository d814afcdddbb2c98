/*
 * Shows the app's about screen: a collapsing app bar with a logo over a vertical list of ten fixed
 * rows, each built as an AboutItem and bound by AboutAdapter. onCreate reads the package version
 * and the device build fields, formats them into two HTML summaries, and fills the list.
 * onCreateOptionsMenu later attaches ToolbarTitleListener, which reads the titleView field to show
 * the toolbar title only while the bar is fully collapsed. onResume applies the shared FULLSCREEN
 * preference each time the screen returns to the front.
 */
package com.draviren.hajjumrah;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class About extends AppCompatActivity {

 AboutAdapter adapter;
 String appDetailsHtml;
 PackageInfo packageInfo;
 PackageManager packageManager;
 String deviceDetailsHtml;
 LinearLayoutManager layoutManager;
 AppBarLayout appBarLayout;
 /**
  * Read by ToolbarTitleListener, so it must be assigned in onCreate before the menu is created and
  * that listener attached.
  */
 TextView titleView;
 RecyclerView recyclerView;
 Integer tapCount = 0;
 SharedPreferences preferences;
 /**
  * Stay empty if the package lookup in onCreate fails, so the version row and the HTML then show
  * only their labels.
  */
 String versionName = "";
 String versionCode = "";


 @Override
 protected void onCreate(Bundle savedInstanceState) {
  // Preferences are fetched first so onResume can read FULLSCREEN; the theme must be set before
  // super.onCreate and setContentView for it to apply to this window.
  preferences = PreferenceManager.getDefaultSharedPreferences(this);
  setTheme(R.style.RedaToolbarThemeGrey);
  super.onCreate(savedInstanceState);
  setContentView(R.layout.about);

  Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
  setSupportActionBar(toolbar);
  assert getSupportActionBar() != null;
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
  // The action bar's own title is blanked; the custom toolbar_title view below carries the text
  // instead.
  getSupportActionBar().setTitle("");

  // Toolbar Title View
  titleView = (TextView) findViewById(R.id.toolbar_title);
  assert titleView != null;
  titleView.setText(R.string.about);
  // Hidden at start; ToolbarTitleListener makes it visible only once the bar is fully collapsed,
  // and hides it again otherwise.
  titleView.setVisibility(View.INVISIBLE);

  // Logo
  ImageView logoView = (ImageView) findViewById(R.id.imageViewLogo);
  assert logoView != null;
  Glide.with(this).load(R.drawable.logo_transparent).into(logoView);

  appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
  recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
  layoutManager = new LinearLayoutManager(this);
  layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
  recyclerView.setLayoutManager(layoutManager);

  packageManager = this.getPackageManager();
  // Flag 0 asks for no extra package details, since only the two version fields are read. An int
  // versionCode such as 12 becomes the string "12".
  try {
   packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
   versionName = packageInfo.versionName;
   versionCode = String.valueOf(packageInfo.versionCode);
  } catch (PackageManager.NameNotFoundException e) {
   e.printStackTrace();
  }

  final String deviceModel = android.os.Build.MODEL;
  final String deviceDevice = android.os.Build.DEVICE;
  final String deviceManufacturer = android.os.Build.MANUFACTURER;
  final String deviceBootloader = android.os.Build.BOOTLOADER;
  final String deviceCpuAbi = android.os.Build.CPU_ABI;
  final String deviceAPI = String.valueOf(android.os.Build.VERSION.SDK_INT);
  final String deviceRelease = android.os.Build.VERSION.RELEASE;

  // HTML summary with underlined bold section headings, italic labels and each value in bold on
  // its own line.
  appDetailsHtml = "<u><b>App Details</b><br></u>" +
          "<i>versionName: </i><b>" + versionName + "</b><br>" +
          "<i>versionCode: </i><b>" + versionCode + "</b><br>" +
          "<br><u><b>Phone Details</b><br></u>" +
          "<i>manufacturer: </i><b>" + deviceManufacturer + "</b><br>" +
          "<i>model/device: </i><b>" + deviceModel + "/" + deviceDevice + "</b><br>" +
          "<i>bootloader: </i><b>" + deviceBootloader + "</b><br>" +
          "<i>cpu_abi: </i><b>" + deviceCpuAbi + "</b><br>" +
          "<i>sdk: </i><b>" + deviceAPI + "</b><br>" +
          "<i>release: </i><b>" + deviceRelease + "</b>";

  // Plainer variant of the same values, starting with blank lines and a dashed separator, one
  // value per line without bold or italics.
  deviceDetailsHtml = "<br><br><br>-------<br>" +
          "versionName: " + versionName +
          " versionCode: " + versionCode + "<br>" +
          "manufacturer: " + deviceManufacturer + "<br>" +
          "model/device: " + deviceModel + "/" + deviceDevice + "<br>" +
          "bootloader: " + deviceBootloader + "<br>" +
          "cpu_abi: " + deviceCpuAbi + "<br>" +
          "sdk: " + deviceAPI + "<br>" +
          "release: " + deviceRelease;

  // Add RecyclerView items
  List<AboutItem> containerList = new ArrayList<>();

  // Rows appear in the order they are added. The version row appends versionName to its title and
  // versionCode to its subtitle, so after a failed lookup only the label strings remain.
  containerList.add(new AboutItem(this,
          getString(R.string.version) + versionName,
          getString(R.string.version_sub_title) + versionCode,
          R.drawable.ic_polymer_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.changelog),
          getString(R.string.changelog_sub_title),
          R.drawable.ic_format_align_justify_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.send_feedback),
          getString(R.string.send_feedback_sub_title),
          R.drawable.ic_mail_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.sources),
          getString(R.string.sources_sub_title),
          R.drawable.ic_public_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.share_app),
          getString(R.string.share_app_sub_title),
          R.drawable.ic_share_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.rate_app),
          getString(R.string.rate_app_sub_title),
          R.drawable.ic_star_half_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.older_versions),
          getString(R.string.older_versions_sub_title),
          R.drawable.ic_settings_backup_restore_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.third_party_libs),
          getString(R.string.third_party_libs_sub_title),
          R.drawable.ic_code_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.more_apps),
          getString(R.string.more_apps_sub_title),
          R.drawable.ic_apps_black_48dp));

  containerList.add(new AboutItem(this,
          getString(R.string.developed_by),
          getString(R.string.developed_by_sub_title),
          R.drawable.ic_developer_mode_black_48dp));

  // The adapter stores this list, so the rows shown are exactly the ten built above.
  adapter = new AboutAdapter(this, containerList);
  recyclerView.setAdapter(adapter);
 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  getMenuInflater().inflate(R.menu.menu_about, menu);
  // Attached here rather than in onCreate; it only touches titleView, which onCreate has already
  // set.
  appBarLayout.addOnOffsetChangedListener(new ToolbarTitleListener(this));
  return super.onCreateOptionsMenu(menu);
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  switch (item.getItemId()) {
   // The close icon set as the home indicator finishes the screen, menu_settings opens Settings,
   // and any other item goes to the default handling.
   case android.R.id.home:
    finish();
    return true;
   case R.id.menu_settings:
    Intent settingsIntent = new Intent(About.this, Settings.class);
    About.this.startActivity(settingsIntent);
    return true;
   default:
    return super.onOptionsItemSelected(item);
  }
 }

 /**
  * Checked on every resume so a FULLSCREEN change made in Settings takes effect on return; a
  * missing key defaults to false, which clears fullscreen.
  */
 @Override
 protected void onResume() {
  // Fullscreen
  if (preferences.getBoolean("FULLSCREEN", false)) {
   getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
  else {
   getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
  super.onResume();
 }


}
