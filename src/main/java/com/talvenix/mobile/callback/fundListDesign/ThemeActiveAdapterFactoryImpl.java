/*
 * Binds a ThemeActive to a list row: an optional time, the title, the description, and an image
 * loaded with Glide. A row tap first records an analytics event with the item's title and url,
 * then opens that url in a web view titled with the item title. Both click actions take the
 * current activity from ActivitysManager, not the stored context.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.ThemeActive;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.StringUtils;

/**
 * 活动列表适配器工厂
 */

public class ThemeActiveAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<ThemeActive> {

    /**
     * In this class it is used only for Glide image loading.
     */
    Context mContext;

    public ThemeActiveAdapterFactoryImpl(BaseFragment base,Context context) {
        super(base);
        this.mContext = context;


    }

    @Override
    protected void initView(RecyclerHolder holder, ThemeActive item, int position) {

        TextView theme_act_time_tv = (TextView) holder.getView(R.id.theme_act_time_tv);
        ImageView theme_act_iv = (ImageView) holder.getView(R.id.theme_act_iv);
        TextView theme_act_title = (TextView) holder.getView(R.id.theme_act_title);
        TextView theme_act_detail = (TextView) holder.getView(R.id.theme_act_detail);


        // A blank time hides the time view; otherwise the text is set and the view is made
        // visible again.
        if (StringUtils.isBlank(item.getTime())){
            theme_act_time_tv.setVisibility(View.GONE);
        }else {
            // Visibility is set on both branches because a recycled row may still be GONE from an
            // earlier item with a blank time.
            theme_act_time_tv.setVisibility(View.VISIBLE);
            theme_act_time_tv.setText(item.getTime());
        }
        theme_act_title.setText(item.getTitle());
        theme_act_detail.setText(item.getDesc());


        // An exception thrown here, such as Glide.with on a destroyed activity, is printed and
        // swallowed. The row then keeps its text bindings.
        try {
            Glide.with(mContext).load(item.getImg()).into(theme_act_iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setOnClickListener(R.id.theme_act_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The event is recorded before the page opens; "专题活动" is passed as a fixed
                // category label.
                SensorAnalyticsManager.trackCheckHTMLContent(ActivitysManager.currentActivity(),
                        item.getTitle(),
                        "专题活动",
                        item.getUrl()
                        );

                CommonWebViewActivity.startCommonWebViewActivity(item.getUrl(),
                        ActivitysManager.currentActivity(),
                        item.getTitle());

            }
        });
    }

    /**
     * Nothing to do: the row's click is already wired in initView.
     */
    @Override
    protected void initListener(BaseQuickAdapter adapter, ThemeActive item, int position) {


    }
}
