/*
 * Turns the "datalist" of a response body into MipInfo entries. Lines are split on "\n\r" and
 * columns on "|", and selected positions are copied, with the amount and dates parsed. Blank data
 * yields an empty list, and lines with fewer than 15 columns are skipped instead of failing. Any
 * other exception goes to throwParseException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 定投列表拆分接口解析类
 */
public abstract class AbstractSpliteAipListParserCallBack extends AbstractBodyJsonParserCallback<ArrayList<MipInfo>> {

    public AbstractSpliteAipListParserCallBack(IViewCallback callback) {
        super(callback);
    }

    @Override
    public ArrayList<MipInfo> parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        ArrayList<MipInfo> list = new ArrayList<MipInfo>();
        try {
            String dataList = bodyJsonObject.optString("datalist");
            if (StringUtils.isBlank(dataList)) {
                return list;
            }
            String[] linesAry = dataList.split("\n\r");
            if (linesAry == null || linesAry.length <= 0) {
                return list;
            }
            for (String linesStr : linesAry) {
                String[] columnAry = linesStr.split("\\|", -1);
                // Indexes up to 14 are read unconditionally, so 15 columns is the minimum. A
                // shorter line is dropped silently and the remaining lines still parse.
                if (columnAry.length < 15) {
                    continue;
                }
                MipInfo mipInfo = new MipInfo();
                // Column 1 fills both the contract number and the serial number, and columns 0, 5,
                // 6, 8 and 15 are not read.
                mipInfo.setContractNo(columnAry[1]);
                mipInfo.setSerialNo(columnAry[1]);
                mipInfo.setFundId(columnAry[2]);
                mipInfo.setFundName(columnAry[3]);
                mipInfo.setAmount(DoubleUtils.parseDouble(columnAry[4]));
                mipInfo.setFirstDate(DateUtils.parseDate(columnAry[7]));
                mipInfo.setNextDate(DateUtils.parseDate(columnAry[9]));
                mipInfo.setCycle(columnAry[10]);
                mipInfo.setKind(columnAry[11]);
                mipInfo.setStatus(columnAry[12]);
                mipInfo.setStatus(columnAry[12]);
                mipInfo.setTradeAcco(columnAry[13]);
                mipInfo.setKindName(columnAry[14]);
                // Column 16 is optional: a 15- or 16-column line leaves it unset, while a
                // 17-column line supplies it.
                if (columnAry.length > 16)
                    mipInfo.setMctname(columnAry[16]); // 交易渠道
                list.add(mipInfo);
            }
        } catch (Exception e) {
            return throwParseException(e);
        }
        return list;
    }
}
