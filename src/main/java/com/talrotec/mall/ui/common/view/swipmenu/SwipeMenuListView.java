/*
 * ListView whose rows can slide left to reveal a menu of buttons. dispatchTouchEvent sees each
 * gesture before the list does. DOWN picks the touched row and closes any other open row. MOVE
 * decides whether the gesture is a swipe and slides that row. UP lets it settle open or closed.
 * MenuAdapter wraps the caller's adapter and binds every view into a reusable MenuRow, which
 * rebuilds its menu on each bind. openRow is the one row left open between gestures.
 */
package com.talrotec.mall.ui.common.view.swipmenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 可左滑出菜单的列表。
 * setAdapter wraps the adapter so that each row holds its content and, to the right of it, the
 * menu that the SwipeMenuCreator gives for that position. A horizontal drag scrolls the row;
 * on release it stays open when more than half of the menu shows. At most one row is open.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Called when a menu button is clicked. Its result decides whether the row closes.
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position row position in the adapter
         * @param index    index of the item in the menu
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    /**
     * downX, downY and startScrollX are taken at DOWN, and each move is measured against them.
     */
    private float downX;
    private float downY;
    private int startScrollX;
    private boolean swiping;
    /**
     * Row under the finger at DOWN, or null when there is none or the view there is not a MenuRow.
     */
    private MenuRow touchRow;
    /**
     * Set when a swipe settles open and cleared by closeRow.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // null stays null. Any other adapter is wrapped, and getWrappedAdapter on the wrapper
        // returns the caller's adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                // A touch anywhere else closes the open row, including a touch on empty space
                // where touchRow is null.
                if (openRow != null && openRow != touchRow) {
                    closeRow(openRow);
                }
                // Starting from the row's current scroll lets an open row, whose scrollX equals
                // its menu width, be dragged shut from where it is.
                startScrollX = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchRow == null) {
                    break;
                }
                // dx is positive when the finger moves left. Example: a menu 200 wide, open at
                // 200, with the finger moved 80 px right gives dx -80, so the row scrolls to 120.
                float dx = downX - ev.getX();
                // It is a swipe only when the horizontal move beats both the slop and the vertical
                // move. Otherwise the list scrolls as usual.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // The list and the row stop handling this gesture (no click, no scroll).
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Clamped to 0..menuWidth, so the row can neither slide right of closed nor
                    // past the end of its menu.
                    touchRow.scrollTo((int) Math.max(0, Math.min(touchRow.menuWidth(), startScrollX + dx)), 0);
                    // Returning without calling super hides the swipe's moves from the list.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Opens when more than half the menu shows. With a 200 px menu, scrollX 101
                    // opens and 100 closes.
                    if (touchRow.getScrollX() * 2 > touchRow.menuWidth()) {
                        touchRow.scrollTo(touchRow.menuWidth(), 0);
                        // Any earlier open row was already closed at DOWN, so only one stays open.
                        openRow = touchRow;
                    } else {
                        closeRow(touchRow);
                    }
                    // Consuming the release keeps the row from also registering a click.
                    return true;
                }
                break;
        }
        // Any gesture that is not a swipe reaches the list unchanged.
        return super.dispatchTouchEvent(ev);
    }

    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // Header and footer views are not MenuRows, so they cannot be swiped.
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /**
     * Clears openRow only when it is this row, so closing some other row leaves the open one
     * recorded.
     */
    private void closeRow(MenuRow row) {
        row.scrollTo(0, 0);
        if (openRow == row) {
            openRow = null;
        }
    }

    /**
     * One list row: the adapter's view at the left, filling the width, and the menu beyond the
     * right edge, shown by scrolling the row.
     */
    private class MenuRow extends ViewGroup {
        /**
         * Updated on every bind. The click listener reads it at click time, so a recycled row
         * reports its current position.
         */
        int position;
        SwipeMenu menu;
        View content;
        LinearLayout menuView;

        MenuRow(Context context) {
            super(context);
        }

        void bind(int position, View newContent) {
            this.position = position;
            // When the adapter returned the same view, the view is kept. A different view replaces
            // it at index 0, before the menu.
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                content = newContent;
                addView(content, 0);
            }
            // The menu is rebuilt on every bind because the creator may give each position
            // different items.
            if (menuView != null) {
                removeView(menuView);
            }
            menu = new SwipeMenu(getContext());
            if (menuCreator != null) {
                menuCreator.create(menu, position);
            }
            menuView = new LinearLayout(menu.getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView itemView = new ImageView(menu.getContext());
                itemView.setBackgroundDrawable(item.getBackground());
                itemView.setImageResource(item.getIcon());
                itemView.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener == null
                                || !menuItemClickListener.onMenuItemClick(MenuRow.this.position, menu, index)) {
                            closeRow(MenuRow.this);
                        }
                    }
                });
                // Each button is the item's width and the full row height.
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
            // Every bind starts the row closed, so a recycled row never shows the menu from its
            // old position.
            closeRow(this);
        }

        /**
         * Zero when the menu has no items, so such a row cannot slide at all.
         */
        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            // The content gets the list's width spec and its own height rule. Its height becomes
            // the row height.
            content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            int height = content.getMeasuredHeight();
            // The menu is exactly its summed width and as tall as the content.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's width leaves out the menu, which lies outside the row's bounds until the
            // row scrolls.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu starts at the right edge, so scrolling by menuWidth brings it fully into
            // view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Passes everything to the caller's adapter and puts each view into a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any MenuRow is reused. Its old content goes back to the caller's adapter as
            // convertView, so the inner view is recycled too. A new row passes null.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.bind(position, adapter.getView(position, row.content, parent));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Passing the caller's types through keeps recycled rows grouped by the type of
            // content they hold. The content handed back as convertView then matches the
            // position's type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
