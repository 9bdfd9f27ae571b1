/*
 * Builds and sends authenticated requests for recurring investment plans: listing plans, changing
 * a plan's status, checking a password, listing payers, creating or editing a plan, and two
 * product queries. Each request uses a fresh CommonRetrofitBuilder with a business code that picks
 * the server operation, adds the session key and merchant customer number from UserManager, and is
 * enqueued, so results arrive only through the callback. Requests that change a plan also attach
 * the trade account and password. No state is kept between calls.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.bean.AipSubmitBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.security.DESEncHelper;

public class AipModel extends BaseModel {

    /**
     * The flag only picks the business code: true sends "5109" and false sends "4109". Both go
     * through getAipListData with identical parameters.
     */
    public void aipListData(String fundid, boolean isZlAip, AbstractBaseParserCallback callback) {
        if (isZlAip) {
            getAipListData(fundid, "5109", callback);
        } else {
            getAipListData(fundid, "4109", callback);
        }
    }

    /**
     * The url argument is used as the business code, not as an address. The contract-status filter
     * is fixed at "N,P" and expand is fixed at "1".
     */
    public void getAipListData(String fundid, String url, AbstractBaseParserCallback callback) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode(url)
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("contractst", "N,P")
                .addParam("expand", "1");
        // fundid is optional. When StringUtils.isNotBlank rejects it, the parameter is left out
        // and the list is not narrowed to one fund.
        if (StringUtils.isNotBlank(fundid)) {
            builder.addParam("fundid", fundid);
        }
        builder.addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }


    /**
     * Only forwards to ChangePlanStatus with the arguments reordered. The status is passed through
     * unchanged.
     */
    public void stopAip(String serialno, String password, String status, String tradeacco,
                        AbstractBaseParserCallback callback) {
        ChangePlanStatus(serialno, password, callback, status, tradeacco);
    }

    public void ChangePlanStatus(String serialno, String password,
                                 AbstractBaseParserCallback callback, String status, String tradeacco) {
        // The new status goes out as mipst for the plan named by serialno. The trade account and
        // password are attached before the session credentials.
        new CommonRetrofitBuilder()
                .setBizCode("2119")
                .addParam("serialno", serialno)
                .addParam("mipst", status)
                .addTradeAuthorizable(tradeacco, password)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * The password is encrypted with the shared DESEncHelper instance before it is added. Because
     * the method declares Exception, a failure while building reaches the caller rather than the
     * callback.
     */
    public void VerifyPassWord(String url, String password, AbstractBaseParserCallback callback) throws Exception {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        DESEncHelper encHelper = DESEncHelper.getInstance();
        builder.setBizCode(url).
                addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("passwd", encHelper.encrypt(password))
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 获取付款方指令列表
     */
    public void GetPayNameList(String fundid, AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .setBizCode("2303")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 新建/修改定投计划
     */
    public void SubmitAip(AipSubmitBean bean, AbstractBaseParserCallback callback) {
        CommonRetrofitBuilder builder =new CommonRetrofitBuilder();
        // A type of exactly "2" takes the edit branch, which uses business code 2117 and the
        // existing serialno. Any other value, such as "1", takes the create branch with 2115. A
        // null type throws NullPointerException before anything is sent.
        if(bean.getType().equals("2")){
            builder.setBizCode("2117")
                    .addParam("fundid", bean.getFundid())
                    .addParam("serialno", bean.getSerialno())
                    .addParam("mipdate", bean.getMipdate())
                    .addParam("mipcycle", bean.getMipcycle())
                    .addParam("mipamt", bean.getMipamt())
                    .addTradeAuthorizable(bean.getTradeacco(), bean.getPassword())
                    .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                    .build()
                    .enqueue(callback);

        }else{
            // The create request fixes agreerisk at "1" and sends mipamtmid, mipamthigh and
            // serialnoex as empty strings. It also adds mipkind, which the edit branch omits.
            builder.setBizCode("2115")
                    .addParam("agreerisk", "1")
                    .addParam("mipamtmid", "")
                    .addParam("mipamthigh", "")
                    .addParam("serialnoex", "")
                    .addParam("fundid", bean.getFundid())
                    .addParam("mipdate", bean.getMipdate())
                    .addParam("mipcycle", bean.getMipcycle())
                    .addParam("mipamt", bean.getMipamt())
                    .addParam("mipkind", bean.getMipkind())
                    .addTradeAuthorizable(bean.getTradeacco(), bean.getPassword())
                    .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                    .build()
                    .enqueue(callback);

        }
    }

    /**
     * 获取还本付息产品列表
     */
    public void getGcProList(String serviceid, AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .setBizCode("1183")
                .addParam("serviceid", serviceid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 获取还本付息基金购买第一步信息
     */
    public void getGcBuyFirst(String fundid, AbstractBodyJsonParserCallback callback) {
        new CommonRetrofitBuilder()
                .setBizCode("2371")
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }



}
