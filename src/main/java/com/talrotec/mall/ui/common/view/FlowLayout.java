/*
 * Places the visible children in rows from left to right and starts a new row when the next child
 * would pass the right edge. onMeasure and onLayout run the same wrapping walk, so the rows
 * counted for the size are the rows that get placed. onLayout places children by the sizes that
 * onMeasure measured, so it depends on measuring first. GONE children take no space and add no
 * gap.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件按加入顺序从左到右排列，一行放不下时换到下一行。
 * Children keep their own size; a 10 dp gap separates them and the rows.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels, equal to 10 dp, so 20 px at density 2. The same value goes between children
     * in a row and between rows.
     */
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so nothing wraps and every
        // child sits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps the first child of a row on that row even when it is wider than
            // maxWidth, so a wide child never leaves an empty row behind. Example: maxWidth 300,
            // spacing 20 and children 120 wide: the first child goes at 0, the second at 140 and
            // ends at 260, and the third would end at 400, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // The gap is added to x only after this, so width is the right edge of the widest row
            // with no trailing gap.
            width = Math.max(width, x + child.getMeasuredWidth());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // resolveSize fits the content size to the spec: AT_MOST caps it and EXACTLY replaces it.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given in layout, so the rows match onMeasure as long as
        // the parent gives the measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
