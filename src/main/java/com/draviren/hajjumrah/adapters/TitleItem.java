/*
 * Holds the styled text shown in a title row.
 */
package com.draviren.hajjumrah.adapters;

import android.text.Spanned;

public final class TitleItem {
    Spanned text;

    public TitleItem(Spanned text) {
        this.text = text;
    }
}
