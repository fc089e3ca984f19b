/*
 * Draws the header that owns the top visible item, pinned over a RecyclerView, and passes taps on
 * it to a callback. Each onDrawOver asks the callback which header position owns the first child,
 * then inflates or reuses a header view, measures it and binds it. It draws the header at the top,
 * or pushed up when the next header touches its bottom edge. It also stores the header's bounds
 * and position, which a touch listener, added on the first draw, uses to catch taps inside the
 * header and report onHeaderTapped.
 */
package com.dalveno.generic.ui.product;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderCallback callback;
    // Layout resource of the cached header view
    private int currentHeaderPosition = RecyclerView.NO_POSITION;
    private View headerView;
    /**
     * The adapter position of the header drawn most recently; it stays NO_POSITION until the first
     * draw, and handleTap ignores taps until then.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;
    /**
     * Cleared at the start of every draw and set again only when a header is drawn, so taps are
     * not caught in frames that draw no header.
     */
    private boolean headerVisible;
    /**
     * headerTop and headerBottom are the drawn header's vertical bounds in parent coordinates,
     * tested in isTouchInHeader.
     */
    private int headerTop;
    private int headerBottom;
    /**
     * Ensures the touch listener is added only once, even though onDrawOver runs every frame.
     */
    private boolean listenerAttached;

    public StickyHeaderDecoration(StickyHeaderCallback callback) {
        this.callback = callback;
    }

    private void drawHeader(Canvas canvas, View header, int top) {
        // save and restore keep the translation from affecting anything drawn after the header.
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }

    private void attachTouchListener(RecyclerView parent) {
        if (listenerAttached) {
            return;
        }
        listenerAttached = true;
        // Only onSingleTapUp returns true, so a tap is reported only when the finger lifts as a
        // single tap, not on down, scroll or fling.
        GestureDetector gestureDetector = new GestureDetector(parent.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
        parent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Touches outside the header go to the list as usual; touches inside are
                // intercepted so the item underneath does not receive them.
                if (!isTouchInHeader(e)) {
                    return false;
                }
                handleTap(gestureDetector.onTouchEvent(e));
                return true;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (!isTouchInHeader(e)) {
                    return;
                }
                // After interception, the rest of the gesture arrives here and is fed to the same
                // detector, so the lift that completes the tap is seen.
                handleTap(gestureDetector.onTouchEvent(e));
            }
        });
    }

    /**
     * Returns the first child, other than the current header's own position, whose vertical span
     * crosses the line at currentHeaderBottom: for example, bottom 48 matches a child with top 40
     * and bottom 120. It does not check whether that child is a header; the caller does that.
     */
    private View findNextHeader(RecyclerView parent, int currentHeaderBottom, int currentHeaderPosition) {
        View nextHeader = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == currentHeaderPosition) {
                continue;
            }
            if (child.getBottom() > currentHeaderBottom && child.getTop() <= currentHeaderBottom) {
                nextHeader = child;
                break;
            }
        }
        return nextHeader;
    }

    private View getHeaderView(RecyclerView parent, int position) {
        int layoutResId = callback.getHeaderLayoutRes(position);
        // The view is re-inflated only when the layout resource changes, so headers that share a
        // layout reuse one view and rebind it.
        if (headerView == null || currentHeaderPosition != layoutResId) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            headerView = inflater.inflate(layoutResId, parent, false);
            currentHeaderPosition = layoutResId;
        }
        // The header is re-measured on every call, because the parent's size or the bound content
        // may have changed.
        layoutHeader(parent, headerView);
        return headerView;
    }

    private void handleTap(boolean shouldHandle) {
        if (shouldHandle && pinnedPosition != RecyclerView.NO_POSITION) {
            callback.onHeaderTapped(pinnedPosition);
        }
    }

    private boolean isTouchInHeader(MotionEvent e) {
        if (!headerVisible) {
            return false;
        }
        float y = e.getY();
        return y >= headerTop && y <= headerBottom;
    }

    private void layoutHeader(RecyclerView parent, View header) {
        // The width is exactly the parent's width less its padding; the height is unspecified, so
        // the header takes the height its layout params ask for.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);
        header.measure(childWidthSpec, childHeightSpec);
        // Laid out at the origin; the final position is applied through the canvas translation in
        // drawHeader.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        attachTouchListener(parent);
        headerVisible = false;
        // The first child in the parent is taken as the topmost visible item.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = callback.findHeaderPosition(topChildPosition);
        // A negative result means the top item has no header, so nothing is drawn and taps fall
        // through to the list.
        if (headerPosition < 0) {
            return;
        }
        View currentHeader = getHeaderView(parent, headerPosition);
        if (currentHeader == null) {
            return;
        }
        // Bound on every frame, because one cached view serves every header position that shares
        // its layout.
        callback.bindHeader(currentHeader, headerPosition);

        // Push the pinned header up when the next header reaches its bottom edge
        int contactPoint = currentHeader.getBottom();
        // The bottom edge is the measured height, because the header was laid out from y = 0.
        View childInContact = findNextHeader(parent, contactPoint, headerPosition);
        int top = 0;
        // The header is pushed only when the touching child is itself a header. With height 48 and
        // a next header whose top is 30, top becomes -18, so the pinned header's bottom edge meets
        // the next header.
        if (childInContact != null
                && callback.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
            top = childInContact.getTop() - currentHeader.getHeight();
        }
        drawHeader(c, currentHeader, top);
        pinnedPosition = headerPosition;
        // Stored after drawing so the touch listener tests against where the header was actually
        // drawn.
        headerTop = top;
        headerBottom = top + currentHeader.getHeight();
        headerVisible = true;
    }

    public interface StickyHeaderCallback {
        boolean isHeaderPosition(int position);
        int findHeaderPosition(int position);
        int getHeaderLayoutRes(int headerPosition);
        void bindHeader(View headerView, int headerPosition);
        void onHeaderTapped(int headerPosition);
    }
}
