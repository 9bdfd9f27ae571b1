/*
 * Sends named analytics events through SensorsDataAPI, each with a property map describing the
 * page, position and user involved. The public trackers fill a HashMap, often seeded by a helper
 * that derives page name and title from an Activity, and pass it to track(Context, String, Map).
 * That method adds a platform tag, copies the entries into a JSONObject and hands it to the SDK.
 * Most trackers catch exceptions, so a failure is logged rather than thrown to the caller. The
 * static orcCount is the only shared mutable state. autoTrackEditText turns an EditText's focus
 * changes into edit events, masking password fields first.
 */
package com.talvenix.mobile.sensor;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ResourceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策自动埋点管理类
 */
public class SensorAnalyticsManager {
    /**
     * Running total of the amount values passed to trackEnterZLOcrRecognition. It starts at 0 when
     * the class loads and the shown code only ever adds to it, so events report a cumulative count
     * rather than the amount of a single call.
     */
    private static int orcCount;

    /**
     * Holds no instance state; every tracking method is static, so an instance adds nothing.
     */
    public SensorAnalyticsManager() {
    }

    /**
     * Overload that uses the application-wide context, for callers that have no Activity at hand.
     */
    public static void track(String eventName, Map<String, Object> parameters) {
        track(ZlApplication.application, eventName, parameters);
    }

    /**
     * Send path the trackers use. A non-null parameters map is written to, so it must be mutable;
     * an immutable map would throw from put, and that exception is not caught here but by the
     * callers' own catch blocks. An empty event name returns before anything is sent.
     */
    public static void track(Context context, String eventName, Map<String, Object> parameters) {
        if (eventName.isEmpty()) return;
        // A null map becomes an empty one, so the event still goes out carrying only the platform
        // tag.
        if (parameters == null) parameters = new HashMap<>();
        // Put last, so it overwrites any platform_type a caller supplied, and the tag stays behind
        // in the caller's map after the call.
        parameters.put("platform_type", "zl_app_android");
        JSONObject properties = new JSONObject();
        try {
            Iterator<Map.Entry<String, Object>> iterator = parameters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // In Android's org.json a null value removes the key instead of storing it, so any
                // property a caller set to null, such as a missing fundId, is absent from the sent
                // event.
                properties.put(entry.getKey(), entry.getValue());
            }
            // A null context falls back to the application object, so callers may pass an Activity
            // that might be null.
            SensorsDataAPI.sharedInstance(context == null ? ZlApplication.application : context).track(eventName, properties);
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

    /**
     * Describes where the user came from: the entrance page name and title from the given
     * Activity, plus a free-text position label. A null Activity yields empty strings for both
     * page keys, so all three keys are present unless a getter throws.
     */
    private static Map<String, Object> entranceParameters(Activity targetActivity, CharSequence entrancePositionName) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("entrance_pageview_name", activityName(targetActivity));
            map.put("entrance_pageview_title", activityTitle(targetActivity));
            map.put("entrance_position_name", entrancePositionName);
        } catch (Exception e) {
            Logger.e(e);
        }
        return map;
    }

    /**
     * Variant of entranceParameters whose title is the localized position_details string resource
     * instead of the page's own title.
     */
    private static Map<String, Object> entrancePositionParameters(Activity targetActivity, CharSequence entrancePositionName) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("entrance_pageview_name", activityName(targetActivity));
            // Needs a non-null Activity: with null, getString throws, the catch logs it, and the
            // returned map holds only entrance_pageview_name as an empty string, since the
            // position key is never reached.
            map.put("entrance_pageview_title", targetActivity.getString(R.string.position_details));
            map.put("entrance_position_name", entrancePositionName);
        } catch (Exception e) {
            Logger.e(e);
        }
        return map;
    }

    /**
     * Builds a from/to pair of page descriptors: the entrance keys describe fromActivity and the
     * target keys describe the page being opened.
     */
    private static Map<String, Object> entranceWebParameters(Activity fromActivity, Activity targetActivity) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("entrance_pageview_name", activityName(fromActivity));
            map.put("entrance_pageview_title", activityTitle(fromActivity));
            // A null target reports the fixed label "启动" as its name while activityTitle returns
            // an empty title, e.g. trackWebPerformance(home, null, ...) sends target_pageview_name
            // "启动" and target_pageview_title "".
            map.put("target_pageview_name", targetActivity == null ? "启动" : activityName(targetActivity));
            map.put("target_pageview_title", activityTitle(targetActivity));
        } catch (Exception e) {
            Logger.e(e);
        }
        return map;
    }

    /**
     * Describes the page the user is on, using current_* keys rather than entrance_* keys; null
     * handling is the same as in entranceParameters.
     */
    private static Map<String, Object> currentParameters(Activity currentActivity, CharSequence currentPositionName) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("current_pageview_name", activityName(currentActivity));
            map.put("current_pageview_title", activityTitle(currentActivity));
            map.put("current_position_name", currentPositionName);
        } catch (Exception e) {
            Logger.e(e);
        }
        return map;
    }

    /**
     * Like currentParameters, but the title is always empty, even for a BaseActivity that has a
     * page title.
     */
    private static Map<String, Object> homeTabParameters(Activity currentActivity, CharSequence currentPositionName) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("current_pageview_name", activityName(currentActivity));
            map.put("current_pageview_title", "");
            map.put("current_position_name", currentPositionName);
        } catch (Exception e) {
            Logger.e(e);
        }
        return map;
    }

    /**
     * Uses the runtime class's simple name, so a subclass reports its own name, e.g. an instance
     * of a class named MainActivity gives "MainActivity". Per Class.getSimpleName, an anonymous
     * class gives an empty string.
     */
    private static CharSequence activityName(Activity activity) {
        if (activity == null) return "";
        return activity.getClass().getSimpleName();
    }

    /**
     * Only BaseActivity instances expose a title, through getPageTitle. Any other Activity, and
     * null, give an empty string, so events from plain Activities carry a blank title.
     */
    private static CharSequence activityTitle(Activity activity) {
        if (activity == null) return "";
        if (BaseActivity.class.isInstance(activity)) {
            BaseActivity baseActivity = (BaseActivity) activity;
            return baseActivity.getPageTitle();
        }
        return "";
    }

    /**
     * 点击登录
     *
     * @param currentActivity       点击登录按钮的Activity
     * @param entrancePositionName  入口位置的名字
     * @param fundId                基金ID，若是特色模块则取所在模块type
     */
    public static void trackStartLogin(Activity currentActivity, CharSequence entrancePositionName,
                                       CharSequence fundId) {
        try {
            if (currentActivity != null) {
                String activityName = currentActivity.getClass().getSimpleName();
                CharSequence activityTitle = activityTitle(currentActivity);
            }
            // The helper accepts a null Activity and track then falls back to the application
            // context, so a null currentActivity still produces an event, with empty page fields.
            Map<String, Object> properties = entranceParameters(currentActivity, entrancePositionName);
            properties.put("fundid", fundId);
            track(currentActivity, "ClientZLStartLogin", properties);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void trackReLogin(Activity currentActivity, CharSequence entrancePositionName, CharSequence fundId) {
    }

    /**
     * 点击确认登录
     *
     * @param isSuccess                 是否成功
     * @param userId                    用户ID
     * @param noteInformation           错误说明，登录成功为登录成功，出现错误时写上错误信息
     * @param entrancePositionName      入口位置名字
     */
    public static void trackConfirmLogin(boolean isSuccess, CharSequence userId, CharSequence noteInformation,
                                         String entrancePositionName) {
        try {
            // No Activity is involved, so the event goes through the application context and
            // carries no page keys. The outcome flag and the message text tell success from
            // failure.
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("is_login_success_server", isSuccess);
            properties.put("cat_custno", userId);
            properties.put("note_information", noteInformation);
            properties.put("entrance_position_name", entrancePositionName);
            track("ClientZLConfirmLogin", properties);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 自动登录
     *
     * @param isSuccess                 是否成功
     * @param userId                    用户ID
     * @param noteInformation           错误说明，登录成功为登录成功，出现错误时写上错误信息
     * @param entrancePositionName      入口位置名字
     */
    public static void trackZLAutomaticLogin(boolean isSuccess, CharSequence userId, CharSequence noteInformation,
                                             String entrancePositionName) {
        try {
            // Same keys as trackConfirmLogin but under its own event name, so automatic and manual
            // logins are counted apart.
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("is_login_success_server", isSuccess);
            properties.put("cat_custno", userId);
            properties.put("note_information", noteInformation);
            properties.put("entrance_position_name", entrancePositionName);
            track("ClientZLAutomaticLogin", properties);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 点击注册
     *
     * @param currentActivity       点击注册按钮的Activity
     * @param entrancePositionName  入口位置名字
     *
     */
    public static void trackStartRegist(Activity currentActivity, CharSequence entrancePositionName) {
        try {
            // Unlike most trackers this adds no cat_custno, so the event carries only the three
            // entrance keys and the platform tag.
            track(currentActivity, "ClientZLStartRegister",
                    entranceParameters(currentActivity, entrancePositionName));
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 获取验证码埋点
     *
     * @param isRegistered              是否注册过
     * @param isSuccess                 是否获取成功
     * @param noteInformation           错误说明
     */
    public static void trackRegisterSMSCode(boolean isRegistered, boolean isSuccess, CharSequence noteInformation) {
        try {
            // Carries no page keys and no user number. The two flags are independent and are
            // reported exactly as passed.
            HashMap<String, Object> map = new HashMap<>();
            map.put("is_already_register", isRegistered);
            map.put("is_get_code_success", isSuccess);
            map.put("note_information", noteInformation);
            track("ClientZLGetRegisterVerificationCode", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void trackBindCardSMSCode(CharSequence bankName, boolean isSuccess, CharSequence noteInformation) {
        try {
            // Unlike the registration code event, this one includes the current user number, read
            // from UserManager at send time.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("bank_name", bankName);
            map.put("is_get_code_success", isSuccess);
            map.put("note_information", noteInformation);
            map.put("cat_custno", UserManager.getMctCustNo());
            track("ClientZLGetBankVerificationCode", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 点击确认注册
     *
     * @param isSuccess                 是否成功
     * @param userId                    用户ID
     * @param noteInformation           错误说明，注册成功为注册成功，出现错误时写上错误信息
     */
    public static void trackConfirmRegist(boolean isSuccess, CharSequence userId, CharSequence noteInformation) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("is_register_success_server", isSuccess);
            // The user number comes from the caller here, whereas the other trackers fill
            // cat_custno from UserManager.getMctCustNo().
            map.put("cat_custno", userId);
            map.put("note_information", noteInformation);
            track("ClientZLConfirmRegister", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }


    /**
     * Exposure event whose page title depends on the position label: "开屏" uses the Activity's own
     * title, and any other label reports the fixed title "首页".
     */
    public static void trackZLExposure(Activity currentActivity, CharSequence entrancePositionName, CharSequence banner_id) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("entrance_pageview_name", activityName(currentActivity));
            // This calls the argument's own equals. A String with the same text matches, but a
            // SpannableString or StringBuilder with the same text does not and falls to the "首页"
            // branch. A null label throws, the stack trace is printed and no event is sent.
            if (entrancePositionName.equals("开屏")) {
                map.put("entrance_pageview_title", activityTitle(currentActivity));
            } else {
                map.put("entrance_pageview_title", "首页");
            }
            map.put("entrance_position_name", entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("banner_id", banner_id);
            track(currentActivity, "ClientZLExposure", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击去绑卡
     *
     * @param currentActivity           点击去绑卡按钮的Activity
     * @param entrancePositionName      入口位置名字
     * @param fundId                    基金ID，若是特色模块则取所在模块type
     */
    public static void trackStartBindCard(Activity currentActivity, CharSequence entrancePositionName, CharSequence fundId) {
        try {
            // Same event name as trackNewStartBindCard; this variant sends no pageview_url.
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("fundid", fundId);
            map.put("cat_custno", UserManager.getMctCustNo());
            track(currentActivity, "ClientZLStartBindBankCard", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 点击去绑卡
     *
     * @param currentActivity           点击去绑卡按钮的Activity
     * @param entrancePositionName      入口位置名字
     * @param fundId                    基金ID，若是特色模块则取所在模块type
     */
    public static void trackNewStartBindCard(Activity currentActivity, CharSequence entrancePositionName, CharSequence
            fundId,CharSequence url) {
        try {
            // Reuses the ClientZLStartBindBankCard event with an extra pageview_url key, so both
            // bind-card entry points land in one event stream.
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("fundid", fundId);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("pageview_url",url);
            track(currentActivity, "ClientZLStartBindBankCard", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 开始输入邀请码
     */
    public static void trackStartInvitation(Activity currentActivity) {
        try {
            // Carries only the user number. The Activity only supplies the SDK context and
            // contributes no page keys.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            track(currentActivity, "ClientZLStartInvitation", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入邀请码后点击发送邀请码
     *
     * @param note_information 备注
     * @param send_phone_number 邀请码接收人手机号
     * @param is_get_code_success 判断是否发送成功
     */
    public static void trackSendInvitationCode(Activity currentActivity, String note_information, String send_phone_number, boolean is_get_code_success) {
        try {
            // The recipient phone number is sent as entered, together with the send outcome.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("note_information", note_information);
            map.put("send_phone_number", send_phone_number);
            map.put("is_get_code_success", is_get_code_success);
            track(currentActivity, "ClientZLSendInvitationCode", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击提交领取奖励
     *
     * @param note_information 备注
     * @param is_get_code_success 判断是否提交成功
     */
    public static void trackSubmitInvitation(Activity currentActivity, String note_information, boolean is_get_code_success) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("note_information", note_information);
            // Reuses the is_get_code_success key for the submit outcome, so for this event that
            // key means whether the submission succeeded.
            map.put("is_get_code_success", is_get_code_success);
            track(currentActivity, "ClientZLSubmitInvitation", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认绑卡
     *
     * @param BankName 银行名称
     */
    public static void trackComfirmBindCard(CharSequence BankName) {
        try {
            // Goes through the application context, since no Activity is passed.
            HashMap<String, Object> map = new HashMap<>();
            map.put("bank_name", BankName);
            map.put("cat_custno",UserManager.getMctCustNo());
            track("ClientZLSubmitBindBank", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 开始风险评测
     */
    public static void trackStartRiskTest() {
        try {
            // Carries only the user number. newTrackStartRiskTest sends the same event name with
            // entrance keys added, so both kinds arrive under one name.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            track("ClientZLStartRiskAppraisal", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
    public static void newTrackStartRiskTest(Activity currentActivity, CharSequence entrancePositionName) {
        try {
            String activityName = activityName(currentActivity).toString();
            CharSequence activityTitle = activityTitle(currentActivity);
            // Adds the entrance keys that trackStartRiskTest lacks, while keeping the same event
            // name.
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            track(currentActivity, "ClientZLStartRiskAppraisal", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 结束风险评测
     */
    public static void trackFinishRiskTest() {
        try {
            // Matches the start event only by name; nothing but the shared user number links a
            // start to its finish.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            track("ClientZLFinishRiskAppraisal", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     *用户输入、编辑文本
     * @currentPositionName  文本编辑框的标题
     * @inputContent  输入内容
     * @textViewFocusState  文字编辑框焦点状态
     */
    public static void trackTextViewEdit(Activity currentActivity, CharSequence currentPositionName, boolean hasFocus, CharSequence inputContent) {
        try {
            // The position name is the edit box label (autoTrackEditText passes the hint), so a
            // field without a hint reports a null position, which is dropped from the JSON.
            Map<String, Object> map = currentParameters(currentActivity, currentPositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            // Sent as received. autoTrackEditText masks password fields before calling, but direct
            // callers must do their own masking.
            map.put("input_content", inputContent);
            // Measured on the content actually passed, so masked input still gives the real length
            // (one '*' per character); null content gives 0.
            map.put("text_length", inputContent != null ? inputContent.length() : 0);
            // True when the box gains focus and false when it loses it, so one edit session
            // normally produces two events.
            map.put("textview_focus_state", hasFocus);
            track(currentActivity, "ClientZLClickTextView", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 点击菜单栏（主页）
     *
     */
    public static void trackClickMenu(Activity currentActivity, CharSequence currentPositionName) {
        try {
            // Uses the page title from activityTitle; trackClickHomeMenu sends the same event with
            // an empty title.
            Map<String, Object> map = currentParameters(currentActivity, currentPositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            track(currentActivity, "ClientZLMenuClick", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void trackClickHomeMenu(Activity currentActivity, CharSequence currentPositionName) {
        try {
            // Home tabs report a blank title through homeTabParameters, while sharing the event
            // name with trackClickMenu.
            Map<String, Object> map = homeTabParameters(currentActivity, currentPositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            track(currentActivity, "ClientZLMenuClick", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 进入基金详情页
     *
     * @param currentActivity           点击进入的Activity
     * @param entrancePositionName      入口位置名字
     * @param fundId                    基金ID，若是特色模块则取所在模块type
     */
    public static void trackFundDetail(Activity currentActivity, CharSequence entrancePositionName, CharSequence fundId) {
        try {
            // The entrance keys describe the page the user came from. trackPositionFundDetail uses
            // the same event name but replaces the title with the position-details string.
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("fundid", fundId);
            track(currentActivity, "ClientProductDetailsPage", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
    /**
     * 进入基金详情页
     *
     * @param currentActivity           点击进入的Activity
     * @param entrancePositionName      入口位置名字
     * @param fundId                    基金ID，若是特色模块则取所在模块type
     */
    public static void trackPositionFundDetail(Activity currentActivity, CharSequence entrancePositionName, CharSequence fundId) {
        try {
            // Requires a non-null Activity, because the title comes from a string resource lookup
            // in entrancePositionParameters.
            Map<String, Object> map = entrancePositionParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("fundid", fundId);
            track(currentActivity, "ClientProductDetailsPage", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 产品筛选页埋点
     *
     * @param currentActivity        当前页面Activity
     * @param currentMenuName        筛选标签的标题
     * @param filterContentName      筛选内容的名称
     * @param filterContentResult    筛选内容的结果
     */
    public static void trackFundFilter(Activity currentActivity, CharSequence currentMenuName, CharSequence filterContentName
                                        , CharSequence filterContentResult) {
        try {
            // Builds the current_* page keys inline rather than through currentParameters, so
            // there is no current_position_name; the filter label goes in current_menu_name
            // instead.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("current_pageview_name", activityName(currentActivity));
            map.put("current_pageview_title", activityTitle(currentActivity));
            map.put("current_menu_name", currentMenuName);
            map.put("filter_content_name", filterContentName);
            map.put("filter_content_result", filterContentResult);
            track(currentActivity, "ClientZLFilterCondition", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 添加自选
     *
     * @param currentActivity           点击进入的Activity
     * @param entrancePositionName      入口位置名字
     * @param fundId                    基金ID
     * @param fundName                  基金名
     */
    public static void trackAddOptional(Activity currentActivity, CharSequence entrancePositionName, String fundId,
                                        String fundName) {
        try {
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("fundid", fundId);
            map.put("fund_name", fundName);
            // track is called without the Activity, so the SDK instance comes from the application
            // context even though the page keys come from currentActivity.
            track("ClientZLAddOptional", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * h5页面埋点
     *
     * @param currentActivity           点击进入的Activity
     * @param entrancePositionName      入口位置名字
     * @param plateName                 来自哪个模块
     * @param url                       网页地址
     */
    public static void trackCheckHTMLContent(Activity currentActivity, CharSequence entrancePositionName, CharSequence
            plateName, CharSequence url) {
        try {
            // plate_name and pageview_url are added after the entrance keys; a null value for
            // either is left out of the event.
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("pageview_url", url);
            map.put("plate_name", plateName);
            track(currentActivity, "ClientZLCheckContent", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 发起交易
     *
     * @param currentActivity           点击进入的Activity
     * @param entrancePositionName      入口位置名字
     * @param transactionType           交易类型
     * @param fundId                    基金ID
     */
    public static void trackStartTrade(Activity currentActivity, CharSequence entrancePositionName, CharSequence
            transactionType, CharSequence fundId) {
        try {
            // Entrance keys plus transaction type and fund. trackConfirmTrade sends the same two
            // fields without page keys.
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("fundid", fundId);
            map.put("transaction_type", transactionType);
            track(currentActivity, "ClientZLStartTransaction", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 交易确认
     *
     * @param transactionType           交易类型
     * @param fundId                    基金ID
     */
    public static void trackConfirmTrade(CharSequence transactionType, CharSequence fundId) {
        try {
            // Goes through the application context and carries no page keys.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("fundid", fundId);
            map.put("transaction_type", transactionType);
            track("ClientZLConfirmTransaction", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * A View keeps only one focus listener, so this replaces any listener already set. Call it
     * once per field and after any other setOnFocusChangeListener call, or a later call will
     * remove this tracking.
     */
    public static void autoTrackEditText(Activity currentActivity, EditText editText) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            // The text is read when focus changes, so the lose-focus event carries what was typed,
            // e.g. typing "abc" and tapping away reports "abc" with hasFocus false.
            String text = editText.getText().toString();
            // Password fields are reported as stars of equal length, so a 6-character password
            // becomes "******".
            CharSequence content = isPasswordInput(editText) ? maskContent(text) : text;
            // getHint can be null for a field without a hint; that null becomes the position name
            // and is dropped from the JSON.
            trackTextViewEdit(currentActivity, editText.getHint(), hasFocus, content);
        });
    }

    /**
     * A field counts as a password if its transformation method hides the text or its input type
     * names a password variation.
     */
    private static boolean isPasswordInput(EditText editText) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) return true;
        // Keeps only the class and variation bits and discards flags such as
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS, so TEXT|PASSWORD|NO_SUGGESTIONS still equals
        // TEXT|PASSWORD.
        int type = editText.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        // Each variation is compared together with its own class, because the same variation bits
        // mean different things under different classes. Visible-password text fields are masked
        // too, even though they show their text on screen.
        return type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Produces one '*' per input character, with capacity preallocated to that length; an empty
     * string gives an empty string.
     */
    private static String maskContent(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    public static void trackWebPerformance(Activity currentActivity, Activity nextActivity, CharSequence loadTime,
                                           CharSequence url) {
        try {
            // The from page is currentActivity and the target is nextActivity; for a null target,
            // see entranceWebParameters.
            Map<String, Object> map = entranceWebParameters(currentActivity, nextActivity);
            map.put("cat_custno", UserManager.getMctCustNo());
            // loadTime arrives as text and is sent unchanged, so its unit is whatever the caller
            // used.
            map.put("loading_time", loadTime);
            map.put("target_pageview_url", url);
            track(currentActivity, "ClientZLProductPerformanceIndex", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Sends only the entrance keys and the user number, under the assets start event.
     */
    public static void trackUploadAssert(Activity currentActivity, CharSequence entrancePositionName) {
        try {
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            track(currentActivity, "ClientZLStarteAssets", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void trackAssertMethod(Activity currentActivity, CharSequence entrancePositionName, boolean qualification) {
        try {
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            // qualification is reported under is_accredited_investor, alongside the entrance keys
            // of the page where the method was chosen.
            map.put("is_accredited_investor", qualification);
            track(currentActivity, "ClientZLChooseMethod", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Takes a Context instead of an Activity, so there are no page keys; both flags are sent as
     * given.
     */
    public static void trackUploadConfirm(Context context, boolean isSuccess, boolean qualification) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("is_upload_success", isSuccess);
            map.put("is_accredited_investor", qualification);
            track(context, "ClientZLConfirmAssets", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void newTrackClickContent(Activity currentActivity, CharSequence
            currentPositionName, CharSequence elementContent) {
        try {
            // Same event as trackClickContent, but the clicked element's text is passed separately
            // instead of reusing the position name.
            Map<String, Object> map = currentParameters(currentActivity, currentPositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            // Login state is read from UserManager when the event is built.
            map.put("is_already_login", UserManager.isLogin());
            map.put("element_content", elementContent);
            track(currentActivity, "ClientZLClickContent", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void trackFinishZLOcrRecognition(Activity currentActivity, boolean isSuccess, String
            noteInformation) {
        try {
            // Failures here print the stack trace instead of going through Logger.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("is_identification_pass_server", isSuccess);
            map.put("note_information", noteInformation);
            track(currentActivity, "ClientFinishZLOcrRecognition", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEnterZLOcrRecognition(Activity currentActivity, int amount) {
        try {
            // Added before the map is built, so the total grows even if the send later fails. For
            // example, calls with amount 1 and then 2 report 1 and then 3, and a negative amount
            // lowers the total.
            orcCount = amount + orcCount;
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            // Only the page title is sent here, not the page name.
            map.put("current_pageview_title", activityTitle(currentActivity));
            map.put("authenticateidentity_amount", orcCount);
            track(currentActivity, "ClientEnterZLOcrRecognition", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackClickContent(Activity currentActivity, CharSequence
            currentPositionName) {
        try {
            // element_content repeats the position name, so in this variant the two keys always
            // hold the same value.
            Map<String, Object> map = currentParameters(currentActivity, currentPositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("is_already_login", UserManager.isLogin());
            map.put("element_content", currentPositionName);
            track(currentActivity, "ClientZLClickContent", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 点击资讯中心
     *
     * @param currentActivity           点击进入的Activity
     * @param entrancePositionName      入口位置名字
     */
    public static void trackInfoCenter(Activity currentActivity, CharSequence entrancePositionName) {
        try {
            Map<String, Object> map = entranceParameters(currentActivity, entrancePositionName);
            map.put("cat_custno", UserManager.getMctCustNo());
            // Adds mac_id from ResourceUtil.getIMEI() alongside the user number.
            map.put("mac_id", ResourceUtil.getIMEI());
            track(currentActivity, "ClientZLEnterInformationCenter", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 资讯查看时长
     * @param currentActivity 当前页面Activity
     * @param informationTitle 资讯/活动标题
     * @param informationId 资讯ID
     * @param informationNumber 资讯编号
     * @param informationType 资讯类型
     * @param informationCheckDuration 查看时长
     * @param articleCheckDuration 阅读全文时长
     * @param entrancePositionName 入口位置名字
     *
     */
    public static void trackInfoCheckDuration(Activity currentActivity, String informationTitle,String informationId, String informationNumber, String informationType , String informationCheckDuration, String articleCheckDuration,
                                              CharSequence entrancePositionName) {
        try {
            // IDs and durations arrive as strings and are sent unchanged, so the analytics side
            // receives text rather than numbers.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("mac_id", ResourceUtil.getIMEI());
            map.put("information_id",informationId);
            map.put("information_number",informationNumber);
            map.put("information_type",informationType);
            map.put("information_title",informationTitle);//资讯/活动标题
            map.put("entrance_position_name",entrancePositionName);//资讯中心/活动中心
            map.put("information_check_duration",informationCheckDuration);//查看时长
            map.put("article_check_duration",articleCheckDuration);//阅读全文时长
            track(currentActivity, "ClientZLCheckInformationDetail", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
    /**
     * Takes a Context, so no page keys are sent; it reports login state together with the message
     * type and title.
     */
    public static void trackRecieveMsg(Context context, String informationTitle, String informationType) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            map.put("mac_id", ResourceUtil.getIMEI());
            map.put("information_type",informationType);
            map.put("information_title",informationTitle);
            map.put("is_already_login",UserManager.isLogin());
            track(context, "ClientZLReceiveMessage", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 意见反馈
     */
    public static void trackFeedBack(Context context, String feedback_length, String feedback_content, boolean feedback_contact_way) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cat_custno", UserManager.getMctCustNo());
            // feedback_length comes from the caller rather than being derived from
            // feedback_content here, so the caller supplies both values.
            map.put("feedback_length",feedback_length);
            map.put("feedback_content",feedback_content);
            map.put("feedback_contact_way",feedback_contact_way);
            track(context, "ClientZLFeedBack", map);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

}
