/*
 * Converts the "datalist" of a response body into FundInfo objects, one per "\n\r"-separated line
 * with "|"-separated columns. Ten fixed column positions are copied. Every item also receives the
 * friendMsg, responseCode and rstMsg values that the inherited fields hold when parsing runs. Any
 * exception, including one from a short line, goes to throwParseException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 自定义接口父类  拆分
 */

public abstract class AbstractSplitFundListParserCallback extends AbstractBodyJsonParserCallback<List<FundInfo>> {

    public AbstractSplitFundListParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public List<FundInfo> parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        try {
            String dataList = bodyJsonObject.optString("datalist");
            List<FundInfo> fundInfoList = new ArrayList();
            String[] linesAry = dataList.split("\n\r");
            // An empty datalist skips the loop and returns an empty list.
            if (dataList.length() > 0) {
                for (String linesStr : linesAry) {
                    // The highest index read is 31, so each line needs at least 32 columns, that
                    // is 31 separators. Limit -1 keeps trailing empty columns, so a line ending in
                    // "|" still counts them.
                    String[] columnAry = linesStr.split("\\|", -1);
                    FundInfo fundInfo = new FundInfo();
                    fundInfo.setFundId(columnAry[0]);
                    fundInfo.setFundName(columnAry[1]);
                    // -1 is passed as the fallback for the numeric columns.
                    fundInfo.setFundType(StringUtils.parseInt(columnAry[2], -1));
                    fundInfo.setYearRate(StringUtils.parseDouble(columnAry[12], -1));
                    fundInfo.setFee(columnAry[16]);
                    fundInfo.setZlFee(columnAry[17]);
                    fundInfo.setMinAmount(StringUtils.parseDouble(columnAry[26], -1));
                    fundInfo.setRiskLevel(StringUtils.parseInt(columnAry[28], -1));
                    fundInfo.setBuyCount(StringUtils.parseInt(columnAry[30], -1));
                    fundInfo.setDesc(columnAry[31]);
                    fundInfo.setFriendMsg(this.friendMsg);
                    fundInfo.setRstcode(this.responseCode);
                    fundInfo.setRstmsg(this.rstMsg);
                    fundInfoList.add(fundInfo);
                }
            }
            return fundInfoList;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
