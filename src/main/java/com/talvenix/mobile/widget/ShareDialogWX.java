/*
 * Shows a bottom-anchored share sheet whose grid lists the channels in a static table, and sends a
 * tapped channel either to the WeChat SDK or to a system send intent. setShareInfo must supply the
 * content before a tap. onCreateDialog registers the SDK handle that doWXShare later uses. The
 * static list is both the grid's data source and the exclusion list for the catch-all chooser, so
 * its order fixes grid positions and its package strings drive both matching paths.
 */
package com.talvenix.mobile.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.ShareInfo;
import com.talvenix.mobile.model.ShareType;
import com.talvenix.mobile.util.WXUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分享对话框，采用GridView来布局
 */
public class ShareDialogWX extends DialogFragment {

    /**
     * Content to share; when it is null or invalid, a tap shows an error toast instead of sharing.
     */
    private ShareInfo shareInfo;
    /**
     * The same value is passed to both createWXAPI and registerApp in onCreateDialog.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    // 朋友圈最低版本要求
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    // 微信api
    private IWXAPI api;
    private Dialog mDialog;
    // 图标
    private static int[] iconIds;

    // 默认分享渠道列表
    // <呈现的文本内容, 渠道名称，图标>
    private static ArrayList<ShareType> shareList = new ArrayList<>();

    static {
        // Order here is grid order: a tapped grid position indexes straight back into this list.
        // The package strings are matched by equals in isOtherShare and by substring in doShare.
        shareList.add(new ShareType("微信好友", "com.tencent.mm", R.mipmap.icon_wechat));   // 微信好友
        shareList.add(new ShareType("朋友圈", "com.tencent.mm.quan", R.mipmap.icon_friend));// 微信朋友圈

        // Icon ids are copied once, at class load, into a parallel array whose length is the
        // adapter count, so both structures must keep the same size and order.
        iconIds = new int[shareList.size()];
        for (int i = 0; i < shareList.size(); i++) {
            iconIds[i] = shareList.get(i).getIconId();
        }
    }

    /**
     * Builds a plain Dialog rather than calling super, registers the SDK handle used later by
     * doWXShare, and wires the cancel button and grid taps. It then pins the window to the bottom
     * edge at full width.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Window win;
        final WindowManager.LayoutParams layoutParams;

        // 注册到微信
        api = WXAPIFactory.createWXAPI(getActivity(), WX_APP_ID, false);
        api.registerApp(WX_APP_ID);

        final View dialogView = View.inflate(getContext(), R.layout.dialog_bottom_share, null);

        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(getString(R.string.share));
        ((TextView) dialogView.findViewById(R.id.tv_cancel)).setOnClickListener(v -> getDialog().dismiss());// 取消按钮

        ListItemAdapter adapter = new ListItemAdapter();// 渠道图标adapter
        GridView gridView = (GridView) dialogView.findViewById(R.id.gv);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> itemClicked(position));

        mDialog = new Dialog(getContext(), R.style.dialogStyle);
        mDialog.setContentView(dialogView);
        mDialog.setTitle(R.string.share);

        //获取win对象
        win = mDialog.getWindow();
        // setAttributes pushes the changed gravity and width back to the dialog's window.
        layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(layoutParams);

        return mDialog;
    }

    /**
     * Recolours the title divider and title text by looking up framework view ids by name. Either
     * lookup may find no view, hence the null checks. It also lets a touch outside the sheet
     * dismiss it.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // 分割线
            View dividerLine = dialog.findViewById(getResources()
                    .getIdentifier("android:id/titleDivider", null, null));
            if (dividerLine != null) {
                dividerLine.setBackgroundColor(getResources().getColor(R.color.text_orange));
            }
            // 标题
            TextView title = (TextView) dialog.findViewById(dialog.getContext().getResources()
                    .getIdentifier("android:id/alertTitle", null, null));
            if (title != null) {
                title.setTextColor(getResources().getColor(R.color.text_orange));
            }
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Feeds the grid from the static channel tables; getItem and getItemId carry no data, since
     * taps are resolved by position only.
     */
    class ListItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return iconIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item layout, taking the label from shareList and the icon
            // from iconIds at the same index.
            String titleText = shareList.get(position).getLable();
            ImageView imageView;
            TextView titleTextView;

            // 直接用中间复用布局图标
            RelativeLayout rlRoot = (RelativeLayout) View.inflate(getContext(), R.layout.module_include_main_grid_item, null);
            titleTextView = (TextView) rlRoot.findViewById(R.id.tv_label);
            imageView = (ImageView) rlRoot.findViewById(R.id.iv_icon);
            imageView.setImageResource(iconIds[position]);
            titleTextView.setText(titleText);

            return rlRoot;
        }

    }

    /**
     * 图标点击分享
     */
    private void itemClicked(int position) {
        // Positions map one-to-one onto shareList because the adapter count is iconIds.length.
        ShareType shareType = shareList.get(position);
        doShare(shareType);
    }

    /**
     * 分享
     *
     * @param shareType
     */
    private void doShare(ShareType shareType) {
        // Three routes: invalid content gives a toast, the two WeChat types go through the SDK and
        // close the sheet, and any other type builds an ACTION_SEND intent. The sheet is dismissed
        // only on the SDK route.
        if (shareInfo == null || shareInfo.isInvalid()) {
            Toast.makeText(getActivity(), "分享内容数据错误", Toast.LENGTH_SHORT).show();
        } else if (shareType.isWeiXin() || shareType.isWeiXinQuan()) {
            doWXShare(shareType);
            getDialog().dismiss();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String shareDesc = shareInfo.getDesc();
            String extraText;
            // With a target URL the text is the description, the fixed link prompt and the URL;
            // for example, desc "Hi" and url "u" give "Hi 猛戳链接：u".
            if (shareInfo.hasGoalUrl()) {
                extraText = shareDesc + " 猛戳链接：" + shareInfo.getGoalUrl();
            } else {
                extraText = shareDesc;
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle()); // 主题
            intent.putExtra(Intent.EXTRA_TEXT, extraText); // 分享的内容
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain"); // 纯文本

            if (shareInfo.getShareBg() != null && !shareType.isMobileqq()) {
                try{
                    intent.setType("image/*"); //图片分享
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media
                            .insertImage(getActivity().getContentResolver(), shareInfo.getShareBg(), shareInfo.getTitle(), null)));
                }catch (Exception e){
                    intent.setType("text/plain"); //纯文本
                    Log.e(getTag(), e.getMessage(), e);
                }
            }

            // Catch-all channel: the chooser is limited to apps not named in shareList. A null
            // result means no such app, and nothing is started.
            if (shareType.isOther()) { // 其他渠道分享
                // 只显示不在默认渠道列表中的分享应用
                Intent finalIntent = filterShareApp(intent);
                if (finalIntent != null) {
                    startActivity(finalIntent);
                }
            } else {
                // Looks for an installed activity whose package or class name contains the channel
                // string; a match pins the intent to that package before the chooser is shown.
                String packageName = shareType.getShareType();
                List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                // 已安装
                boolean installed = false;
                // If no activity handles the intent at all, neither the chooser nor the
                // not-installed toast appears.
                if (!resInfo.isEmpty()) {
                    for (ResolveInfo info : resInfo) {
                        ActivityInfo activity = info.activityInfo;
                        // Only the installed names are lowercased, not the channel string, so the
                        // channel string must already be lower case to match, and any longer name
                        // containing it also counts.
                        if (activity.packageName.toLowerCase().contains(packageName) ||
                                activity.name.toLowerCase().contains(packageName)) {
                            installed = true;
                            intent.setPackage(info.activityInfo.packageName);
                            break;
                        }
                    }
                    if (installed) {
                        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share)));
                    }else { // 未安装客户端
                        Toast.makeText(getActivity(), shareType.getNotInstallMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Sends through the handle registered in onCreateDialog, and only timeline shares are gated on
     * the installed SDK level. Text-only content becomes a text object; anything else becomes a
     * webpage card from the goal URL, title, description and an optional thumbnail from the share
     * bitmap. Exceptions are only logged, so the user sees no error.
     */
    private void doWXShare(ShareType shareType) {
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (shareType.isWeiXinQuan() && wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
            Toast.makeText(getActivity(), "您的微信版本过低，不支持朋友圈分享", Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (shareInfo.isTextInfo()) {
                    WXTextObject textObject = new WXTextObject();
                    textObject.text = shareInfo.getDesc();

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObject;
                    msg.description = shareInfo.getDesc();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("text");
                    req.message = msg;
                    // The scene is chosen by the same ShareType flag used for the version check:
                    // timeline when set, one-to-one chat otherwise.
                    req.scene = shareType.isWeiXinQuan() ?
                            SendMessageToWX.Req.WXSceneTimeline :
                            SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);

                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareInfo.getGoalUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareInfo.getTitle();
                    msg.description = shareInfo.getDesc();

                    if (shareInfo.getShareBg() != null) {
                        msg.thumbData = WXUtil.bmpToByteArray(shareInfo.getShareBg(), true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = shareType.isWeiXinQuan() ?
                            SendMessageToWX.Req.WXSceneTimeline :
                            SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }

            } catch (Exception e) {
                Log.e("Share", e.getMessage(), e);
            }
        }
    }

    /**
     * Builds a chooser over the activities that handle the send intent and whose package equals
     * none of shareList's strings, each copy pinned to its package. The first copy becomes the
     * chooser's target and the rest go into EXTRA_INITIAL_INTENTS; for example, three allowed apps
     * give one target plus two initial intents. Returns null when none remain.
     */
    private Intent filterShareApp(Intent shareIntent) {
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        Intent finalIntent = null;
        if (!resInfo.isEmpty()) {
            List<Intent> filterShareIntent = new ArrayList<>();
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (isOtherShare(packageName)) {
                    // The copy keeps setPackage from touching the shared base intent, so each
                    // entry names only its own package.
                    Intent intent = new Intent(shareIntent); // 复制Intent
                    intent.setPackage(packageName);
                    filterShareIntent.add(intent);
                }
            }
            if (!filterShareIntent.isEmpty()) {
                finalIntent = Intent.createChooser(filterShareIntent.remove(0), getResources().getText(R.string.share));
                finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, filterShareIntent.toArray(new Parcelable[0]));
            }
        }
        return finalIntent;
    }

    /**
     * Exact match, unlike the substring match in doShare: an app counts as other only if no entry
     * equals its package name.
     */
    private boolean isOtherShare(String packageName) {
        for (ShareType type : shareList) {
            if (type.getShareType().equals(packageName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The tag is the type prefix followed by the current epoch milliseconds, for example "webpage"
     * plus the millis; a null type gives the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The value is read when a channel is tapped, not when the dialog is built, so it must be set
     * before the user taps.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
