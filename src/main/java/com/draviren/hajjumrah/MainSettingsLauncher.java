/*
 * Runnable that starts the Settings activity from the listener's Main; it is posted 300 ms after
 * drawer item 201 is clicked.
 */
package com.draviren.hajjumrah;

import android.content.Intent;

final class MainSettingsLauncher implements Runnable {
    final DrawerItemClickListener listener;

    MainSettingsLauncher(DrawerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.main.startActivity(new Intent(listener.main, Settings.class));
    }
}
