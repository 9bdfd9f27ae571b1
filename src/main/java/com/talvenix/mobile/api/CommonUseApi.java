/*
 * Static helpers that each start one asynchronous server request through CommonRetrofitBuilder,
 * selected by a biz code, and pass the response to the caller's callback. Nothing is returned.
 * Some requests attach the session key and customer number from UserManager for authorization,
 * while others send only plain parameters. The device-registration, sign-out, classification and
 * recommendation calls wrap the build in try/catch, so an exception there is only printed and the
 * caller is not told of it.
 */
package com.talvenix.mobile.api;

import android.text.TextUtils;

import com.talvenix.mobile.bean.ClassifiedPosition;
import com.talvenix.mobile.bean.XzgRecommendBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.parsercallback.AbstractFundFeeParserCallBack;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.ResourceUtil;

import java.util.ArrayList;

/**
 * 通用API
 */

public class CommonUseApi {

    /**
     * 查费率
     *
     * @param fundid   基金代码
     * @param callBack 回调
     */
    public static void getFundFee(String fundid, AbstractFundFeeParserCallBack callBack) {
        // No authorization pair is attached, so this rate query sends only fundid under biz code
        // "1061".
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.addParam("fundid", fundid)
                .setBizCode("1061")
                .build()
                .enqueue(callBack);
    }

    /**
     * 更新信鸽ID
     *
     * @param deviceId 设备的ID
     */
    public static void updateXGDeviceID(String deviceId, CommonBodyParserCallBack<BaseBean> callBack) {
        // If building or enqueueing throws, for example while ResourceUtil.getIMEI runs, the catch
        // only prints the stack trace, and nothing in this method calls back.
        try {
            CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
            // Only custno and deviceid vary. devicetype and packagename are fixed strings, and
            // macid is read from ResourceUtil. No authorization pair is added.
            builder.setBizCode("3041")
                    .addParam("custno", UserManager.getMctCustNo())
                    .addParam("deviceid", deviceId)
                    .addParam("devicetype", "Android")
                    .addParam("macid", ResourceUtil.getIMEI())
                    .addParam("packagename", "com.talvenix.mobile")
                    .build()
                    .enqueue(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付方式列表
     */
    public static void getPayNameList(String fundid, AbstractBaseParserCallback callBack) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Same biz code "2303" as BuyModelAPI.getUserPayWay, but mctcustno always comes from
        // UserManager instead of from a parameter.
        builder.setBizCode("2303")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callBack);
    }

    /**
     * 获取支付方式列表
     */
    public static void getNewPayNamesList(String fundid, AbstractBaseParserCallback callBack) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // The "2325" counterpart of getPayNameList, with the same parameters and authorization.
        builder.setBizCode("2325")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callBack);
    }

    /**
     * 获取基金交易支持的支付方式
     *
     * @param fundid       基金代码
     * @param fundtransfer 交易
     */
    public static void getFundPayNameList(String fundid, String fundtransfer, AbstractBaseParserCallback
            callBack) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // fundtransfer is added only when it is neither null nor empty, so for "" or null the
        // request carries no fundtransfer key at all.
        if (!TextUtils.isEmpty(fundtransfer)) {
            builder.addParam("fundtransfer", fundtransfer);
        }
        // Apart from the optional fundtransfer, the parameters and authorization match the other
        // pay-way queries. Only the biz code "2377" differs.
        builder.setBizCode("2377").addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).build()
                .enqueue(callBack);
    }


    /**
     * 获取支付方式列表
     */
    public static void getRecommendPayWay(String fundid, AbstractBaseParserCallback callBack) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Same parameters and authorization as getPayNameList, sent under biz code "3071".
        builder.setBizCode("3071")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callBack);
    }

    /**
     * 注销接口
     */
    public static void signOut(CommonBodyParserCallBack<BaseBean> callBack) {
        try {
            //传本地存储的信鸽token和手机custNo做注销
            String xgToken = ResourceUtil.getXgToken();

            CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
            // The stored token is sent as appkey next to the customer number, and the request is
            // authorized with the current session key.
            builder.setBizCode("2311")
                    .addParam("mctcustno", UserManager.getMctCustNo())
                    .addParam("appkey", xgToken)
                    .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                    .build()
                    .enqueue(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 我的分类接口
     *
     */
    public static void getMineClassification(String packageName, CommonBodyParserCallBack<ClassifiedPosition>
            callBack) {
        try {
            CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
            // Unlike updateXGDeviceID, which fixes packagename itself, this call takes the package
            // name from the caller and sends no authorization.
            builder.setBizCode("3087")
                    .addParam("packagename", packageName)
                    .build()
                    .enqueue(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页小智罐推荐产品
     */

    public static void getHomeXzgRecommend(CommonBodyDataListParserCallBack<ArrayList<XzgRecommendBean>> callBack) {
        try {
            CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
            // The request has no parameters besides the biz code. The list callback parses the
            // response into an ArrayList of XzgRecommendBean.
            builder.setBizCode("4017")
                    .build()
                    .enqueue(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getPayway() {

    }


}
