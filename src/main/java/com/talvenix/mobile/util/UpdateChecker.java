/*
 * Runs two separate flows on an Activity. checkAppVersion fetches remote version info and compares
 * its version code with the installed one. If the remote one is newer, it shows an update dialog
 * whose confirm button checks storage permission, then downloads through one shared UpdateAppTool.
 * getXJBAgreement fetches the user's redemption destination setting; if none is stored, it shows a
 * choice dialog whose two buttons save the choice through the same PublicInfoModel. Both flows
 * check isFinishing in their callbacks, because responses arrive after the request call has
 * returned.
 */
package com.talvenix.mobile.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.RedeemMethodBean;
import com.talvenix.mobile.bean.VersionInfo;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

/**
 * 版本更新检查，以及登录后的现金宝赎回协议（赎回资金是否转入现金宝）设置
 */
public class UpdateChecker {

    /**
     * 下载工具只建一个，下载中不再重复下载
     */
    private static UpdateAppTool sUpdateAppTool;

    /**
     * 查询线上版本（apk_update.json），版本号大于已安装版本时弹出更新框；强制更新时不能关闭
     */
    public static void checkAppVersion(final Activity activity) {
        new PublicInfoModel().getVersionInfo(new CommonParserCallback<VersionInfo>() {
            @Override
            public void onResponse(VersionInfo versionInfo) {
                // The response is asynchronous and the Activity may have finished in the meantime,
                // so no dialog is shown on it then.
                if (activity.isFinishing() || !hasNewVersion(activity, versionInfo)) {
                    return;
                }
                showUpdateDialog(activity, versionInfo);
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e);
            }
        });
    }

    private static boolean hasNewVersion(Activity activity, VersionInfo versionInfo) {
        if (versionInfo == null || versionInfo.isInvalid()) {
            Logger.w("VersionInfo is invalid");
            return false;
        }
        try {
            // Both sides are integer version codes. A remote "120" against an installed 119
            // returns true, while equal codes return false.
            int versionNew = Integer.parseInt(versionInfo.getVersionCode().trim());
            PackageInfo packInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return versionNew > packInfo.versionCode;
        } catch (Exception e) {
            // 版本号不是整数或取不到安装信息
            Logger.e(e);
            return false;
        }
    }

    private static void showUpdateDialog(final Activity activity, final VersionInfo versionInfo) {
        // A forced update adds the extra tip and makes the dialog non-cancelable through
        // setCancelable(!force); its cancel callback does nothing.
        final boolean force = versionInfo.isChekVersionType();
        String tips = force ? "本次为重要更新，请更新后继续使用" : "";
        DialogUtils.showUpdateDialog(activity, activity.getString(R.string.find_new_version),
                versionInfo.getVersionCode(), versionInfo.getContent(), tips, force,
                new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        // Without write access, the download waits for the permission request and
                        // starts only from the granted callback.
                        if (AndPermisionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            beginDownload(activity, versionInfo);
                        } else {
                            AndPermisionUtils.applyPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    activity.getString(R.string.update_write_auth),
                                    activity.getString(R.string.update_remind_next),
                                    () -> beginDownload(activity, versionInfo), false);
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                }).setCancelable(!force);
    }

    private static void beginDownload(Activity activity, VersionInfo versionInfo) {
        // The tool is created lazily with the application context, so the static field does not
        // hold this Activity. Its force flag is fixed by the first call, and later calls reuse the
        // tool as it is.
        if (sUpdateAppTool == null) {
            sUpdateAppTool = new UpdateAppTool(activity.getApplicationContext(), true, versionInfo.isChekVersionType());
        }
        // A second confirm while a download runs only shows a toast; no second download starts.
        if (!sUpdateAppTool.isDownloading()) {
            sUpdateAppTool.upgradeApp(versionInfo.getUrl(), "");
        } else {
            ToastUtil.showShort(activity.getString(R.string.updating));
        }
    }

    /**
     * 登录后查询现金宝赎回协议（3091）：还没有选择过赎回去向时，提示用户选择赎回到现金宝或银行卡，
     * 选择结果通过3093保存；已选择过（refundxjbflag为Y或N）或未登录时不提示
     */
    public static void getXJBAgreement(final Activity activity) {
        final PublicInfoModel model = new PublicInfoModel();
        model.getXJBAgreement(new CommonBodyParserCallBack<RedeemMethodBean>() {
            @Override
            public void onResponse(RedeemMethodBean bean) {
                super.onResponse(bean);
                // A non-blank refundxjbflag means a choice already exists. A failed response, a
                // null body or a finishing Activity also end the flow without a dialog.
                if (!isSuccessful() || bean == null || StringUtils.isNotBlank(bean.getRefundxjbflag())
                        || activity.isFinishing()) {
                    return;
                }
                DialogUtils.normalDialog(activity, activity.getString(R.string.trade_method_title),
                        activity.getString(R.string.trade_method_manage_xjb_subtitle),
                        activity.getString(R.string.trade_method_manage_xjb),
                        activity.getString(R.string.trade_method_manage_yhk), true,
                        new DialogUtils.ButtonLister() {
                            @Override
                            public void submit() {
                                // The positive button stores true (redeem to the cash account) and
                                // the negative button stores false (redeem to the bank card).
                                agreeXJBAgreement(model, true);
                            }

                            @Override
                            public void cancel() {
                                agreeXJBAgreement(model, false);
                            }
                        });
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                Logger.e(e);
            }
        });
    }

    private static void agreeXJBAgreement(PublicInfoModel model, boolean agree) {
        model.agreeXJBAgreement(agree, new CommonBodyParserCallBack<RedeemMethodBean>() {
            @Override
            public void onResponse(RedeemMethodBean bean) {
                super.onResponse(bean);
                // Only a failure is reported to the user; a successful save is silent.
                if (!isSuccessful()) {
                    ToastUtil.showShort(R.string.change_fail);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.showShort(R.string.change_fail);
            }
        });
    }
}
