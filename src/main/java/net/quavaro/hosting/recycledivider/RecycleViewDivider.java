/*
 * This item decoration reserves room for a divider after each item in getItemOffsets and then
 * paints the drawable into that gap in onDraw. orientation picks the axis.
 * LinearLayoutManager.VERTICAL gives a strip under each child, as tall as the drawable's intrinsic
 * height. Any other value gives a strip to the right of each child, as wide as its intrinsic
 * width.
 */
package net.quavaro.hosting.recycledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows (vertical) or columns (horizontal) of a list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int orientation;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        // The drawable's intrinsic height or width sets both the gap and the strip, so it needs a
        // real size in the direction used.
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is added under every item, the last one included.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the currently attached children are walked, so dividers are drawn just for the
        // items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The strip spans the list's width inside its padding and starts at the child's
                // bottom edge, which is the gap reserved by getItemOffsets.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
