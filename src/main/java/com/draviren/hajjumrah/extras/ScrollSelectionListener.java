/*
 * Moves the selection handles whenever the parent scroll view scrolls. It does this by calling the
 * text view's SelectionController.updateHandles, which does nothing unless a selection is active.
 */
package com.draviren.hajjumrah.extras;

final class ScrollSelectionListener implements ScrollListener {
    final SelectableTextView textView;

    ScrollSelectionListener(final SelectableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onScrolled() {
        this.textView.selectionController.updateHandles();
    }
}
