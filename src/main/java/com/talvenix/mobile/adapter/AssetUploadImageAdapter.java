/*
 * Shows one upload record's images in a row, each loaded by Glide. Tapping an image opens
 * AssetsImageDetailActivity with the full URL list and the tapped position. The URL list is
 * collected once in the constructor in data order, so list positions line up with it.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.UploadRecordBean;
import com.talvenix.mobile.ui.common.AssetsImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AssetUploadImageAdapter extends BaseQuickAdapter<UploadRecordBean.DatalistBean.DetailsBean, BaseViewHolder> {

    Context mContext;
    ArrayList<String> mUrls;

    /**
     * The data list is iterated directly, so a null list throws a NullPointerException here. Later
     * changes to the data do not reach mUrls.
     */
    public AssetUploadImageAdapter(Context context, @Nullable List<UploadRecordBean.DatalistBean.DetailsBean> data) {
        super(R.layout.module_recycler_item_upload_image, data);
        this.mContext = context;
        mUrls = new ArrayList<>();
        mUrls.clear();
        for (UploadRecordBean.DatalistBean.DetailsBean details : data) {
            mUrls.add(details.getUrl());
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, UploadRecordBean.DatalistBean.DetailsBean item) {
        helper.setIsRecyclable(true);
        // Hiding the delete and add icons makes this reuse of the upload-image layout view-only.
        helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        helper.getView(R.id.iv_add_mark).setVisibility(View.GONE);

        final ImageView imageView = helper.getView(R.id.iv_upload_content);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("UPLOAD_IMAGE_LIST", mUrls);
                // The position is read when the click happens, not when the row is bound, and it
                // indexes mUrls in the detail screen.
                bundle.putInt("CURRENT_IMAGE_POSITION", helper.getLayoutPosition());
                intent.putExtras(bundle);
                intent.setClass(mContext, AssetsImageDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        // A failed Glide call is caught and printed, leaving the image view unchanged.
        try {
            Glide.with(mContext).load(item.getUrl()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
