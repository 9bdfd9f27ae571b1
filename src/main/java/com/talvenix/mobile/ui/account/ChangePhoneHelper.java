/*
 * Help screen for changing a mobile number in another way. It shows a text with three clickable
 * segments. The first hands a fixed number to CallUtil, the second logs an analytics event and
 * opens the customer-service screen, and the third offers an application form for download. The
 * download asks for confirmation in a dialog, checks or requests write-storage permission, and
 * then opens a copy already in the public Downloads folder, reports a download in progress, or
 * starts a new download. The download runs through an UpdateAppTool that is created on first use
 * and kept for later clicks.
 */
package com.talvenix.mobile.ui.account;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.AndPermisionUtils;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.UpdateAppTool;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.File;

public class ChangePhoneHelper extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linktext)
    TextView linktext;
    /**
     * Set to this activity in initData, and used for resources, the dialog, permissions and the
     * download tool.
     */
    private Context mContext;
    /**
     * Created on the first download and reused afterwards, so its isDownloading state carries over
     * to later clicks.
     */
    private UpdateAppTool mUpdateAppTool;
    @Override
    protected void initData() {
        mContext = this;
        tvTitle.setText(R.string.change_phone_helper_title);
        // All spans go on one builder holding the change_mobile_helper text, and their positions
        // are looked up in a plain string copy of it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.change_mobile_helper));
        // 电话
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CallUtil.callWithNum(ChangePhoneHelper.this, "4000000000");
            }
        };
        // Span bounds come from the first "4", "在", "服", "申" and "表" in change_mobile_helper,
        // so editing that string can move or break the links.
        int phone_index_start = spannableStringBuilder.toString().indexOf("4");
        // The link covers the twelve characters of the number from that "4" (400-000-0000).
        int phone_index_end = phone_index_start + 12;
        // Each link gets two spans over the same range: a ClickableSpan for the action and a
        // TextAppearanceSpan using SpecialTextAppearance for the look.
        spannableStringBuilder.setSpan(clickableSpan, phone_index_start, phone_index_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.SpecialTextAppearance), phone_index_start, phone_index_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The event is tracked before navigating, with the customer_service string as its
                // label.
                SensorAnalyticsManager.trackInfoCenter(ChangePhoneHelper.this,
                        getResources().getString(R.string.customer_service));
                CodeBlockUtil.toCustomerServiceActivity(mContext, getTitle().toString(), false);
            }
        };
        int customer_service_start = spannableStringBuilder.toString().indexOf("在");
        // One is added because setSpan ends are exclusive. For example, with 在 at 10 and 服 at 13,
        // the span covers characters 10 to 13, including 服.
        int customer_service_end = spannableStringBuilder.toString().indexOf("服") + 1;
        spannableStringBuilder.setSpan(clickableSpan2, customer_service_start, customer_service_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.SpecialTextAppearance), customer_service_start, customer_service_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                downloadFile();
            }
        };
        int attachment_start = spannableStringBuilder.toString().indexOf("申");
        // The same plus-one rule makes the link include the final 表.
        int attachment_end = spannableStringBuilder.toString().indexOf("表") + 1;
        spannableStringBuilder.setSpan(clickableSpan3, attachment_start, attachment_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.SpecialTextAppearance), attachment_start, attachment_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linktext.setMovementMethod(LinkMovementMethod.getInstance());//加了这个方法才可以点击
        linktext.setText(spannableStringBuilder);

    }
    private void sendEmail(){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:service@fund.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "申请修改手机号");
        intent.putExtra(Intent.EXTRA_TEXT,"当前手机号："+ UserManager.getUserInfo().getFourStarMaskMobileno()+"将停止使用，请客服及时修改,申请表见附件！");
        startActivity(intent);
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_change_phone_helper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        onBackPressed();
    }
    /**
     * 下载申请表文档
     */
    private void downloadFile() {
        // Any exception while building or showing the confirmation dialog is logged instead of
        // escaping the click handler.
        try {
            DialogUtils.ButtonLister buttonListener = new DialogUtils.ButtonLister() {
                @Override
                public void cancel() {
                }

                @Override
                public void submit() {
                    // After confirmation, the download starts at once if write permission is
                    // already held. Otherwise the permission request is made with
                    // beginDownloadDocFile passed as its callback.
                    if (AndPermisionUtils.hasPermission(mContext, WRITE_EXTERNAL_STORAGE)) {
                        beginDownloadDocFile();
                    } else {
                        // 无访问存储权限，申请权限
                        AndPermisionUtils.applyPermission(WRITE_EXTERNAL_STORAGE, mContext.getString(R.string.download_write_auth),
                                mContext.getString(R.string.download_remind_next),
                                () -> beginDownloadDocFile(), false);
                    }
                }
            };
            String content = mContext.getString(R.string.download_apply_form_confirm);
            String submitStr = mContext.getString(R.string.confirm);
            String cancelStr = mContext.getString(R.string.cancel);
            DialogUtils.normalDotDialog(mContext, "", content, submitStr, cancelStr, buttonListener);
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    /**
     * 开始下载文件
     */
    private void beginDownloadDocFile() {
        if (mUpdateAppTool == null) {
            mUpdateAppTool = new UpdateAppTool(mContext, false, false);
        }
        String apkUrl = "https://www.fund.example/media/upload/特殊业务申请表.doc";
        // The local name is the URL's last path segment with an underscore in front, so a URL
        // ending in form.doc gives _form.doc in Downloads.
        String fileName = "_" + Uri.parse(apkUrl).getLastPathSegment().toString();
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
        File apkFile = new File(filePath);
        // If a file with that name already exists, it is opened and no download starts.
        if (apkFile.exists()) {
            mUpdateAppTool.openDocFile(apkFile.getAbsolutePath());
        } else {
            // While a download is running, further clicks only show a toast, so only one download
            // runs at a time through this tool.
            if (mUpdateAppTool.isDownloading()) {
                ToastUtil.showShort(mContext.getString(R.string.downloading));
            } else {//下载文件 没有文件
                // The document is downloaded through upgradeApp using the form's URL.
                mUpdateAppTool.upgradeApp(apkUrl, "");
            }
        }
    }
}
