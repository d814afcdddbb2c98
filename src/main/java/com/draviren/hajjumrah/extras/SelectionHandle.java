/*
 * A handle view hosted in its own PopupWindow and drawn with a fixed drawable at its intrinsic
 * size. Dragging turns raw screen coordinates into a text offset through getOffsetForCoords, moves
 * this handle's end of the Selection and reapplies the highlight span. On release it asks the
 * controller to snap both handles to their computed cursor positions.
 */
package com.draviren.hajjumrah.extras;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.draviren.hajjumrah.R;

final class SelectionHandle extends View {
    final SelectableTextView textView;
    final PopupWindow popup;
    /**
     * The handle is anchored at its horizontal centre, so popups are placed halfWidth to the left
     * of the target x.
     */
    int halfWidth;
    int verticalOffset;
    private SelectionController controller;
    private boolean dragging;
    private Drawable handleDrawable;
    private int lastX;
    private int lastY;
    private int handleHeight;
    private int handleWidth;
    private int touchOffsetX;
    private int touchOffsetY;

    public SelectionHandle(SelectableTextView textView, SelectionController controller) {
        super(textView.getContext());
        this.textView = textView;
        this.controller = controller;
        this.handleDrawable = getResources().getDrawable(R.drawable.text_select_handle_middle_mtrl_green);
        this.popup = new PopupWindow(this);
        // With clipping disabled, the popup may extend past the screen edges near the text
        // borders.
        this.popup.setClippingEnabled(false);
        this.handleHeight = this.handleDrawable.getIntrinsicHeight();
        this.handleWidth = this.handleDrawable.getIntrinsicWidth();
        this.popup.setWidth(this.handleWidth);
        this.popup.setHeight(this.handleHeight);
        this.halfWidth = this.handleWidth / 2;
        this.verticalOffset = 0;
        this.invalidate();
    }

    /**
     * Moves the popup only while it is shown; nothing in this class shows it. Example: halfWidth
     * 24 and x 300 put its left edge at 276. Passing -1 for width and height keeps the current
     * size.
     */
    final void updatePosition(final int x, final int y) {
        if (this.popup.isShowing()) {
            this.popup.update(x - this.halfWidth, y - this.verticalOffset, -1, -1);
        }
    }

    public final void hide() {
        this.dragging = false;
        this.popup.dismiss();
    }

    @Override
    protected final void onDraw(final Canvas c) {
        this.handleDrawable.setBounds(0, 0, this.handleWidth, this.handleHeight);
        this.handleDrawable.draw(c);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Always reports the drawable's intrinsic size, whatever the parent allows.
        this.setMeasuredDimension(this.handleWidth, this.handleHeight);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            // Remember the finger's distance from the anchor so the handle does not jump. A touch
            // 10 px into a 48 px handle gives touchOffsetX = 24 - 10 = 14.
            case MotionEvent.ACTION_DOWN: {
                this.touchOffsetX = this.halfWidth - (int) event.getX();
                // verticalOffset is 0, so touchOffsetY is the negated y of the touch within the
                // handle.
                this.touchOffsetY = this.verticalOffset - (int) event.getY();
                this.lastX = rawX + this.touchOffsetX;
                this.lastY = rawY + this.touchOffsetY;
                this.dragging = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int newPosX = rawX + this.touchOffsetX;
                final int newPosY = rawY + this.touchOffsetY;
                if (controller.active) {
                    // Move the dragged end of the selection and re-apply the highlight span
                    final int previous;
                    // Passing this handle's current offset as previous lets getOffsetForCoords
                    // apply its line-change hysteresis.
                    if (this == controller.startHandle) {
                        previous = controller.textView.getSelection().start;
                    } else {
                        previous = controller.textView.getSelection().end;
                    }
                    final int offset = controller.textView.getOffsetForCoords(newPosX, newPosY, previous);
                    // The selection and the span change only when the offset actually changes.
                    if (offset != previous) {
                        if (this == controller.startHandle) {
                            final Selection selection = controller.textView.getSelection();
                            assert offset >= 0;
                            selection.start = offset;
                        } else {
                            final Selection selection = controller.textView.getSelection();
                            assert offset >= 0;
                            selection.end = offset;
                        }
                        final Selection selection = controller.textView.getSelection();
                        final Spannable text = selection.text;
                        if (text != null) {
                            text.removeSpan(selection.highlightSpan);
                            // min and max give setSpan a valid range even when the handles have
                            // crossed. Example: start 30 and end 10 highlight offsets 10 to 30.
                            text.setSpan(selection.highlightSpan, Math.min(selection.start, selection.end),
                                    Math.max(selection.start, selection.end), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    // While dragging, the handle follows the finger directly. The snap to an exact
                    // cursor position happens only on release.
                    updatePosition(newPosX, newPosY);
                }
                this.lastX = newPosX;
                this.lastY = newPosY;
                break;
            }
            // End the drag and snap both handles to the computed cursor positions.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                this.dragging = false;
                this.controller.updateHandles();
                break;
            }
        }
        // Consuming every event keeps the following MOVE and UP events coming to this handle.
        return true;
    }
}
