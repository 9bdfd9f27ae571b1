/*
 * Fetches trade history filtered by an intra-year flag, a date range, a transaction type and a
 * status, one page at a time by startRow and pageSize, and passes the records to the view.
 * Successful and no-data responses both go to the same list method, so the view must handle
 * whatever list a no-data response carries. Only other outcomes reach responseHistoryFail.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.parsercallback.AbstractSpliteHistoryListParserCallBack;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;

import java.util.ArrayList;

/**
 * 理财历史记录
 */
public class ZlhistoryPresenter extends TradeRecordContract.ZlHistoryPresenter {

    /**
     * 无数据的响应也按成功交给界面处理
     *
     * @param startId     开始id
     * @param isIntraYear 年度
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param transType   交易类型
     * @param tradeStatus 当前状态
     * @param startRow    当前开始页面
     * @param pageSize    当前显示页面
     */
    @Override
    public void zlHistory(String startId, boolean isIntraYear, String startDate, String endDate, String transType, String tradeStatus, String startRow, String pageSize) {
        // The filter arguments go to the model in parameter order, followed by an empty string and
        // then the callback.
        getModel().zlHistory(startId, isIntraYear, startDate, endDate, transType, tradeStatus, startRow, pageSize, "", new AbstractSpliteHistoryListParserCallBack(getView()) {
            @Override
            public void onResponse(ArrayList<TransInfo> historyRecordBeans) {
                if (isSuccessful()) {
                    getView().zlHistoryList(historyRecordBeans);
                } else if (isNoDataResp()) {
                    getView().zlHistoryList(historyRecordBeans);
                } else {
                    // Any other unsuccessful response goes through onError, so the view gets a
                    // single failure call carrying the response's exception.
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().responseHistoryFail(e);
            }
        });
    }
}
