/*
 * Holds one About row's title, subtitle and drawable resource id, plus the owning About activity.
 */
package com.draviren.hajjumrah;

final class AboutItem {

 final About about;
 int iconRes;
 String subtitle;
 String title;

 public AboutItem(About about, String title, String subtitle, int iconRes) {
  this.about = about;
  this.title = title;
  this.subtitle = subtitle;
  this.iconRes = iconRes;
 }
}
