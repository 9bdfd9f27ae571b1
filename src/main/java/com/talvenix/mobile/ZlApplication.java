/*
 * Sets up process-wide services when the app starts and runs a security gate each time an activity
 * resumes. onCreate configures the environment, the network-change receiver, the WebView data
 * directory, analytics, push, crash reporting, customer-service chat and a server refresh of the
 * cached user, then subscribes to EventBus. Lifecycle callbacks count started activities to detect
 * when the app goes to the background. On resume they choose a gesture, fingerprint or re-login
 * check from the static flags IS_RUN_IN_BACKGROUND and FIRST_PASS_SECURITY_CHECK and the last
 * visit time kept in SpUtils. Login and logout events arrive on the main thread and update
 * UserManager, the analytics identity and navigation.
 */
package com.talvenix.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.event.LoginEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.properties.AppEnvConfig;
import com.talvenix.mobile.ui.account.CheckFingerPrintActivity;
import com.talvenix.mobile.ui.account.CheckGestureActivity;
import com.talvenix.mobile.ui.account.GestureActivity;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.loginstate.LoginStateUtil;
import com.talvenix.mobile.ui.user.UserInfoActivity;
import com.talvenix.mobile.util.IpUtils;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.widget.LockPatternUtils;
import com.talvenix.zlfundlibrary.LibrarySetting;
import com.talvenix.zlfundlibrary.base.IgnoreSecurityCheck;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.event.LogoutEvent;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.LogUtil;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ResourceUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ZlApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    public static ZlApplication application;
    /**
     * Counts activities that have started but not yet stopped; when onActivityStopped brings it to
     * zero, no activity is visible and the app is treated as in the background.
     */
    private int mActivityNum = 0;
    /**
     * Built as a field, so it is bound to the looper of the thread that creates the application;
     * here it is used only to retry push registration.
     */
    private Handler mHandler = new Handler();

    /**
     * Set when the last visible activity stops and cleared on resume; the time-window part of
     * every check requires it, so a resume without a prior background stay never triggers that
     * part.
     */
    public static boolean IS_RUN_IN_BACKGROUND = false;//是否在后台运行
    /**
     * Set to true here by the login handler; while it is false, a user with a gesture pattern or
     * fingerprint is asked for it on every resume.
     */
    public static boolean FIRST_PASS_SECURITY_CHECK = false;//是否通过安全校验
    public static long app_start_time = 0l;
    /**
     * Ten minutes in milliseconds (1000 * 60 * 10 = 600000); a longer gap since the last visit
     * triggers a check.
     */
    private long maxLeaveTimes = 1000 * 60 * 10;

    public static final String EXTRA_KEY_FROM = "extra_key_from";
    public static String GC_URl = "";
    /**
     * Hold the same pixel sizes as mScreenHeight and mScreenWidth, both read from the display
     * metrics during onCreate.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static String deviceId;
    //屏幕宽度
    private static int mScreenWidth;
    //屏幕高度
    private static int mScreenHeight;

    /**
     * EventBus registration comes last, so login or logout events posted before onCreate finishes
     * are not delivered to this object.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        app_start_time = System.currentTimeMillis();
        application = this;
        //初始化app环境
        AppEnvConfig.initEnv(this);
        //初始化组件库配置
        LibrarySetting.init(this, UrlConstant.SERVICE_URL);
        // 网络连接变化（断开、恢复）通知各界面
        registerReceiver(new com.talvenix.zlfundlibrary.broadcast.NetEventReceiver(), new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        //适配android9.0
        webviewSetPath(this);
        //获取LockPatter
        getLockPatternUtils();
        //判断是否是新用户
        judgeIsNeedClearUserInfo();
        //注册Activity状态监听
        registerActivityListener();
        initScreenPix();
        //初始化神策
        initSensors();

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        initXGSDK();

        initBugly();

        initIpAddress();

        //初始化基金本地数据库
        FundApplication.getInstance().cacheFundDB();

        refreshUserInfoFromServer();

        // Starts the customer-service chat SDK with the options built in options() and a
        // Glide-backed loader for its images.
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(this));
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the chat UI options: the left avatar points to a bundled drawable through an
     * android.resource URI made of the package name and resource id, the title is centred, and the
     * status-bar notification config keeps its defaults.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.leftAvatar = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getPackageName() + "/" + R.drawable.icon_no_network_page).toString();
        uiCustomization.titleCenter = true;
        options.uiCustomization = uiCustomization;
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }

    /**
     * Crash reporting starts only when LibrarySetting.isDebug is false, so debug builds send no
     * reports.
     */
    private void initBugly() {
        if (!LibrarySetting.isDebug) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    /**
     * Runs at every cold start: a logged-in user with neither a gesture pattern for the current
     * customer number nor a fingerprint is logged out locally, so a session survives a restart
     * only when one of the two can guard it.
     */
    private void judgeIsNeedClearUserInfo() {
        //判断未登录用户是否设置过指纹
        Boolean isSetedFinger = SpUtils.isUserSetFinger(this);
        //如果已经登陆 并且没有设置过手势并且没有设置过指纹密码 则清除用户信息
        if (UserManager.isLogin()) {
            if (!(LockPatternUtils.isSetLockPattern(UserManager.getMctCustNo()) || isSetedFinger)) {
                //需要清楚缓存数据
                clearUserInfo();
            }
        }
    }

    /**
     * Removes the EventBus subscription added at the end of onCreate.
     */
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Push setup has two paths. If a token is already saved in ResourceUtil, it only uploads that
     * token and returns. Otherwise it enables the vendor channels, registers, saves the token on
     * success and uploads it. Any exception thrown during setup is logged and swallowed.
     */
    private void initXGSDK() {
        try {
            XGPushConfig.enableDebug(this, true);
            final String xgToken = ResourceUtil.getXgToken();
            //已有信鸽token时直接上传到后台
            if (!TextUtils.isEmpty(xgToken)) {
                CommonUseApi.updateXGDeviceID(xgToken, new CommonBodyParserCallBack<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean body) {
                        Log.d("TPush", "上传成功，设备token为：" + xgToken);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        Log.d("TPush", "上传失败");
                    }
                });
                // Returning here skips registration, so the vendor channel settings below take
                // effect only on a run with no saved token.
                return;
            }
            //启用厂商推送通道
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
            // 小米
            XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MIPUSH_APP_ID");
            XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
            // 魅族
            XGPushConfig.setMzPushAppId(this, "YOUR_MZPUSH_APP_ID");
            XGPushConfig.setMzPushAppKey(this, "YOUR_MZPUSH_APP_KEY");

            //注册信鸽
            XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                @Override
                public void onSuccess(final Object data, int flag) {
                    Log.d("TPush", "注册成功，设备token为：" + data);
                    // The token is saved before the upload, so the next call to initXGSDK takes
                    // the upload-only path even if this upload fails.
                    ResourceUtil.putXgToken(data.toString());
                    //首次向后台传送信鸽token
                    CommonUseApi.updateXGDeviceID(data.toString(), new CommonBodyParserCallBack<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean body) {
                            Log.d("TPush", "上传成功");
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            Log.d("TPush", "上传失败");
                        }
                    });
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    // A failed registration schedules another full initXGSDK attempt one second
                    // later on mHandler, and each further failure schedules one more.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initXGSDK();
                        }
                    }, 1000);
                }
            });
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static ZlApplication getInstance() {
        return application;
    }

    /**
     * Works only when logged in. It requests fresh user info with the stored customer number and
     * session key, and replaces the cached copy only when the response is successful and has a
     * body. Errors are just logged.
     */
    public void refreshUserInfoFromServer() {
        if (UserManager.isLogin()) {
            new AccountModel().getUserInfo(UserManager.getMctCustNo(), UserManager.getSessionKey(), new CommonBodyParserCallBack<UserInfo>() {
                @Override
                public void onResponse(UserInfo body) {
                    //成功刷新系信息后 把新的信息缓存到本地
                    if (super.isSuccessful() && body != null) {
                        //UserInfo返回包中seesionKey为空
                        if (body.getSessionkey() == null) {
                            // The server copy comes back without a session key, so the current key
                            // is copied in before caching and the cached user keeps it.
                            body.setSessionkey(UserManager.getSessionKey());
                        }
                        UserManager.refreshUserInfo(body);
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger.i("msg=" + e.getMessage());
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files in the base-context step, before onCreate runs or any
        // class from them is used.
        MultiDex.install(this);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; any
     * exception, such as a missing service, gives false.
     */
    public boolean isNetworkAvailable() {
        boolean isOk = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) ZlApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            isOk = (info != null && info.isConnectedOrConnecting());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * 初始化神策
     */
    private void initSensors() {
        // The analytics SDK starts in debug-off mode against the configured server URL; this first
        // call creates the shared instance that the later calls without a URL return.
        SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
        String url = UrlConstant.SA_SERVER_URL;
        Logger.i("sensorurl=" + url);
        SensorsDataAPI.sharedInstance(
                this,                               // 传入 Context
                url,
                debugMode);// 配置 DeBug 模式
        try {
            JSONObject config = new JSONObject();
            config.put("common_platform_type", "zl_app_android");
            // Super properties attach the platform type and the current customer number to every
            // later event; the login handler registers them again with the new number.
            config.put("common_cat_custno", UserManager.getMctCustNo());
            // 设置公共属性
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // 从 AndroidManifest.xml 的 meta-data 中获取渠道名称
            String channel = getPackageManager().getApplicationInfo(getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            JSONObject properties = new JSONObject();

            // 设置激活参数
            if (channel.startsWith("yingyb_special_store") || channel.startsWith("zl_special_store")) {
                properties.put("special_channel_parameter", channel);
            }
            properties.put("first_install_time", new Date());
            properties.put("platform_type", "zl_app_android");

            // 追踪激活事件
            SensorsDataAPI.sharedInstance(this).trackInstallation("ClientZLAppInstallation", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Turns on automatic start, end, page-view and click events, then excludes EditText and
        // GridView clicks and the user-info screen from automatic tracking.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        // 开启 Activity 的自动页面浏览埋点和从后台恢复前显事件埋点
        SensorsDataAPI.sharedInstance(this).enableAutoTrack(eventTypeList);
        SensorsDataAPI.sharedInstance(application).ignoreViewType(EditText.class);
        //忽略GridView的点击事件
        SensorsDataAPI.sharedInstance(application).ignoreViewType(GridView.class);
        SensorsDataAPI.sharedInstance(this).ignoreAutoTrackActivity(UserInfoActivity.class);//忽略用户信息页的自动埋点
    }

    /**
     * Reads the device IP once at startup and stores it in ResourceUtil.
     */
    private void initIpAddress() {
        //获取请求用户ip
        ResourceUtil.putCustIp(IpUtils.getIpAddr(this));
    }


    /**
     * 手势密码使用期间回到前台是否需要进行验证
     */
    public boolean needCheckGesture() {
        //是否设置手势密码
        if (LockPatternUtils.isSetLockPattern(UserManager.getMctCustNo())) {
            //首次通过校验
            if (!FIRST_PASS_SECURITY_CHECK) {
                // While FIRST_PASS_SECURITY_CHECK is false, a user with a gesture pattern is asked
                // on every resume, whatever the time gap.
                return true;
            } else if (IS_RUN_IN_BACKGROUND) {
                // Unlike the fingerprint and re-login checks, this check does not write the last
                // visit time. onActivityResumed writes it only when no check is needed, so a
                // pending gesture check keeps the old time.
                Long lastVisitTime = SpUtils.getLastVisitTime();
                Long currentTime = System.currentTimeMillis();
                long timeGap = currentTime - lastVisitTime;
                //如果大于10分钟则进行手势校验
                boolean isOverMaxLeaveTime = lastVisitTime < 0 || timeGap > maxLeaveTimes;
                return isOverMaxLeaveTime;
            }
        }
        return false;
    }

    /**
     * 是否需要重新校验指纹
     */

    public synchronized boolean needCheckFingerPrint() {
        //未登录时不需要检测
        if (!UserManager.isLogin()) {
            // Logged-out users get no check, but the visit time is still stamped, so any later
            // window starts from this resume.
            SpUtils.updateLastVisitTime();
            return false;
        }

        // Reads the fingerprint setting using the current activity as the context.
        Boolean isSetedFinger = SpUtils.isUserSetFinger(ActivitysManager.currentActivity());
        //1>如果设置了指纹密码,并且第一次进入应用且没有在后台,则需要重新校验.
        //(可能遇到 从相册选择照片后，重新引入此应用 ALL->BACK->RESUME-FINGERPRINT )
        //2>如果设置了指纹密码,并且没有在设定时间内回到前台进行验证 PAUSE->STOP->BADKGROUND->RESUME-FINGERPRINT
        if (isSetedFinger) {
            if (!FIRST_PASS_SECURITY_CHECK) {
                // Returns true before the visit time is read or written, so the stored time stays
                // unchanged until a first pass.
                return true;
            }
        } else {
            // Without a fingerprint the time window belongs to the re-login check.
            return false;
        }

        // Reached only by fingerprint users who have already passed once. The old time is read
        // before updateLastVisitTime overwrites it, so the gap runs from the previous visit; a
        // re-login check later in the same resume then sees a gap near zero.
        Long lastVisitTime = SpUtils.getLastVisitTime();
        Long currentTime = System.currentTimeMillis();
        long timeGap = currentTime - lastVisitTime;
        SpUtils.updateLastVisitTime();

        boolean isOverMaxLeaveTime = lastVisitTime < 0 || timeGap > maxLeaveTimes;
        // isSetedFinger is true whenever this line runs, so the result depends on the time window
        // and the background flag.
        return isOverMaxLeaveTime && IS_RUN_IN_BACKGROUND && isSetedFinger;
    }

    /**
     * 是否需要重新登陆 登录检测
     */
    public synchronized boolean needCheckReLogin() {
        //未登录时不需要检测
        if (!UserManager.isLogin()) {
            // Logged-out users get no check, but the visit time is stamped here as well.
            SpUtils.updateLastVisitTime();
            return false;
        }
        // Uses the same read-then-write order as the fingerprint check; a second call during the
        // same resume would see a gap near zero.
        Long lastVisitTime = SpUtils.getLastVisitTime();
        Long currentTime = System.currentTimeMillis();
        long timeGap = currentTime - lastVisitTime;

        SpUtils.updateLastVisitTime();

        // Example: a last visit of 1,000,000 and now 1,700,000 give a gap of 700,000 ms, over
        // 600,000, so a backgrounded user without a fingerprint must log in again.
        boolean isOverMaxLeaveTime = lastVisitTime < 0 || timeGap > maxLeaveTimes;
        //是否设置了指纹密码
        Boolean isSetedFinger = SpUtils.isUserSetFinger(ActivitysManager.currentActivity());
        //满足以下所有以下条件
        //时间范围大于10分钟
        //用户在后台活动
        //未设置指纹密码
        return isOverMaxLeaveTime && IS_RUN_IN_BACKGROUND & !isSetedFinger;
    }

    /**
     * 注册Activity状态监听
     */
    private void registerActivityListener() {
        // The callbacks are registered only on API 14 and above; on lower versions there is no
        // background tracking and no resume check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mActivityNum--;
                    // The last visible activity has stopped: the app is marked as backgrounded,
                    // and the visit time is stamped so the resume checks measure the gap from
                    // here.
                    if (mActivityNum == 0) {
                        LogUtil.show(this.getClass(), ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                        IS_RUN_IN_BACKGROUND = true;
                        SpUtils.updateLastVisitTime();
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mActivityNum++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Logger.i(activity.toString() + " is resumed");
                    // Activities that implement IgnoreSecurityCheck skip every check and leave the
                    // background flag and visit time untouched, so the check still runs when the
                    // next ordinary activity resumes.
                    if (activity instanceof IgnoreSecurityCheck) {
                        return;
                    }
                    // Users without a gesture pattern go through the fingerprint check and then
                    // the re-login check. The order matters because each check rewrites the last
                    // visit time.
                    if (!LockPatternUtils.isSetLockPattern(UserManager.getMctCustNo())) {
                        // The fingerprint check reads the time window only for fingerprint users,
                        // the re-login check only for the others.
                        if (needCheckFingerPrint()) {
                            activity.startActivity(new Intent(activity, CheckFingerPrintActivity.class));
                        }
                        // A re-login clears the background flag first and then runs quitLogin with
                        // needPushLoginActivity set, so the login screen opens on top of the main
                        // screen.
                        if (needCheckReLogin()) {//返回时超过10分钟，需要重新登录
                            //重置切后台状态标志位
                            IS_RUN_IN_BACKGROUND = false;
                            //冲洗登录注销流程
                            LogoutEvent event = new LogoutEvent();
                            event.needPushLoginActivity = true;
                            quitLogin(event);
                        }
                        // Cleared whatever the checks decided, so only the first resume after a
                        // background stay is checked.
                        IS_RUN_IN_BACKGROUND = false;
                    } else {
                        // For gesture users, a needed check leaves the flag and visit time as they
                        // are; otherwise the time is stamped and the flag cleared.
                        if (needCheckGesture()) {
                            activity.startActivity(new Intent(activity, CheckGestureActivity.class));
                        } else {
                            SpUtils.updateLastVisitTime();
                            IS_RUN_IN_BACKGROUND = false;
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Logger.i(activity.toString() + " is Paused");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Pairs with addActivity in onActivityCreated, so ActivitysManager holds only
                    // activities that have not been destroyed.
                    ActivitysManager.finishActivity(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ActivitysManager.addActivity(activity);
                }
            });
        }
    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }

    public static int getScreenHeight() {
        return mScreenHeight;
    }

    private void initScreenPix() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Copies the display size once; rotation or later configuration changes do not update
        // these values here.
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }


    private LockPatternUtils mLockPatternUtils;

    /**
     * Created at its first call, which is in onCreate, with the customer number of that moment,
     * then reused; a later change of user does not rebuild it.
     */
    public LockPatternUtils getLockPatternUtils() {
        if (mLockPatternUtils == null)
            mLockPatternUtils = new LockPatternUtils(this, UserManager.getMctCustNo());
        return mLockPatternUtils;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(LogoutEvent event) {
        // EventBus delivers logout events on the main thread and passes them straight to the full
        // logout.
        quitLogin(event);
    }

    private void clearUserInfo() {
        // A local-only logout used at startup: unlike quitLogin, it makes no server sign-out, does
        // no navigation and does no analytics logout.
        UserManager.clearUserInfo();
        UserManager.setLoginState(false);
        LoginStateUtil.clear();
    }

    /**
     * Full logout: an optional toast, an asynchronous server sign-out whose result is not used,
     * and local user state cleared at once without waiting for the server. It then opens the main
     * screen, opens the login screen if the event asks for it, and logs out of analytics.
     */
    private void quitLogin(LogoutEvent event) {
        if (!StringUtils.isBlank(event.toastText)) {
            ToastUtil.showLong(event.toastText);
        }
        CommonUseApi.signOut(new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean body) {
                super.onResponse(body);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

        UserManager.clearUserInfo();
        UserManager.setLoginState(false);
        LoginStateUtil.clear();

        //跳转首页
        ActivityIntentManager.startMainActivity();
        if (event.needPushLoginActivity) {
            Intent intent = new Intent(ZlApplication.this, LoginActivity.class);
            // The activity is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        SensorsDataAPI.sharedInstance(this).logout();
    }

    /**
     * 获取登录数据，保存或更新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(final LoginEvent event) {
        // Handles a login on the main thread. It marks the user logged in, caches the user info,
        // binds the analytics identity and super properties to the new customer number, and opens
        // the main screen.
        UserInfo userInfo = event.getUserInfo();
        final ProcessManager processManager = event.getProcessManager();
        UserManager.setLoginState(true);
        UserManager.refreshUserInfo(userInfo);
        SensorsDataAPI.sharedInstance().login(userInfo.getMctcustno());
        try {
            JSONObject config = new JSONObject();
            config.put("common_platform_type", "zl_app_android");
            config.put("common_cat_custno", userInfo.getMctcustno());
            // 设置公共属性
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //登录跳转后首页
        ActivityIntentManager.startMainActivity();
        // With this flag set, the next resume does not demand a gesture or fingerprint just
        // because of the fresh login.
        FIRST_PASS_SECURITY_CHECK = true;
        // Push setup runs again after login; with a saved token it only uploads that token again.
        initXGSDK();

        // When LockPatternUtils.checkUserLockPatternMatch returns false, gesture setup opens with
        // the ProcessManager passed as an extra; otherwise any pending ProcessManager step
        // continues at once.
        if (!LockPatternUtils.checkUserLockPatternMatch()) {
            Intent intent = new Intent(this, GestureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("process_intent", processManager);
            startActivity(intent);
        } else if (processManager != null) {
            processManager.nextStep();
        }
    }

    /**
     * webview版本适配
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void webviewSetPath(Context context) {
        // From Android P on, processes may not share a WebView data directory, so any process
        // whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

    }


    /**
     * 获取进程号对应的进程名
     *
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Finds the name by matching this process id against the running app processes; returns
        // null when context is null or no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    /**
     * Adapts Glide to the chat SDK's image loader interface.
     */
    public class GlideImageLoader implements UnicornImageLoader {
        private Context context;

        public GlideImageLoader(Context context) {
            // Keeps only the application context, so the loader holds no activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
            // A width or height of zero or less means the image is loaded at its original size.
            if (width <= 0 || height <= 0) {
                width = Target.SIZE_ORIGINAL;
                height = Target.SIZE_ORIGINAL;
            }
            try {
                // The load is asynchronous, and the listener is called only when a bitmap is
                // ready.
                Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>(width, height) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (listener != null) {
                                    listener.onLoadComplete(resource);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        @Nullable
        public Bitmap loadImageSync(String uri, int width, int height) {
            return null;
        }
    }
}
