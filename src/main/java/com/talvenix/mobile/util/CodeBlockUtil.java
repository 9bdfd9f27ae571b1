/*
 * Static helpers that start screens: the fixed-investment detail screen for a history item, the
 * Unicorn customer-service chat, and a trade result screen chosen after a trade-detail query. The
 * profile sent to customer service is a JSON array of key/value items built by userInfoData and
 * userInfoDataItem, and its contents depend on login state. goToTradeResult queries asynchronously
 * through AccountModel and reports the outcome with toasts and EventBus MessageEvent codes. The
 * instance field is set only by the constructor, and every method shown is static and takes its
 * own context.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.GcSubHistoryBean;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.parsercallback.ProcessListParserCallBack;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.common.GcSubDetailActivity;
import com.talvenix.mobile.ui.common.OfflineBuySuccessActivity;
import com.talvenix.zlfundlibrary.mvp.AbstractViewCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CodeBlockUtil {

    Context mContext;

    public CodeBlockUtil(Context context) {
        mContext = context;
    }

    // 跳转 定投详情
    public static void toGcSubDetailActivity(Context context, GcSubHistoryBean.DatalistBean datalistBean, boolean isGcBuy) {
        Intent intent = new Intent(context, GcSubDetailActivity.class);
        Bundle mBundle = new Bundle();
        // The item is stored under the simple class name "GcSubHistoryBean", so the detail screen
        // has to read it with that same key.
        mBundle.putSerializable(GcSubHistoryBean.class.getSimpleName(), datalistBean);
        mBundle.putBoolean("FROM_GC_BUY_KEY", isGcBuy); // 是否从定投购买页跳转过来
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    public static void toCustomerServiceActivity(Context context, String urlStr, boolean freeOnline) {
        // 最近访问来源
        ConsultSource source = new ConsultSource("示例财富", urlStr, "custom information string");
        /**
         *  设置用户资料
         *  通过 YSFUserInfo 设置用户资料，用于第三方标识身份和针对用户进行数据采集。
         */
        YSFUserInfo userInfo = new YSFUserInfo();
        // A logged-in user sends a userId plus name, customer number and app version. Otherwise
        // only the app version is sent, with no userId.
        if (UserManager.isLogin()) {
            userInfo.userId = UserManager.getMctCustNo();
            userInfo.data = userInfoData(UserManager.getUserInfo().getCustname(), UserManager.getMctCustNo(), Util.getAppVersionName(context)).toJSONString();
        } else {
            userInfo.data = userInfoData(Util.getAppVersionName(context)).toJSONString();
        }
        Unicorn.setUserInfo(userInfo);
        // The user info is set either way. If the service is unavailable, nothing opens and the
        // caller gets no feedback.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(context, context.getString(R.string.customer_service), source);
        }

    }

    // 用户信息展示
    private static JSONArray userInfoData(String userName, String custNo, String appVersion) {
        JSONArray array = new JSONArray();
        // The index values 0, 1 and 2 give the display order. A null href is simply left out of
        // each item.
        array.add(userInfoDataItem("zl_user_name", userName, false, 0, "姓名", null));
        array.add(userInfoDataItem("zl_mctcustno", custNo, false, 1, "客户号", null));
        array.add(userInfoDataItem("zl_app_version", appVersion, false, 2, "app版本号", null));
        return array;
    }

    // 用户信息展示
    public static JSONArray userInfoData(String appVersion) {
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("zl_app_version", appVersion, false, 0, "app版本号", null));
        return array;
    }

    /**
     * key and value are always put, even when value is null. Optional fields are added only when
     * they carry something: hidden only when true, index only when 0 or more, label and href only
     * when non-empty. For example, ("zl_app_version", v, false, 0, "app版本号", null) yields {key,
     * value, index:0, label}.
     */
    private static JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("value", value);
        if (hidden) {
            data.put("hidden", true);
        }
        if (index >= 0) {
            data.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            data.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            data.put("href", href);
        }
        return data;
    }

    public static void goToTradeResult(final Context context, String tranId, boolean isLogin, String payMethod, String isPlacePay) {
        // The query is asynchronous. The callback runs later with the captured final context, so
        // this method returns before any screen opens.
        new AccountModel().queryTradeDetail(isLogin, payMethod, tranId, new ProcessListParserCallBack(new AbstractViewCallback<ArrayList<TransInfo>>() {
            @Override
            public void onPresentSuccess(ArrayList<TransInfo> datalist) {
                // Only the first TransInfo of a non-empty list is used.
                if (datalist != null && datalist.size() > 0) {

                    Intent mIntent;
                    // Compared without regard to case, "0" or the letter "O" opens the
                    // offline-purchase screen. Any other value, including null or blank, opens the
                    // common result screen.
                    if (StringUtils.isNotBlank(isPlacePay) && (isPlacePay.equalsIgnoreCase("0") || isPlacePay.equalsIgnoreCase("O"))) {
                        // 线下购买成功
                        mIntent = new Intent(context, OfflineBuySuccessActivity.class);
                    } else {
                        mIntent = new Intent(context, CommonTradeResultActivity.class);
                    }

                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable(TransInfo.class.getSimpleName(), datalist.get(0));
                    mIntent.putExtras(mBundle);
                    // Marks the result screen as not opened from the trade list.
                    mIntent.putExtra("FROM_TRADE_LIST", false);
                    context.startActivity(mIntent);

                    // 30029 is posted only after the screen starts. Both an empty list and a
                    // failure post 30030, so listeners cannot tell them apart by code.
                    EventBus.getDefault().post(new MessageEvent(30029));
                } else {
                    Toast.makeText(context, "查询数据失败", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(30030));
                }
            }

            @Override
            public void onPresentFailure(Exception e) {
                // The base failure handling runs first. The toast then shows the exception
                // message.
                super.onPresentFailure(e);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MessageEvent(30030));
            }
        }));
    }
}
