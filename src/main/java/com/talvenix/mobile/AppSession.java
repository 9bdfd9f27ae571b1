package com.talvenix.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.RevaluateInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.mobile.request.RevaluateRequest;

import java.util.List;
import java.util.Observable;

/**
 * 旧版页面的会话（观察者模式）：登录用户、会话凭证与缓存数据。未在旧版登录时，读取当前版本的登录态
 * （UserManager），两个版本共用同一个网关会话。通知：数据库就绪 "DbInited"，登录状态变化 "Login"/"Logout"。
 */
public class AppSession extends Observable {

    private static final AppSession INSTANCE = new AppSession();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Context context;
    private boolean initialized;
    private boolean loggedIn;
    private boolean invalid;
    private volatile boolean dbInited;
    private String userId;
    private String token;
    private String password;
    private String account;
    private String phone;
    private int riskLevel = -1;
    private UserInfo userInfo;
    private Object fundList;
    private Object favorites;
    private Object bankList;
    private Object appInitListener;
    private Activity currentActivity;
    private Activity lastActivity;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context != null ? context : ZlApplication.getInstance();
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setAppInitListener(Object listener) {
        this.appInitListener = listener;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 开始会话：更新本地基金库（1065），完成后通知 "DbInited"
     */
    public void startSession() {
        dbInited = false;
        FundApplication.getInstance().cacheFundDB(() -> {
            dbInited = true;
            post("DbInited");
        });
    }

    /**
     * 基金库已就绪时，后加入的观察者也会收到一次 "DbInited"
     */
    @Override
    public synchronized void addObserver(final java.util.Observer o) {
        super.addObserver(o);
        if (dbInited) {
            MAIN.post(() -> o.update(this, "DbInited"));
        }
    }

    /**
     * 进入首页前：未在旧版登录而当前版本已登录时，沿用其用户
     */
    public void prepare() {
        if (userInfo == null && UserManager.isLogin()) {
            userInfo = UserInfo.from(UserManager.getUserInfo());
        }
    }

    final void post(final Object notice) {
        MAIN.post(() -> {
            setChanged();
            notifyObservers(notice);
        });
    }

    public boolean isLoggedIn() {
        return loggedIn || UserManager.isLogin();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * 旧版登录成功：记下用户与凭证，并写入当前版本的登录态
     */
    public void login(com.talvenix.mobile.bean.UserInfo bean) {
        UserManager.refreshUserInfo(bean);
        UserManager.setLoginState(true);
        setUserInfo(UserInfo.from(bean));
        setUserId(bean.getMctcustno());
        setToken(bean.getSessionkey());
        setLoggedIn(true);
        post("Login");
    }

    public void logout() {
        loggedIn = false;
        userInfo = null;
        userId = null;
        token = null;
        password = null;
        bankList = null;
        UserManager.clearUserInfo();
        UserManager.setLoginState(false);
        post("Logout");
    }

    /**
     * 重新读取用户信息（2309）
     */
    public void refresh() {
        if (!isLoggedIn()) {
            return;
        }
        new Thread(() -> {
            try {
                org.json.JSONObject body = new GatewayCall("2309").param("mctcustno", getUserId()).session().body();
                com.talvenix.mobile.bean.UserInfo bean = new com.google.gson.Gson().fromJson(body.toString(),
                        com.talvenix.mobile.bean.UserInfo.class);
                if (bean.getSessionkey() == null) {
                    bean.setSessionkey(getSessionId());
                }
                userInfo = UserInfo.from(bean);
                post("Refresh");
            } catch (Exception e) {
                // 保留原有的用户信息
            }
        }).start();
    }

    /** 持仓、余额等缓存已过期 */
    public void invalidate() {
        invalid = true;
        fundList = null;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public String getUserId() {
        if (userId != null) {
            return userId;
        }
        return UserManager.isLogin() ? UserManager.getMctCustNo() : null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        if (token != null) {
            return token;
        }
        return UserManager.isLogin() ? UserManager.getSessionKey() : null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return getToken();
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    public UserInfo getUserInfo() {
        if (userInfo == null && UserManager.isLogin()) {
            userInfo = UserInfo.from(UserManager.getUserInfo());
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setFundList(Object fundList) {
        this.fundList = fundList;
    }

    public Object getFundList() {
        return fundList;
    }

    public void setFavorites(Object favorites) {
        this.favorites = favorites;
    }

    public Object getFavorites() {
        return favorites;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setBankList(Object bankList) {
        this.bankList = bankList;
    }

    public Object getBankList() {
        return bankList;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
        UserInfo info = getUserInfo();
        if (info != null) {
            info.setRiskLevel(riskLevel);
        }
    }

    public int getRiskLevel() {
        UserInfo info = getUserInfo();
        return info != null ? info.getRiskLevel() : riskLevel;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
        if (activity != null) {
            lastActivity = activity;
        }
    }

    /** The page resumed last, kept after its pause (a page started from it is created after that pause). */
    public Activity getLastActivity() {
        return lastActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public GestureLock getGestureLock() {
        return new GestureLock(getContext());
    }

    /**
     * 手势密码：按用户保存的图案（各点序号连成的文本）
     */
    public class GestureLock {
        private final SharedPreferences prefs;

        GestureLock(Context context) {
            prefs = context.getSharedPreferences("legacy_gesture", Context.MODE_PRIVATE);
        }

        private String key() {
            return "pattern_" + getUserId();
        }

        public void savePattern(List<?> pattern) {
            prefs.edit().putString(key(), pattern == null ? null : pattern.toString()).apply();
        }

        public boolean hasPattern() {
            return prefs.getString(key(), null) != null;
        }

        public boolean checkPattern(List<?> pattern) {
            return pattern != null && pattern.toString().equals(prefs.getString(key(), null));
        }

        public void clear() {
            prefs.edit().remove(key()).apply();
        }
    }

    /**
     * 保存风险测评结果（RevaluateRequest，记入服务器与本地）：结果经 handler 返回（what 1 成功，6 为 ServiceException，5 为其他错误）
     */
    public void saveRiskTest(final int level, final Handler handler) {
        RevaluateInfo info = new RevaluateInfo();
        info.setQ1(level);
        RevaluateRequest request = new RevaluateRequest();
        request.setRevaluateInfo(info);
        Message msg = Message.obtain(handler, 1, level);
        try {
            request.execute();
        } catch (ServiceException e) {
            msg.what = 6;
            msg.getData().putSerializable(ServiceException.class.getSimpleName(), e);
        } catch (Exception e) {
            msg.what = 5;
        }
        msg.sendToTarget();
    }
}
