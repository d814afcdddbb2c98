/*
 * The three app bar positions reported by AppBarStateListener.
 */
package com.draviren.hajjumrah;

public enum AppBarState {
 EXPANDED,
 COLLAPSED,
 IDLE
}
