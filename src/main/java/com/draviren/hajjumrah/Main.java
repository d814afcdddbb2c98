/*
 * Hosts the start screen: it applies the chosen language, forces a right-to-left layout, loads a
 * font from assets into a shared static typeface, and builds a right-side navigation drawer whose
 * item clicks go to DrawerItemClickListener. Item 1 is selected at start with its click fired. The
 * selected identifier is saved under SELECTION and restored when the activity is recreated.
 * OpenDrawerRunnable is posted 800 ms after creation. Back opens the drawer when it is closed and
 * exits when it is already open.
 */
package com.draviren.hajjumrah;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.ionicons_typeface_library.Ionicons;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import java.util.Locale;

public class Main extends AppCompatActivity {

 /**
  * Public static, so other classes can reach them without a reference to this activity; each new
  * Main replaces viewPager.
  */
 public static ViewPager viewPager;
 public static Typeface typeface;
 public static ViewGroup.MarginLayoutParams headerParams;
 public static int tawafCount = 0;
 public static int pageIndex = 0;
 SharedPreferences preferences;
 AppBarLayout appBarLayout;
 Toolbar toolbar;
 Handler handler;
 TabPagerAdapter pagerAdapter;
 ViewGroup.MarginLayoutParams pagerParams;
 ImageView logoView;
 View headerView;
 String imageName;
 PagerSlidingTabStrip tabStrip;
 String appLanguage;
 Locale locale;
 Drawer drawer;


 /**
  * Converts density-independent pixels to pixels using the display density, e.g. 16 dp at density
  * 2.0 gives 32 px.
  */
 final float dpToPx(final float dp) {
  return dp * getResources().getDisplayMetrics().density;
 }


 /**
  * A null drawer also finishes; otherwise the first back press opens the drawer, and the next one,
  * with the drawer open, exits.
  */
 @Override
 public void onBackPressed() {
  // Handle the back button
  if (drawer != null && !drawer.isDrawerOpen()) {
   // Open the Navigation Drawer
   drawer.openDrawer();
  }
  else {
   finish();
  }
 }


 @Override
 protected void onCreate(Bundle savedInstanceState) {
  // Preferences are needed before super.onCreate to pick the language, and the theme must be set
  // before super.onCreate to take effect.
  preferences = PreferenceManager.getDefaultSharedPreferences(this);
  setTheme(R.style.RedaToolbarThemeGrey);
  super.onCreate(savedInstanceState);

  // Setup locale language based on user preferences
  String language = preferences.getString("APP_LANGUAGE", Resources.getSystem().getConfiguration().locale.toString());

  // Set new Locale with app language
  if (language.equals("ar") || language.equals("en") ) {
   // Only "ar" and "en" are used as stored. Any other value, including a default system locale
   // string such as "en_US", falls through to the first two characters of the system locale,
   // giving "en".
   locale = new Locale(language);
  } else {
   locale = new Locale(Resources.getSystem().getConfiguration().locale.toString().substring(0,2));
  }

  // Both the JVM default and the base context's resources are switched, so strings resolved from
  // here on, including those in the layout inflated next, use the chosen language.
  Locale.setDefault(locale);

  Configuration config = new Configuration();
  config.locale = locale;
  getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

  setContentView(R.layout.main);
  // *** forces the main window layout to be RTL ***
  getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

  // If the font asset fails to load, the error is only logged and typeface keeps its previous
  // static value, null on a first launch; the tab strip and drawer items then receive that value.
  try {
   typeface =
           Typeface.createFromAsset(getAssets(),
                   "DroidNaskh-Regular.ttf");
  } catch (Exception e) {
   e.printStackTrace();
  }

  toolbar = (Toolbar) findViewById(R.id.toolbar);

  setSupportActionBar(toolbar);

  assert getSupportActionBar() != null;
  getSupportActionBar().setTitle("");

  logoView = (ImageView) findViewById(R.id.imageViewLogo);
  assert logoView != null;
  logoView.setColorFilter(R.color.black);

  appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
  headerView = findViewById(R.id.header);

  viewPager = (ViewPager) findViewById(R.id.viewPager);
  tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

  // The tab strip is styled only when the layout contains it.
  if (tabStrip != null) {
   tabStrip.setTypeface(typeface, Typeface.NORMAL);
  }


  // Draw our menu
  drawer = new DrawerBuilder(this)
          .withActivity(this)
          .withToolbar(toolbar)
          .withFullscreen(true)
          .withActionBarDrawerToggleAnimated(true)
          .withDrawerGravity(Gravity.RIGHT)
          .addDrawerItems(
                  // Pilgrimage Manasek
                  new PrimaryDrawerItem()
                          .withName(R.string.manasek_3omrah)
                          .withIcon(R.drawable.ic_action_umrah)
                          .withIconTintingEnabled(true)
                          .withTypeface(typeface)
                          .withIdentifier(1),
                  new PrimaryDrawerItem()
                          .withName(R.string.manasek_hajj)
                          .withIcon(R.drawable.ic_action_hajj)
                          .withIconTintingEnabled(true)
                          .withTypeface(typeface)
                          .withIdentifier(2),
                  new DividerDrawerItem(),
                  //  Tips
                  new PrimaryDrawerItem()
                          .withName(R.string.nasa2e7)
                          .withIcon(CommunityMaterial.Icon.cmd_lightbulb_outline)
                          .withIconTintingEnabled(true)
                          .withTypeface(typeface)
                          .withIdentifier(4),
                  //  Supplications
                  new PrimaryDrawerItem()
                          .withName(R.string.ad3ya_w_as2ela)
                          .withIcon(Ionicons.Icon.ion_ios_moon)
                          .withIconTintingEnabled(true)
                          .withTypeface(typeface)
                          .withIdentifier(3),
                  //  Tawaf Counter
                  new PrimaryDrawerItem()
                          .withName(R.string.tawaf_counter)
                          .withIcon(CommunityMaterial.Icon.cmd_camera_timer)
                          .withIconTintingEnabled(true)
                          .withTypeface(typeface)
                          .withIdentifier(5),
                  new DividerDrawerItem(),
                  // Books
                  new PrimaryDrawerItem()
                          .withName(R.string.books)
                          .withIcon(CommunityMaterial.Icon.cmd_library)
                          .withIconTintingEnabled(true)
                          .withTypeface(typeface)
                          .withIdentifier(6),
                  new DividerDrawerItem(),
                  // Settings
                  new PrimaryDrawerItem()
                          .withName(R.string.settings_ar)
                          .withIcon(CommunityMaterial.Icon.cmd_settings)
                          .withIconTintingEnabled(true)
                          .withSelectable(false)
                          .withTypeface(typeface)
                          .withIdentifier(201),
                  // About
                  new PrimaryDrawerItem()
                          .withName(R.string.about_ar)
                          .withIcon(CommunityMaterial.Icon.cmd_information)
                          .withIconTintingEnabled(true)
                          .withSelectable(false)
                          .withTypeface(typeface)
                          .withIdentifier(202),
                  // Exit
                  new PrimaryDrawerItem()
                          .withName(R.string.exit_ar)
                          .withIcon(CommunityMaterial.Icon.cmd_exit_to_app)
                          .withIconTintingEnabled(true)
                          .withSelectable(false)
                          .withTypeface(typeface)
                          .withIdentifier(203)
          )
          .withSelectedItem(1)
          .withOnDrawerItemClickListener(new DrawerItemClickListener(Main.this))
          .withSavedInstance(savedInstanceState)
          .build();

  // Select the first item in the navigation drawer
  drawer.setSelection(1L, true);

  // The drawer above opens from the right to match the forced RTL layout. Its identifiers are not
  // in list order (supplications is 3, tips is 4), and settings, about and exit (201 to 203) are
  // not selectable, so tapping them leaves the highlight on the current item.
  viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
  Glide.with(this).load(R.drawable.reda_1_2).into(logoView);
  handler = new Handler();
  // The Handler is created on the main thread, so the runnable runs there 800 ms after onCreate;
  // it is posted again on every creation, including recreation after a configuration change.
  handler.postDelayed(new OpenDrawerRunnable(this), 800);

 }


 @Override
 protected void onRestoreInstanceState(Bundle savedInstanceState) {
  super.onRestoreInstanceState(savedInstanceState);
  // Reads back the identifier saved in onSaveInstanceState and fires its click again; a missing
  // key yields 0.
  drawer.setSelection(savedInstanceState.getLong("SELECTION"), true);
 }


 /**
  * Repeats the FULLSCREEN check on every resume so a change made in Settings applies on return.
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

 /**
  * The selection is stored before the drawer adds its own state to the same bundle, and
  * onRestoreInstanceState reads it back under the same key.
  */
 @Override
 protected void onSaveInstanceState(Bundle savedInstanceState) {
  //Add the values which need to be saved from the drawer to the bundle
  savedInstanceState.putLong("SELECTION", drawer.getCurrentSelection());
  super.onSaveInstanceState(drawer.saveInstanceState(savedInstanceState));
 }


}
