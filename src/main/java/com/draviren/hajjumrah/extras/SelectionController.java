/*
 * Owns the two selection handles and the active flag that gates all handle work. updateHandles
 * places each handle from the current Selection. Leaving touch mode removes the highlight span,
 * hides both handles and clears active. SelectionHandle drags also check active before moving the
 * selection.
 */
package com.draviren.hajjumrah.extras;

import android.text.Spannable;
import android.view.ViewTreeObserver;

final class SelectionController implements ViewTreeObserver.OnTouchModeChangeListener {
    SelectionHandle startHandle;
    final SelectableTextView textView;
    private SelectionHandle endHandle;
    boolean active;

    public SelectionController(final SelectableTextView textView) {
        this.textView = textView;
        this.startHandle = new SelectionHandle(textView, this);
        this.endHandle = new SelectionHandle(textView, this);
    }

    public final void updateHandles() {
        if (this.active) {
            final int selectionStart = this.textView.getSelection().start;
            final int selectionEnd = this.textView.getSelection().end;
            final int min = Math.min(selectionStart, selectionEnd);
            final int max = Math.max(selectionStart, selectionEnd);
            // When the handles have crossed, they swap roles. Example: start 20 and end 8 give min
            // 8, so endHandle is drawn at the start position and startHandle at the end position.
            // With start equal to end, each handle keeps its own role.
            final SelectionHandle handleStart = (min == selectionStart) ? this.startHandle : this.endHandle;
            final SelectionHandle handleEnd = (max == selectionEnd) ? this.endHandle : this.startHandle;
            final int[] textPosition = this.textView.windowLocation;
            // Scroll must be read before the cursor coordinates, because getScrollYInternal
            // overwrites windowLocation, the same array used as textPosition.
            final int scroll = this.textView.getScrollYInternal();
            this.textView.getStartCursorCoords(min, scroll, textPosition);
            handleStart.updatePosition(textPosition[0], textPosition[1]);
            this.textView.getEndCursorCoords(max, scroll, textPosition);
            handleEnd.updatePosition(textPosition[0], textPosition[1]);
        }
    }

    @Override
    public final void onTouchModeChanged(final boolean isInTouchMode) {
        // Reacts only on leaving touch mode while a selection is active. Entering touch mode
        // changes nothing.
        if (!isInTouchMode && this.active) {
            final Selection selection = this.textView.selection;
            final Spannable text = selection.text;
            if (text != null) {
                text.removeSpan(selection.highlightSpan);
            }
            this.startHandle.hide();
            this.endHandle.hide();
            this.active = false;
        }
    }
}
