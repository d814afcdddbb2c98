/*
 * A no-argument callback that ObservableScrollView invokes after each scroll change.
 */
package com.draviren.hajjumrah.extras;

public interface ScrollListener {
    void onScrolled();
}
