/*
 * Wraps the app's account, password, profile, fund-trade and search server requests as one method
 * per request, each building a request with CommonRetrofitBuilder (or RetrofitCommonGetBuilder for
 * the product and hot-search GET endpoints), tagging it with a business code and enqueuing it on
 * the caller's parser callback. Results reach the caller only through that callback; two methods
 * also return the RetrofitCall produced by enqueue. Login and account passwords are encrypted with
 * DESEncHelper here, while trade passwords for withdrawals, cancels and reservations go to
 * addTradeAuthorizable as given. Most methods read the current customer number and session key
 * from UserManager at call time, so they expect a logged-in user, while login, registration, SMS
 * code and password-reset requests carry no session authorization. The class keeps no fields;
 * zlHistory and zlProcess both delegate to zlTradeCommon, which assembles the shared trade-query
 * keys.
 */
package com.talvenix.mobile.model;

import android.text.TextUtils;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.PeopleTypeInfo;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.parsercallback.AbstractFavorListParserCallback;
import com.talvenix.mobile.parsercallback.SplitAccountListParserCallback;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.builder.RetrofitBuilder;
import com.talvenix.zlfundlibrary.net.builder.RetrofitCommonGetBuilder;
import com.talvenix.zlfundlibrary.net.call.RetrofitCall;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.security.DESEncHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户相关的model
 */

public class AccountModel extends BaseModel {

    /**
     * 登录
     *
     * @param idNo
     * @param pwd
     * @throws Exception
     */
    public void login(String idNo, String pwd, AbstractBaseParserCallback callback) throws Exception {
        // The password is DES-encrypted through the shared DESEncHelper instance before it is
        // added; an encryption failure propagates out of login as the declared Exception and no
        // request is sent.
        String passwd = DESEncHelper.getInstance().encrypt(pwd);
        // Biz code 2301 carries the id number, the encrypted password and fixed device fields;
        // sessionkey is sent as an empty value and there is no addAuthorizable call on this
        // request.
        new CommonRetrofitBuilder()
                .addParam("idno", idNo)
                .addParam("passwd", passwd)
                .addParam("sessionkey", "")
                .addParam("devicetype", "Android")
                .addParam("appkey", "unknown")
                .setBizCode("2301")
                .build()
                .enqueue(callback);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param pwd
     * @throws Exception
     */
    public void register(String mobile, String pwd, AbstractBaseParserCallback callback) throws Exception {
        // Same encryption step as login; a failure is thrown to the caller before any request is
        // built.
        String passwd = DESEncHelper.getInstance().encrypt(pwd);
        // Registration under biz code 2009 sends the mobile number and encrypted password with a
        // fixed "from" value and no session authorization.
        new CommonRetrofitBuilder()
                .addParam("mobileno", mobile)
                .addParam("from", "unknown")
                .addParam("passwd", passwd)
                .setBizCode("2009")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取手机验证码
     *
     * @param mobile
     * @param smsbizcode 短信业务代码
     */
    public void getVerifyCode(String mobile, String smsbizcode, AbstractBaseParserCallback callback) {
        // Biz code 3011 is shared with forgetloginPwdSendSms and changePhoneSms; the
        // caller-supplied smsbizcode is the only value that differs between these SMS requests.
        new CommonRetrofitBuilder()
                .addParam("mobileno", mobile)
                .addParam("smsbizcode", smsbizcode)
                .setBizCode("3011")
                .build()
                .enqueue(callback);
    }

    /**
     * 校验验证码
     *
     * @param mobile
     * @param authCode 验证码
     * @param smsbizcode 短信业务代码
     */
    public void checkVerifyCode(String mobile, String authCode, String smsbizcode, AbstractBaseParserCallback callback) {
        // Pairs the mobile number, the entered code and its smsbizcode under biz code 3013; the
        // outcome reaches only the callback.
        new CommonRetrofitBuilder()
                .addParam("mobileno", mobile)
                .addParam("authcode", authCode)
                .addParam("smsbizcode", smsbizcode)
                .setBizCode("3013")
                .build()
                .enqueue(callback);
    }

    /**
     * Builds exactly the same 3013 request as checkVerifyCode but returns the RetrofitCall
     * produced by enqueue, so the caller keeps a handle on the request it started.
     */
    public RetrofitCall forgetLoginPwdSetupOne(String mobile, String authCode, String smsbizcode, AbstractBaseParserCallback callback) {
        return new CommonRetrofitBuilder()
                .addParam("mobileno", mobile)
                .addParam("authcode", authCode)
                .addParam("smsbizcode", smsbizcode)
                .setBizCode("3013")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取手机验证码 （忘记登录密码）
     *
     * @param mobile
     * @param smsbizcode 短信业务代码
     */
    public RetrofitCall forgetloginPwdSendSms(String mobile, String smsbizcode, AbstractBaseParserCallback callback) {
        // Held in a RetrofitBuilder variable so a parameter can be added conditionally before the
        // biz code is set and the request is built.
        RetrofitBuilder retrofitBuilder = new CommonRetrofitBuilder()
                .addParam("mobileno", mobile)
                .addParam("smsbizcode", smsbizcode);
        // mctcustno is attached only when a user is logged in; a logged-out caller sends just the
        // mobile number and smsbizcode, so the method can be used from either state.
        if (UserManager.isLogin()) {
            retrofitBuilder.addParam("mctcustno", UserManager.getMctCustNo());
        }

        retrofitBuilder.setBizCode("3011");

        // Returns the call from enqueue, as forgetLoginPwdSetupOne does.
        return retrofitBuilder.build()
                .enqueue(callback);
    }

    /**
     * 设置登录密码（用户填写忘记登录密码资料时获取的custid）
     *
     * @param custId   服务器返回的custid
     * @param password 登录密码
     * @throws Exception
     */
    public void setLoginPwd(String custId, String password, AbstractBaseParserCallback callback) throws Exception {
        // 调用2331接口
        String passwd = DESEncHelper.getInstance().encrypt(password);
        // Biz code 2331 pairs the custid returned earlier by the server with the encrypted new
        // password; no addAuthorizable call is made on this request.
        new CommonRetrofitBuilder()
                .addParam("custid", custId)
                .addParam("passwd", passwd)
                .setBizCode("2331")
                .build()
                .enqueue(callback);
    }

    /**
     * 修改登录密码
     *
     * @param oldPwd
     * @param newPwd
     */
    public void changeLoginPwd(String oldPwd, String newPwd, AbstractBaseParserCallback callback) {
        // Both encrypt calls run inside the try, so if encryption throws, the stack trace is
        // printed, no request is sent and the callback receives nothing.
        try {
            // One helper instance encrypts both the old and the new password.
            DESEncHelper instance = DESEncHelper.getInstance();
            // UserManager.getUserInfo() is read at call time; a null user would throw inside the
            // try and end the same way as an encryption failure.
            new CommonRetrofitBuilder()
                    .addParam("passwd", instance.encrypt(oldPwd))
                    .addParam("newpasswd", instance.encrypt(newPwd))
                    .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                    .setBizCode("2305")
                    .build()
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改手机号
     */
    public void changePhone(String oldMobile, String mobile, String authCode, AbstractBaseParserCallback callback) {
        // Unlike changePhoneSms, smsbizcode is fixed to "003" here rather than passed in; the
        // user's customer number and session key come from UserManager.getUserInfo() at call time.
        new CommonRetrofitBuilder()
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", mobile)
                .addParam("oldmobileno", oldMobile)
                .addParam("authcode", authCode)
                .addParam("smsbizcode", "003")
                .addAuthorizable(
                        UserManager.getUserInfo().getSessionkey(),
                        UserManager.getUserInfo().getMctcustno())
                .setBizCode("3033")
                .build()
                .enqueue(callback);
    }

    /**
     * 修改手机号(获取验证码)
     */
    public void changePhoneSms(String mobile, String smsbizcode, AbstractBaseParserCallback callback) {
        // Same 3011 request shape as getVerifyCode, with the smsbizcode supplied by the caller.
        new CommonRetrofitBuilder()
                .addParam("mobileno", mobile)
                .addParam("smsbizcode", smsbizcode)
                .setBizCode("3011")
                .build()
                .enqueue(callback);
    }


    /**
     * 设置交易密码
     *
     * @param pwd
     */
    public void tradePwd(String pwd, AbstractBaseParserCallback callback) {

        // getInstance runs outside the try, so only exceptions raised while encrypting or building
        // the request are caught and printed.
        DESEncHelper instance = DESEncHelper.getInstance();
        try {
            // Biz code 2329 sends the encrypted trade password with session authorization; any
            // exception inside the block is printed and the callback gets no result.
            new CommonRetrofitBuilder()
                    .addParam("passwd", instance.encrypt(pwd))
                    .addAuthorizable(
                            UserManager.getUserInfo().getSessionkey(),
                            UserManager.getUserInfo().getMctcustno())
                    .setBizCode("2329")
                    .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                    .build()
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新地址
     *
     * @param address
     */
    public void updateAddress(String address, AbstractBaseParserCallback callback) {
        // All six 2347 methods share one shape: the changed field or fields plus mctcustno and
        // mobileno from the current user, with session authorization; this one sends the address
        // under "addr".
        new CommonRetrofitBuilder()
                .addParam("addr", address)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", UserManager.getUserInfo().getMobileno())
                .setBizCode("2347")
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(),
                        UserManager.getUserInfo().getMctcustno())
                .build().enqueue(callback);
    }

    /**
     * 2347 修改邮箱地址
     *
     * @param email 邮箱
     */
    public void updateEmailAddress(String email, AbstractBaseParserCallback callback) {
        // Email change under 2347; only the "email" key differs from updateAddress.
        new CommonRetrofitBuilder()
                .addParam("email", email)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", UserManager.getUserInfo().getMobileno())
                .setBizCode("2347")
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .build().enqueue(callback);
    }

    /**
     * 2347 修改证件有效期
     *
     * @param availableDate 证件有效期
     */
    public void updateCertificateValidityPeriod(String availableDate, AbstractBaseParserCallback callback) {
        // Sends availableDate under the key "availablydate" alongside the usual 2347 account
        // fields.
        new CommonRetrofitBuilder()
                .addParam("availablydate", availableDate)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", UserManager.getUserInfo().getMobileno())
                .setBizCode("2347")
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .build().enqueue(callback);
    }

    /**
     * 2347 修改活动证明材料
     *
     * @param vocation 活动证明材料
     */
    public void updateVocation(String vocation, AbstractBaseParserCallback callback) {
        // Sends the vocation value under "vocation" with the same account fields as the other 2347
        // updates.
        new CommonRetrofitBuilder()
                .addParam("vocation", vocation)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", UserManager.getUserInfo().getMobileno())
                .setBizCode("2347")
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .build().enqueue(callback);
    }

    /**
     * 2347 修改实际控制人
     *
     * @param actualController 实际控制人名称
     * @param controllerName   实际控制人证件类型
     * @param controllerIdNo   实际控制人证件号码
     */
    public void updateActualController(String actualController, String controllerName, String controllerIdNo, AbstractBaseParserCallback callback) {
        // The three controller values travel together in one 2347 request; the argument named
        // controllerName is sent under "controllername".
        new CommonRetrofitBuilder()
                .addParam("actualcontroller", actualController)
                .addParam("controllername", controllerName)
                .addParam("controlleridno", controllerIdNo)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", UserManager.getUserInfo().getMobileno())
                .setBizCode("2347")
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .build().enqueue(callback);
    }

    /**
     * 2347 修改最终受益人
     *
     * @param actualBeneficiary 最终受益人名称
     * @param beneficiaryName   最终受益人证件类型
     * @param beneficiaryIdNo   最终受益人证件号码
     */
    public void updateActualBeneficiary(String actualBeneficiary, String beneficiaryName, String beneficiaryIdNo, AbstractBaseParserCallback callback) {
        // Mirrors updateActualController with the beneficiary keys; each of the three arguments
        // maps to its lower-case key.
        new CommonRetrofitBuilder()
                .addParam("actualbeneficiary", actualBeneficiary)
                .addParam("beneficiaryname", beneficiaryName)
                .addParam("beneficiaryidno", beneficiaryIdNo)
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("mobileno", UserManager.getUserInfo().getMobileno())
                .setBizCode("2347")
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .build().enqueue(callback);
    }

    /**
     * 反洗钱身份识别身份
     */
    public void peopleType(PeopleTypeInfo peopledata, AbstractBaseParserCallback callback) {
        // Biz code 2351 copies each PeopleTypeInfo getter into its own key, so peopledata must not
        // be null; customer number and session key come from UserManager's direct getters rather
        // than getUserInfo().
        new CommonRetrofitBuilder()
                .setBizCode("2351")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("surname", peopledata.getSurname())
                .addParam("firstname", peopledata.getFirstname())
                .addParam("permanentaddress", peopledata.getPermanentaddress())
                .addParam("birthplacechinese", peopledata.getBirthplacechinese())
                .addParam("birthplaceenglish", peopledata.getBirthplaceenglish())
                .addParam("canprovidetaxpayeridno", peopledata.getCanprovidetaxpayeridno())
                .addParam("taxpayercountry", peopledata.getTaxpayercountry())
                .addParam("taxpayeridno", peopledata.getTaxpayeridno())
                .addParam("failprovidereason", peopledata.getFailprovidereason())
                .addParam("failprovidedesc", peopledata.getFailprovidedesc())
                .addParam("residenttype", peopledata.getResidenttype())
                .addParam("writer", TextUtils.isEmpty(String.valueOf(peopledata.getWriter())) ? "0" : String.valueOf(peopledata.getWriter()))
                .addParam("addr", peopledata.getAddr())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 用户反馈 3005
     *
     * @param email     邮箱
     * @param content   反馈内容
     * @param imagePath 图片路径
     */
    public void feedback(String email, String content, String imagePath, AbstractBaseParserCallback callback) {
        // Feedback under 3005 carries the email as "contact" and the image path as "filepatharr",
        // with mctcustno but no session authorization.
        new CommonRetrofitBuilder()
                .setBizCode("3005")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("contact", email)
                .addParam("content", content)
                .addParam("filepatharr", imagePath)
                .build()
                .enqueue(callback);
    }

    /**
     * 查询拆分账户列表 3099
     */
    public void productList(SplitAccountListParserCallback callback) {
        // The user is read once into a local so the customer number and session key come from the
        // same UserInfo object.
        UserInfo userInfo = UserManager.getUserInfo();
        new CommonRetrofitBuilder()
                .setBizCode("3099")
                .addParam("mctcustno", userInfo.getMctcustno())
                .addAuthorizable(userInfo.getSessionkey(), userInfo.getMctcustno())
                .build()
                .enqueue(callback);
    }

    /**
     * Selects the sort fields and ordering key in executeShortFinanceFunds; SevenDay has no branch
     * of its own there and takes the else path.
     */
    public enum DayType {
        SevenDay,
        MonDay, YearDay
    }


    /**
     * Queries biz code 1021 for the current customer with session authorization; the callback
     * receives an ArrayList of FundInfo.
     */
    public void zlPayTradeProcessList(AbstractBaseParserCallback<ArrayList<FundInfo>> callback, final String buyFundToken) {
        RetrofitBuilder retrofitBuilder = new CommonRetrofitBuilder()
                .setBizCode("1021")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .addParam("mctcustno", UserManager.getMctCustNo());
        // quickred=1 is added only for a non-empty token other than "recharge": null or "" send no
        // flag, "recharge" sends none, and any other text sends quickred=1.
        if (!TextUtils.isEmpty(buyFundToken) && !buyFundToken.equals("recharge")) {
            retrofitBuilder.addParam("quickred", "1");
        }

        retrofitBuilder.build()
                .enqueue(callback);
    }

    /**
     * 短期理财产品列表
     */
    public void executeShortFinanceFunds(DayType day, String pageIndex, String pageSize, String finType, AbstractBaseParserCallback callback) {
        // Both strings start empty and every DayType branch below overwrites both before the
        // request is built.
        String orderingString = "";
        String sortString = "";
        // day must be non-null since equals is called on it; MonDay orders by year_yield_by7d,
        // YearDay by oneyear_income, and the else branch also orders by year_yield_by7d but adds
        // fin_type to the returned fields.
        if (day.equals(DayType.MonDay)) {
            sortString = "year_yield_by7d,name_abbr,code,min_bid_amt";
            orderingString = "year_yield_by7d";
        } else if (day.equals(DayType.YearDay)) {
            sortString = "oneyear_income,name_abbr,code,min_bid_amt";
            orderingString = "oneyear_income";
        } else {
            sortString = "year_yield_by7d,name_abbr,code,min_bid_amt,fin_type";
            orderingString = "year_yield_by7d";
        }

        // GET to the products endpoint under PYTHON_BASE_URL_API, always descending with
        // sub_status and sales_status fixed at "1"; e.g. YearDay, page "1", size "20" sends
        // page=1, page_size=20, ordering=oneyear_income, ordering_direction=desc. The biz code is
        // the literal text "null".
        new RetrofitCommonGetBuilder()
                .addGetParam("fields", sortString)
                .addGetParam("ordering", orderingString)
                .addGetParam("ordering_direction", "desc")
                .addGetParam("page_size", pageSize)
                .addGetParam("page", pageIndex)
                .addGetParam("sub_status", "1")
                .addGetParam("sales_status", "1")
                .addGetParam("zltype",finType)
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * Same 1021 request as zlPayTradeProcessList but with quickred=1 always set, matching that
     * method's result for any non-empty token other than "recharge".
     */
    public void zlPayTradeRedProcessList(AbstractBaseParserCallback<ArrayList<FundInfo>> callback) {
        new CommonRetrofitBuilder()
                .setBizCode("1021")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .addParam("quickred", "1")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }


    /**
     * 货币基金历史
     */
    public void mctHistory(String tradeAcco, String fundId, AbstractBaseParserCallback<ArrayList<TransInfo>> callback) {
    }

    /**
     * 货币基金在途交易
     */
    public void mctProcess(String pageSize, String tradeAcco, AbstractBaseParserCallback<ArrayList<TransInfo>> mctProcessCallBack) {
    }

    /**
     * 招赢理财通用接口
     *
     * @param addPageInfo 是否增加分页参数
     * @param tradeAcco   交易账号
     * @param fundId      基金ID
     * @param pageIndex   页码
     * @param applyst     申请状态
     * @param startDate   开始日期
     * @param endDate     结束日期
     * @param callback    结果回调
     * @param bizCode     业务代码
     */
    public void zlTradeCommon(boolean addPageInfo, boolean isSecond, String fundId, String pageIndex,
                               String tradetype, String applyst, String startDate, String endDate,
                               String tradeAcco, String serialNo, String bizCode,
                               AbstractBaseParserCallback<ArrayList<TransInfo>> callback) {
        // One builder is filled in steps so history and in-progress queries share the common keys
        // and differ only in the optional groups.
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // needretcapital=1 is added only for biz code 3097, which zlProcess uses; zlHistory's 3095
        // requests never carry it.
        if ("3097".equals(bizCode)) {
            builder.addParam("needretcapital", "1");
        }
        // serialno is always sent, even when the caller passes an empty string.
        builder.setBizCode(bizCode)
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("expand", "1")
                .addParam("needpf", "1")
                .addParam("serialno", serialNo)
                .addParam("isneedxzgtrade", "0");
        // With paging on, the page size is fixed at 20 and pageIndex plus the filters are sent as
        // given; zlHistory passes true, while zlProcess passes false, so its empty filter strings
        // are never added.
        if (addPageInfo) {   // 是否加分页信息
            builder.addParam("pagesize", "20")
                    .addParam("pageindex", pageIndex)
                    .addParam("applyst", applyst)
                    .addParam("startdate", startDate)
                    .addParam("enddate", endDate)
                    .addParam("tradeacco", tradeAcco)
                    .addParam("tradetype", tradetype);
        }
        // fundid is added only when StringUtils.isNotBlank accepts the id, so an id it rejects is
        // left out of the request rather than sent.
        if (StringUtils.isNotBlank(fundId)) {   // 基金ID
            builder.addParam("fundid", fundId);
        }
        // mainflag is "2" when isSecond is true and "1" otherwise; queryTradeDetail applies the
        // same rule.
        if (isSecond) {
            builder.addParam("mainflag", "2");
        } else {
            builder.addParam("mainflag", "1");
        }
        // Session authorization is attached after all optional keys, and the callback receives an
        // ArrayList of TransInfo.
        builder.addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 3105-产品详情查询
     * @param isSecond
     * @param serialNo
     * @param tradeCollate
     * @param callback
     */
    public void queryTradeDetail(boolean isSecond, String serialNo, String tradeCollate,
                                 AbstractBaseParserCallback<ArrayList<TransInfo>> callback) {
        // For the 3105 detail query, tradeCollate is sent under the parameter key "bizcode",
        // separate from the request's own biz code.
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode("3105")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("serialno", serialNo)
                .addParam("bizcode", tradeCollate);
        // Same mainflag rule as zlTradeCommon: true gives "2", false gives "1".
        if (isSecond) {
            builder.addParam("mainflag", "2");
        } else {
            builder.addParam("mainflag", "1");
        }
        builder.addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 招赢理财历史查询
     *
     * @param fundId    基金ID
     * @param tradeAcco 交易账号
     * @param callback  结果回调
     */
    public void zlHistory(String fundId, boolean isSecond, String pageIndex, String tradetype,
                          String applyst, String startDate, String endDate, String tradeAcco,
                          String serialNo, AbstractBaseParserCallback<ArrayList<TransInfo>> callback) {
        // History always uses paging and biz code 3095, passing every filter through to
        // zlTradeCommon unchanged.
        zlTradeCommon(true, isSecond, fundId, pageIndex, tradetype, applyst, startDate,
                endDate, tradeAcco, serialNo, "3095", callback);
    }

    /**
     * 招赢理财在途查询  (闭塞赎回,闭塞申购,资金赎回,资金申购)
     *
     * @param fundId     基金ID
     * @param serialNo   流水号
     * @param org        结果回调
     */
    public void zlProcess(String fundId, boolean isSecond, String serialNo, AbstractBaseParserCallback<ArrayList<TransInfo>> org) {
        // In-progress query: paging is off, so the six empty paging and filter strings are never
        // added, and biz code 3097 also turns on needretcapital.
        zlTradeCommon(false, isSecond, fundId, "", "", "", "", "",
                "", serialNo, "3097", org);
    }


    /**
     * 2107 招赢理财赎回
     *
     * @param serialNo      流水号
     * @param tradeAcco     交易账号
     * @param tradePassword 交易密码
     */
    public void withDrawal(String serialNo, String tradeAcco, String tradePassword, AbstractBaseParserCallback<BaseBean> callback) {
        // Biz code 2107; the trade account and password go to addTradeAuthorizable as passed, then
        // session authorization is added.
        new CommonRetrofitBuilder()
                .setBizCode("2107")
                .addParam("serialno", serialNo)
                .addTradeAuthorizable(tradeAcco, tradePassword)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 5013 招赢钱管家-赎回(基金币转出)，闭塞赎回(转出)
     *
     * @param serialNo
     * @param tradeAcco
     * @param tradePassword
     */
    public void withDrawalGc(String serialNo, String tradeAcco, String tradePassword, AbstractBaseParserCallback<BaseBean> callback) {
        // Identical to withDrawal except for biz code 5013.
        new CommonRetrofitBuilder()
                .setBizCode("5013")
                .addParam("serialno", serialNo)
                .addTradeAuthorizable(tradeAcco, tradePassword)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);

    }


    /**
     * 1115 自选操作
     */
    public void optional(String fundId, String operatetype, String pageIndex, String pageSize, String tag, AbstractBaseParserCallback<BaseBean> callback) {
        // Filled in steps because the list parameters and fundid are each optional.
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode("1115")
                .addParam("operatetype", operatetype)
                .addParam("mctcustno", UserManager.getMctCustNo());

        // tag must be non-null because equals is called on it; only "list" adds expand=1 with
        // pageindex and pagesize, so other tags send none of these keys.
        if (tag.equals("list")) { // 获取列表，常规参数
            builder.addParam("expand", "1");
            builder.addParam("pageindex", pageIndex);
            builder.addParam("pagesize", pageSize);
        }

        // fundid is added only when non-empty, so an operation without a fund id carries no fundid
        // key.
        if (!TextUtils.isEmpty(fundId)) // 快捷处理
            builder.addParam("fundid", fundId);

        builder.addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);

    }

    /**
     * 添加 1115 操作
     *
     * @param fundId
     * @param operatetype
     * @param callback
     */
    public void getFavorateList(String fundId, String operatetype, String pageIndex, String pageSize, String tag, AbstractFavorListParserCallback callback) {
        // Same 1115 request shape as optional, decoded through AbstractFavorListParserCallback.
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode("1115")
                .addParam("operatetype", operatetype)
                .addParam("mctcustno", UserManager.getMctCustNo());

        // tag must be non-null; for "list" the paging keys are added with the caller's values.
        if (tag.equals("list")) { // 获取列表，常规参数
            builder.addParam("expand", "1");
            builder.addParam("pageindex", pageIndex);
            builder.addParam("pagesize", pageSize);
        }
        // expand=1 is added whatever the tag, so non-list requests from this method carry it as
        // well.
        builder.addParam("expand", "1");

        builder.addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);

    }

    /*预约列表*/
    public void getReservationListData(AbstractBaseParserCallback<List<ReservationBean>> callback) {
        // Biz code 1125 with only the customer number and session; the callback receives a List of
        // ReservationBean.
        new CommonRetrofitBuilder()
                .setBizCode("1125")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /*获取zyb姓名*/
    public void getZYBPayNameList(AbstractBaseParserCallback callback) {
        // Biz code 2313 with a fund id fixed in code rather than taken from the caller.
        new CommonRetrofitBuilder()
                .setBizCode("2313")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", "ZYB006")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 2123 分红方式修改接口
     *
     * @param fundId
     * @param tradeacco
     * @param dividendType
     * @param callback
     */
    public void changeFundDividend(String fundId, String tradeacco, String serialnoex, String dividendType, AbstractBaseParserCallback callback) {
        // Biz code 2123 sends the fund, trade account, serialnoex and chosen dividend type
        // together with session authorization.
        new CommonRetrofitBuilder()
                .setBizCode("2123")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("tradeacco", tradeacco)
                .addParam("fundid", fundId)
                .addParam("serialnoex", serialnoex)
                .addParam("dividendtype", dividendType)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }


    /**
     * 2401 单只基金详情（标准）
     *
     * @param fundId
     * @param tradeacco
     * @param callback
     */
    public void singleFundPerformance(String fundId, long innerCode, String balancedetailtype, String fundType,
                                      String period, String tradeacco, AbstractBaseParserCallback callback) {
        // Biz code 2401 forwards all six query values as given, with innerCode passed as a long
        // under "inner_code".
        new CommonRetrofitBuilder()
                .setBizCode("2401")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundId)
                .addParam("inner_code", innerCode)
                .addParam("balancedetailtype", balancedetailtype)
                .addParam("fundtype", fundType)
                .addParam("period",period)
                .addParam("tradeacco",tradeacco)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 2151 基金分红查询
     *
     * @param fundId
     * @param tradeacco
     * @param callback
     */
    public void querySingleFundDividend(String fundId, String tradeacco, AbstractBaseParserCallback callback) {
        // Biz code 2151 for one fund and trade account of the current customer.
        new CommonRetrofitBuilder()
                .setBizCode("2151")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundId)
                .addParam("tradeacco", tradeacco)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }


    /**
     * type:2申购，1赎回
     * 2129 2133  撤单 申购/赎回
     *
     * @param type
     * @param tradePassword
     * @param serialno
     * @param tradeAcco
     * @param callback
     */
    public void cancel(String type, String tradePassword, String serialno, String tradeAcco, AbstractBaseParserCallback callback) {
        // The builder is created first so the biz code can be chosen before the shared keys are
        // added.
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // type must be non-null; "1" selects 2129, while "2" or any other value, including an
        // empty string, selects 2133.
        if (type.equals("1")) {
            builder.setBizCode("2129");
        } else {
            builder.setBizCode("2133");
        }

        // Both cancel paths send the same keys: customer number, serial number, trade credentials
        // and session.
        builder.addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("serialno", serialno)
                .addTradeAuthorizable(tradeAcco, tradePassword)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);

    }


    /**
     * 3017 招赢逸博接口
     *
     * @param callback
     */
    public void getZybProduct(AbstractBaseParserCallback callback) {
        // Biz code 3017 carries only the customer number and session.
        new CommonRetrofitBuilder()
                .setBizCode("3017")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);

    }

    /**
     * 2131-非定向预约申购接口
     *
     * @param fundId
     * @param closeDate
     * @param tradePassword
     * @param subamount
     * @param tradeAcco
     * @param subQuty
     * @param callback
     */
    public void nonDirectionalReservation(String fundId, String closeDate, String tradePassword, String subamount, String tradeAcco, String subQuty, AbstractBaseParserCallback callback) {
        // Biz code 2131: subamount goes out as "preyield" and closeDate as "closperiod", while
        // validperiod "3" and apkind "022" are fixed in code.
        new CommonRetrofitBuilder()
                .setBizCode("2131")
                .addParam("preyield", subamount)//申购金额
                .addParam("closperiod", closeDate)//预约期限
                .addParam("fundid", fundId)//基金代码
                .addParam("subquty", subQuty)//份额
                .addParam("validperiod", "3")//预约有效期
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("apkind", "022")
                .addTradeAuthorizable(tradeAcco, tradePassword)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 定向预约申购接口
     *
     * @param callback
     */
    public void directionalReservation(String tradePassword, String tradeAcco, String fundId, String subamount, String outFundId, AbstractBaseParserCallback callback) {
        // Biz code 2127: subamount is sent as "subquty" and outFundId as "ofundid", with the same
        // fixed apkind as the 2131 request.
        new CommonRetrofitBuilder()
                .setBizCode("2127")
                .addParam("ofundid", outFundId)
                .addParam("fundid", fundId)
                .addParam("subquty", subamount)//份额
                .addParam("apkind", "022")
                .addTradeAuthorizable(tradeAcco, tradePassword)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 获取预约基金时间
     *
     * @param callback
     */
    public void getReservationTime(String fundId, AbstractBaseParserCallback callback) {
        // Biz code 1009 needs only the fund id and carries no customer number or session.
        new CommonRetrofitBuilder()
                .setBizCode("1009")
                .addParam("fundid", fundId)
                .build()
                .enqueue(callback);
    }

    /**
     * 2309 获取用户信息接口
     *
     * @param mctcustno
     * @param sessionKey
     * @param callback
     */
    public void getUserInfo(String mctcustno, String sessionKey, AbstractBaseParserCallback callback) {
        // Takes the customer number and session key as arguments instead of reading UserManager,
        // so the request uses exactly the credentials the caller passes.
        new CommonRetrofitBuilder()
                .setBizCode("2309")
                .addParam("mctcustno", mctcustno)
                .addAuthorizable(
                        sessionKey,
                        mctcustno)
                .build()
                .enqueue(callback);
    }

    /**
     * 实名制认证
     */
    public void certify(CommonBodyParserCallBack<BaseBean> callBack) {
        // Biz code 5007 carries nothing but session authorization; the result is parsed as a
        // BaseBean through CommonBodyParserCallBack.
        new CommonRetrofitBuilder()
                .setBizCode("5007")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callBack);
    }

    /**
     * 1065 更新数据库
     */
    public void initDataBase(String fundUid, String cfpUid, String ztbUid, String zxgsUid, AbstractBodyJsonParserCallback<String> callback) {
        // Biz code 1065 sends four uids, with ztbUid going out under the key "zlpdtuid"; the
        // callback receives the body as a String.
        new CommonRetrofitBuilder()
                .addParam("funduid", fundUid)
                .addParam("cfpuid", cfpUid)
                .addParam("zlpdtuid", ztbUid)
                .addParam("zxgsuid", zxgsUid)
                .setBizCode("1065")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /*搜索热搜设置*/
    public void searchHotFund(AbstractBaseParserCallback callback) {
        // GET to the hot-search path under BASE_SNIP_API_URL with no query parameters; the biz
        // code is the literal text "null", as in the other GET requests here.
        new RetrofitCommonGetBuilder()
                .addUrl(UrlConstant.BASE_SNIP_API_URL + "/app:hot-search/")
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /*搜索热搜明细*/
    public void searchHotFundDetail(AbstractBaseParserCallback callback, String fundCode) {
        // GET to the same products endpoint as executeShortFinanceFunds, filtered by code and
        // limited to three fields.
        new RetrofitCommonGetBuilder()
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .addGetParam("fields", "name_abbr,code,oneyear_income")
                .addGetParam("code", fundCode)
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 2317 校验登录密码接口
     */
    public void checkLogin(String idNo, String pwd, AbstractBaseParserCallback callback) {
        // Mirrors login's encryption, but exceptions are caught here: on failure the trace is
        // printed and no 2317 request is sent.
        try {
            String passwd = DESEncHelper.getInstance().encrypt(pwd);

            // Only idno and the encrypted password are sent; unlike login there are no sessionkey,
            // devicetype or appkey keys.
            new CommonRetrofitBuilder()
                    .setBizCode("2317")
                    .addParam("idno", idNo)
                    .addParam("passwd", passwd)
                    .build()
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
