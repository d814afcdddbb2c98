/*
 * On any preference change, it starts Main with CLEAR_TOP and finishes Settings, so Main is
 * rebuilt with the new value.
 */
package com.draviren.hajjumrah;

import android.content.Intent;
import android.preference.Preference;

final
class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final
    Settings settings;

    SettingsPreferenceChangeListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final
    boolean onPreferenceChange(Preference preference, Object newValue) {
        Intent intent = new Intent(settings, Main.class);
        //clear the activities above Main
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settings.startActivity(intent);
        settings.finish();
        // Returning true lets the preference store the new value.
        return true;
    }
}
