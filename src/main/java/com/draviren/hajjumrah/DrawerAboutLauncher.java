/*
 * Runnable that starts the About activity from the listener's Main; DrawerItemClickListener posts
 * it with a 300 ms delay.
 */
package com.draviren.hajjumrah;

import android.content.Intent;

final class DrawerAboutLauncher implements Runnable {
    final DrawerItemClickListener listener;

    DrawerAboutLauncher(DrawerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.main.startActivity(new Intent(listener.main, About.class));
    }
}
