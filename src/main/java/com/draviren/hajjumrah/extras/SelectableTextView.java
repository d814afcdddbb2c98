/*
 * A TextView with custom selection handles. It maps touch points to character offsets and offsets
 * back to handle positions, adjusting for its own scroll and that of a parent ScrollView. It owns
 * the Selection state and a SelectionController, which positions the two SelectionHandle popups.
 * When its parent is an ObservableScrollView, it registers a ScrollSelectionListener so the
 * handles follow scrolling.
 */
package com.draviren.hajjumrah.extras;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

public class SelectableTextView extends TextView {
    /**
     * A shared scratch array. getScrollYInternal writes the parent's window location here, and
     * SelectionController reuses it as the output array for cursor coordinates.
     */
    final int[] windowLocation = new int[2];
    Selection selection;
    SelectionController selectionController;
    private int defaultSelectionColor;
    private final ScrollSelectionListener scrollListener = new ScrollSelectionListener(this);

    public SelectableTextView(final Context context) {
        super(context);
        initSelection();
    }

    public SelectableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initSelection();
    }

    public SelectableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initSelection();
    }

    int getOffsetForCoords(final int eventX, final int eventY, int previous) {
        final Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }

        int y = eventY - getTotalPaddingTop();
        y = Math.max(0, y);
        // Clamps y into the content area, from 0 up to the height minus the bottom padding minus
        // 1. Scroll is added after clamping.
        y = Math.min(getHeight() - getTotalPaddingBottom() - 1, y);
        y += getScrollYInternal();

        int line = getLayout().getLineForVertical(y);

        // When previous sits at the start of a line, a touch past the midpoint toward the line's
        // right edge moves previous back one. Example: lineStart 300 and lineEnd 400 give a
        // threshold of 350, so eventX 360 decrements it. The following line comparison then uses
        // the line that ends before the break.
        if (isLineBreakAt(previous)) {
            final int lineStart = (int) layout.getPrimaryHorizontal(previous - 1);
            final int lineEnd = (int) layout.getLineRight(line);
            if (eventX > lineEnd - (lineEnd - lineStart) / 2) {
                previous--;
            }
        }

        int prevline = layout.getLineForOffset(previous);
        final int prevlinetop = layout.getLineTop(prevline);
        final int prevlinebot = layout.getLineBottom(prevline);
        final int prevlineheight = (prevlinebot - prevlinetop) / 2;

        final int yDiffPrev = y - prevlinebot;
        final int yDiffPrevPrev = prevlinetop - y;

        if (line == prevline + 1 && yDiffPrev < prevlineheight) {
            line = prevline;
        } else if (line == prevline - 1 && yDiffPrevPrev < prevlineheight) {
            line = prevline;
        }
        int x = Math.max(0, eventX - getTotalPaddingLeft());
        x = Math.min(getWidth() - getTotalPaddingRight() - 1, x);
        x += getScrollXInternal();

        final int offset = getLayout().getOffsetForHorizontal(line, x);

        // Lets the handle reach the end of a line. If the next offset begins a new line and x is
        // past the midpoint between this offset and the line's right edge, the offset after it is
        // returned instead.
        if (offset < getText().length() - 1) {
            if (isLineBreakAt(offset + 1)) {
                final int lineStart = (int) layout.getPrimaryHorizontal(offset);
                final int lineEnd = (int) layout.getLineRight(line);
                if (eventX > lineEnd - (lineEnd - lineStart) / 2) {
                    return offset + 1;
                }
            }
        }

        return offset;
    }

    /**
     * Runs from every constructor. The controller is registered for touch mode changes so that it
     * can clear the selection when touch mode ends.
     */
    private void initSelection() {
        selection = new Selection();
        selectionController = new SelectionController(this);
        final ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnTouchModeChangeListener(selectionController);
        }
    }

    /**
     * Writes the x of offset and the bottom of its line minus scroll, so the handle hangs below
     * the text. dest stays at -1, -1 when there is no layout.
     */
    final void getCursorCoords(final int offset, final int scroll, final int[] dest) {
        assert (dest.length >= 2);
        dest[0] = dest[1] = -1;
        final Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        final int line = layout.getLineForOffset(offset);
        final int bottom = layout.getLineBottom(line);
        dest[0] = (int) layout.getPrimaryHorizontal(offset);
        dest[1] = bottom - scroll;
    }

    /**
     * If the offset sits at the right edge of its line and the next offset starts a new line, the
     * start handle is drawn at the start of that next line rather than at the trailing edge.
     */
    void getStartCursorCoords(int offset, final int scroll, final int[] dest) {
        if (offset < getText().length()) {
            final Layout layout = getLayout();
            if (layout != null && isLineBreakAt(offset + 1)) {
                if (layout.getPrimaryHorizontal(offset) == layout.getLineRight(layout.getLineForOffset(offset))) {
                    offset++;
                }
            }
        }

        getCursorCoords(offset, scroll, dest);
    }

    /**
     * True when offset is the first character of a line, meaning it falls one line below offset -
     * 1. Offset 0 is always false. It calls getLayout without a null check, so a layout must
     * already exist.
     */
    final boolean isLineBreakAt(final int offset) {
        return offset > 0 && getLayout().getLineForOffset(offset) == getLayout().getLineForOffset(offset - 1) + 1;
    }

    /**
     * When offset begins a line, the end handle is placed at the right edge of the previous line
     * instead of at the start of the next one.
     */
    void getEndCursorCoords(int offset, final int scroll, final int[] dest) {
        if (offset > 0) {
            final Layout layout = getLayout();
            if (layout != null && isLineBreakAt(offset)) {
                final int line = layout.getLineForOffset(offset - 1);
                final float x = layout.getLineRight(line);
                final int bottom = layout.getLineBottom(line);
                dest[0] = (int) x;
                dest[1] = bottom - scroll;
                return;
            }
        }

        getCursorCoords(offset, scroll, dest);
    }

    private int getScrollXInternal() {
        int x = getScrollX();
        if (getParent() instanceof ScrollView) {
            x += ((ScrollView) getParent()).getScrollX();
        }

        return x;
    }

    /**
     * Own scroll plus the parent ScrollView's scroll, minus the parent's window y. Example: with
     * no scroll of its own, a parent scrolled 300 and a parent top at 150 give 150. It overwrites
     * windowLocation as a side effect.
     */
    final int getScrollYInternal() {
        int y = getScrollY();
        if (getParent() instanceof ScrollView) {
            y += ((ScrollView) getParent()).getScrollY();
            ((ScrollView) getParent()).getLocationInWindow(windowLocation);
            y -= windowLocation[1];
        }

        return y;
    }

    /**
     * Accepts start and end in either order, so start 12 and end 5 yield characters 5 to 12. It
     * returns an empty string when there is no text or when the range falls outside it.
     */
    public CharSequence getSelectedTextReda() {
        if (selection.text == null) {
            return "";
        }

        final int selStart = Math.min(selection.start, selection.end);
        final int selEnd = Math.max(selection.start, selection.end);
        if (selStart < 0 || selEnd > selection.text.length()) {
            return "";
        }

        return selection.text.subSequence(selStart, selEnd);
    }

    /**
     * Returns the live Selection, which handles change directly while dragging.
     */
    public Selection getSelection() {
        return selection;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener keeps handles aligned while the parent scrolls. It is added on every
        // attach, only when the direct parent is an ObservableScrollView, and removed on detach.
        if (this.getParent() instanceof ObservableScrollView) {
            ObservableScrollView scrollView = (ObservableScrollView) this.getParent();
            scrollView.scrollListeners.add(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.getParent() instanceof ObservableScrollView) {
            ((ObservableScrollView) this.getParent()).scrollListeners.remove(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only stores the colour here.
     */
    public void setDefaultSelectionColor(int mDefaultSelectionColor) {
        this.defaultSelectionColor = mDefaultSelectionColor;
    }
}
