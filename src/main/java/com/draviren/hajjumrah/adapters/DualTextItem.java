/*
 * Pairs a styled heading with a styled body shown in one text row.
 */
package com.draviren.hajjumrah.adapters;

import android.text.Spanned;

public final class DualTextItem {
    Spanned heading;
    Spanned body;

    public DualTextItem(Spanned heading, Spanned body) {
        this.heading = heading;
        this.body = body;
    }
}
