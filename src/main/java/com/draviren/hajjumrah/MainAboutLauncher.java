/*
 * Runnable that starts the About activity from the listener's Main; it is posted from the drawer
 * branch for identifiers below 10.
 */
package com.draviren.hajjumrah;

import android.content.Intent;

final class MainAboutLauncher implements Runnable {
    final DrawerItemClickListener listener;

    MainAboutLauncher(DrawerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.main.startActivity(new Intent(listener.main, About.class));
    }
}
