/*
 * Shows the preferences defined in R.xml.prefs with a custom toolbar on top, and hands language
 * changes, preference resets and fullscreen taps to separate listener classes.
 */
package com.draviren.hajjumrah;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class Settings extends PreferenceActivity {

 SharedPreferences preferences;
 SharedPreferences.Editor editor;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  preferences = PreferenceManager.getDefaultSharedPreferences(this);
  editor = preferences.edit();
  setTheme(R.style.RedaAppThemeGreyActivities);
  super.onCreate(savedInstanceState);
  // Each of the three keys below must exist in R.xml.prefs; otherwise findPreference returns null
  // and the chained call throws.
  addPreferencesFromResource(R.xml.prefs);

  // APP_LANGUAGE Preference
  findPreference("APP_LANGUAGE").setOnPreferenceChangeListener(
          new SettingsPreferenceChangeListener(this));
  // CLEAR_PREFS Preference
  findPreference("CLEAR_PREFS").setOnPreferenceClickListener(
          new ResetPrefsClickListener(this));
  // FULLSCREEN Preference
  findPreference("FULLSCREEN").setOnPreferenceClickListener(
          new RefreshPreferenceClickListener(this));


 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  return super.onCreateOptionsMenu(menu);
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  switch (item.getItemId()) {
   case android.R.id.home:
    finish();
    return true;
   default:
    return super.onOptionsItemSelected(item);
  }
 }

 @Override
 protected void onPostCreate(Bundle savedInstanceState) {
  super.onPostCreate(savedInstanceState);

  // Climbs three parents from the list view to the LinearLayout that holds the screen. This relies
  // on PreferenceActivity's stock view nesting, and the cast fails if that nesting differs. It
  // runs in onPostCreate, after onCreate has set up the list.
  LinearLayout root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();

  Toolbar mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toolbar_settings, root, false);

  // Index 0 places the toolbar above the preference list.
  root.addView(mToolbar, 0);

  mToolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);

  mToolbar.setNavigationOnClickListener(new SettingsCloseClickListener(this));
 }

 @Override
 protected void onResume() {
  // The FULLSCREEN check runs on each resume, defaulting to false, so the window matches the
  // current setting.
  preferences = PreferenceManager.getDefaultSharedPreferences(this);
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
