/*
 * Builds the agreement links shown before a purchase: the ordered list of agreement types, their
 * display names wrapped in 《》 and clickable spans that log a click to SensorAnalyticsManager and
 * open the document in CommonWebViewActivity. Names, URLs and flags for one product are held in
 * static fields that callers set first. getGcBuyAgreementTypes and getAgreementString read those
 * fields when called, and the spans from addAgreement read the URLs when clicked. The state is
 * process-wide and shared by every screen.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议展示工具类
 */

public class AgreementUtil {

    /**
     * When true, getGcBuyAgreementTypes leaves out the investor-promise agreement.
     */
    private static boolean isGcType;
    /**
     * 协议类型
     */
    public enum AGREEMENT_TYPE {
        AGREEMENT_TYPE_PROMISE,
        AGREEMENT_TYPE_PAY,
        AGREEMENT_TYPE_RISK,
        AGREEMENT_TYPE_SIGN,
        AGREEMENT_TYPE_BACK,
        AGREEMENT_TYPE_SERVICE,
        AGREEMENT_TYPE_REGULAR,
        AGREEMENT_GC_TYPE_RISK,
        AGREEMENT_GC_CONTRACT,
        AGREEMENT_GC_SPECIFICATION,
    }

    /**
     * All product agreement names and URLs start as "". An unset name therefore shows as "《》", and
     * an unset URL produces a preview link with an empty path.
     */
    private static String gcContractUrl = "";
    private static String gcContractName = "";
    private static String gcRiskBookName = "";
    private static String gcRiskBookUrl = "";
    private static String gcSpecificationUrl = "";
    private static String gcSpecificationName = "";
    /**
     * When true, getGcBuyAgreementTypes leaves out the electronic-signature agreement.
     */
    private static boolean isHideEleSign;

    public static void setContractUrl(String contractUrl) {
        gcContractUrl = contractUrl;
    }


    public static void setRiskBookUrl(String riskBookUrl) {
        gcRiskBookUrl = riskBookUrl;
    }


    public static String getGcRiskBookName() {
        return gcRiskBookName;
    }

    public static void setGcRiskBookName(String gcRiskBookName) {
        AgreementUtil.gcRiskBookName = gcRiskBookName;
    }

    public static String getGcSpecificationUrl() {
        return gcSpecificationUrl;
    }

    public static void setGcSpecificationUrl(String gcSpecificationUrl) {
        AgreementUtil.gcSpecificationUrl = gcSpecificationUrl;
    }

    public static boolean isGcType() {
        return isGcType;
    }

    public static void setGcType(boolean gcType) {
        isGcType = gcType;
    }


    public static boolean isIsHideEleSign() {
        return isHideEleSign;
    }

    public static void setIsHideEleSign(boolean isHideEleSign) {
        AgreementUtil.isHideEleSign = isHideEleSign;
    }

    public static AGREEMENT_TYPE[] getGcBuyAgreementTypes() {
        // Returns the purchase agreements in a fixed display order, minus any that the current
        // flags and fields exclude. Example: with isGcType true, isHideEleSign false and a blank
        // specification name, the result is GC_TYPE_RISK, GC_CONTRACT, TYPE_SIGN and TYPE_REGULAR.
        AGREEMENT_TYPE[] types = new AGREEMENT_TYPE[]{
                AGREEMENT_TYPE.AGREEMENT_TYPE_PROMISE,
                AGREEMENT_TYPE.AGREEMENT_GC_TYPE_RISK,
                AGREEMENT_TYPE.AGREEMENT_GC_CONTRACT,
                AGREEMENT_TYPE.AGREEMENT_TYPE_SIGN,
                AGREEMENT_TYPE.AGREEMENT_GC_SPECIFICATION,
                AGREEMENT_TYPE.AGREEMENT_TYPE_REGULAR,

        };
        List<AGREEMENT_TYPE> newType = new ArrayList<>();
        for (AGREEMENT_TYPE goldAgreementType : types) {
            newType.add(goldAgreementType);
        }
        if (isGcType) {
            // List.remove(Object) deletes the first matching entry and does nothing if the entry
            // is absent, so each removal is independent of the others.
            newType.remove(AGREEMENT_TYPE.AGREEMENT_TYPE_PROMISE);
        }
        if (isIsHideEleSign()) {
            newType.remove(AGREEMENT_TYPE.AGREEMENT_TYPE_SIGN);
        }
        // getGcSpecificationName always wraps the name in 《》, so the raw name is checked here.
        // The entry is removed when either the name or the URL is blank.
        if (StringUtils.isBlank(gcSpecificationName) || StringUtils.isBlank(getGcSpecificationUrl())) {
            newType.remove(AGREEMENT_TYPE.AGREEMENT_GC_SPECIFICATION);
        }
        // The new array has exactly the filtered size, so toArray fills it in place.
        types = new AGREEMENT_TYPE[newType.size()];
        newType.toArray(types);
        return types;
    }

    /**
     * 获取协议名，包含《》
     *
     * @param agreementType 协议类型
     * @return String 协议名
     */
    public static String getAgreementString(AGREEMENT_TYPE agreementType) {
        String agreementString = "";
        // Fixed agreements have literal names. The three product agreements build theirs from the
        // static name fields, each wrapped in 《》. AGREEMENT_TYPE_BACK has no case and returns "".
        // A null type throws NullPointerException, because switching on a null enum does.
        switch (agreementType) {
            case AGREEMENT_TYPE_PROMISE:
                agreementString = "《投资者承诺书》";
                break;
            case AGREEMENT_TYPE_PAY:
                agreementString = "《现金宝支付服务协议》";
                break;
            case AGREEMENT_TYPE_RISK:
                agreementString = "《风险揭示》";
                break;
            case AGREEMENT_TYPE_SIGN:
                agreementString = "《众禄基金电子签名约定书》";
                break;
            case AGREEMENT_TYPE_SERVICE:
                agreementString = "《服务协议》";
                break;
            case AGREEMENT_TYPE_REGULAR:
                agreementString = "《众禄现金宝转换金融资产业务规则》";
                break;
            case AGREEMENT_GC_TYPE_RISK:
                agreementString = "《" + getGcRiskBookName() + "》";
                break;
            case AGREEMENT_GC_CONTRACT:
                agreementString = getGcContractName();
                break;
            case AGREEMENT_GC_SPECIFICATION:
                agreementString = getGcSpecificationName();
                break;

        }

        return agreementString;
    }

    /**
     * Private because getAgreementString is the only reader. It wraps the raw contract name in 《》.
     */
    private static String getGcContractName() {
        return "《" + gcContractName + "》";
    }

    public static void setGcContractName(String gcContractName) {
        AgreementUtil.gcContractName = gcContractName;
    }

    /**
     * Always wraps the name, so the result is never blank even when the name is unset.
     */
    public static String getGcSpecificationName() {
        return "《" + gcSpecificationName + "》";
    }

    public static void setGcSpecificationName(String gcSpecificationName) {
        AgreementUtil.gcSpecificationName = gcSpecificationName;
    }

    /**
     * 增加协议
     *
     * @param context       上下文
     * @param term          协议字符串
     * @param agreementType 协议类型
     * @return SpannableString 响应链接的协议
     */
    public static SpannableString addAgreement(final Context context, String term, final AGREEMENT_TYPE agreementType) {
        // Makes the whole term clickable. The span's flags keep the link from spreading to text
        // typed after its end. The context must be an Activity, because the click handler casts it
        // when opening the web view.
        SpannableString link = new SpannableString(term);
        link.setSpan(new URLClickSpan(context) {
            @Override
            public void onClick(View widget) {
                // The product URLs and names are read when the link is clicked, not when the span
                // is created. A later setter call therefore changes where an existing link goes.
                switch (agreementType) {
                    case AGREEMENT_TYPE_PROMISE:
                        // Each case first records the click with a fixed agreement label and then
                        // opens its page. The page title can differ from the label.
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《投资者承诺书》");
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + UrlConstant.USER_PROMISE_AGREEMENT, (Activity) context, "投资者承诺书");
                        break;
                    case AGREEMENT_TYPE_PAY:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《现金宝支付服务协议》");
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.PYTHON_BASE_URL + "/t0zlpaynotice/?sfrom=app", (Activity) context, "现金宝支付服务协议");
                        break;
                    case AGREEMENT_TYPE_RISK:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《风险揭示》");
                        CommonWebViewActivity.startCommonWebViewActivity("https://m.fundportal.example/zt/m_risk_notice/", (Activity) context, "风险揭示");
                        break;
                    case AGREEMENT_TYPE_SIGN:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《众禄基金电子签名约定书》");
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/signature/?sfrom=app", (Activity) context, "电子签名协议");
                        break;
                    case AGREEMENT_TYPE_SERVICE:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《服务协议》");
                        CommonWebViewActivity.startCommonWebViewActivity("https://www.exchange-service.example/agreements/product/some.html?sfrom=app", (Activity) context, "质押宝服务协议");
                        break;
                    case AGREEMENT_TYPE_REGULAR:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《众禄现金宝转换金融资产业务规则》");
                        CommonWebViewActivity.startCommonWebViewActivity("https://resources.fundcdn.example/media/campaign/m_agreement_zxgs/?sfrom=app", (Activity) context, "专项固收产品购买规则");
                        break;
                    case AGREEMENT_GC_TYPE_RISK:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《风险揭示》");
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/pdf_preview?sfrom=app&path=" + gcRiskBookUrl, (Activity) context, "风险揭示");
                        break;

                    case AGREEMENT_GC_CONTRACT:
                        // For the contract, the tracking label adds "合同" after the raw name, while
                        // the page title is the raw name alone.
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《" + gcContractName + "合同》");
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/pdf_preview?sfrom=app&path=" + gcContractUrl, (Activity) context, gcContractName);
                        break;

                    case AGREEMENT_GC_SPECIFICATION:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),"《" + gcSpecificationName + "》");
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/pdf_preview?sfrom=app&path=" + gcSpecificationUrl, (Activity) context, gcSpecificationName);
                        break;
                    // AGREEMENT_TYPE_BACK ends here, so clicking it does nothing.
                    default:
                        break;
                }
            }
        }, 0, term.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }

    public static SpannableString addCFPAgreement(final Context context, String name, final String title, final String url) {
        // Unlike addAgreement, the URL and title are captured when the span is created, so later
        // changes to the static fields do not affect this link. The URL is appended unencoded as
        // the path query value of the PDF preview page.
        SpannableString link = new SpannableString(name);
        link.setSpan(new URLClickSpan(context) {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/pdf_preview?sfrom=app&path=" + url, (Activity) context, title);
            }
        }, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }


    public static SpannableString addCFPAlert(final Context context, String name) {
        // The click opens an explanatory dialog instead of a page. It has only one button,
        // labelled with R.string.sure, and its cancel listener adds no action of its own. The
        // context is passed to the dialog builder without a cast.
        SpannableString link = new SpannableString(name);
        link.setSpan(new URLClickSpan(context) {
            @Override
            public void onClick(View widget) {
                RiskRemindDialog.Build build = new RiskRemindDialog.Build(context);
                build.setTitle("合格投资者")
                        .setSubmitHidden()
                        .setCancelText(context.getString(R.string.sure))
                        .setContent("合格投资者是指具备相应风险识别能力和承担所投资集合资产管理计划风险能力且符合下列条件之一的单位和个人：\n" +
                                "（一）个人或者家庭金融资产合计不低于100万元人民币；\n" +
                                "（二）公司、企业等机构净资产不低于1000万元人民币。\n" +
                                "依法设立并受监管的各类集合投资产品视为单一合格投资者。")
                        .setOnCancelListener(view -> {
                        }).show();

            }
        }, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }
}
