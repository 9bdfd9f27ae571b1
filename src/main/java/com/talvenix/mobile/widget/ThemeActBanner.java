/*
 * Shows a paged banner of topic images with a row of indicator points and two text lines for the
 * current topic. initBanner takes the topic list and builds one ImageView and one point per topic
 * through initData. It then restarts the timer. setImageLoader fills the image views by index, so
 * topicList and imageViewList must have the same order and size. A handler reposts delayRunnable
 * every three seconds to advance the pager, and page selection keeps the points and text in step.
 * Dragging pauses the advance through isAutoPlay without stopping the timer; stop clears both
 * flags and every posted callback.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动轮播图
 */
public class ThemeActBanner extends FrameLayout implements ViewPager.OnPageChangeListener {
    //默认底部小圆点尺寸
    private static final float POINT_DEFAULT_SIZE = 5;
    //轮播时间间隔
    private static final int BANNER_SWITCH_DELAY_MILLIS = 3000;
    //viewPager数据对象
    private ViewPager mViewPager;
    //介绍文字描述
    private TextView mContent;
    //介绍类型
    private TextView mDetail;
    //图标布局
    private LinearLayout mPointLayout;
    //轮播适配器
    private BannerAdapter bannerAdapter;
    //数据源list
    private List<ImageView> imageViewList = new ArrayList<>();
    //记录上一次point位置
    private int lastPosition;
    //记录新的position
    private int newPosition;
    //记录图片位置
    private int initPosition;
    //是否自动播放
    private boolean isAutoPlay = true;
    //itemClick事件监听
    private OnItemClickListener listener;
    //数据集合引用
    private List<FundTopicBean> topicList;
    //图片加载器
    private ImageLoader imageLoader;
    //    启动或关闭轮播图
    private PollingHandler mHandler = new PollingHandler() ;
    /**
     * True while delayRunnable is scheduled; start checks it so a second call does not post a
     * second timer chain.
     */
    private boolean pollingEnable = false;
    /**
     * Passed to the exposure tracker on each automatic advance.
     */
    private Activity mActivity;


    public ThemeActBanner(@NonNull Context context) {
        super(context);
        initView();
    }

    public ThemeActBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThemeActBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initBanner(List<FundTopicBean> topicList, Activity mActivity) {
        if (topicList == null || topicList.size() == 0) {
            throw new IllegalArgumentException("轮播图内容不能为空");
        }
        this.topicList = topicList;
        this.mActivity = mActivity;
        // Stopping first resets pollingEnable and removes any pending tick; without it, start
        // below would return early and the old chain would keep running.
        stop();
        initView();
        initData();
        start();
    }

    /**
     * Static, so it holds no reference to the banner; its no-argument constructor binds it to the
     * Looper of the thread that creates the view.
     */
    private static class PollingHandler extends Handler {}

    private void initView() {
        // Each constructor inflates the layout, and initBanner calls this again, so the child
        // check keeps the layout from being inflated twice.
        if (getChildCount() == 0) {
            View root = View.inflate(getContext(), R.layout.home_theme_act_banner, this);
//            初始化viewPager
            mViewPager = root.findViewById(R.id.theme_vp_banner);
//            初始化内容布局
            mContent = root.findViewById(R.id.theme_tv_banner_content);
            mDetail = root.findViewById(R.id.theme_tv_banner_detail);
            mPointLayout = root.findViewById(R.id.theme_ll_banner_point);
            // View.inflate with a parent returns that parent, so this listener sits on the banner
            // itself and reports the last selected index.
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
//                        判断Item监听器
                    if (listener != null) {
//                        要使监听的位置与实际一致
                        listener.onItemClick(newPosition);
                    }
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        imageViewList.clear();
        // Reset to match the first point, which is highlighted at the end of this method.
        lastPosition = 0;
        int viewSize = topicList.size();
        mPointLayout.removeAllViews();
        for (int i = 0; i < viewSize; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewList.add(imageView);
//            设置小圆点
            View pointView = new View(getContext());
//            设置小圆点背景
            pointView.setBackgroundResource(R.drawable.selector_banner_point);
//            为点设置params
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), POINT_DEFAULT_SIZE), DensityUtils.dp2px(getContext(), POINT_DEFAULT_SIZE));
//            判断第一个点不设置间隔，后面设置间隔
            if (i != 0) {
                // Points after the first get half the point size, 2.5 dp, as left margin and start
                // disabled; the enabled flag marks the highlighted point.
                pointParams.leftMargin = DensityUtils.dp2px(getContext(), POINT_DEFAULT_SIZE / 2);
                pointView.setEnabled(false);
            }
            pointView.setLayoutParams(pointParams);
//            添加到布局
            mPointLayout.addView(pointView);
        }
//        设置viewPager适配器和页面切换监听
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter();
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.addOnPageChangeListener(this);
        }
        bannerAdapter.notifyDataSetChanged();
//        设置viewPager从第一页开始
        mViewPager.setCurrentItem(0);
//        设置第一个点高亮显示
        mPointLayout.getChildAt(0).setEnabled(true);
        mContent.setText(topicList.get(0).getDesc());
        mDetail.setText(topicList.get(0).getName());
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter count equals the topic count, so the modulo keeps the index inside the
        // lists: with three topics, page 2 stays 2.
        newPosition = position % topicList.size();
//            设置新的小亮点，上一个点设置为false
        mPointLayout.getChildAt(newPosition).setEnabled(true);
        // lastPosition must name the point that is currently lit, which is why initData resets it
        // to 0.
        mPointLayout.getChildAt(lastPosition).setEnabled(false);
//            将新的引用复制给旧的
        lastPosition = newPosition;

//            同步设置文字内容
        mContent.setText(topicList.get(newPosition).getDesc());
        mDetail.setText(topicList.get(newPosition).getName());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // The argument is the scroll state, not a page index. A drag pauses the automatic advance;
        // settling or idle resumes it, and the timer keeps ticking in between.
        switch (position) {
            case ViewPager.SCROLL_STATE_DRAGGING:
//                手指正在进行拖动，关闭轮播
                isAutoPlay = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
//                释放手指，开始轮播
                isAutoPlay = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
//                空闲状态，启动轮播
                isAutoPlay = true;
                break;
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return topicList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
//        取出目标position对应的ImageView并添加到container中
        public Object instantiateItem(ViewGroup container, int pos) {
            // Pages reuse the prebuilt ImageViews from imageViewList instead of creating new ones;
            // initPosition records the index last instantiated.
            initPosition = pos % topicList.size();
            ImageView imageView = imageViewList.get(initPosition);
            // The click reports newPosition, set by the last page selection, rather than pos.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
//                        判断Item监听器
                    if (listener != null) {
//                        要使监听的位置与实际一致
                        listener.onItemClick(newPosition);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
//        从container中移除object
        public void destroyItem(ViewGroup container, int pos, Object object) {
            // The view is only detached here; it stays in imageViewList for the next
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Item监听器不能为空！");
        }
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置图片加载器
     */
    public void setImageLoader(@NonNull ImageLoader loader) {
        if (loader == null) {
            throw new IllegalArgumentException("图片加载器不能为空");
        }
        this.imageLoader = loader;
        // Images are matched to topics by index, so initBanner must run first; before it the list
        // is empty and nothing loads. The start call returns at once if the timer already runs.
        if (imageViewList != null) {
            int viewSize = imageViewList.size();
            for (int i = 0; i < viewSize; i++) {
                loader.loadImage(imageViewList.get(i), topicList.get(i).getImageUrl());
            }
        }
        start();
    }

    public interface ImageLoader {
        void loadImage(ImageView imageView, String imageUrl);
    }

    /**
     * Each tick, unless a drag has paused it, moves to the next page and wraps: with three topics,
     * item 2 plus one mod 3 gives 0. Exposure is tracked for the page about to show, and
     * setCurrentItem also fires onPageSelected, which unlights the previous point. The runnable
     * reposts itself only while pollingEnable is set.
     */
    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay) {
                int nextItem = (mViewPager.getCurrentItem() + 1) % mViewPager.getAdapter().getCount();
                SensorAnalyticsManager.trackZLExposure(mActivity, "底部banner", topicList.get(nextItem).getImageUrl());
                mViewPager.setCurrentItem(nextItem);
                mContent.setText(topicList.get(nextItem).getDesc());
                mDetail.setText(topicList.get(nextItem).getName());
                mPointLayout.getChildAt(nextItem).setEnabled(true);
            }
            if (pollingEnable) {
                mHandler.postDelayed(this, BANNER_SWITCH_DELAY_MILLIS);
            }
        }
    };

    public boolean isPollingEnable() {
        return pollingEnable;
    }

    /** 开启轮询任务 */
    public void start() {
        if (pollingEnable) {
            return;
        }
        isAutoPlay = true;
        pollingEnable = true;
        mHandler.postDelayed(delayRunnable, BANNER_SWITCH_DELAY_MILLIS);
    }

    /** 停止轮询任务 */
    public void stop() {
        pollingEnable = false;
        isAutoPlay = false;
        // Clearing pollingEnable first means a tick already running will not repost.
        // removeCallbacksAndMessages with null drops every pending message on this handler, not
        // only delayRunnable.
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeCallbacksAndMessages(null);
    }
}
