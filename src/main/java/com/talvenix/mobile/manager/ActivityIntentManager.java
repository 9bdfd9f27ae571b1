/*
 * Static helpers that build an Intent, attach extras under fixed string keys and start the target
 * screen. The Intent-based helpers use ActivitysManager.currentActivity() both as the Intent
 * source and as the caller of startActivity. The fund-list helpers funnel into two overloads that
 * differ only in the fundId extra. The web helpers hand a URL and a title to CommonWebViewActivity
 * instead.
 */
package com.talvenix.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.fund.FundListActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.bankCard.CardListActivity;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class ActivityIntentManager {

    /**
     * currentActivity() is queried twice: once for the Intent source and once to start it.
     */
    public static void startActivity(Context context, Class clazz) {
        ActivitysManager.currentActivity().startActivity(new Intent(ActivitysManager.currentActivity(), clazz));
    }

    /**
     * Only String, Boolean and Integer values become an extra; any other type, or null, starts the
     * activity with no extra. Example: a value of 5 stores Integer 5 under the given name.
     */
    public static void startActivity(Class clazz, String name, Object value) {
        Intent intent = new Intent(ActivitysManager.currentActivity(), clazz);
        if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(name, (Boolean) value);
        } else if (value instanceof Integer) {
            intent.putExtra(name, (Integer) value);
        }
        ActivitysManager.currentActivity().startActivity(intent);
    }

    /**
     * The value always goes under the key "type".
     */
    public static void startActivity(Context context, Class clazz, String type){
        Intent intent = new Intent(ActivitysManager.currentActivity(), clazz);
        intent.putExtra("type", type);
        ActivitysManager.currentActivity().startActivity(intent);
    }

    /**
     * 自定义标题的基金列表
     */
    public static void startCommonFundListActivity(Context context, int intent_type, String title) {
        // Passes a null fund type, so intent_fund_type is sent as null.
        startCommonFundListActivity(context, intent_type, null, title);
    }

    /**
     * 自定义标题的基金列表
     * param: title 界面标题，fundId 产品ID
     */
    public static void startNewProductListActivity(Context context, int intent_type, String title, String fundId) {
        // Routes to the five-argument overload with a null fund type and adds the fundId extra.
        startCommonFundListActivity(context, intent_type, null, title, fundId);
    }

    public static void startCommonFundListActivity(Context context, int intent_type, String type, String title) {
        Intent intent = new Intent(ActivitysManager.currentActivity(), FundListActivity.class)
                .putExtra("title", title)
                .putExtra("intent_type", intent_type)
                .putExtra("intent_fund_type", type);
        ActivitysManager.currentActivity().startActivity(intent);
    }

    /**
     * 自定义标题的基金列表
     * param: intent_type 基金列表的类型,type 基金类型,title 界面标题，fundId 产品ID
     */
    public static void startCommonFundListActivity(Context context, int intent_type, String type, String title, String fundId) {
        // Uses the same keys as the four-argument overload plus fundId, so renaming a key means
        // changing it in both overloads.
        Intent intent = new Intent(ActivitysManager.currentActivity(), FundListActivity.class)
                .putExtra("title", title)
                .putExtra("fundId", fundId)
                .putExtra("intent_type", intent_type)
                .putExtra("intent_fund_type", type);

        ActivitysManager.currentActivity().startActivity(intent);
    }


    // 需要"from"的参数
    public static void startFromActivity(Context context, Class clazz, String name) {
        // The name goes under the key "from".
        ActivitysManager.currentActivity().startActivity(new Intent(ActivitysManager.currentActivity(), clazz)
                .putExtra("from",name));
    }

    public static void toCardListActivity(Context context, String dataList) {
        // The card list is passed as one String under "dataList", not as a parsed list.
        Intent intent = new Intent(ActivitysManager.currentActivity(), CardListActivity.class);
        intent.putExtra("dataList", dataList);
        ActivitysManager.currentActivity().startActivity(intent);
    }

    //跳转到乐定投
    public static void startHappyAIPActivity(Activity context) {
        // The address is UrlConstant.PYTHON_BASE_URL with a fixed path and query appended, opened
        // from the given activity.
        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.PYTHON_BASE_URL + "/zlproduct/?sfrom=app", context, "乐定投");

    }

    //券商理财
    public static void startCFPActivity(Activity context) {
        // The address comes from UrlUtils.getBrokeFundUrl() at call time.
        CommonWebViewActivity.startCommonWebViewActivity(UrlUtils.getBrokeFundUrl(), context, "券商理财");
    }

    //学账柜
    public static void startXZGActivity(Activity context) {
        // Opens a fixed external address with an empty title.
        CommonWebViewActivity.startCommonWebViewActivity("https://www.xuezhanggui.com", context, "");
    }


    public static void startMainActivity() {
        // MainActivity.mCheckIndex is read when the Intent is built, so the main screen opens on
        // whatever tab that static field holds at that moment.
        Intent intent = new Intent(ActivitysManager.currentActivity(), MainActivity.class)
                .putExtra("intent_tab_index", MainActivity.mCheckIndex);
        ActivitysManager.currentActivity().startActivity(intent);
        // The current activity is finished, and so removed from the back stack, only when it is a
        // LoginActivity; any other screen stays.
        if (ActivitysManager.currentActivity() instanceof LoginActivity) {
            ActivitysManager.currentActivity().finish();
        }
    }

}
