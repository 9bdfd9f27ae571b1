/*
 * Applies a successful add-or-remove-favourite result for one fund at a list position: it updates
 * the shared favourite store in UserManager.Favor and the caller's check-state map, then shows a
 * toast. A bean type of 1 means add; every other type removes the fund and also posts a
 * DeleteFavorEvent on the default EventBus.
 */
package com.talvenix.mobile.viewcallback;

import android.util.SparseBooleanArray;

import com.talvenix.mobile.event.DeleteFavorEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.start.FavorListFragment;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractViewCallback;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class FavorUpdViewCallback extends AbstractViewCallback<BaseBean> {

    /**
     * Owned by the caller; this callback writes only the entry for pos, setting it true on add and
     * deleting it on remove.
     */
    private SparseBooleanArray checkStates;
    private int pos; // 自选基金在列表中的位置


    FavorListFragment fragment;

    public FavorUpdViewCallback(SparseBooleanArray checkStates, int pos) {
        this.checkStates = checkStates;
        this.pos = pos;
    }

    public FavorUpdViewCallback(SparseBooleanArray checkStates, int pos, FavorListFragment fragment) {
        this.checkStates = checkStates;
        this.pos = pos;
        this.fragment = fragment;
    }

    /**
     * 更新自选，传递给自选界面，表示当前自选状态
     * @param bean
     * @param fundInfo
     */
    public void onPresentSuccess(BaseBean bean, FundInfo fundInfo) {
        // 自选添加操作
        if (bean.getType() == 1) {
            // 设置自选数据
            UserManager.Favor.addFavor(fundInfo);
            // 设置自选按钮状态
            checkStates.put(pos, true);
            ToastUtil.showShort("添加自选成功");
        } else {
            // 设置自选按钮状态
            checkStates.delete(pos);
            // 设置自选数据
            UserManager.Favor.removeFavor(fundInfo.getFundId());


            // Only the removal path posts an event, so subscribers hear of deletions but not of
            // additions.
            EventBus.getDefault().post(new DeleteFavorEvent(fundInfo));
            ToastUtil.showShort("取消自选成功");
        }
    }

}
