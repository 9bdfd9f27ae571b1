/*
 * Builds and enqueues trade requests: password check, payment list, purchase, conversion,
 * redemption, package purchase, verification code and cash withdrawal. Trade methods take a
 * builder from CommonModel that carries both the trade pair and the session authorization. Each
 * method adds its own fields, many of them fixed flag values, and hands the reply to the caller's
 * callback. No state is kept between calls, and timestamp params come from
 * DateUtils.getCurrentYMDHMS() at the moment the request is built.
 */
package com.talvenix.mobile.mvp.model;

import com.talvenix.mobile.bean.CashTakeSuccessBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.net.builder.RetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.security.DESEncHelper;

public class CommonTradeModel extends CommonModel {


    /**
     * 校验交易密码
     */
    public void verifyTradePassword(String password, AbstractBaseParserCallback callback) throws Exception {
        // The password is encrypted with DESEncHelper before being added, so an exception from
        // encrypt propagates before any request is built. getRetrofitBuilder(String) already sets
        // mctcustno, so the same key and value are added a second time here.
        getRetrofitBuilder("2333")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("passwd", DESEncHelper.getInstance().encrypt(password))
                .build()
                .enqueue(callback);
    }

    /**
     * 查询定投基金支付方式列表
     */
    public void queryPayNameList(String fundId, AbstractBaseParserCallback callback){
        // Uses the session-only builder: the request carries mctcustno and the session
        // authorization, but no trade token.
        getRetrofitBuilder("2303")
                .addParam("fundid", fundId)
                .build()
                .enqueue(callback);
    }

    /**
     * 货币基金转换
     */
    public void buyWithFundConvert(String tradeAccount, String tradeToken, String inFundId, String outFundId,
                                   String subquty, Boolean isReadBook, AbstractBaseParserCallback callback) {
        // Passes tradeToken first and tradeAccount second into getRetrofitBuilder(accountNo,
        // token, bizCode), so addTradeAuthorizable receives the token as its first argument; every
        // trade method in this class uses that order. isReadBook is unboxed, so a null Boolean
        // throws NullPointerException before the request is enqueued.
        getRetrofitBuilder(tradeToken, tradeAccount, "2125")
                .addParam("appkey", "unknown")
                // 转入基金
                .addParam("fundid", inFundId)
                // 转出基金
                .addParam("ofundid", outFundId)
                // 金额
                .addParam("subquty", subquty)
                // 必须传 1
                .addParam("transfertp", "1")
                // 必须传 0
                .addParam("largeredeemflag", "0")
                // 必须传 1
                .addParam("agreerisk", "1")
                // 0 不读   1 读
                .addParam("agreeriskbook", isReadBook ? "1" : "0")
                // 当前处务请求时间,交易风险等级保护(格式为20131111080000)
                .addParam("opertime", DateUtils.getCurrentYMDHMS())
                .build()
                .enqueue(callback);
    }

    /**
     * Differs from buyWithFundConvert in its biz code and in sending the timestamp under the key
     * date instead of opertime. It also omits appkey, transfertp and largeredeemflag.
     */
    public void buyWithT0Convert(String tradeAccount, String tradeToken, String inFundId, String outFundId,
                                 String subquty, Boolean isReadBook, AbstractBaseParserCallback callback) {
        getRetrofitBuilder(tradeToken, tradeAccount, "2135")
                // 转入基金
                .addParam("fundid", inFundId)
                // 转出基金
                .addParam("ofundid", outFundId)
                // 金额
                .addParam("subquty", subquty)
                // 必须传 1
                .addParam("agreerisk", "1")
                // 0 不读   1 读
                .addParam("agreeriskbook", isReadBook ? "1" : "0")
                // 当前处务请求时间,交易风险等级保护(格式为20131111080000)
                .addParam("date", DateUtils.getCurrentYMDHMS())
                .build()
                .enqueue(callback);
    }

    /**
     * 网上交易
     *
     * @param tradeAccount   交易账号
     * @param tradeToken     交易token
     * @param fundId         fundId
     * @param subAmt         subamt
     * @param isChecked      是否已读风险揭示书
     * @param callback       callback
     */
    public void buyWithBankCard(String tradeAccount, String tradeToken, String fundId, String subAmt, Boolean isChecked,
                                AbstractBaseParserCallback callback) {
        // Sends fundId as both fundid and ofundid, and subAmt exactly as given. isChecked is
        // unboxed, so null throws NullPointerException.
        getRetrofitBuilder(tradeToken, tradeAccount, "2103")
                .addParam("appkey", "unknown")
                .addParam("serialnoex", "")
                .addParam("fundid", fundId)
                .addParam("subamt", subAmt)
                .addParam("agreerisk", "1")
                .addParam("ofundid", fundId)
                .addParam("forcedeal ", "1")
                // 当前处务请求时间,交易风险等级保护(格式为20131111080000)
                .addParam("opertime", DateUtils.getCurrentYMDHMS())
                .addParam("bankcmd", "1")
                .addParam("capbal", "1")
                // 0 不读   1 读
                .addParam("agreeriskbook", isChecked ? "1" : "0")
                .build()
                .enqueue(callback);
    }

    /**
     * @param tradeAccount 第三方账号
     * @param tradeToken   第三方token
     * @param fundId       fundId
     * @param subAmt       subamt
     * @param isChecked    是否已读风险揭示书
     * @param paymentType  paymentType
     * @param backType     postponeflag
     * @param callback     callback
     */
    public void newBuyWithBankCard(String tradeAccount, String tradeToken, String fundId, String subAmt, Boolean isChecked,
                                   String paymentType, int backType,
                                   AbstractBaseParserCallback callback) {
        // Same fields and biz code as buyWithBankCard, plus paymentmethod and postponeflag.
        // backType becomes text through String.valueOf, so 1 is sent as "1".
        getRetrofitBuilder(tradeToken, tradeAccount, "2103")
                .addParam("appkey", "unknown")
                .addParam("serialnoex", "")
                .addParam("fundid", fundId)
                .addParam("subamt", subAmt)
                .addParam("agreerisk", "1")
                .addParam("ofundid", fundId)
                .addParam("forcedeal ", "1")
                .addParam("opertime", DateUtils.getCurrentYMDHMS())
                .addParam("bankcmd", "1")
                .addParam("capbal", "1")
                .addParam("agreeriskbook", isChecked ? "1" : "0")
                .addParam("paymentmethod", paymentType)
                .addParam("postponeflag", String.valueOf(backType))
                .build()
                .enqueue(callback);
    }


    /**
     * 购买基金理财包
     * <p>
     * paymenttp 为 2 时传 ofundid
     */
    public void buyGCFund(String type, String key, String tradeAccount, String tradeToken, String fundId, String zlType, String subAmt,
                          AbstractBodyJsonParserCallback callback) {
        // The builder is kept in a variable because ofundid is added for only one paymenttp value.
        RetrofitBuilder builder = getRetrofitBuilder(tradeToken, tradeAccount, "5003");
        // key must be non-null because equals is called on it. With key "2" and zlType "X", the
        // request carries ofundid=X and paymenttp=2; any other key sends no ofundid.
        if (key.equals("2")) {
            builder.addParam("ofundid", zlType);
        }
        builder.addParam("paymenttp", key);
        // fundId is sent under serviceid rather than fundid, and the type argument, not zlType,
        // fills zltype.
        builder.addParam("serviceid", fundId);
        builder.addParam("zltype", type)
                .addParam("subamt", subAmt)
                .addParam("agreecontract", "1")
                .addParam("agreerisk", "1")
                .build()
                .enqueue(callback);
    }


    /**
     * 发送验证码到手机
     */
    public void sendMsgToPhone(String serialNo, AbstractBodyJsonParserCallback callback) {
        // The session-only builder supplies mctcustno from UserManager.getMctCustNo(). The next
        // params add mctcustno again, this time from getUserInfo().getMctcustno().
        getRetrofitBuilder("3067")
                .addParam("serialno", serialNo)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .build()
                .enqueue(callback);
    }


    /**
     * 基金转换购买生成订单
     *
     * @param ofundid   转出基金
     * @param fundid    转入基金
     * @param subquty   转入份额
     * @param apkind   apkind
     */
    public void orderGCFund(String tradeAccount, String tradeToken, String fundid, String subquty, String ofundid, String apkind, AbstractBodyJsonParserCallback callback) {
        // Sends the fund pair with a share quantity and apkind, and converttype is always 1.
        getRetrofitBuilder(tradeToken, tradeAccount, "2127")
                .addParam("ofundid", ofundid)
                .addParam("fundid", fundid)
                .addParam("subquty", subquty)
                .addParam("apkind", apkind)
                .addParam("converttype", "1")
                .build()
                .enqueue(callback);
    }

    public void redeemToBankCard(String tradeAccount, String tradeToken, String fundId, double subquty, AbstractBaseParserCallback callback) {
        // subquty is a double turned into text by String.valueOf, so 100 is sent as "100.0" and
        // 10000000 as "1.0E7".
        getRetrofitBuilder(tradeToken, tradeAccount, "2105")
                .addParam("serialnoex", "")
                .addParam("fundid", fundId)
                .addParam("subquty", String.valueOf(subquty))
                .addParam("largeflag", "1")
                .addParam("forcedeal ", "1")
                .addParam("opertime", DateUtils.getCurrentYMDHMS())
                .build()
                .enqueue(callback);
    }

    public void redeemToCashPay(String tradeAccount, String tradeToken, String fundId, double subquty, String ofundid, AbstractBaseParserCallback callback) {
        // Converts subquty the same way as redeemToBankCard. transfertp 1, largeredeemflag 0 and
        // agreerisk 1 are fixed, and no timestamp is sent.
        getRetrofitBuilder(tradeToken, tradeAccount, "2137")
                .addParam("fundid", fundId)
                .addParam("ofundid", ofundid)
                .addParam("subquty", String.valueOf(subquty))
                .addParam("transfertp", "1")
                .addParam("largeredeemflag", "0")
                .addParam("agreerisk", "1")
                .build()
                .enqueue(callback);
    }

    public void fastCashTake(AbstractBaseParserCallback<CashTakeSuccessBean> callback, String tradeAccount, String tradeToken, String subamt, String fundId) {
        // Unlike the other trade methods, the callback is the first parameter and is typed to
        // CashTakeSuccessBean; subamt is passed through as text.
        getRetrofitBuilder(tradeToken, tradeAccount, "2109")
                .addParam("fundid", fundId)
                .addParam("serialnoex", "")
                .addParam("bankcmd", "1")
                .addParam("subamt", subamt)
                .addParam("opertime", DateUtils.getCurrentYMDHMS())
                .build()
                .enqueue(callback);
    }
}
