/*
 * Requests the user's upload records from the presenter when the screen starts and lists them
 * vertically. The result comes back through onPresentSuccess, which filters out one record type
 * and hands the rest to a single adapter. Failures are ignored, so the list keeps whatever it
 * showed before.
 */
package com.talvenix.mobile.ui.common;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.AssetsUploadRecordAdapter;
import com.talvenix.mobile.bean.UploadRecordBean;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvppresenter.AssetsUploadRecordPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.FullyLinearLayoutManager;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>资产上传记录<br/>
 */

public class AssetsUploadRecordActivity extends BaseActivity<AssetsUploadRecordPresenter, UploadModel, UploadRecordBean>
        implements IViewCallback<UploadRecordBean> {

    @BindView(R.id.rv_upload_record)
    RecyclerView mRvUploadRecord;

    private AssetsUploadRecordAdapter recordAdapter;
    private List<UploadRecordBean.DatalistBean> uploadList = new ArrayList<>();
    private FullyLinearLayoutManager fullyLinearLayoutManager;

    @Override
    protected void initData() {
        mRlContract.setVisibility(View.VISIBLE);
        mPresenter.getAssetsUploadRecord();
    }

    @Override
    protected void setListener() {

    }

    private void initUploadImageWidget(UploadRecordBean responseRecord) {
        // getDatalist must not return null, since its size is read directly.
        List<UploadRecordBean.DatalistBean> tmpList = responseRecord.getDatalist();
        uploadList.clear();
        if (tmpList.size() > 0) {
            for (UploadRecordBean.DatalistBean bean : tmpList) {
                // Records whose getMatetype equals "3", ignoring case, are dropped; the others
                // keep their order.
                if (!bean.getMatetype().equalsIgnoreCase("3")) {//跳过类型为3的记录
                    uploadList.add(bean);
                }
            }
        }
        // If nothing is left after filtering, the list gets no layout manager or adapter and stays
        // empty.
        if (uploadList.size() > 0) {
            // The adapter is built once around the uploadList object, so a later load refills the
            // list it already holds.
            if (recordAdapter == null) {
                recordAdapter = new AssetsUploadRecordAdapter(this, uploadList);
            }

            // Nested scrolling is turned off so the list does not run its own scroll inside a
            // scrolling parent.
            mRvUploadRecord.setNestedScrollingEnabled(false);
            fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
            fullyLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
            mRvUploadRecord.setLayoutManager(fullyLinearLayoutManager);
            mRvUploadRecord.setNestedScrollingEnabled(false);
            mRvUploadRecord.setHasFixedSize(true);
            mRvUploadRecord.setFocusableInTouchMode(false);
            mRvUploadRecord.requestFocus();

            mRvUploadRecord.setAdapter(recordAdapter);

        }
    }

    @Override
    public void onPresentSuccess(UploadRecordBean t) {
        if (t != null)
            initUploadImageWidget(t);
    }

    @Override
    public void onPresentFailure(Exception e) {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_assets_upload_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
