/*
 * A ScrollView that tells every registered ScrollListener after each scroll change.
 * SelectableTextView adds its listener to scrollListeners on attach and removes it on detach.
 */
package com.draviren.hajjumrah.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public final class ObservableScrollView extends ScrollView {
    ArrayList<ScrollListener> scrollListeners = new ArrayList<>();

    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners get no scroll values and must read positions themselves. Adding or removing a
        // listener during this loop would throw ConcurrentModificationException.
        for (final ScrollListener listener : this.scrollListeners) {
            listener.onScrolled();
        }
    }

    /**
     * The (Context, AttributeSet) constructor is the one used when inflating from XML.
     */
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
