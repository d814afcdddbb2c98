/*
 * Click handler that closes the Settings screen by finishing its activity.
 */
package com.draviren.hajjumrah;

import android.view.View;

final
class SettingsCloseClickListener implements View.OnClickListener {
    final
    Settings settings;

    SettingsCloseClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final
    void onClick(View v) {
        settings.finish();
    }
}
