/*
 * Lays out one content child and any menu children in a row wider than the view, and reveals the
 * menu by scrolling the view itself. scrollX runs from 0 (closed) to the menu's total width
 * (open). onInterceptTouchEvent and onTouchEvent share downX, lastX and dragging. Once a move
 * passes the touch slop, the row takes the gesture and drags scrollX; on release, a Scroller
 * animation settles it open or closed.
 */
package com.qualeto.bytechintl.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row: the first child is the content, the children after it (the delete button) lie to
 * its right, as high as the content. A horizontal swipe to the left reveals them; released past
 * half their width the row opens, else it closes. A tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private final Scroller scroller;
    private float downX, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The content sets the row's height; each menu child is forced to exactly that height,
        // with its width taken from its layout params.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Height ignores heightMeasureSpec: the row is always as tall as the content.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills the row's width, and each menu child starts where the previous one
            // ends, off-screen to the right. For example, a 360-wide row with an 80-wide menu puts
            // the menu at 360..440, and scrollX 80 brings it into view.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the drag state; returning false lets the children receive
                // the touch.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it and goes no further.
                if (isTapOnOpenContent(ev)) {
                    smoothClose();
                    return true;
                }
                break;
        }
        // Once dragging, the rest of the gesture is taken from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                if (dragging) {
                    // A finger moving left raises scrollX, clamped to 0..menuWidth; for example,
                    // scrollX 30 with lastX 200 and x 190 gives 40.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past half the menu opens it; with an 80-wide menu, scrollX 41 opens
                // and 40 closes. A tap on open content always closes.
                boolean open = getScrollX() > menuWidth() / 2 && !isTapOnOpenContent(ev);
                dragging = false;
                smoothScrollTo(open ? menuWidth() : 0);
                break;
        }
        return true;
    }

    private boolean isTapOnOpenContent(MotionEvent ev) {
        // getX is unaffected by scrolling, so with width 360 and scrollX 80 the content is visible
        // at x below 280 and the menu lies to the right of it.
        return !dragging && getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
    }

    private void startDragIfMoved(MotionEvent ev) {
        // Only horizontal distance counts. lastX restarts here so the first drag step does not
        // jump by the slop, and the parent is told not to intercept while dragging.
        if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            lastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Closes the row, hiding the menu. */
    public void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Starts from the current offset with the Scroller's default duration; scrollStep then
        // applies one step per frame until the Scroller finishes.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postOnAnimation(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };
}
