/*
 * Shows a full-screen, swipeable gallery of image paths passed in the launching intent's extras,
 * opening at a given index. initData reads the list under "UPLOAD_IMAGE_LIST" and the start index
 * under "CURRENT_IMAGE_POSITION", then attaches a pager adapter. Each page inflates a zoomable
 * PhotoView and loads one path into it through Glide. The adapter reads the activity's imageList
 * directly, so the list must be set before the adapter is attached.
 */
package com.talvenix.mobile.ui.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * <p>资产证明上传图片显示界面<br/>
 */

public class AssetsImageDetailActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<String> imageList;
    private int currentPosition;

    @Override
    protected void initData() {
        // The launching intent must carry extras; a missing list key yields null, which
        // showImageFileData treats as nothing to show.
        Bundle bundle = getIntent().getExtras();
        imageList = bundle.getStringArrayList("UPLOAD_IMAGE_LIST");
        currentPosition = bundle.getInt("CURRENT_IMAGE_POSITION");
        showImageFileData();
    }

    private void showImageFileData() {
        // A null or empty list leaves the pager without an adapter, so the screen stays blank.
        if (imageList != null && imageList.size() > 0) {
            ImageLoadAdapter adapter = new ImageLoadAdapter();
            mViewPager.setAdapter(adapter);
            // ViewPager clamps an index past the end to the last page.
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    private class ImageLoadAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and added to the container by hand below. The
            // returned view is also the page key, which is why isViewFromObject compares by
            // identity.
            View umengView = LayoutInflater.from(AssetsImageDetailActivity.this)
                    .inflate(R.layout.item_img_detail, null);
            PhotoView bigImage = (PhotoView) umengView.findViewById(R.id.iv_photo);
            try {
                // 展示大图
                Glide.with(AssetsImageDetailActivity.this)
                        .load(imageList.get(position))
                        .into(bigImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(umengView);
            return umengView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it undoes the
            // addView there.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_assets_image_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

    }
}
