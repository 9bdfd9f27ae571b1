/*
 * Builds the setup for a fund list screen. getFactory reads four string arguments from the Bundle,
 * then picks an adapter factory, a layout and a loader by page type, and create builds the adapter
 * at once. The adapter is kept in mAdapter, so getAdapter must be called after getFactory; it
 * returns the adapter from the latest call, or null before any call.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.talvenix.mobile.ui.base.BaseFragment;

/**
 * FundListFragment 的配置中介类：按页面类型组合加载策略、布局和适配器工厂。
 * 参数来自 FundListFragment.newInstance 的 fragment_suffix_0..3（一般为 期间/类型、子类型、每页条数、页码）
 */

public class FragmentMediator {

    private Activity mActivity;
    private RecyclerView.Adapter mAdapter;

    public FragmentMediator(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 创建工厂和它的适配器；适配器随后由 getAdapter 取得
     */
    public BaseListAdapterFactoryImpl getFactory(BaseFragment fragment, int type, Bundle args) {
        String param0 = args.getString("fragment_suffix_0");
        String param1 = args.getString("fragment_suffix_1");
        // Missing or non-numeric values fall back to the defaults: Integer.parseInt(null) and
        // "abc" both throw NumberFormatException, so size becomes 20 and index 1, while "30" gives
        // 30.
        int size = parseInt(args.getString("fragment_suffix_2"), 20);
        int index = parseInt(args.getString("fragment_suffix_3"), 1);
        // Any type without its own case goes to default, including 0, 1 and 4 and unknown values
        // such as 2.
        switch (type) {
            case 3://公募精选基金，param0 为精选分类
                // This loader takes only param0; size and index are not passed to it.
                return create(new ZlChoiceAdapterFactoryImpl(fragment, mActivity), new ZlChoiceLayoutImpl(),
                        new ZlChoiceLoaderImpl(param0));
            case 5://研究&资讯，param1 为资讯分类
                return create(new TalveNixNewsAdapterFactoryImpl(fragment, mActivity), new TalveNixNewsLayoutImpl(),
                        new TalveNixNewsLoaderImpl(param0, param1, size, index));
            case 6://跨年度精选，带排名
                // Uses the same layout and loader class as default, but a factory that also
                // receives param0.
                return create(new BestFundRankFragmentAdapterFactoryImpl(fragment, mActivity, param0), new RankFragmentLayoutImpl(),
                        new ZLBestfundLoaderImpl(param0, param1, size, index));
            case 7://新发基金，param0 为置顶的基金代码
                return create(new TalveNixNewProductAdapterFactoryImpl(fragment, mActivity), new TalveNixNewProductLayoutImpl(),
                        new TalveNixNewProductLoaderImpl(param0, param1, size, index));
            case 8://主题轮动，param0 为主题名
                return create(new ThemeCircleAdapterFactoryImpl(fragment, mActivity), new ThemeCircleFragmentLayoutImpl(),
                        new ZLThemeCircleLoaderImpl(param0, param1, size, index));
            case 9://专题活动
                return create(new ThemeActiveAdapterFactoryImpl(fragment, mActivity), new ThemeActiveFragmentLayoutImpl(),
                        new ZLThemeActiveLoaderImpl(param0, param1, size, index));
            default://0 全部、1 股票型、4 定投：param0 为排序期间，param1 为基金类型
                return create(new TalveNixValueAdapterFactoryImplImpl(fragment, mActivity), new RankFragmentLayoutImpl(),
                        new ZLBestfundLoaderImpl(param0, param1, size, index));
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The shared T ties the factory and the loader to the same item type at compile time. Each
     * call also overwrites mAdapter.
     */
    private <T> BaseListAdapterFactoryImpl<T> create(BaseListAdapterFactoryImpl<T> factory, ILayoutSource source, ILoader<T> loader) {
        mAdapter = factory.createAdapter(source, loader);
        return factory;
    }

    private static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
