/*
 * Builds and shows the app's dialogs through the builder classes of its dialog widgets, turning
 * button clicks into calls on a ButtonLister, a Runnable or listeners passed in directly. The
 * static dialog methods return the dialog they show, so callers can keep it or dismiss it. An
 * instance part keeps a selected index and one PopupWindow that acts as a grid picker under a
 * MyTabLayout, toggled open and shut by repeated calls. Further helpers pick a dialog for a wrong
 * trade password or a failed request, and size a dialog window by how many items it lists.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.mobile.widget.MyTabLayout;
import com.talvenix.mobile.widget.NomalCenterDialog;
import com.talvenix.mobile.widget.NormalDialog;
import com.talvenix.mobile.widget.NormalDotlineDialog;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.mobile.widget.UpdateDialog;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

/**
 * 提供显示各种Dialog的方法
 */

public class DialogUtils {

    /**
     * 显示自定义提示对话框
     *
     * @param activity         activity
     * @param submitText       确定按钮文字
     * @param lister           确定事件本页面实现
     * @return NormalDialog
     */
    public static NormalDialog OneButtonDialog(Activity activity, String title, String content, String submitText, final ButtonLister lister) {
        // Shows a single submit button plus a close icon; only lister.submit is wired, so cancel
        // is never called from this dialog, and lister must not be null when the button is
        // clicked.
        return new NormalDialog.Build(activity)
                .setOneNote()
                .setSubmitText(submitText)
                .setContent(content)
                .setTitle(title)
                .showCloseIcon()
                .setOnSubmitListener(new NormalDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View v) {
                        lister.submit();
                    }
                })
                .show();

    }


    /**
     * 显示自定义提示对话框
     *
     * @param activity         activity
     * @param submitText       确定按钮文字
     * @param runnable           确定事件本页面实现
     * @return NormalDialog
     */

    public static NormalDialog oneButtonDialogForce(Activity activity, String title, String content, String submitText, Runnable runnable) {
        // Unlike OneButtonDialog, no close icon is requested, so submit is the only button set up
        // here; content text is sized 20.
        return new NormalDialog.Build(activity)
                .setOneNote()
                .setTitle(title)
                .setContent(content)
                .setContentSize(20)
                .setSubmitText(submitText)
                .setOnSubmitListener((View v) -> runnable.run())
                .show();

    }

    /**
     * 显示自定义提示对话框
     *
     * @param activity         activity
     * @param submitText       确定按钮文字
     * @param runnable           确定事件本页面实现
     * @return NormalDialog
     */

    public static NormalDialog oneButtonDialogForce(Activity activity, String content, String submitText, Runnable runnable) {
        // Same as the overload above, except that no title is set.
        return new NormalDialog.Build(activity)
                .setOneNote()
                .setContent(content)
                .setContentSize(20)
                .setSubmitText(submitText)
                .setOnSubmitListener((View v) -> runnable.run())
                .show();

    }

    /**
     * 显示自定义提示对话框
     *
     * @param activity         activity
     * @param submitText       确定按钮文字
     * @param cancelText       取消按钮文字
     * @param lister           执行本页面接口事件
     * @return NormalDialog
     */

    public static NormalDialog normalDialog(Activity activity, String title, String content, String submitText, String cancelText, boolean isCenter, final ButtonLister lister) {
        // Shows two buttons, each forwarded to lister; isCenter is passed to the builder
        // unchanged.
        return new NormalDialog.Build(activity)
                .setSubmitText(submitText)
                .setCancelText(cancelText)
                .setContent(content)
                .setContentSize(20)
                .setIsCenter(isCenter)
                .setTitle(title)
                .setOnSubmitListener(v -> lister.submit())
                .setOnCancelListener(v -> lister.cancel())
                .show();
    }

    /**
     * 显示自定义提示对话框（虚线版）
     *
     * @param context          上下文
     * @param submitText       确定按钮文字(点击执行lister的submit()方法)
     * @param cancelText       取消按钮文字(点击执行lister的cancel()方法), 为空时只显示一个按钮
     * @param lister           执行本页面接口事件
     * @return NormalDotlineDialog
     */
    public static NormalDotlineDialog normalDotDialog(Context context, String title, String content, String submitText, String cancelText, final ButtonLister lister) {
        NormalDotlineDialog.Build builder = new NormalDotlineDialog.Build(context);
        builder.setSubmitText(submitText)
                .setContent(content)
                .setTitle(title)
                .setOnSubmitListener(v -> lister.submit())
                .setOnCancelListener(v -> lister.cancel());
        // A blank cancel text switches the dialog to one button; the cancel listener set above
        // stays attached in both cases.
        if (StringUtils.isBlank(cancelText)) {
            builder.setOneNote();
        } else {
            builder.setCancelText(cancelText);
        }
        //back键回调 关闭当前activity
        builder.onbackPress(new NormalDotlineDialog.onBackPressLister() {
            @Override
            public void finishDialog() {
                // Back press finishes the activity that ActivitysManager reports as current,
                // instead of only closing the dialog.
                ActivitysManager.currentActivity().finish();
            }
        });
        return builder.show();
    }

    /**
     * 显示版本更新对话框
     *
     * @param context           上下文
     * @param updateTitle       版本更新标题
     * @param versionCode       版本更新版本号
     * @param versionContent    版本更新版本内容
     * @param updateTips        版本更新提示文字
     * @param hideCloseIcon     是否需要隐藏关闭按钮
     * @param lister            执行本页面接口事件
     * @return UpdateDialog
     */
    public static UpdateDialog showUpdateDialog(Context context, String updateTitle, String versionCode, String versionContent
            , String updateTips, boolean hideCloseIcon, final ButtonLister lister) {
        UpdateDialog.Build builder = new UpdateDialog.Build(context);
        builder.setUpdateTitle(updateTitle);
        builder.setUpdateVersionCode(versionCode);
        builder.setUpdateVersionContent(versionContent);
        builder.setUpdateTips(updateTips);
        // Only a true flag calls hideCloseIcon; otherwise the builder's close icon setting is left
        // as it is.
        if (hideCloseIcon) {
            builder.hideCloseIcon();
        }
        builder.setOnSubmitListener(new UpdateDialog.OnSubmitListener() {
            @Override
            public void onSubmit(View v) {
                lister.submit();
            }
        });
        builder.setOnCancelListener(new UpdateDialog.OnCancelListener() {
            @Override
            public void onCancel(View v) {
                lister.cancel();
            }
        });
        //back键回调 关闭当前activity
        builder.setOnBackPressListener(new UpdateDialog.OnBackPressLister() {
            @Override
            public void finishDialog() {
                // As in normalDotDialog, back press finishes the current activity, so leaving the
                // update prompt with back also leaves the screen.
                ActivitysManager.currentActivity().finish();
            }
        });
        return builder.show();
    }

    /**
     * 显示自定义提示对话框（居中版）
     *
     * @param activity   上下文
     * @param title      标题文字
     * @param content    内容文字
     * @param submitText 确定按钮文字(点击执行lister的submit()方法)
     * @param cancelText 取消按钮文字(点击执行lister的cancel()方法)
     * @param lister     执行本页面接口事件
     * @return NomalCenterDialog
     */
    public static NomalCenterDialog normalCenterDialog(Activity activity, String title, String content, String submitText, String cancelText, final ButtonLister lister) {
        // Uses the same wiring as normalDialog, but with the centered dialog class and no isCenter
        // option.
        return new NomalCenterDialog.Build(activity)
                .setSubmitText(submitText)
                .setCancelText(cancelText)
                .setContent(content)
                .setContentSize(20)
                .setTitle(title)
                .setOnSubmitListener(v -> lister.submit())
                .setOnCancelListener(v -> lister.cancel())
                .show();
    }


    /**
     * 对话框按钮点击回调接口
     */
    public interface ButtonLister {
        /**
         * Every ButtonLister-based method in this class calls submit, and all but OneButtonDialog
         * call cancel, so an implementation needs both.
         */
        public abstract void submit();

        public abstract void cancel();
    }

    /**
     * 初始化提醒Dialog，子View点击事件在{@link RemindDialog}没有处理
     *
     * @param context 上下文
     * @param message 提示信息
     * @param left    确定按钮文本
     * @param right   取消按钮文本
     * @param lc      确定按钮点击事件
     * @param rc      取消按钮点击事件
     */
    public static RemindDialog initNoticeDialog(Context context, String message, String left,
                                                String right, RemindDialog.OnSubmitListener lc, RemindDialog.OnCancelListener rc) {
        // left becomes the submit text and right the cancel text, with icon 0; create() builds the
        // dialog without showing it, hence the separate show call.
        RemindDialog dialog = new RemindDialog.Build(context)
                .setMessage(message)
                .setIcon(0)
                .setSubmitText(left)
                .setCancelText(right)
                .setOnSubmitListener(lc)
                .setOnCancelListener(rc)
                .create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        return dialog;
    }

    /**
     * 显示错误信息提示框
     *
     * @param e        类型{@link Exception}
     * @param mContext 上下文
     */
    public static void showNoticeDialog(Exception e, Context mContext) {
        // The submit button is hidden, so the cancel button labelled 确定 is the only button; e must
        // be non-null because its message becomes the content.
        new RiskRemindDialog.Build(mContext)
                .setTitle("")
                .setSubmitHidden()
                .setCancelText("确定")
                .setContent(e.getMessage())
                .setOnCancelListener(v -> {
                })
                .show();
    }

    /**
     * Holds the selected position; each showGridveiwDialog call overwrites it, and the adapter
     * reads it whenever a row is drawn.
     */
    public int index;
    /**
     * Created on the first showGridveiwDialog call and reused by later calls on this instance, so
     * a call made while it is showing dismisses it.
     */
    private PopupWindow dialog;

    /**
     * originIndex picks the data entry reported as the previous choice, index marks the
     * highlighted entry, and positions in data must line up with the tabs of tabLayout.
     */
    public void showGridveiwDialog(final MyTabLayout tabLayout, final Activity context, int originIndex, String[] data, int index) {
        this.index = index;
        Logger.i("index=" + this.index);
        View view = View.inflate(context, R.layout.popwindow_fund_sort, null);
        GridView gv_sort = (GridView) view.findViewById(R.id.gv_sort);
        //设置基金排序样式
        gv_sort.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data.length;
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = View.inflate(context, R.layout.textview_gv_sort, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_item_fund);
                textView.setText(data[position]);

                //为选中的 排序方式 更新UI
                if ((position + "").equals(DialogUtils.this.index + "")) {
                    textView.setSelected(true);
                    textView.setTextColor(context.getResources().getColor(R.color.text_orange));
                }
                //点击: 上报筛选事件, 选中对应tab, 然后dismiss
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sensor 入参
                        SensorAnalyticsManager.trackFundFilter(context, data[originIndex], "基金类型", data[position]);
                        // getTabAt returns null for a position that has no tab, so data must not
                        // have more entries than tabLayout has tabs.
                        tabLayout.getTabAt(position).select();
                        DialogUtils.this.dialog.dismiss();
                    }
                });
                return view;
            }
        });
        gv_sort.setVerticalSpacing(DensityUtils.dp2px(context, 15));

        if (dialog == null) {
            // Full width, full height and not focusable; only the height is adjusted later, and
            // only on API 24 and up.
            dialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            // On API 24 and up the height is set to the space below the tab layout, and the popup
            // is shifted down by 44 dp plus 88 px. For example, a 1920 px screen with the tabs
            // ending at 400 px gives a height of 1520 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect outRect1 = new Rect();
                tabLayout.getGlobalVisibleRect(outRect1);
                int height = tabLayout.getResources().getDisplayMetrics().heightPixels - outRect1.bottom;
                dialog.setHeight(height);
                dialog.showAsDropDown(tabLayout, 0, DensityUtils.dp2px(context, 44) + 88);
            } else {
                // Older versions keep the MATCH_PARENT height and show the popup directly below
                // the tab layout.
                dialog.showAsDropDown(tabLayout);
            }
        }
    }

    public static void showTradePwdErrDialog(Context context, int remainingTries) {
        // Inserts the count into the template and passes the color f36635 along with it; the text
        // is built before the branch, but only the first branch shows it.
        SpannableString firstString = StringUtils.getSpannableString("您还可以输入%s次", remainingTries + "", context.getResources().getColor(R.color.f36635));
        // A positive remainingTries means more tries are left. Zero or below shows the locked message.
        if (remainingTries > 0) {
            // In both branches, submit opens ForgetTradeFirstActivity; no cancel listener is set,
            // so cancelling is left to the dialog's own handling.
            new RemindDialog.Build(context)
                    .setMessage("交易密码不正确")
                    .setSubContent(firstString)
                    .setOnSubmitListener(v -> context.startActivity(new Intent(context, ForgetTradeFirstActivity.class)))
                    .setSubmitText(context.getString(R.string.forget_deal_pwd))
                    .setCancelText(context.getString(R.string.retire_input))
                    .setIcon(0)
                    .show();
        } else {
            new RemindDialog.Build(context)
                    .setMessage("输错密码次数过多,账户已锁定")
                    .setSubContent("您可以点击忘记交易密码")
                    .setOnSubmitListener(v -> context.startActivity(new Intent(context, ForgetTradeFirstActivity.class)))
                    .setSubmitText(context.getString(R.string.forget_deal_pwd))
                    .setCancelText(context.getString(R.string.cancel))
                    .setIcon(0)
                    .show();
        }
    }

    public static void showCommonErrDialog(Context mContext, Exception e) {
        // Only a FundException with a non-null context gets its message shown in a one-button
        // dialog; any other exception, or a null context, falls back to the generic
        // network-failure toast.
        if ((mContext != null) && (e instanceof FundException)) {
            new RemindDialog.Build(mContext)
                    .setMessage(e.getMessage())
                    .showOneBtn()
                    .setIcon(0)
                    .show();
        } else {
            ToastUtil.showShort(R.string.net_failed);
        }
    }

    public static void setDialogHeight(Activity context, int count, Dialog dialog) {
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        // dialog must already have a window; its attributes are edited and then passed back
        // through setAttributes, which is what applies them.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // More than five items caps the window at half the screen height, so 1920 px gives 960 px;
        // five or fewer items let the window wrap its content.
        if (count > 5) {
            layoutParams.height = (int) (0.5 * screenHeight);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialog.getWindow().setAttributes(layoutParams);
    }
}
