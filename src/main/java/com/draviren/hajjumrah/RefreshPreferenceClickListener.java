/*
 * Preference click handler that calls Settings.onResume directly to run its resume steps again,
 * and reports the click as handled.
 */
package com.draviren.hajjumrah;

import android.preference.Preference;

final
class RefreshPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final
    Settings settings;

    RefreshPreferenceClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final
    boolean onPreferenceClick(Preference preference) {
        settings.onResume();
        return true;
    }
}
