/*
 * Declares four trade-record queries on AccountModel: Zl history, Zl process, Mct in-progress and
 * Mct history. Each presenter has its own view interface with a list method and a failure method,
 * and every list is an ArrayList of TransInfo.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;

import java.util.ArrayList;

public class TradeRecordContract {

    // 正利宝历史
    public static abstract class ZlHistoryPresenter extends AbstractBasePresenter<AccountModel , ZlHistoryDate> {

        /**
         * Takes the most filters here: user, an isMost flag, status, type, except flag, paging and
         * a filter string.
         */
        public abstract void zlHistory(String userId , boolean isMost , String status ,
                                                String type , String exceptFlag , String pageIndex , String pageSize , String filter);

    }

    /**
     * Receives the TransInfo rows for zlHistory, or the exception.
     */
    public interface ZlHistoryDate extends IViewCallback {

        void zlHistoryList(ArrayList<TransInfo> transInfos);

        void responseHistoryFail(Exception e);
    }

    // 正利宝利滚利
    public static abstract class ZlProcessPresenter extends AbstractBasePresenter<AccountModel, ZlProcessDate> {

        /**
         * The boolean isProgrGc is passed alongside the user id.
         */
        public abstract void zlProcess(String userId, boolean isProgrGc);
    }

    public interface ZlProcessDate extends IViewCallback {

        void zlProcessList(ArrayList<TransInfo> transInfos);

        void responseZlProcessFail(Exception e);
    }

    // 智能理财进行中请求
    public static abstract class MctProcessPresenter extends AbstractBasePresenter<AccountModel, mctProcessDate> {

        /**
         * Takes only the user id, with no paging.
         */
        public abstract void mctProcess(String userId);
    }

    public interface mctProcessDate extends IViewCallback {

        void mctProcessList(ArrayList<TransInfo> transInfos);

        void responseMctProcessFail(Exception e);
    }

    // 智能理财历史
    public static abstract class MctHistoryPresenter extends AbstractBasePresenter<AccountModel, mctHistoryDate> {

        /**
         * Like mctProcess, it takes only the user id.
         */
        public abstract void mctHistory(String userId);
    }

    /**
     * Mirrors mctProcessDate, but its list and failure methods have distinct names.
     */
    public interface mctHistoryDate extends IViewCallback {

        void mctHistoryList(ArrayList<TransInfo> transInfos);

        void responseMctHistoryFail(Exception e);
    }
}
