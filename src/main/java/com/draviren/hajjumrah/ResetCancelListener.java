/*
 * Handles the reset dialog's no button. cancel closes the dialog and, unlike dismiss, also fires
 * any cancel listener; no preferences are changed.
 */
package com.draviren.hajjumrah;

import android.support.v7.app.AppCompatDialog;
import android.view.View;

final class ResetCancelListener implements View.OnClickListener {
    final ResetPrefsClickListener parent;
    final
    AppCompatDialog dialog;

    ResetCancelListener(ResetPrefsClickListener parent, AppCompatDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final
    void onClick(View v) {
        dialog.cancel();
    }
}
