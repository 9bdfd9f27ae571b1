/*
 * Shows a list of GcSub plans, keeping only entries whose status is N, and opens a detail screen
 * when one is tapped. initData wires up the views, asks GcSubHistoryPresenter for the list and
 * installs the adapter. The presenter then calls onPresentSuccess, which filters the data and
 * either hands it to the adapter or shows the no-data tip. A top-right icon opens a one-button
 * tips dialog.
 */
package com.talvenix.mobile.ui.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.GcSubHistoryAdapter;
import com.talvenix.mobile.bean.GcSubHistoryBean;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvppresenter.GcSubHistoryPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;

import java.util.ArrayList;
import java.util.List;

public class GcSubHistoryActivity extends BaseActivity<GcSubHistoryPresenter, UploadModel, GcSubHistoryBean> implements IViewCallback<GcSubHistoryBean>, IViewProgress {
    private GcSubHistoryAdapter gcSubHistoryAdapter;
    /**
     * Holds the full, unfiltered list from the last successful response; the adapter receives only
     * the filtered subset.
     */
    private List<GcSubHistoryBean.DatalistBean> mDatalist;//定投计划列表

    /**
     * Found with findViewById in initData rather than through a binding class.
     */
    RecyclerView mRv;//历史定投计划列表

    @Override
    protected void initData() {
        mRv = (RecyclerView) findViewById(R.id.rv);
        mTvTitle.setText(R.string.gc_sub_plan);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.mine_listico_guanyu);

        mPresenter.getGcSubHistoryList();

        gcSubHistoryAdapter = new GcSubHistoryAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(gcSubHistoryAdapter);

        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotifyDialog();
            }
        });


        // The clicked item is cast back to DatalistBean, which holds because the adapter is only
        // filled through setNewData with a List of DatalistBean.
        gcSubHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GcSubHistoryBean.DatalistBean datalistBean = (GcSubHistoryBean.DatalistBean) adapter.getItem(position);
                CodeBlockUtil.toGcSubDetailActivity(GcSubHistoryActivity.this, datalistBean, false);
            }
        });
    }

    @Override
    protected void setListener() {

    }


    /**
     * 显示风险提示dialog
     */
    private void showNotifyDialog() {
        String format = getResources().getString(R.string.sub_gc_tips);
        RiskRemindDialog.Build build = new RiskRemindDialog.Build(this);
        build.oneButton(true);
        build.setTitle("温馨提示");
        build.setContent(format);
        build.setContentAligment(Gravity.CENTER);
        build.setSubmitText("确定");
        // The submit listener does nothing, so confirming triggers no further action from this
        // screen.
        build.setOnSubmitListener(v -> {
        });
        build.show();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_gc_sub_histroy);
    }

    @Override
    public void onPresentSuccess(GcSubHistoryBean data) {
        showGcSubHistory(data);
    }

    /**
     * 显示定投计划列表信息
     */
    private void showGcSubHistory(GcSubHistoryBean data) {
        // A null response and an empty list both lead to the same no-data tip as a list in which
        // no entry has status N.
        if (data != null && data.getDatalist().size() > 0) {
            mDatalist = data.getDatalist();
            // 筛选状态为N的计划
            List<GcSubHistoryBean.DatalistBean> datalist = getOrderData(data.getDatalist());
            // For example, with statuses N, Y, n the adapter receives the first and third entries.
            // If none match, the else branch shows the tip.
            if (datalist != null && datalist.size() > 0) {
                gcSubHistoryAdapter.setNewData(datalist);
            } else {
                showNoDataTip(getResources().getString(R.string.no_sub_data));
            }
        } else {
            showNoDataTip(getResources().getString(R.string.no_sub_data));
        }
    }

    /**
     * 获取可以展示的定投计划
     */
    private List<GcSubHistoryBean.DatalistBean> getOrderData(List<GcSubHistoryBean.DatalistBean> data) {
        List<GcSubHistoryBean.DatalistBean> orderData = new ArrayList<>();
        for (GcSubHistoryBean.DatalistBean bean : data) {
            // The comparison ignores case and puts the constant first, so an entry with a null
            // status is skipped rather than throwing.
            if ("N".equalsIgnoreCase(bean.getStatus())) {
                orderData.add(bean);
            }
        }
        // Returns a new list in the original order, never null, which is empty when nothing
        // matches.
        return orderData;
    }

    @Override
    public void onPresentFailure(Exception e) {
        // Failure handling is left to BaseActivity; nothing in the list or adapter is changed
        // here.
        super.onPresentFailure(e);
    }
}
