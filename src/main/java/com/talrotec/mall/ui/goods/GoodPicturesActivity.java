/*
 * Shows a product's pictures full screen in a swipeable pager, taking the picture list from the
 * "good_pictures" extra set by the detail screen's banner. onCreate reads the list and stores its
 * size before the adapter is attached, so the page listener can keep a "position/total" counter
 * current as pages change. Each page inflates its own layout and downloads its picture through
 * ImageLoadManager, hiding its loading bar when the image arrives or the download fails.
 */
package com.talrotec.mall.ui.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.GoodPictureModel;
import com.talrotec.mall.ui.common.view.MyViewPager;
import com.talrotec.mall.ui.im.view.photoview.EasePhotoView;

import java.util.List;

public class GoodPicturesActivity extends Activity implements View.OnClickListener {
    private MyViewPager viewPager;
    private PictureAdapter pictureAdapter;
    private TextView positionText;

    /**
     * The total shown after the slash, set once from the size of the list in the extra.
     */
    private int pictureCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, and the window is made full
        // screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_good_pictures);

        initView();

        List<GoodPictureModel> pictureList = (List<GoodPictureModel>) getIntent().getSerializableExtra("good_pictures");
        // The pager starts on the first page, so the counter starts at 1; five pictures show
        // "1/5".
        pictureCount = pictureList.size();
        positionText.setText("1/" + pictureCount);
        pictureAdapter = new PictureAdapter(pictureList);
        viewPager.setAdapter(pictureAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            default:break;
        }
    }

    public void initView() {
        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        positionText = (TextView) findViewById(R.id.pic_position_text);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based, so position 2 of 5 pictures shows "3/5".
            positionText.setText((position + 1) + "/" + pictureCount);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private class PictureAdapter extends PagerAdapter {
        private List<GoodPictureModel> pictures;

        public PictureAdapter(List<GoodPictureModel> pictures){
            this.pictures = pictures;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final View item = LayoutInflater.from(GoodPicturesActivity.this).inflate(R.layout.good_picture_page_item, container, false);

            final EasePhotoView photoView = (EasePhotoView)item.findViewById(R.id.image);
            final ProgressBar loadingBar = (ProgressBar)item.findViewById(R.id.loading_bar);

            // The loading bar is hidden once a bitmap arrives or the download fails. On an error the
            // photo stays empty.
            ImageLoadManager.getInstance().downLoadImage(pictures.get(position).getPicUrl(),new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer imageResponse, boolean isImmediate) {
                    // A null bitmap leaves the loading bar visible and the page blank while a
                    // later response is awaited.
                    if (imageResponse.getBitmap() == null) {
                        return;
                    }
                    photoView.setImageBitmap(imageResponse.getBitmap());
                    loadingBar.setVisibility(View.GONE);
                }
            });

            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, which is also the key object.
            container.removeView((View)object);
        }
    }
}
