package com.talvenix.mobile.widget;

import android.support.v4.view.ViewPager;

/**
 * Page indicator that also listens to page changes of the ViewPager it is bound to.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view viewPager
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view viewPager
     * @param initialPosition currentItem IndexPage
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     *
     * @param item currentItem IndexPage
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener pageChange forwarded events
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     *
     * 每当viewpager数据源发生变化时调用此方法
     */
    void notifyDataSetChanged();
}
