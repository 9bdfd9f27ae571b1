/*
 * Binds each upload record as a row showing the upload time, the material type and the review
 * result. Below these it puts a nested horizontal RecyclerView of that record's images, backed by
 * a new AssetUploadImageAdapter. The text comes from format string resources filled with the
 * record's fields.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.UploadRecordBean;
import com.talvenix.mobile.widget.FullyLinearLayoutManager;

import java.util.List;

public class AssetsUploadRecordAdapter extends BaseQuickAdapter<UploadRecordBean.DatalistBean, BaseViewHolder> {

    Context mContext;
    /**
     * This field and the next are reassigned on each bind, so they only hold the objects of the
     * most recently bound row.
     */
    private AssetUploadImageAdapter mAssetUploadImageAdapter;
    private FullyLinearLayoutManager fullyLinearLayoutManager;

    public AssetsUploadRecordAdapter(Context context, @Nullable List<UploadRecordBean.DatalistBean> data) {
        super(R.layout.module_recycler_item_assets_upload, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UploadRecordBean.DatalistBean item) {
        helper.setIsRecyclable(true);
        String uploadTime = String.format(mContext.getString(R.string.upload_time), item.getInputtime());
        String uploadContent = String.format(mContext.getString(R.string.upload_content), item.getMatetypedesc());

        String resultValue = item.getCheckflag();
        String checkResult = "--";
        // An empty or null flag leaves checkResult as "--".
        if (!TextUtils.isEmpty(resultValue)) {
            // The checks run in the order N, I, Y, F and use contains, so a flag holding several
            // letters takes the first match. For example, "YF" shows the review-passed text.
            if (resultValue.contains("N")) {
                checkResult = mContext.getResources().getString(R.string.unreviewed);
            } else if (resultValue.contains("I")) {
                checkResult = mContext.getResources().getString(R.string.under_review);
            } else if (resultValue.contains("Y")) {
                checkResult = mContext.getResources().getString(R.string.review_passed);
            } else if (resultValue.contains("F")) {
                checkResult = mContext.getResources().getString(R.string.review_not_passed);
            } else {
                checkResult = "--";
            }
        }
        String uploadResult = String.format(mContext.getString(R.string.upload_result), checkResult);
        helper.setText(R.id.tv_upload_time, uploadTime);
        helper.setText(R.id.tv_upload_content, uploadContent);
        helper.setText(R.id.tv_upload_result, uploadResult);

        RecyclerView rvUploadImage = helper.getView(R.id.rv_upload_image);
        // Nested scrolling is turned off so that vertical scroll gestures are left to the outer
        // list rather than the image row.
        rvUploadImage.setNestedScrollingEnabled(false);

        // A new horizontal layout manager is made on each bind, prefetching 4 items.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        fullyLinearLayoutManager.setInitialPrefetchItemCount(4);
        fullyLinearLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        rvUploadImage.setLayoutManager(fullyLinearLayoutManager);
        rvUploadImage.setNestedScrollingEnabled(false);
        rvUploadImage.setHasFixedSize(true);
        rvUploadImage.setFocusableInTouchMode(false);
        rvUploadImage.requestFocus();

        // A fresh image adapter is built per bind from item.getDetails(). That list must be
        // non-null, because the image adapter's constructor iterates it.
        mAssetUploadImageAdapter = new AssetUploadImageAdapter(mContext, item.getDetails());
        rvUploadImage.setAdapter(mAssetUploadImageAdapter);
    }
}
