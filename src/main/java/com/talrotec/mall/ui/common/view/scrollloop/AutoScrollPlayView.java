/*
 * Banner pager that loops over a list of image URLs. Binding builds one dot per image and a new
 * adapter, jumps to the middle of a long virtual page range and starts the timer. playRunnable
 * turns one page and posts itself again. Touch and detach remove it, and release or attach post it
 * again. The page listener maps each virtual position back to an image index to light the right
 * dot.
 */
package com.talrotec.mall.ui.common.view.scrollloop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图。
 * Pages show the bound image URLs in a loop and turn every PLAY_INTERVAL ms while more than one
 * is bound; a touch holds the play until the finger lifts. Dots under the pages mark the current
 * one. A tap reports the index of the image in the bound list.
 */
public class AutoScrollPlayView extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Delay between page turns, in milliseconds.
     */
    private static final long PLAY_INTERVAL = 3000;
    /** The pager holds LOOP_ROUNDS copies of the list, so it can go on in both directions. */
    private static final int LOOP_ROUNDS = 1000;

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private List<String> imageUrls = new ArrayList<String>();
    private OnItemClickListener itemClickListener;

    /**
     * Each run posts itself again, so a single post keeps turning pages until removeCallbacks
     * stops it.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // Animates to the next virtual page. onPageSelected then updates the dot.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public AutoScrollPlayView(Context context) {
        this(context, null);
    }

    public AutoScrollPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.auto_scroll_play, this, true);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo maps a virtual page to its image. With 4 images, page 2001 lights dot
                // 1.
                selectDot(position % imageUrls.size());
            }
        });
    }

    /** Sizes the pages, and so each image, to width x height pixels. */
    public void setWidth(int width, int height) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again makes the pager lay itself out with the new size.
        viewPager.setLayoutParams(params);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shows the given images from the first one. An empty URL leaves its page blank.
     */
    public void bindAutoScrollPlayViewData(List<String> urls) {
        stopPlay();
        // Copying means later changes to the caller's list do not reach the adapter.
        imageUrls = new ArrayList<String>(urls);
        dotLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // The padding is in raw pixels: 5 on each side of each dot.
            dot.setPadding(5, 0, 5, 0);
            dotLayout.addView(dot);
        }
        // A single image gets no dots.
        dotLayout.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new ImageAdapter());
        if (!imageUrls.isEmpty()) {
            // Starts in the middle of the range, for example 4 x 1000 / 2 = 2000. That is a
            // multiple of the list size, so it always shows the first image, with 2000 pages of
            // room in each direction.
            viewPager.setCurrentItem(imageUrls.size() > 1 ? imageUrls.size() * LOOP_ROUNDS / 2 : 0, false);
            // Marks the first dot directly for this jump.
            selectDot(0);
        }
        // Posts nothing when there is only one image or none.
        startPlay();
    }

    private void selectDot(int index) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            ((ImageView) dotLayout.getChildAt(i)).setImageResource(i == index ? R.drawable.dot_hov : R.drawable.dot_nor);
        }
    }

    private void startPlay() {
        // Removing first means repeated calls from attach, bind and touch release never stack two
        // timers that would turn pages twice per interval.
        removeCallbacks(playRunnable);
        if (imageUrls.size() > 1) {
            postDelayed(playRunnable, PLAY_INTERVAL);
        }
    }

    private void stopPlay() {
        removeCallbacks(playRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The event is still passed on below, so swiping and tapping the pager keep
                // working. Play restarts a full PLAY_INTERVAL after the finger lifts.
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts play when the view comes back on screen.
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable while the view is off screen.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // More than one image gives size x LOOP_ROUNDS virtual pages. One image gives a single
            // page that cannot loop, and an empty list gives none.
            return imageUrls.size() > 1 ? imageUrls.size() * LOOP_ROUNDS : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same index is captured for the click, so a tap reports the position in the bound
            // list, not the virtual page.
            final int index = position % imageUrls.size();
            View item = LayoutInflater.from(getContext()).inflate(R.layout.auto_viewpager_item, container, false);
            ImageView imageView = (ImageView) item.findViewById(R.id.img_adver);
            ImageLoadManager.getInstance().loadImage(imageView, imageUrls.get(index), 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                }
            });
            // The pager needs the page added to the container. The view itself is the key that
            // isViewFromObject matches and destroyItem removes.
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
