/*
 * Handles the reset dialog's yes button. It empties both the default and the apprater preferences,
 * closes the dialog and returns to Main.
 */
package com.draviren.hajjumrah;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

final
class ResetConfirmListener implements View.OnClickListener {
    final
    ResetPrefsClickListener parent;
    final SharedPreferences defaultPrefs;
    final SharedPreferences appRaterPrefs;
    final
    AppCompatDialog dialog;


    ResetConfirmListener(ResetPrefsClickListener parent, SharedPreferences defaultPrefs, SharedPreferences appRaterPrefs, AppCompatDialog dialog) {
        this.parent = parent;
        this.defaultPrefs = defaultPrefs;
        this.appRaterPrefs = appRaterPrefs;
        this.dialog = dialog;
    }

    @Override
    public final
    void onClick(View v) {

        // apply writes to disk in the background, so the restart below does not wait for the
        // write.
        defaultPrefs.edit().clear().apply();
        appRaterPrefs.edit().clear().apply();

        dialog.dismiss();
        Intent intent = new Intent(parent.settings, Main.class);
        //clear the activities above Main
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Settings is finished first. Main is then started with CLEAR_TOP, so any activities above
        // an existing Main are removed.
        parent.settings.finish();
        parent.settings.startActivity(intent);


    }
}
