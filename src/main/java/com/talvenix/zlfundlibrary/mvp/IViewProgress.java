package com.talvenix.zlfundlibrary.mvp;

/**
 * <p>
 * 注意：只能用于BaseTalveNixActivity 派生子类
 */
public interface IViewProgress {
    /**
     * 显示loading框
     */
    void showProgress();


    /**
     * 停止醒目提示框
     */
    void stopProgress();
}
