/*
 * Turns server codes into display text for trades, payment and withdrawal status, risk levels,
 * vocations and controllers. Most lookups build a resource name from the code and resolve it at
 * runtime, or find the code in one of a pair of parallel string arrays. Missing input falls back
 * to placeholder strings such as "- -", "- " or "". It also builds auto-login URLs whose key
 * parameter is the Base64 of the hex MD5 of the customer number and a millisecond timestamp
 * wrapped on both sides by M_PWD, with getMD5 producing that hex digest.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.util.security.Base64Helper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

/**
 * 类描述：资源工具类
 */
public class ResourceUtils {

    private static final String TAG = ResourceUtils.class.getSimpleName();

    public static final String PACKAGE_NAME = "com.talvenix.mobile";

    /**
     * Placed both before and after the customer number and timestamp in the string that
     * addAutoLoginSuffix and getAutoLoginUrl hash for the key parameter.
     */
    public static final String M_PWD= "YOUR_AUTO_LOGIN_KEY"; //门禁登录秘钥
    /**
     * 通过名称获取string资源
     * @param context
     * @param name
     * @return
     */
    public static String getString(Context context, String name) {
        // getIdentifier returns 0 when no such string exists; getString(0) then throws
        // Resources.NotFoundException, which is logged and turned into an empty string.
        int identifier = context.getResources().getIdentifier(name, "string", context.getPackageName());
        try{
            return context.getResources().getString(identifier);
        }catch (Exception e){
            Log.e(TAG,"" + e.getMessage());
        }
        return "";
    }

    /**
     * 通过名称获取string-array资源
     * @param context
     * @param name
     * @return
     */
    public static String[] getStringArray(Context context, String name) {
        // Looks up the array in PACKAGE_NAME rather than the context's package; a missing name
        // yields 0 and the exception path returns null, so callers must handle null.
        int identifier = context.getResources().getIdentifier(name, "array", PACKAGE_NAME);
        try{
            return context.getResources().getStringArray(identifier);
        }catch (Exception e){
            Log.e(TAG,"" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取交易业务类型
     * @param type
     * @return
     */
    public static String[] getTransTypeCodes(Context context, String type) {
        // For example type "2" looks up the array named trans_type_2; a null or empty type returns
        // null without any lookup.
        if(!StringUtils.isNullOrEmpty(type))
            return getStringArray(context, "trans_type_" + type);
        return null;
    }

    /**
     * trans_type_id转换成可读的交易类型
     */
    public static String getTransTypeById(Context context, String trans_type_id){
        if(!StringUtils.isNullOrEmpty(trans_type_id)) {//transtype_id，不为null,转化
            // trans_type_id and trans_type are parallel arrays: the position of the matching id
            // selects the label at the same index, and no match gives "- ".
            String[] trans_type_id_array = context.getResources().getStringArray(R.array.trans_type_id);
            for(int i = 0; i < trans_type_id_array.length; i++){//遍例数组
                if(trans_type_id.equals(trans_type_id_array[i])){
                    return context.getResources().getStringArray(R.array.trans_type)[i];
                }
            }
        }
        return "- ";
    }
    /**
     * vocation 翻译
     */
    public static String getVocationById(Context context, String vocation){
        if(!TextUtils.isEmpty(vocation)){
            // Same parallel-array lookup using vocation_id and vocation_value; an empty or unknown
            // vocation gives "- ".
            String[] vocations = context.getResources().getStringArray(R.array.vocation_id);
            for (int i = 0; i <vocations.length ; i++) {
                if(vocation.equals(vocations[i])){
                    return context.getResources().getStringArray(R.array.vocation_value)[i];
                }
            }
        }
        return "- ";
    }

   /**
    * controller翻译
    * */
    public static String getControllerById(Context context,String controller){
        if(!TextUtils.isEmpty(controller)){
            // Same lookup as for vocations, but an unknown or empty controller yields an empty
            // string instead of "- ".
            String[] controllers = context.getResources().getStringArray(R.array.controller_id);
            for (int i = 0; i <controllers.length ; i++) {
                if(controller.equals(controllers[i])){
                    return context.getResources().getStringArray(R.array.controller_value)[i];
                }
            }
        }
        return "";
    }

    /**
     * 获取交易类型
     * @param type
     * @return
     */
    public static String getTransType(Context context, String type) {
        // A type with no matching trans_type_ string gives "" from getString, not "- -"; only null
        // or empty input gives "- -".
        if(!StringUtils.isNullOrEmpty(type))
            return getString(context, "trans_type_" + type);
        return "- -";
    }

    /**
     * 交易状态
     * @return
     */
    public static String getTransStatus(Context context, String status) {
        if(!StringUtils.isNullOrEmpty(status))
            return getString(context, "trans_status_" + status);
        return "- -";
    }

    /**
     * 支付状态
     * @return 支付状态【Y成功，E、F失败，K确认中，I回款中，N未校验】
     **/
    public static String getPayStatus(Context context, String status) {
        // Unknown codes and null or empty input keep the "- -" default; E and F both map to
        // failure.
        String str = "- -";
        if(!StringUtils.isNullOrEmpty(status)){
            switch (status){
                case "Y" :
                    str = "成功";
                    break;
                case "E" :
                    str = "失败";
                    break;
                case "F" :
                    str = "失败";
                    break;
                case "K" :
                    str = "确认中";
                    break;
                case "I":
                    str = "回款中";
                    break;
                case "N":
                    str = "未校验";
                    break;
            }
        }
        return str;
    }
    /**
     * 获得风险测评等级 风险类型
     */
    public static String getRiskName(Context context, int risk_id){
        // The id is appended directly, so risk_id 3 reads risk_level_type_string3; a missing
        // resource gives "" and therefore "- -".
        String name = getString(context, "risk_level_type_string" + risk_id);
        if(!StringUtils.isNullOrEmpty(name))
            return name;
        return "- -";
    }
    /**
     * 获得风险测评等级 风险字段
     * */
    public static String getRiskLevel(Context context, int risk_id){
        // Same scheme with the risk_level_string prefix, used for the level label rather than the
        // type name.
        String name = getString(context,"risk_level_string"+risk_id);
        if (!StringUtils.isNullOrEmpty(name))
            return name;
        return "- -";
    }

    /**
     * 赎回交易状态
     * @return
     * 交易状态【Y 成功，N 已受理，C 失败】
     */
    public static String getWithdrawStatus(Context context, String status) {
        // Only Y, C and N have labels; any other code, and null or empty input, keep "- -".
        String str = "- -";
        if(!StringUtils.isNullOrEmpty(status))
            switch (status){
                case "Y":
                    str = "成功";
                    break;
                case "C":
                    str = "失败";
                    break;
                case "N":
                    str = "已受理";
                    break;
            }
        return str;
    }

    /**
     * The timestamp and the hashed key are computed together, so the key covers exactly the
     * mctcustno and timestamp values sent in the URL.
     */
    public static String addAutoLoginSuffix(String inputUrl){
        String mctCustNo = UserManager.getMctCustNo();
        String timestamp = System.currentTimeMillis() + "";//当前时间
        StringBuilder sb = new StringBuilder();
        sb.append("mctcustno=");
        sb.append(mctCustNo);
        sb.append("&timestamp=");
        sb.append(timestamp);
        sb.append("&key=");
        // md5加密,并且base64加密
        sb.append(Base64Helper.encode(getMD5(M_PWD+  mctCustNo + timestamp + M_PWD).getBytes(Charset.defaultCharset())));
        String autoUrl;//给出的url 可能有？ 或 &
        // A URL that already has a query gets the parameters after &, otherwise after ?; for
        // example page?a=1 becomes page?a=1&mctcustno=…&timestamp=…&key=….
        if(inputUrl.contains("?")){
            autoUrl = inputUrl+"&"+ sb.toString();
        }else {
            autoUrl = inputUrl+"?"+ sb.toString();
        }
        return autoUrl;
    }

    /**
     * 获取自动登录URL
     * @return
     */
    @Deprecated
    public static String getAutoLoginUrl(String url, String mctCustNo, String ... args) {
        // Each argument replaces the next remaining ### in turn. replaceFirst treats the argument
        // as a replacement string, so $ and \ inside an argument are special.
        for (String replace : args) {
            url = url.replaceFirst("###", replace);
        }  // 把传入的第i个参数依次替换url中的第i个###
        final String sfrom = "&sfrom=app&from=zlapp&";
        final String mctcustno = "mctcustno=";
        String timestamp = "timestamp=";
        String key = "&key=";
        Calendar cal = Calendar.getInstance();
        long time = cal.getTimeInMillis();   // 现在时间戳
        StringBuilder sb = new StringBuilder();
        String urlAuto;
        if(url.contains("?")){
            // Unlike addAutoLoginSuffix, both branches also add sfrom=app and from=zlapp, and the
            // URL ends with &key= so the hash can be appended after it.
            urlAuto = url + sfrom + mctcustno+ mctCustNo + "&" + timestamp + time + key;
        }else {
            urlAuto = url +"?sfrom=app&from=zlapp&"+mctcustno+ mctCustNo + "&" + timestamp + time + key;
        }  // 若有？说明有其他参数 非第一个参数
        sb.append(M_PWD);
        sb.append(mctCustNo);
        sb.append(time);
        sb.append(M_PWD);
        String result = "";
        try {
            // If the encoding fails, result stays empty and the URL ends with a bare &key=.
            result = Base64Helper.encode(
                    getMD5(sb.toString()).getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {}
        return urlAuto + result;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of s, or "" if the digest
     * algorithm or the encoding is unavailable.
     */
    public static String getMD5(String s) {
        String md5Result;
        try {
            MessageDigest mD = MessageDigest.getInstance("MD5");
            mD.update(s.getBytes("UTF-8"));
            byte msg[] = mD.digest();
            // 获得摘要
            StringBuffer sbMD5 = new StringBuffer();

            for (int i = 0; i < msg.length; i++) {
                // Bytes below 0x10 give only one hex digit and get a leading zero, so 0x0a becomes
                // "0a" and every byte takes two characters.
                if(Integer.toHexString(0xFF&msg[i]).length()==1){
                    sbMD5.append("0"+Integer.toHexString(0xFF&msg[i]));
                }else{
                    sbMD5.append(Integer.toHexString(0xFF&msg[i]));

                }
            }
            md5Result = sbMD5.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            md5Result = "";
        }
        return md5Result;

    }
}
