/*
 * Pull-to-refresh gesture handling shared by the concrete list and scroll views, which supply the
 * inner view and the two checks for reaching an edge. onInterceptTouchEvent takes the gesture away
 * from the inner view once startDrag accepts a pull. onTouchEvent then scrolls this layout with
 * friction and swaps the labels. On release it either calls startRefresh or snaps back. initialY,
 * dragging and pullStart are shared by those three methods. refreshing stops all touch handling
 * until onRefreshComplete is called.
 */
package com.talrotec.mall.ui.common.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;

/**
 * 下拉刷新控件的基类。
 * A vertical LinearLayout holding a header, the refreshable view and a footer. Negative padding
 * keeps header and footer out of sight; a pull scrolls this layout so one of them shows. Releasing
 * after a pull of at least the header height starts a refresh, which lasts until
 * onRefreshComplete(). Children given in XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED makes both touch methods ignore every event. BOTH allows a pull from either end.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The content moves half as far as the finger. */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private View headerView;
    private View footerView;
    private final int loadingHeight;
    private final int touchSlop;
    /**
     * Stays PULL_FROM_START unless the ptrMode attribute or setMode changes it.
     */
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * Holds the y of ACTION_DOWN until a drag starts, then the y where it started. Offsets are
     * therefore counted from that point and the slop distance is not added to the pull.
     */
    private float initialY;
    /**
     * True from the move on which startDrag accepts a pull until the next UP or CANCEL.
     */
    private boolean dragging;
    /**
     * Direction of the current or last pull. The move step, startRefresh and the release step read
     * it to pick header or footer.
     */
    private boolean pullStart;
    /**
     * Set by startRefresh and cleared only by onRefreshComplete. While it is set both touch
     * methods return false, so every touch goes to the inner view.
     */
    private boolean refreshing;
    private OnRefreshListener<T> refreshListener;
    private OnRefreshListener2<T> refreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            // The attribute value is used as an index into Mode.values(), which follow declaration
            // order: 0 DISABLED, 1 PULL_FROM_START, 2 PULL_FROM_END, 3 BOTH.
            mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, mode.ordinal())];
            a.recycle();
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, for example 180 px at density 3. It serves as the header and footer
        // height, the pull needed to refresh and the scroll offset held during a refresh.
        loadingHeight = (int) (60 * getResources().getDisplayMetrics().density);

        // The XML attributes (divider, selector, padding...) are meant for the inner view. It
        // drops the id, which stays on this layout, and always starts visible.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        // Header and footer come from the same layout. Only the text set through updateLoadingView
        // tells them apart.
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
        footerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
        // The overridden addView sends these three views to this layout itself because it matches
        // them by identity. Their order puts the header on top and the footer at the bottom.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Height 0 with weight 1 gives the inner view whatever height is left after the fixed
        // header and footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // The negative padding cancels the header and footer heights. At scrollY 0 only the inner
        // view shows, and scrollY -loadingHeight reveals the whole header.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
        updateLoadingView(headerView, R.string.pull_to_refresh_pull_label, false);
        updateLoadingView(footerView, R.string.pull_to_refresh_from_bottom_pull_label, false);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Read on each touch event, so it applies to the next event. It does not end a refresh already
     * running.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
    }

    /**
     * Ends the refresh: header and footer go back out of sight. Harmless when none is running.
     */
    public void onRefreshComplete() {
        // Clearing the flag lets touches through again. scrollTo(0, 0) hides header and footer
        // whichever one was shown.
        refreshing = false;
        scrollTo(0, 0);
        updateLoadingView(headerView, R.string.pull_to_refresh_pull_label, false);
        updateLoadingView(footerView, R.string.pull_to_refresh_from_bottom_pull_label, false);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the header, the footer and the inner view join this layout. Any other child, such
        // as one inflated from XML after construction, goes into the inner view when that view is
        // a ViewGroup.
        if (refreshableView instanceof ViewGroup && child != headerView && child != refreshableView
                && child != footerView) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts while disabled or refreshing, so the inner view scrolls normally.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
            // UP, CANCEL and other actions end any drag.
            default:
                dragging = false;
                break;
        }
        // Returning true takes over the rest of the gesture: the child receives CANCEL and later
        // events go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                // Claims DOWN so that the later events of a gesture no child consumed also arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    // The finger's distance is halved by FRICTION. With loadingHeight 180, a pull
                    // 240 px down gives offset -120, which still shows the pull label. A pull of
                    // 360 px gives -180, which shows the release label.
                    int offset = Math.round((initialY - ev.getY()) / FRICTION);
                    // Clamping keeps a pull from the start at or above zero in the direction of
                    // the header. Moving the finger back stops at 0 and never reveals the other
                    // end.
                    offset = pullStart ? Math.min(offset, 0) : Math.max(offset, 0);
                    scrollTo(0, offset);
                    boolean release = Math.abs(offset) >= loadingHeight;
                    if (pullStart) {
                        updateLoadingView(headerView, release ? R.string.pull_to_refresh_release_label
                                : R.string.pull_to_refresh_pull_label, false);
                    } else {
                        updateLoadingView(footerView, release ? R.string.pull_to_refresh_release_load_label
                                : R.string.pull_to_refresh_from_bottom_pull_label, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A refresh starts only when the pull reached loadingHeight and at least one
                    // listener is set. Otherwise onRefreshComplete snaps back and resets both
                    // labels.
                    if (Math.abs(getScrollY()) >= loadingHeight
                            && (refreshListener != null || refreshListener2 != null)) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        // Other actions, such as a second pointer, are not consumed.
        return false;
    }

    /**
     * A pull starts once the finger has moved past the touch slop towards an allowed end that the
     * refreshable view has reached.
     */
    private boolean startDrag(float y) {
        // Once dragging is true it returns true without checking again. Before that the finger
        // must move more than touchSlop.
        float dy = y - initialY;
        if (!dragging && Math.abs(dy) > touchSlop) {
            // A positive dy means the finger moves down, which is a pull from the start. The mode
            // and the subclass check must both agree. Otherwise there is no drag and the inner
            // view keeps the gesture.
            if (dy > 0 && mode.canPullStart() && isReadyForPullStart()) {
                pullStart = true;
            } else if (dy < 0 && mode.canPullEnd() && isReadyForPullEnd()) {
                pullStart = false;
            } else {
                return false;
            }
            initialY = y;
            dragging = true;
        }
        return dragging;
    }

    private void startRefresh() {
        refreshing = true;
        // Holds the header or footer fully shown at exactly loadingHeight, however far the finger
        // pulled.
        scrollTo(0, pullStart ? -loadingHeight : loadingHeight);
        updateLoadingView(pullStart ? headerView : footerView, R.string.pull_to_refresh_refreshing_label, true);
        // Both listeners may be set. When they are, both are called, OnRefreshListener first.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (refreshListener2 != null) {
            if (pullStart) {
                refreshListener2.onPullDownToRefresh(this);
            } else {
                refreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * The view must contain both ids. busy shows the progress view, and otherwise it is GONE.
     */
    private void updateLoadingView(View view, int textRes, boolean busy) {
        ((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(textRes);
        view.findViewById(R.id.pull_to_refresh_progress).setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
