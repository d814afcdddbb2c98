/*
 * Runnable that opens Main's navigation drawer whenever a handler or view runs it.
 */
package com.draviren.hajjumrah;

final class OpenDrawerRunnable implements Runnable {
    final Main main;

    OpenDrawerRunnable(Main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        main.drawer.openDrawer();
    }
}
