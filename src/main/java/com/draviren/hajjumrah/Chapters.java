/*
 * Shows a pager of chapter pages, opened at a page computed from the POSITION_SKEY extra: its
 * first character selects a base number, and the rest is a number subtracted from that base. The
 * activity's state lives in static fields, so every new instance overwrites them and other classes
 * can read them. onNewIntent replaces the running instance with a fresh one, so each new key goes
 * through onCreate again. The options menu stores a ShareActionProvider for the share item.
 */
package com.draviren.hajjumrah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

public class Chapters extends AppCompatActivity {

 static ActionBar actionBar;
 static ShareActionProvider shareProvider;

 public static String positionKey;
 static String positionNumber;
 static String positionType;
 static SharedPreferences preferences;
 static SharedPreferences.Editor editor;
 static ChaptersPagerAdapter pagerAdapter;
 static ViewPager pager;
 static int chapterBase;
 String title;

 public static boolean initialized;
 static boolean refreshPending;
 static Toolbar toolbar;
 private Menu menu;

 @SuppressLint("CommitPrefEdits")
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  preferences = PreferenceManager.getDefaultSharedPreferences(this);
  editor = preferences.edit();
  setTheme(R.style.RedaAppThemeGreyActivities);
  super.onCreate(savedInstanceState);
  setContentView(R.layout.chapters);
  pagerAdapter = new ChaptersPagerAdapter(getSupportFragmentManager());
  pager = (ViewPager) findViewById(R.id.pager);
  assert pager != null;
  pager.setAdapter(pagerAdapter);
  // Keeps one page on each side of the current page alive.
  pager.setOffscreenPageLimit(1);

  title = getIntent().getStringExtra("POSITION_NAME");
  positionKey = getIntent().getStringExtra("POSITION_SKEY");
  // A key like "m3" gives type "m" and number "3"; a null key or an empty key throws here.
  positionType = positionKey.substring(0, 1);
  positionNumber = positionKey.substring(1);

  // Any other prefix leaves chapterBase at its previous static value, 0 if it was never set.
  switch (positionType) {
   case "b":
    chapterBase = 10;
    break;
   case "m":
    chapterBase = 11;
    break;
   case "d":
    chapterBase = 15;
    break;
   case "f":
    chapterBase = 43;
    break;
  }

  // The page index counts down from the base: for "m3" it is 11 - 3 = 8. A non-numeric suffix
  // makes parseInt throw NumberFormatException.
  pager.setCurrentItem(chapterBase - Integer.parseInt(positionNumber));
  pagerAdapter.notifyDataSetChanged();

  toolbar = (Toolbar) findViewById(R.id.toolbar);
  setSupportActionBar(toolbar);
  actionBar = getSupportActionBar();
  assert actionBar != null;
  // Without a POSITION_NAME extra, the toolbar keeps its default title.
  if (title != null) {
   actionBar.setTitle(title);
  }
  actionBar.setDisplayHomeAsUpEnabled(true);
  actionBar.setDisplayUseLogoEnabled(false);
  actionBar.setDisplayShowHomeEnabled(false);
  actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  this.menu = menu;
  getMenuInflater().inflate(R.menu.menu_chapters, menu);
  MenuItem shareMenu = menu.findItem(R.id.menu_share);
  // Kept in a static field, which stays null until this method has run at least once.
  shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenu);
  return super.onCreateOptionsMenu(menu);
 }

 @Override
 protected void onNewIntent(Intent intent) {
  super.onNewIntent(intent);
  // Finishing and restarting with the new intent, without animation, rebuilds the pager from the
  // new extras instead of keeping the current page.
  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
  finish();
  startActivity(intent);
 }

 /**
  * Applies FULLSCREEN on each resume, defaulting to false, as the other screens do.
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
