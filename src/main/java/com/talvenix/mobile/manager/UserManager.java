/*
 * Keeps the signed-in user's profile as one cached bean and mirrors it into the "talvenix"
 * shared-preferences file, with one key per field. Reads go through getUserInfo(), which builds
 * the bean from those keys when the cache is empty. The refresh and set methods write preferences
 * and update the cached bean, either one key at a time or by rewriting every key through
 * refreshUserInfo(). The login check needs both a stored flag and a stored session key, and it
 * wipes the whole file when the key is missing. The nested Favor class keeps favorite funds in a
 * map that lives only on the cached bean; no method here writes that map to preferences.
 */
package com.talvenix.mobile.manager;

import android.text.TextUtils;

import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.event.FavorChangeEvent;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.security.DESEncHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one cached UserInfo for the process, rebuilt from the "talvenix" preferences on first use
 * and after clearUserInfo() resets the cache to null.
 */
public class UserManager {

    /**
     * Volatile so that a thread taking the unlocked fast path in getUserInfo() sees a fully built
     * bean. It is reset to null by clearUserInfo() and replaced outright by refreshUserInfo().
     */
    private volatile static UserInfo userInfo;
    /**
     * Built once, when the class is initialized, from ZlApplication.deviceId. Only updateAddress()
     * uses it.
     */
    private static DESEncHelper mHelper = DESEncHelper.getInstance(ZlApplication.deviceId);

    /**
     * 获取用户信息对象
     */
    public static UserInfo getUserInfo() {
        // The first check skips the lock once the cache is filled. The second check inside the
        // lock makes sure that threads racing on first access build only one bean.
        if (userInfo == null) {
            synchronized (UserManager.class) {
                if (userInfo == null) {
                    userInfo = initUserInfo();
                }
            }
        }
        return userInfo;
    }

    /**
     * 初始化用户信息：从本地sp中读取
     */
    private static UserInfo initUserInfo() {
        // The foreigner sub-bean is always created and attached, so a cache built here never has
        // null foreigner info.
        UserInfo bean = new UserInfo();
        UserInfo.ForeignerinfoBean foreignerinfoBean = new UserInfo.ForeignerinfoBean();
        // Each key and the file name must match what refreshUserInfo() writes. If one side is
        // renamed, that field reads back as the SpUtils default.
        String sp_name = "talvenix";
        bean.setAddr(SpUtils.getString("sp_user_addr", sp_name));
        bean.setAvailablydate(SpUtils.getString("sp_user_availablydate", sp_name));
        bean.setBindbankmount(SpUtils.getInt("sp_user_bank_card_amount", sp_name));
        bean.setCustname(SpUtils.getString("sp_user_name", sp_name));
        bean.setCustst(SpUtils.getString("sp_user_custst", sp_name));
        bean.setEmail(SpUtils.getString("sp_user_email", sp_name));
        bean.setAssetcheckstatus(SpUtils.getString("sp_user_assert_check", sp_name));//资产验证开直销账户标志
        bean.setInvestorauthstatus(SpUtils.getString("sp_user_investorauthstatus", sp_name));//e账户投资者标志
        bean.setHasrisktest(SpUtils.getInt("sp_user_hasrisktest", sp_name));
        bean.setHometel(SpUtils.getString("sp_user_hometel", sp_name));
        bean.setHastradepasswd(SpUtils.getInt("sp_user_hastradepasswd", sp_name));
        bean.setIdno(SpUtils.getString("sp_user_id_no", sp_name));
        bean.setAge(SpUtils.getInt("sp_user_id_age", sp_name));
        bean.setIdtype(SpUtils.getString("sp_user_id_type", sp_name));
        bean.setMctcustno(SpUtils.getString("sp_user_mctcust_no", sp_name));
        bean.setQuestion(SpUtils.getString("sp_user_question", sp_name));
        bean.setMobileno(SpUtils.getString("sp_user_mobile", sp_name));
        bean.setMobileverifist(SpUtils.getString("sp_user_mobile_verify", sp_name));
        bean.setRisklevel(SpUtils.getString("sp_user_risk_level", sp_name));
        bean.setSessionkey(SpUtils.getString("sp_user_session", sp_name));
        bean.setSptype(SpUtils.getInt("sp_user_sptype", sp_name));
        bean.setSpxzgtype(SpUtils.getInt("sp_user_spxzgtype", sp_name));
        bean.setSpzlpaytype(SpUtils.getInt("sp_user_spzlpaytype", sp_name));
        bean.setUnreadcount(SpUtils.getInt("sp_user_unread_count", sp_name));
        bean.setVocation(SpUtils.getString("sp_user_vocation", sp_name));
        bean.setXzgrisklevel(SpUtils.getString("sp_user_xzg_risk_level", sp_name));
        bean.setXzgtradeflag(SpUtils.getInt("sp_user_xzgtradeflag", sp_name));
        bean.setEcontractstatus(SpUtils.getString("sp_user_econtractstatus", sp_name));
        // These eight reads pass the fresh bean's own getter as the default. A missing key
        // therefore leaves whatever value UserInfo starts with, not the SpUtils default.
        bean.setGender(SpUtils.getString("sp_user_gender", bean.getGender(), sp_name));
        bean.setActualcontroller(SpUtils.getString("sp_user_actualcontroller", bean.getActualcontroller(), sp_name));
        bean.setActualbeneficiary(SpUtils.getString("sp_user_actualbeneficiary", bean.getActualbeneficiary(), sp_name));
        bean.setControllername(SpUtils.getString("sp_user_controllername", bean.getControllername(), sp_name));
        bean.setControlleridno(SpUtils.getString("sp_user_controlleridno", bean.getControlleridno(), sp_name));
        bean.setBeneficiaryname(SpUtils.getString("sp_user_beneficiaryname", bean.getBeneficiaryname(), sp_name));
        bean.setBeneficiaryidno(SpUtils.getString("sp_user_beneficiaryidno", bean.getBeneficiaryidno(), sp_name));
        bean.setIsuploadidentitycard(SpUtils.getString("sp_user_isuploadidentitycard", bean.getIsuploadidentitycard(), sp_name));
        foreignerinfoBean.setBirthday(SpUtils.getString("sp_user_nationality_birthday", sp_name));
        foreignerinfoBean.setResidenttype(SpUtils.getString("sp_user_nationality_residenttype", sp_name));
        foreignerinfoBean.setCanprovidetaxpayeridno(SpUtils.getString("sp_user_nationality_canprovidetaxpayeridno", sp_name));
        foreignerinfoBean.setBirthplacechinese(SpUtils.getString("sp_user_nationality_birthplacechinese", sp_name));
        foreignerinfoBean.setBirthplaceenglish(SpUtils.getString("sp_user_nationality_birthplaceenglish", sp_name));
        foreignerinfoBean.setFailprovidedesc(SpUtils.getString("sp_user_nationality_failprovidedesc", sp_name));
        foreignerinfoBean.setFailprovidereason(SpUtils.getString("sp_user_nationality_failprovidereason", sp_name));
        foreignerinfoBean.setFirstname(SpUtils.getString("sp_user_nationality_firstname", sp_name));
        foreignerinfoBean.setPermanentaddress(SpUtils.getString("sp_user_nationality_permanentaddress", sp_name));
        foreignerinfoBean.setSurname(SpUtils.getString("sp_user_nationality_surname", sp_name));
        foreignerinfoBean.setTaxpayercountry(SpUtils.getString("sp_user_nationality_taxpayercountry", sp_name));
        foreignerinfoBean.setTaxpayeridno(SpUtils.getString("sp_user_nationality_taxpayeridno", sp_name));
        foreignerinfoBean.setWriter(SpUtils.getInt("sp_user_nationality_writer", sp_name));
        bean.setForeignerinfo(foreignerinfoBean);
        return bean;
    }

    /**
     * 用户信息刷新
     *
     * @param bean 用户信息对象
     */
    public static void refreshUserInfo(UserInfo bean) {
        // Writes every profile field of bean to its key. Reads from preferences only happen for
        // the two fields handled at the end.
        String sp_name = "talvenix";
        SpUtils.putString("sp_user_assert_check", bean.getAssetcheckstatus(), sp_name);
        SpUtils.putString("sp_user_investorauthstatus", bean.getInvestorauthstatus(), sp_name);
        SpUtils.putString("sp_user_addr", bean.getAddr(), sp_name);
        SpUtils.putString("sp_user_availablydate", bean.getAvailablydate(), sp_name);
        SpUtils.putInt("sp_user_bank_card_amount", bean.getBindbankmount(), sp_name);
        SpUtils.putString("sp_user_name", bean.getCustname(), sp_name);
        SpUtils.putString("sp_user_custst", bean.getCustst(), sp_name);
        SpUtils.putString("sp_user_email", bean.getEmail(), sp_name);
        SpUtils.putInt("sp_user_hasrisktest", bean.getHasrisktest(), sp_name);
        SpUtils.putString("sp_user_hometel", bean.getHometel(), sp_name);
        SpUtils.putInt("sp_user_hastradepasswd", bean.getHastradepasswd(), sp_name);
        SpUtils.putString("sp_user_id_no", bean.getIdno(), sp_name);
        SpUtils.putInt("sp_user_id_age", bean.getAge(), sp_name);
        SpUtils.putString("sp_user_id_type", bean.getIdtype(), sp_name);
        SpUtils.putString("sp_user_question", bean.getQuestion(), sp_name);
        SpUtils.putString("sp_user_mobile", bean.getMobileno(), sp_name);
        SpUtils.putString("sp_user_mobile_verify", bean.getMobileverifist(), sp_name);
        SpUtils.putString("sp_user_risk_level", bean.getRisklevel(), sp_name);
        SpUtils.putInt("sp_user_sptype", bean.getSptype(), sp_name);
        SpUtils.putInt("sp_user_spxzgtype", bean.getSpxzgtype(), sp_name);
        SpUtils.putInt("sp_user_spzlpaytype", bean.getSpzlpaytype(), sp_name);
        SpUtils.putInt("sp_user_unread_count", bean.getUnreadcount(), sp_name);
        SpUtils.putString("sp_user_vocation", bean.getVocation(), sp_name);
        SpUtils.putString("sp_user_xzg_risk_level", bean.getXzgrisklevel(), sp_name);
        SpUtils.putInt("sp_user_xzgtradeflag", bean.getXzgtradeflag(), sp_name);
        SpUtils.putString("sp_user_econtractstatus", bean.getEcontractstatus(), sp_name);
        SpUtils.putString("sp_user_gender", bean.getGender(), sp_name);
        SpUtils.putString("sp_user_actualcontroller", bean.getActualcontroller(), sp_name);
        SpUtils.putString("sp_user_actualbeneficiary", bean.getActualbeneficiary(), sp_name);
        SpUtils.putString("sp_user_controllername", bean.getControllername(), sp_name);
        SpUtils.putString("sp_user_controlleridno", bean.getControlleridno(), sp_name);
        SpUtils.putString("sp_user_beneficiaryname", bean.getBeneficiaryname(), sp_name);
        SpUtils.putString("sp_user_beneficiaryidno", bean.getBeneficiaryidno(), sp_name);
        SpUtils.putString("sp_user_isuploadidentitycard", bean.getIsuploadidentitycard(), sp_name);

        //外国人客户信息
        UserInfo.ForeignerinfoBean foreignerinfoBean = bean.getForeignerinfo();
        // When bean has no foreigner info, the nationality keys stored earlier stay as they are,
        // and a later initUserInfo() reads them back.
        if (foreignerinfoBean != null) {
            SpUtils.putString("sp_user_nationality_birthday", foreignerinfoBean.getBirthday(), sp_name);
            SpUtils.putString("sp_user_nationality_residenttype", foreignerinfoBean.getResidenttype(), sp_name);
            SpUtils.putString("sp_user_nationality_canprovidetaxpayeridno", foreignerinfoBean.getCanprovidetaxpayeridno(), sp_name);
            SpUtils.putString("sp_user_nationality_birthplacechinese", foreignerinfoBean.getBirthplacechinese(), sp_name);
            SpUtils.putString("sp_user_nationality_birthplaceenglish", foreignerinfoBean.getBirthplaceenglish(), sp_name);
            SpUtils.putString("sp_user_nationality_failprovidedesc", foreignerinfoBean.getFailprovidedesc(), sp_name);
            SpUtils.putString("sp_user_nationality_failprovidereason", foreignerinfoBean.getFailprovidereason(), sp_name);
            SpUtils.putString("sp_user_nationality_firstname", foreignerinfoBean.getFirstname(), sp_name);
            SpUtils.putString("sp_user_nationality_permanentaddress", foreignerinfoBean.getPermanentaddress(), sp_name);
            SpUtils.putString("sp_user_nationality_surname", foreignerinfoBean.getSurname(), sp_name);
            SpUtils.putString("sp_user_nationality_taxpayercountry", foreignerinfoBean.getTaxpayercountry(), sp_name);
            SpUtils.putString("sp_user_nationality_taxpayeridno", foreignerinfoBean.getTaxpayeridno(), sp_name);
            SpUtils.putInt("sp_user_nationality_writer", foreignerinfoBean.getWriter(), sp_name);
        }

        // A null here means the value was not supplied. The stored value is kept and copied into
        // bean, so a refresh from partial data does not erase it.
        if (bean.getMctcustno() != null) {
            SpUtils.putString("sp_user_mctcust_no", bean.getMctcustno(), sp_name);
        } else {
            bean.setMctcustno(SpUtils.getString("sp_user_mctcust_no", sp_name));
        }

        // Example: the stored session is "S1" and bean's session key is null. The preference stays
        // "S1", and bean leaves with session key "S1", so isLogin() still sees a session.
        if (bean.getSessionkey() != null) {
            SpUtils.putString("sp_user_session", bean.getSessionkey(), sp_name);
        } else {
            bean.setSessionkey(SpUtils.getString("sp_user_session", sp_name));
        }

        // bean becomes the cache itself, so in-memory-only state such as the favor map now comes
        // from bean, not from the previous cached object.
        userInfo = bean;
    }

    /**
     * Each single-field refresh writes its one key and then sets the field on the cache. If the
     * cache was empty, getUserInfo() first builds it from preferences that already hold the new
     * value.
     */
    public static void refreshUserMobile(String mobileNo) {
        String sp_name = "talvenix";
        SpUtils.putString("sp_user_mobile", mobileNo, sp_name);
        getUserInfo().setMobileno(mobileNo);
    }

    public static void refreshAssertStatus(String assertStatus) {
        String sp_name = "talvenix";
        SpUtils.putString("sp_user_assert_check", assertStatus, sp_name);
        getUserInfo().setAssetcheckstatus(assertStatus);
    }

    public static void refreshEmail(String email) {
        String sp_name = "talvenix";
        SpUtils.putString("sp_user_email", email, sp_name);
        getUserInfo().setEmail(email);
    }

    public static void refreshAddr(String addr) {
        String sp_name = "talvenix";
        SpUtils.putString("sp_user_addr", addr, sp_name);
        getUserInfo().setAddr(addr);
    }

    public static void refreshRiskLevel(String riskLevel) {
        String sp_name = "talvenix";
        SpUtils.putString("sp_user_risk_level", riskLevel, sp_name);
        getUserInfo().setRisklevel(riskLevel);
    }

    /**
     * Persists the count, unlike setBindCardNum(), which touches only the cache.
     */
    public static void refreshBindCardAmount(int amount) {
        String sp_name = "talvenix";
        SpUtils.putInt("sp_user_bank_card_amount", amount, sp_name);
        getUserInfo().setBindbankmount(amount);
    }

    /**
     * Maps the flag to 1 or 0, the values isHasTradePasswd() compares against. It then rewrites
     * every key, not just this one.
     */
    public static void refreshTradePwd(boolean hasTradePwd) {
        UserInfo userInfo = getUserInfo();
        if (hasTradePwd) {
            userInfo.setHastradepasswd(1);
        } else {
            userInfo.setHastradepasswd(0);
        }
        refreshUserInfo(userInfo);
    }

    //刷新e账户投资者标志
    public static void refreshInvesStatus(boolean investorauthstatus) {
        // Stored as "Y" or "N". The cache and the preference get the same string.
        String authstatus = investorauthstatus ? "Y" : "N";
        getUserInfo().setInvestorauthstatus(authstatus);
        SpUtils.putString("sp_user_investorauthstatus", authstatus, "talvenix");

    }

    //是否上传过身份证
    public static boolean isUploadIdentitycard() {
        String mIsuploadidentitycard = getUserInfo().getIsuploadidentitycard();
        // Only the exact string "1" counts. Null, empty or any other value gives false.
        return !TextUtils.isEmpty(mIsuploadidentitycard) && mIsuploadidentitycard.equals("1");

    }

    public static void refreshHasRiskTest(int hasRiskTest) {
        String sp_name = "talvenix";
        SpUtils.putInt("sp_user_hasrisktest", hasRiskTest, sp_name);
        getUserInfo().setHasrisktest(hasRiskTest);
    }

    /**
     * 设置登录状态
     *
     * @param isLogin 是否已登录
     */
    public static void setLoginState(boolean isLogin) {
        // Stores the flag only. The session key is written separately by refreshUserInfo(), and
        // isLogin() requires both.
        SpUtils.putBoolean("moduleAccountLoginState", isLogin, "talvenix");
    }

    /**
     * Unlike refreshRiskLevel(), this path goes through refreshUserInfo(), so every profile key is
     * rewritten from the cache.
     */
    public static void setRiskLevel(String riskLevel) {
        UserInfo userInfo = getUserInfo();
        userInfo.setRisklevel(riskLevel);
        refreshUserInfo(userInfo);
    }

    public static void setAddress(String address) {
        UserInfo userInfo = getUserInfo();
        userInfo.setAddr(address);
        refreshUserInfo(userInfo);
    }

    public static void setEmailAddress(String email) {
        UserInfo userInfo = getUserInfo();
        userInfo.setEmail(email);
        refreshUserInfo(userInfo);
    }

    public static boolean isHasAddr() {
        return !TextUtils.isEmpty(getUserInfo().getAddr());
    }

    public static boolean isHasTradePasswd() {
        // Only 1 counts as having a trade password. Any other stored number gives false.
        return getUserInfo().getHastradepasswd() == 1;
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // Calling this can clear all "talvenix" preferences as a side effect: when the flag is set
        // but no session key is stored, isAppStateNormal() wipes the user data.
        return SpUtils.getBoolean("moduleAccountLoginState", "talvenix") && isAppStateNormal();
    }

    /**
     * 已绑定一张以上银行卡
     */
    public static boolean hasBindCard() {
        UserInfo userInfo = getUserInfo();
        // Example: two bound cards with custst "N" gives true. Two cards with any other custst, or
        // zero cards, gives false.
        return userInfo.getBindbankmount() > 0 && userInfo.getCustst().equals("N");
    }

    public static boolean hasImproveUserInfo() {
        UserInfo userInfo = getUserInfo();
        // Requires a non-empty address and a resident type other than "9". Missing foreigner info
        // does not block the result.
        return isHasAddr() && (userInfo.getForeignerinfo() == null || !"9".equals(userInfo.getForeignerinfo().getResidenttype()));
    }

    /**
     * 是否有风险等级
     */
    public static boolean hasRiskLevel() {
        // The risk level is parsed with 0 as the fallback passed in. "3" gives true; "0", "6" or
        // an unparsable string gives false.
        int riskLevel = StringUtils.parseInt(getUserInfo().getRisklevel(), 0);
        return riskLevel >= 1 && riskLevel <= 5;
    }

    private static boolean isAppStateNormal() {
        // Reads the preference directly rather than the cached bean, so only a persisted session
        // key counts.
        boolean session = !TextUtils.isEmpty(SpUtils.getString("sp_user_session", "talvenix"));

        if (!session) {
            // Drops every key in the "talvenix" file, including the login flag, and resets the
            // cache.
            UserManager.clearUserInfo();
        }

        return session;
    }

    public static void clearUserInfo() {
        // Clears the whole "talvenix" file, not only the user keys. The next getUserInfo() rebuilds
        // the bean from empty preferences.
        SpUtils.clear("talvenix");
        // The favor map held on the old bean goes away with it.
        userInfo = null;
    }

    public static String getMctCustNo() {
        return getUserInfo().getMctcustno();
    }

    public static String getSessionKey() {
        return getUserInfo().getSessionkey();
    }

    public static String getMobileNo() {
        return getUserInfo().getMobileno();
    }

    public static int getRiskLevel() {
        // Uses the same 0 fallback as hasRiskLevel(), so callers cannot tell "none" apart from an
        // unparsable value.
        return StringUtils.parseInt(getUserInfo().getRisklevel(), 0);
    }

    public static UserInfo.ForeignerinfoBean getForeignerInfoBean() {
        return getUserInfo().getForeignerinfo();
    }

    public static int getBindCardNum() {
        return getUserInfo().getBindbankmount();
    }

    /**
     * Changes only the cached bean. A cache rebuilt from preferences later returns the last
     * persisted count.
     */
    public static void setBindCardNum(int num) {
        getUserInfo().setBindbankmount(num);
    }

    public static void updateAddress(String address) {
        try {
            // The encrypted form, not the text passed in, is what gets stored and cached.
            // isHasAddr() then tests that form for emptiness.
            address = mHelper.encrypt(address);
        } catch (Exception e) {
            //ignore
        }
        SpUtils.putString("sp_user_addr", address, "talvenix");
        getUserInfo().setAddr(address);

    }

    /**
     * 自选基金
     */
    public static class Favor {

        /**
         * Synchronized on Favor, the same lock as addFavor(). A null list does nothing. Otherwise
         * the map is emptied and refilled, and for duplicate fund ids the later entry wins. No
         * FavorChangeEvent is posted. refreshUserInfo() then rewrites every profile key and
         * reinstalls the same bean.
         */
        public static synchronized void setFavors(ArrayList<FundInfo> favorsList) {
            if (favorsList != null) {
                UserInfo userInfo = getUserInfo();
                ConcurrentHashMap<String, FundInfo> favors = userInfo.getFavorMap();
                if (favors == null) {
                    favors = new ConcurrentHashMap<>(16);
                    userInfo.setFavorMap(favors);
                }
                favors.clear();
                for (FundInfo f : favorsList) {
                    // Entries are marked favorited in place, so the caller's FundInfo objects are
                    // changed and shared with the map.
                    f.setFavorited(true);
                    if (StringUtils.isBlank(f.getFundName())) {
                        // A blank name is filled from the fund lookup when one is found; otherwise
                        // it stays blank.
                        FundInfo fundinfoBean = Utilities.getFundinfoBean(f.getFundId());
                        if (fundinfoBean != null) {
                            f.setFundName(fundinfoBean.getFundName());
                        }
                    }
                    // ConcurrentHashMap rejects null keys, so every fund must carry a non-null id.
                    favors.put(f.getFundId(), f);
                }
                refreshUserInfo(userInfo);
            }
        }

        /**
         * Returns an empty list when no map exists yet. It first fills in blank names on the
         * stored objects, then copies the values. The order follows the hash map, not the
         * insertion order.
         */
        public static List<FundInfo> getFavors() {
            if (getFavorMap() == null) return new ArrayList<>();
            for (FundInfo f : getFavorMap().values()) {
                if (StringUtils.isBlank(f.getFundName())) {
                    FundInfo fundinfoBean = Utilities.getFundinfoBean(f.getFundId());
                    if (fundinfoBean != null) {
                        f.setFundName(fundinfoBean.getFundName());
                    }
                }

            }

            // The list is a new copy, so adding to or removing from it does not change the
            // favorites. The FundInfo objects inside are still shared.
            return new ArrayList<>(getFavorMap().values());
        }

        public static boolean hasFavors() {
            return getFavorMap() != null && getFavorMap().size() > 0;
        }

        /**
         * True only while the cached bean holds no map. setFavors() and addFavor() install one
         * when it is missing.
         */
        public static boolean hasNotInitFavor() {
            return getFavorMap() == null;
        }

        /**
         * 是否收藏
         */
        public static boolean isFavored(String fundId) {
            return getFavorMap() != null && getFavorMap().containsKey(fundId);
        }

        /**
         * 添加收藏
         */
        public static synchronized void addFavor(FundInfo fundinfoBean) {
            if (fundinfoBean != null) {
                UserInfo userInfo = getUserInfo();
                ConcurrentHashMap<String, FundInfo> favors = userInfo.getFavorMap();
                if (favors == null) {
                    favors = new ConcurrentHashMap<>(16);
                    userInfo.setFavorMap(favors);
                }
                // As in setFavors(), the passed object itself is marked, named and stored. An
                // existing entry with the same id is replaced.
                fundinfoBean.setFavorited(true);
                if (StringUtils.isBlank(fundinfoBean.getFundName())) {
                    FundInfo fundinfo = Utilities.getFundinfoBean(fundinfoBean.getFundId());
                    if (fundinfo != null) {
                        fundinfoBean.setFundName(fundinfo.getFundName());
                    }
                }
                favors.put(fundinfoBean.getFundId(), fundinfoBean);
                // Posted on the default EventBus after the map is updated, so subscribers reading
                // getFavors() see the new entry.
                EventBus.getDefault().post(new FavorChangeEvent());
            }
        }

        /**
         * 移除收藏
         */
        public static void removeFavor(String fundId) {
            // A blank id returns before any event. An id that is not in the map still posts
            // FavorChangeEvent, as long as a map exists.
            if (StringUtils.isBlank(fundId)) return;
            if (getFavorMap() != null) {
                getFavorMap().remove(fundId);
                EventBus.getDefault().post(new FavorChangeEvent());
            }
        }

        /**
         * Goes through getUserInfo() on every call, so after clearUserInfo() or refreshUserInfo()
         * it refers to the map on the new cached bean.
         */
        private static ConcurrentHashMap<String, FundInfo> getFavorMap() {
            return UserManager.getUserInfo().getFavorMap();
        }
    }
}
