/*
 * Parses the "my holdings" response into an AccountInfo tree. The top level holds overall total,
 * profit and day profit. For each category key present and non-empty, a child AccountInfo is
 * added, and it holds one MyFundInfo per row of that category's "datalist". Categories are visited
 * in the fixed order of the categoryNames array, so children are added in that order and absent
 * categories are simply skipped. Any exception is handed to throwParseException, whose result is
 * returned instead of the partly built tree.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.BoolUtils;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 我的持仓数据的分类解析
 */
public class SplitAccountListParserCallback extends AbstractBodyJsonParserCallback<AccountInfo> {
    /**
     * 每行的分隔符
     */
    private final String LINE_SEPARATOR = "\n\r";

    /**
     * 每一列的分隔符
     */
    private final String COLUMN_SEPARATOR = "\\|";

    /**
     * The view callback is only passed up to the base parser.
     */
    public SplitAccountListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * Summary figures use lenient defaults, while fund rows are strict: a missing fund key fails
     * the whole parse.
     */
    @Override
    public AccountInfo parseBodyJson(@NonNull JSONObject jo, Type javaType) throws IOException {

        // The result is created before the try block but is only returned on success, so a failure
        // partway through never leaks a partly filled object.
        AccountInfo accountInfo = new AccountInfo();
        //产品分类
        String[] categoryNames = {"zlpay", "fund", "cfp", "xzg", "zxgs", "mct"};

        try {
            // optString falls back to "0" when the key is absent, giving 0.0. A present but
            // non-numeric string makes parseDouble throw, and that is caught below.
            accountInfo.setTotal(Double.parseDouble(jo.optString("total", "0")));
            accountInfo.setProfit(Double.parseDouble(jo.optString("profit", "0")));
            accountInfo.setDayprofit(Double.parseDouble(jo.optString("dayprofit", "0")));

            //开始按照分类获取
            for (String categoryName : categoryNames) {
                //可能一个分类都拿不到
                JSONObject categoryDos = jo.optJSONObject(categoryName);
                // A category that is missing, not an object, or an empty {} produces no child
                // entry at all.
                if (categoryDos != null && categoryDos.length() > 0) {
                    // Each child is tagged with its category key, for example "fund", so callers
                    // can tell the children apart.
                    AccountInfo detailTemp = new AccountInfo();
                    detailTemp.setCategory(categoryName);
                    detailTemp.setTotal(Double.parseDouble(categoryDos.optString("total", "0")));
                    detailTemp.setProfit(Double.parseDouble(categoryDos.optString("profit", "0")));
                    detailTemp.setDayprofit(Double.parseDouble(categoryDos.optString("dayprofit", "0")));
                    // "show" defaults to 1 when absent. It is read as an int, unlike the
                    // string-parsed amounts around it.
                    detailTemp.setIsShow(categoryDos.optInt("show", 1));
                    //新手专享
                    detailTemp.setTotalAvailable(Double.parseDouble(categoryDos.optString("totalavailable", "0")));
                    // Like the other summary amounts, this falls back to 0.0 when missing.
                    detailTemp.setTotalExpprofit(Double.parseDouble(categoryDos.optString("totalexpprofit", "0")));

                    // The child is attached before its fund rows are parsed, and the rows are then
                    // added to that same detailTemp object.
                    accountInfo.addAccountDetail(detailTemp);

                    // getJSONArray throws if a non-empty category has no "datalist" array, and
                    // that fails the entire response, not just this category.
                    JSONArray lineDatas = categoryDos.getJSONArray("datalist");
                    if (lineDatas.length() > 0) {
                        for (int i = 0; i < lineDatas.length(); i++) {
                            JSONObject lineDatasDos = lineDatas.getJSONObject(i);
                            MyFundInfo myFundInfo = new MyFundInfo();
                            myFundInfo.setTradeAcco(lineDatasDos.getString("tradeacco"));
                            myFundInfo.setFundId(lineDatasDos.getString("fundid"));
                            myFundInfo.setQty(lineDatasDos.getDouble("balance"));
                            myFundInfo.setAvailQty(lineDatasDos.getDouble("avaliableamt"));
                            myFundInfo.setIncomAmount(lineDatasDos.getDouble("incomeamt"));
                            // The dividend mode is read as an int, so a non-integer string here
                            // throws.
                            myFundInfo.setDividend(lineDatasDos.getInt("melonmd"));
                            myFundInfo.setCost(lineDatasDos.getDouble("netamt"));
                            myFundInfo.setProfit(lineDatasDos.getDouble("totalprofit"));
                            myFundInfo.setProfitRate(lineDatasDos.getDouble("profitprop"));
                            myFundInfo.setUnprofit(lineDatasDos.getDouble("unprofit"));
                            myFundInfo.setPayName(lineDatasDos.getString("banknameandbankno"));
                            myFundInfo.setNetValue(lineDatasDos.getDouble("unitnet"));
                            myFundInfo.setNetValueRate(lineDatasDos.getDouble("unitnetchngpct"));
                            // "tradedate" is shortened to a month-and-day form through DateUtils
                            // for display.
                            myFundInfo.setNetValueDate(DateUtils.getSimpleMonthAndDay(lineDatasDos.getString("tradedate")));
                            // Each status flag arrives as a string and is turned into a boolean by
                            // BoolUtils.
                            myFundInfo.setSubable(BoolUtils.parseBool(lineDatasDos.getString("substatus")));
                            myFundInfo.setRedable(BoolUtils.parseBool(lineDatasDos.getString("redstatus")));
                            myFundInfo.setMipable(BoolUtils.parseBool(lineDatasDos.getString("mipstatus")));
                            myFundInfo.setSellable(BoolUtils.parseBool(lineDatasDos.getString("salesstatus")));
                            myFundInfo.setCanRedeemToXjb(BoolUtils.parseBool(lineDatasDos.getString("issupportredxjb")));
                            myFundInfo.setPf(BoolUtils.parseBool(lineDatasDos.getString("ispf")));
                            myFundInfo.setDailyIncome(lineDatasDos.getDouble("latestprofit"));
                            myFundInfo.setFundType(lineDatasDos.getString("zlbalancesubtype"));
                            myFundInfo.setPerformanceBenchmark(lineDatasDos.getDouble("targetannualyield"));
                            myFundInfo.setContracturl(lineDatasDos.getString("contracturl"));

                            //新手专高收益
                            myFundInfo.setExpProfit(lineDatasDos.getDouble("expprofit"));
                            myFundInfo.setCompensate(lineDatasDos.getDouble("compensate"));
                            // "expdate" is parsed into a date, while "reddateremind" below is kept
                            // as a raw string.
                            myFundInfo.setEndDate(DateUtils.parseDate(lineDatasDos.getString("expdate")));

                            //高收益部分
                            myFundInfo.setPartnerno(lineDatasDos.getString("partnerno"));
                            myFundInfo.setMctName(lineDatasDos.getString("partnername"));
                            myFundInfo.setExpiryDate(lineDatasDos.getString("reddateremind"));
                            myFundInfo.setmRiskContractUrl(lineDatasDos.getString("riskbookurl"));
                            myFundInfo.setmCanChangeDividend(BoolUtils.parseBool(lineDatasDos.getString("modifymelonmd")));
                            myFundInfo.setmSevenDayAnniversary(lineDatasDos.getDouble("yearyld"));
                            // The inner code is read as a long, so a non-numeric value throws.
                            myFundInfo.setmInnerCode(lineDatasDos.getLong("innercode"));
                            myFundInfo.setmFundInnerType(lineDatasDos.getString("zlbalancedetailtype"));

                            //添加进分类，即每个分类的基金列表
                            detailTemp.addMyFund(myFundInfo);
                        }
                    }
                }
            }
            // The top-level totals plus one child per non-empty category, each child holding its
            // funds in array order.
            return accountInfo;
        } catch (Exception e) {
            // Any failure drops the partly built accountInfo.
            return throwParseException(e);
        }
    }
}
