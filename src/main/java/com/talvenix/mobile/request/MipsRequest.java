/*
 * Lists the user's active regular investment plans from one of two gateway codes, both filtered
 * with contractst N,P and expand 1 and both returning pipe-separated text rows. query maps each
 * row by column position to a MipInfo and derives the deduction-day setting from the first
 * deduction date.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.MipInfo;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 定投计划列表：queryOwnMips() 为自己的计划（4109），queryMctMips() 为经合作机构的计划（5109）；行的各列同当前的 AbstractSpliteAipListParserCallBack
 */
public class MipsRequest {

    public ArrayList<MipInfo> queryOwnMips() throws ServiceException {
        return query("4109");
    }

    public ArrayList<MipInfo> queryMctMips() throws ServiceException {
        return query("5109");
    }

    private ArrayList<MipInfo> query(String bizCode) throws ServiceException {
        ArrayList<MipInfo> list = new ArrayList<>();
        for (String[] c : new GatewayCall(bizCode).session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("contractst", "N,P").param("expand", "1").rows()) {
            MipInfo mip = new MipInfo();
            // Each row needs at least 14 columns, 0 to 13; a shorter row throws
            // ArrayIndexOutOfBoundsException. Columns 0, 5, 6 and 8 are not read.
            mip.setSerialNo(c[1]);
            mip.setFundCode(c[2]);
            mip.setFundName(c[3]);
            mip.setAmount(DoubleUtils.parseDouble(c[4]));
            mip.setFirstDate(date(c[7]));
            mip.setNextDate(date(c[9]));
            mip.setCycle(c[10]);
            mip.setFundType(c[11]);
            mip.setStatus(c[12]);
            mip.setTradeAccount(c[13]);
            // Monthly plans pass the day of month, e.g. 15 for the 15th; other cycles pass
            // Calendar.DAY_OF_WEEK minus 1, so Sunday is 0 and Wednesday is 3.
            if (mip.getFirstDate() != null) {
                Calendar first = Calendar.getInstance();
                first.setTime(mip.getFirstDate());
                mip.setMipDate(DateUtils.getMipDate(mip.getCycle(), "MM".equals(mip.getCycle())
                        ? first.get(Calendar.DAY_OF_MONTH) : first.get(Calendar.DAY_OF_WEEK) - 1));
            }
            list.add(mip);
        }
        return list;
    }

    /**
     * An empty column or text that parseDate rejects gives null, which skips the mip date step.
     */
    private static Date date(String yyyyMMdd) {
        try {
            return yyyyMMdd.isEmpty() ? null : com.talvenix.zlfundlibrary.util.DateUtils.parseDate(yyyyMMdd);
        } catch (ParseException e) {
            return null;
        }
    }
}
