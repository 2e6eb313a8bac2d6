/*
 * Draws a scrolling column of text items around the current one, shifted by a pixel
 * scrollingOffset, with two lines framing the middle row. Touches go to a GestureDetector: a drag
 * adds its distance through doScroll, and a fling starts the Scroller, whose per-frame deltas
 * computeScroll also feeds into doScroll. doScroll turns whole rows of offset into a new
 * currentItem and tells the listeners. When a fling or drag ends, justify starts a short Scroller
 * run to the nearest row, and once that run finishes the offset is reset to zero.
 */
package com.welrerio.iteacher.Weelviewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items from a WheelAdapter: five rows are shown, the middle one is the current item
 * (with the label after it). Dragging or flinging turns the wheel; it always comes to rest on an
 * item, and every change of the current item goes to the OnWheelChangedListeners. A cyclic wheel
 * runs on past its ends.
 */
public class WheelView extends View {
    /**
     * Sets the measured height of five rows; onDraw paints rows -3 to +3 so that partly scrolled
     * rows at the edges are filled.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;

    private Paint itemsPaint;
    private Paint valuePaint;
    private Paint linePaint;
    /**
     * 2.2 times the 18sp text size, so 40px text gives 88px rows; layout, drawing and step
     * arithmetic all use it.
     */
    private int itemHeight;

    // how far the rows are moved up from the rest position, in pixels
    private int scrollingOffset;
    /**
     * The Scroller reports absolute positions, so this holds the last one and only the difference
     * is applied. Both fling and justify start at 0, so it is reset along with them.
     */
    private int lastScrollY;
    /**
     * Tells computeScroll whether the Scroller run that just finished was the settling run (then
     * stop) or a fling (then settle).
     */
    private boolean isJustifying;
    private GestureDetector gestureDetector;
    private Scroller scroller;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemsPaint.setTextSize(textSize);
        itemsPaint.setTextAlign(Paint.Align.CENTER);
        itemsPaint.setColor(0xFFAAAAAA);
        // Copied so the current item shares the size and centre alignment and differs only in
        // colour.
        valuePaint = new Paint(itemsPaint);
        valuePaint.setColor(0xFF333333);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        itemHeight = (int) (textSize * 2.2f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or settling run and keeps the parent from taking
                // over the gesture.
                scroller.forceFinished(true);
                isJustifying = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // onDown must return true, or GestureDetector reports no later scroll or fling.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises scrollingOffset and
                // moves toward later items.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The velocity is negated to match the drag direction. The huge y bounds leave
                // stopping to doScroll, which ends the fling at a non-cyclic end.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // currentItem is left as it is, so callers must set an index that is valid for the new
        // adapter afterwards.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to the item; out of range wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Java's % keeps the sign, so the extra + count makes the index wrap: with 12 items,
            // -1 gives 11 and 12 gives 0.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            scrollingOffset = 0;
            changeItem(index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            // Listeners run synchronously, before the redraw; MyDatePicker's listeners reset other
            // wheels from here.
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    private void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero. With itemHeight 80 and currentItem 3, an offset
        // of 30 plus a delta of 100 gives 130, which is one step to item 4 with 50 left over; an
        // offset of -130 gives one step back.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem + steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0 || pos >= count) {
            // an end is reached: stop there, with at most one row of overshoot
            pos = pos < 0 ? 0 : count - 1;
            // Only the rows actually moved are subtracted, so the rest stays as overshoot past the
            // end and is trimmed below.
            steps = pos - currentItem;
            // Ending a fling here makes computeScroll see a finished Scroller and settle back.
            scroller.forceFinished(true);
        }
        scrollingOffset -= steps * itemHeight;
        // Example: with 10 items and currentItem 9, an offset of 250 clamps pos to 9 with 0 steps,
        // and the offset is cut to 80.
        if (!isCyclic && ((pos == 0 && scrollingOffset < 0) || (pos == count - 1 && scrollingOffset > 0))) {
            scrollingOffset = Math.max(-itemHeight, Math.min(itemHeight, scrollingOffset));
        }
        if (pos != currentItem) {
            changeItem(pos);
        } else {
            invalidate();
        }
    }

    /**
     * Brings the wheel to rest on the nearest item.
     */
    private void justify() {
        if (adapter == null || scrollingOffset == 0) {
            isJustifying = false;
            return;
        }
        int target = -scrollingOffset;
        boolean hasNext = isCyclic || currentItem < adapter.getItemsCount() - 1;
        boolean hasPrevious = isCyclic || currentItem > 0;
        // Past half a row, the wheel rolls on to the neighbouring item if there is one; otherwise
        // it rolls back to 0. Example: with itemHeight 80, an offset of 50 gives a target of 30,
        // so doScroll reaches 80, steps one item and leaves 0.
        if (scrollingOffset > itemHeight / 2 && hasNext) {
            target = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2 && hasPrevious) {
            target = -itemHeight - scrollingOffset;
        }
        isJustifying = true;
        lastScrollY = 0;
        // A 300 ms settling run, which computeScroll applies through doScroll just like a fling.
        scroller.startScroll(0, 0, 0, target, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll is called on each draw; false here means no run is active.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                if (isJustifying) {
                    isJustifying = false;
                    // Zeroing drops any pixel left over from rounding, so the rest position is
                    // exact.
                    scrollingOffset = 0;
                    invalidate();
                } else {
                    justify();
                }
            } else {
                // Asks for the next frame so the run keeps advancing.
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // A release without a fling (onFling returns true) settles now; after a fling, settling
        // waits until the fling ends in computeScroll.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private String getTextItem(int index) {
        int count = adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                // Null leaves empty rows beyond the ends of a non-cyclic wheel.
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        if (adapter != null) {
            // Every item is measured, so the width fits the widest one in the adapter.
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                String item = adapter.getItem(i);
                if (item != null) {
                    width = Math.max(width, valuePaint.measureText(item));
                }
            }
        }
        if (label != null) {
            width += valuePaint.measureText(label);
        }
        // One itemHeight is added as side spacing; resolveSize lets an exact size from the parent
        // win over these wishes.
        int desiredWidth = (int) width + itemHeight + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines bound the middle row, where the current item rests when scrollingOffset is
        // 0.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = getTextItem(currentItem + i);
            if (text == null) {
                continue;
            }
            Paint paint = itemsPaint;
            if (i == 0) {
                paint = valuePaint;
                if (label != null) {
                    text = text + label;
                }
            }
            // Row i sits i rows from the centre, shifted up by the offset; subtracting half of
            // ascent plus descent centres the text's height on y.
            float y = centerY + i * itemHeight - scrollingOffset;
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
