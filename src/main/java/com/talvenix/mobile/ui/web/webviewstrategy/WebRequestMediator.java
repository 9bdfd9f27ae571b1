package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.ProcessBean;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.account.RegisterActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.util.PopUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.net.URISyntaxException;
import java.util.List;

public class WebRequestMediator {
    private Activity mActivity;
    private ProcessBean mProcessBean;
    private String mUrl;
    private String mOriginUrl;
    public WebRequestMediator(Activity activity, String url, String originUrl) {
        mActivity = activity;
        mUrl = url;
        mOriginUrl = originUrl;
    }
    public boolean interruptUrl() {
        // The host is parsed once and reused by every branch. For a URL without an authority the
        // host is null, and since each comparison calls equals on the literal, a null host simply
        // matches no branch.
        Uri uri = Uri.parse(mUrl);
        String host = uri.getHost();

        // The tel check runs before any host matching, so a tel link never reaches the scheme
        // branches below.
        if (mUrl.startsWith("tel:")) {
            return new TelWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
        }

        // A URL with one of these schemes but an unrecognised host does not return inside this
        // block. It continues to the checks below and normally ends at NormalWebRequestImpl.
        if (mUrl.startsWith("app://") || mUrl.startsWith("api://") || mUrl.startsWith("talvenix://")) {
            if ("risktest".equals(host)) {
                return new RiskTestWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("buy".equals(host) || "subscribe".equals(host)) {//包括申购和认购功能
                return new BuyWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("xzg_buy".equals(host)) {//组合基金购买
                return new XZGBuyWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("browser".equals(host) || "sa_browser".equals(host)) {
                return new BrowserWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("risk".equals(host)) {
                return new RiskWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("service".equals(host)) {//客服热线功能动作
                return new ServiceWebRequestStrategyImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("mip".equals(host)) {//查看客户等级
                return new MipWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("cancel".equals(host)) {//撤单
                return new CancelWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("fund".equals(host)) {//进入产品详情页面
                return new FundDetailWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("deposit".equals(host)) {//认购
                return new DepositWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("reserve".equals(host)) {//预约
                return new ReserveWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("gc".equals(host)) {
                return new GcRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("investorAuth".equals(host)) {
                return new InvesterAuthRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("gcBuy".equals(host)) {
                // gcBuy and gcSub share one class: the constructor flag is true for gcBuy here and
                // false for gcSub below.
                return new BuyGCWebRequestImpl(true).interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("gcSub".equals(host)) {
                return new BuyGCWebRequestImpl(false).interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("news_detail".equals(host)) {
                return new NewsDetailWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
            } else if ("login".equals(host)) {
                // Any exception from parsing the query, tracking or launching is printed and
                // swallowed. The branch still returns true, so the URL counts as handled even if
                // the login screen did not open.
                try {
                    String type = Uri.parse(mUrl).getQueryParameter("type");
                    String id = Uri.parse(mUrl).getQueryParameter("id");
                    if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(id)) {
                        if (type.equals("fundOptional")) {
                            SensorAnalyticsManager.trackStartLogin(mActivity,"添加自选",id);
                        }
                    }
                    ActivityIntentManager.startActivity(mActivity, LoginActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            else if ("minePosition".equals(host)) {//跳转到主页-持仓
                // ProcessManager flows are built from a type and a label and then started with
                // nextStep(). Any extra values, as in the trade-record branches below, are set
                // before nextStep() is called.
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.POSITION_MAIN, "跳到主页持仓");
                processManager.nextStep();
                return true;
            } else if ("regist".equals(host)) {//跳转到注册
                ActivityIntentManager.startActivity(mActivity, RegisterActivity.class);
                return true;
            } else if ("bindCard".equals(host)) {//跳转到绑卡
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BIND_CARD, "绑卡");
                processManager.nextStep();
                return true;
            } else if ("evaluateRisk".equals(host)) {//风险测评
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.RISK_TEST, "风险测评");
                processManager.nextStep();
                return true;
            } else if ("uploadMaterial".equals(host)) {//上传资料
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.UPLOAD_ASSERT, "上传资料");
                processManager.nextStep();
                return true;
            } else if ("feedback".equals(host)) {//意见反馈
                // Tracking uses ActivitysManager.currentActivity() with the same string resource
                // for both arguments, but the feedback screen is launched from mActivity.
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),ActivitysManager.currentActivity().getResources().getString(R.string.suggestion_feedback),ActivitysManager.currentActivity().getResources().getString(R.string.suggestion_feedback));
                ActivityIntentManager.startActivity(mActivity, FeedbackActivity.class);
                return true;
            } else if ("kyc".equals(host)) {//客户尽职调查
                return true;
            } else if ("onwayRecord".equals(host)) {//在途记录
                // serialno is null when the query parameter is absent and is passed to the flow
                // unchanged.
                String serialno = Uri.parse(mUrl).getQueryParameter("serialno");
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.TRADE_HISTORY, "查看在途");
                processManager.setSerialno(serialno);
                processManager.setHistory(false);
                processManager.nextStep();
                return true;
            } else if ("hisRecord".equals(host)) {//查看历史
                // Same flow as onwayRecord except its label and setHistory(true); both pass the
                // serialno query value, which may be null if absent.
                String serialno = Uri.parse(mUrl).getQueryParameter("serialno");
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.TRADE_HISTORY, "查看历史");
                processManager.setSerialno(serialno);
                processManager.setHistory(true);
                processManager.nextStep();
                return true;
            } else if ("onlineService".equals(host)) {//客户服务
                PopUtils.showCallPop();
                return true;
            } else if ("helpCenter".equals(host)) {//帮助中心
                // The help centre opens from the current foreground activity rather than
                // mActivity, and it opens before the click is tracked.
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.URL_HELPCENTER,ActivitysManager.currentActivity(),"帮助中心");
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),ActivitysManager.currentActivity().getResources().getString(R.string.help_center),ActivitysManager.currentActivity().getResources().getString(R.string.help_center));
                return true;
            } else if ("share".equals(host)) {//分享
                UtilTools.shareApp();
                return true;
            } else if ("storeComment".equals(host)) {//应用商店评论
                UtilTools.shareCommit();
                return true;
            }
        }

        if ("zlxzg://".equals(mUrl)) {//打开外部应用
            try {
                Uri localUri = Uri.parse(mUrl);
                Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivitysManager.currentActivity().startActivity(localIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // This is a prefix match on the URL, which is then parsed as an intent URI.
        if (mUrl.startsWith("http://a.app.qq.com")) {
            try {
                Intent intent = Intent.parseUri(mUrl, Intent.URI_INTENT_SCHEME);
                // Adding the browsable category and clearing the component, and the selector
                // below, means the intent can only resolve through activities that match its data
                // and category, not a component named in the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                // Intent.setSelector exists only from API level 15, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                List<ResolveInfo> apps = ActivitysManager.currentActivity().getPackageManager().queryIntentActivities(intent, 0);
                // The activity starts only when at least one activity resolves the intent; true is
                // returned even when none does.
                if (apps.size() > 0) {
                    ActivitysManager.currentActivity().startActivityIfNeeded(intent, -1);
                }
                return true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }
        // This is the fallback for every URL that no branch above handled.
        return new NormalWebRequestImpl().interruptUrl(mActivity, mUrl, mOriginUrl);
    }

}
