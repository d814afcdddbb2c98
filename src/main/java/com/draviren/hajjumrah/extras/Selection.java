/*
 * Mutable selection state: the spannable text, the span object that highlights it, and start and
 * end offsets, which may be in either order. It starts with no text and both offsets at 0.
 */
package com.draviren.hajjumrah.extras;

import android.text.Spannable;

public class Selection {
    Object highlightSpan;
    Spannable text;
    int start;
    int end;

    public Selection() {
        this.highlightSpan = null;
        this.text = null;
        this.start = 0;
        this.end = 0;
    }
}
