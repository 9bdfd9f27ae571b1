/*
 * Turns the "datalist" text of a response body into a list of FundInfo rows. Lines are split on
 * the "\n\r" pair and each line on "|", and eight fixed column positions are copied onto a new
 * FundInfo. Any failure while reading a row, including a row with too few columns, is caught and
 * handed to throwParseException, so the caller gets either the whole list or that error, never a
 * partial list.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AbstractHotFundListParserCallBack extends AbstractBodyJsonParserCallback<List<FundInfo>> {

    /**
     * Matched as a regular expression by String.split, so the order of the two characters matters.
     */
    private final String LINE_SEPARATOR = "\n\r";
    /**
     * Escaped because a bare "|" in a regex is alternation, which would split between every
     * character.
     */
    private final String COLUMN_SEPARATOR = "\\|";

    public AbstractHotFundListParserCallBack() {
        super();
    }

    public AbstractHotFundListParserCallBack(IViewCallback callback) {
        super(callback);
    }

    @Override
    public List<FundInfo> parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        try {
            List<FundInfo> fundInfos = new ArrayList<>();
            String dataList = (bodyJsonObject != null) ? bodyJsonObject.optString("datalist") : "";
            // split treats "\n\r" as a regex, so lines must be separated by exactly that pair;
            // "\r\n" would not split. An empty datalist gives no lines.
            String[] linesArr = (dataList != null && dataList.length() > 0) ? dataList.split(LINE_SEPARATOR) : new String[0];
            // \n\r
            if (linesArr.length > 0)
                for (String str : linesArr) {
                    // Limit -1 keeps trailing empty fields: "X|1.02|d|0.5|1|1|1|" gives eight
                    // fields with an empty last one, while the default limit would drop it and
                    // make field[7] throw.
                    String[] field = str.split(COLUMN_SEPARATOR, -1);
                    FundInfo fundInfo = new FundInfo();
                    fundInfo.setFundId(field[0]); // 基金代码
                    fundInfo.setNetValue(StringUtils.parseDouble(field[1])); // 最近净值
                    fundInfo.setValueDate(CommonHelper.parseDate(field[2])); // 净值日期
                    fundInfo.setNetValueRate(StringUtils.parseDouble(field[3])); // 日涨跌幅
                    fundInfo.setSubable(CommonHelper.parseBool(field[4])); // 申购状态
                    fundInfo.setRedable(CommonHelper.parseBool(field[5])); // 赎回状态
                    fundInfo.setMipable(CommonHelper.parseBool(field[6])); // 定投状态
                    fundInfo.setSellable(CommonHelper.parseBool(field[7])); // 实时交易状态
                    fundInfos.add(fundInfo);
                }
            return fundInfos;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
