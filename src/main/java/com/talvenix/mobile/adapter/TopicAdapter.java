/*
 * Binds topic cards: the name is shown, the content text is hidden, and the topic image is loaded
 * through Glide as a bitmap, rounded and set as the card's background.
 */
package com.talvenix.mobile.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.mobile.util.BitmapUtils;
import com.talvenix.mobile.util.DensityUtils;

public class TopicAdapter extends BaseQuickAdapter<FundTopicBean, RecyclerHolder> {

    public TopicAdapter() {
        super(R.layout.module_recycler_item_topic);
    }

    @Override
    protected void convert(RecyclerHolder helper, final FundTopicBean item) {
        final FrameLayout fl = helper.getView(R.id.fm_card);
        // setVisible(false) keeps tv_content's space in the layout instead of removing it.
        helper.setVisible(R.id.tv_content, false).setText(R.id.tv_name, item.getName());

        // The card is tagged with its current topic so a load that finishes after the card has
        // been recycled for another topic is ignored.
        fl.setTag(R.id.fm_card, item);
        // Any exception thrown while starting the load is logged and the card keeps its previous
        // background.
        try {
            Glide.with(fl).asBitmap().load(item.getImageUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // This is an identity check, so an equal but distinct FundTopicBean bound
                    // after a data refresh also discards the load.
                    if (fl.getTag(R.id.fm_card) != item) {
                        return;
                    }
                    // dp2px converts the 6 dp corner radius to pixels for the screen density
                    // before the bitmap is rounded.
                    fl.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.getRoundCornerBitmap(resource, DensityUtils.dp2px(ZlApplication.application, 6.0F))));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
