/*
 * Static helpers for older screens: AlertDialog and Snackbar builders, loading and list views
 * built in code, EditText checks, fixed hint texts, and display text for payment methods, plan
 * cycles, transaction types and account category headers. Many public methods just forward to
 * another one, so changing the target changes every alias. Each input check reports failure
 * through fail, so a false result always comes with a toast and focus on the field.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.PayMethod;

/**
 * 旧版页面的视图工具：提示框、加载视图、输入检查与文字格式
 */
public class ViewUtils {

    /** The Activity that a context wraps, or null when it wraps none. */
    public static Activity findActivity(Context context) {
        // Walks down getBaseContext links while the context is a wrapper. A ContextThemeWrapper
        // around an Activity yields the Activity, while a chain that reaches a non-wrapper base
        // without passing an Activity yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than a context's, and adds 0.5 before truncating
        // to round to nearest. At density 2.75, 3 dp is 8.25, plus 0.5 is 8.75, giving 8 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 提示框；页面本身是 DialogInterface.OnClickListener 时由它处理按钮
     */
    public static AlertDialog showAlert(Context context, String title, String message) {
        // The dialog cannot be dismissed by back or outside taps, so 确定 is the only way out;
        // without a listening context the button just closes it.
        DialogInterface.OnClickListener listener = context instanceof DialogInterface.OnClickListener
                ? (DialogInterface.OnClickListener) context : null;
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton("确定", listener).show();
    }

    public static AlertDialog showIconAlert(Context context, int iconId, int messageId) {
        return showIconAlert(context, iconId, context.getString(messageId));
    }

    public static AlertDialog showIconAlert(Context context, int iconId, String message) {
        return new AlertDialog.Builder(context).setIcon(iconId).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    public static AlertDialog showMessage(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static AlertDialog showMessage(Context context, String message, boolean cancelable) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", null).show();
    }

    /**
     * 全屏的加载视图（转圈与“正在加载...”），加在页面内容之上，初始可见
     */
    public static View createLoadingView(Activity activity) {
        // Each call adds a new full-size overlay on top of the content view, and so does each
        // alias below. Callers keep the returned view and hide it through setLoadingVisible.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Clickable, so taps on the overlay are consumed instead of reaching the views underneath.
        layout.setClickable(true);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("正在加载...");
        layout.addView(text);
        activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public static View showLoadingView(Activity activity) {
        return createLoadingView(activity);
    }

    public static View initLoadingView(Activity activity) {
        return createLoadingView(activity);
    }

    public static View createProgressView(Activity activity) {
        return createLoadingView(activity);
    }

    public static void setLoadingVisible(Activity activity, View loadingView, boolean visible) {
        if (loadingView != null) {
            // GONE rather than INVISIBLE, so a hidden overlay takes no space and no touches; a
            // null view is ignored.
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 列表底部的“正在加载...” */
    public static View createFooterView(Context context) {
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dpToPx(8), 0, dpToPx(8));
        footer.setText("正在加载...");
        return footer;
    }

    public static View createBusyView(Context context) {
        return createFooterView(context);
    }

    public static View createListFooter(Context context) {
        // A blank view 2 dp high with no text, unlike createFooterView.
        View footer = new View(context);
        footer.setMinimumHeight(dpToPx(2));
        return footer;
    }

    public static View initFooter(Context context) {
        return createFooterView(context);
    }

    public static View createHeaderView(Context context) {
        return createFooterView(context);
    }

    /** 列表为空时的提示文字 */
    public static TextView createEmptyView(Context context, String text) {
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, dpToPx(24), 0, dpToPx(24));
        empty.setText(text);
        return empty;
    }

    // ---- 输入检查：不通过时提示并返回 false ----

    private static boolean fail(Context context, EditText input, String message) {
        // Shows the message, moves focus to the field and always returns false, so callers can
        // write return fail(...).
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        input.requestFocus();
        return false;
    }

    /** 金额不少于 min、不超过 max */
    public static boolean validateAmount(Context context, EditText input, double min, double max) {
        // Commas are not removed here, so "1,000" fails parsing, unlike in checkRedQty; empty
        // input also fails parsing.
        String text = input.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fail(context, input, "请输入有效的金额");
        }
        // Zero and negative amounts are rejected even when min is 0. With min 10, "5" shows
        // 金额不能低于10.00元.
        if (amount <= 0 || amount < min) {
            return fail(context, input, "金额不能低于" + MoneyFormat.format(min) + "元");
        }
        if (amount > max) {
            return fail(context, input, "金额不能超过" + MoneyFormat.format(max) + "元");
        }
        return true;
    }

    public static boolean validateAmount(Context context, EditText input, double min) {
        // Double.MAX_VALUE as max leaves no practical upper bound.
        return validateAmount(context, input, min, Double.MAX_VALUE);
    }

    public static boolean checkAmount(Context context, EditText input, double min) {
        return validateAmount(context, input, min, Double.MAX_VALUE);
    }

    /** 赎回份额不少于 min（可用份额不足 min 时须全部赎回）、不超过可用份额 */
    public static boolean checkRedQty(Context context, EditText input, double min, double available) {
        String text = input.getText().toString().trim().replace(",", "");
        double qty;
        try {
            qty = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fail(context, input, "请输入有效的份额");
        }
        // A quantity below min passes only when it is not below available; with the next check,
        // that means it equals available. With min 100 and available 50, "50" passes and "30"
        // fails. With available 500, "1,000" parses as 1000 and fails the upper check.
        if (qty <= 0 || (qty < min && qty < available)) {
            return fail(context, input, "赎回份额不能低于" + MoneyFormat.format(min) + "份");
        }
        if (qty > available) {
            return fail(context, input, "赎回份额不能超过可用份额");
        }
        return true;
    }

    /** 交易密码：6 位数字 */
    public static boolean validatePassword(Context context, EditText input) {
        String text = input.getText().toString();
        if (text.length() == 0) {
            return fail(context, input, "交易密码不能为空");
        }
        // matches must cover the whole string, and the text is not trimmed. Spaces, letters, five
        // digits or seven digits all fail.
        if (!text.matches("\\d{6}")) {
            return fail(context, input, "交易密码为6位数字");
        }
        return true;
    }

    public static boolean checkPassword(Context context, EditText input) {
        return validatePassword(context, input);
    }

    /** 输入不能为空，提示“…不能为空”（用输入框的提示文字） */
    public static boolean checkNotEmpty(Context context, EditText input) {
        if (input.getText().toString().trim().length() == 0) {
            CharSequence hint = input.getHint();
            // The field's hint names it in the message: hint 手机号 gives 手机号不能为空, and without a hint
            // the word 输入 is used.
            return fail(context, input, (hint == null ? "输入" : hint.toString()) + "不能为空");
        }
        return true;
    }

    /** 请求失败的提示框：ServiceException 显示其消息，其他为通用错误 */
    public static AlertDialog showDefaultDialog(Context context, Exception e) {
        return showDefaultDialog(context, e, null, null);
    }

    /** 请求失败的提示框；cancel 为“取消”，retry 为“重试” */
    public static AlertDialog showDefaultDialog(Context context, Exception e,
            DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener retry) {
        // Only a ServiceException's own message reaches the user; every other exception shows the
        // generic text.
        String message = e instanceof com.talvenix.mobile.ServiceException ? e.getMessage() : "应用发生错误，请稍后重试。";
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("提示").setMessage(message);
        // With a retry listener, the dialog is non-cancelable and has 取消 and 重试 buttons. Without
        // one, cancel is attached to the single 确定 button and runs when that button closes the
        // dialog.
        if (retry != null) {
            builder.setCancelable(false).setNegativeButton("取消", cancel).setPositiveButton("重试", retry);
        } else {
            builder.setPositiveButton("确定", cancel);
        }
        return builder.show();
    }

    public static void hideSoftInput(android.view.Window window, Context context) {
        View focus = window.getCurrentFocus();
        // Does nothing when no view in the window has focus.
        if (focus != null) {
            DigitUtil.hideKeyboard(context, focus);
        }
    }

    /** 隐藏软键盘（同 hideSoftInput） */
    public static void hideKeyboard(android.view.Window window, Context context) {
        hideSoftInput(window, context);
    }

    /** 提交期间收起软键盘 */
    public static void lockWindow(android.view.Window window, Context context) {
        hideSoftInput(window, context);
    }

    /** 登录密码：不能为空，6-18 位 */
    public static boolean checkLoginPassword(Context context, EditText input) {
        // Counts raw characters without trimming, and accepts lengths from 6 to 18 inclusive.
        int length = input.getText().toString().length();
        if (length == 0) {
            return fail(context, input, "密码不能为空");
        }
        if (length < 6 || length > 18) {
            return fail(context, input, "密码长度应为6-18位");
        }
        return true;
    }

    public static View getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static android.support.design.widget.Snackbar getSnackbar(View view, String text, int duration) {
        return android.support.design.widget.Snackbar.make(view, text, duration);
    }

    public static void startActivity(Activity activity, android.content.Intent intent) {
        ActivityLauncher.launch(activity, intent);
    }

    // ---- 文字 ----

    /** 货币型：本地基金库的类别 1（现金宝） */
    public static boolean isMonetaryType(int fundType) {
        return fundType == 1;
    }

    /** 支付方式的名称与可用余额 */
    public static String formatPayMethod(Context context, PayMethod payMethod) {
        // For a method named A with balance 1234.5 the text is A（可用1,234.50元）; a null method gives
        // an empty string.
        return payMethod == null ? "" : payMethod.getPayName() + "（可用" + MoneyFormat.formatMoney(payMethod.getBalance()) + "元）";
    }

    public static String formatPayName(Context context, PayMethod payMethod) {
        return formatPayMethod(context, payMethod);
    }

    /** 产品名称后接其说明（期限、收益率等） */
    public static String formatFundName(Context context, String name, String[] text) {
        // The parts are joined with single spaces after the name: "A" with {"1年", "5%"} gives "A
        // 1年 5%".
        return name + " " + android.text.TextUtils.join(" ", text);
    }

    /** 提示文字 */
    public static CharSequence formatHint(Context context, String hint) {
        // Returns the hint unchanged; the context is not read.
        return hint;
    }

    public static String getPayName(Context context, PayMethod payMethod) {
        return payMethod == null ? "" : payMethod.getPayName();
    }

    /** 支付方式列表中交易账号为 payId 的名称 */
    public static String getPayName(java.util.List<PayMethod> payMethods, String payId) {
        if (payMethods != null) {
            // Returns the name of the first method whose trade account equals payId, skipping
            // methods with a null account. No match or a null list gives an empty string.
            for (PayMethod m : payMethods) {
                if (m.getTradeAccount() != null && m.getTradeAccount().equals(payId)) {
                    return m.getPayName();
                }
            }
        }
        return "";
    }

    public static String getCycleText(Context context, String cycleId) {
        return getCycleName(context, cycleId);
    }

    /** 定投状态（N、P、C）的文字 */
    public static String getMipStatusText(Context context, String status) {
        // Codes are compared exactly, so lowercase or null input gives an empty string.
        return "N".equals(status) ? "正常" : "P".equals(status) ? "暂停" : "C".equals(status) ? "已终止" : "";
    }

    /** 定投周期代码（WW、2W、MM）的名称 */
    public static String getFundDisplayName(Context context, com.talvenix.mobile.model.Fund fund) {
        // Returns the fund's own name without any lookup.
        return fund.getFundName();
    }

    public static String getCycleName(Context context, String cycleId) {
        // mip_cycle_id and mip_cycle are parallel arrays: the name at the index of the first
        // matching id is returned. Both arrays must keep the same order, and names needs at least
        // as many entries as ids.
        String[] ids = context.getResources().getStringArray(R.array.mip_cycle_id);
        String[] names = context.getResources().getStringArray(R.array.mip_cycle);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(cycleId)) {
                return names[i];
            }
        }
        return "";
    }

    public static String getZsHint(Context context) {
        return "以基金份额支付：先赎回支付基金，再申购所选基金，两笔交易分别确认。";
    }

    public static String getZlHint(Context context) {
        return "T+0 转换支付：支付基金份额实时转换为所选基金，点击查看风险揭示。";
    }

    public static String getTransferHint(Context context) {
        return "以基金份额转入本产品，转换当日确认。";
    }

    public static String getPaymentHint(Context context) {
        return "以银行卡支付，请确认卡内余额充足。";
    }

    public static String getNewFundHint(Context context) {
        return "新发基金在募集期内认购，成立后确认份额。";
    }

    public static String getNewFundZsHint(Context context) {
        // The texts are joined with no separator, so the new-fund hint runs straight into the
        // payment hint.
        return getNewFundHint(context) + getZsHint(context);
    }

    public static String getNewFundZlHint(Context context) {
        return getNewFundHint(context) + getZlHint(context);
    }

    public static String getRedHint(Context context) {
        return "赎回至基金：赎回款将转入所选基金，转换当日确认。";
    }

    // ---- 账户页 ----

    /** 分类的页头：图标、名称、总额与收益 */
    public static void fillAccountView(Activity activity, View view, com.talvenix.mobile.model.AccountCategory category) {
        if (category == null) {
            return;
        }
        Resources res = activity.getResources();
        // Resources are looked up by name from the category type; type "fund" would look for
        // string label_account_fund and drawable ic_account_fund. getIdentifier returns 0 when
        // none exists, so the label falls back to the raw type and the icon is left unchanged.
        int labelId = res.getIdentifier("label_account_" + category.getType(), "string", activity.getPackageName());
        ((TextView) view.findViewById(R.id.lblCategory)).setText(labelId == 0 ? category.getType() : res.getString(labelId));
        int iconId = res.getIdentifier("ic_account_" + category.getType(), "drawable", activity.getPackageName());
        if (iconId != 0) {
            ((android.widget.ImageView) view.findViewById(R.id.imgCategory)).setImageResource(iconId);
        }
        ((TextView) view.findViewById(R.id.lblTotal)).setText(MoneyFormat.formatMoney(category.getTotal()));
        TextView profit = (TextView) view.findViewById(R.id.lblProfit);
        profit.setText(MoneyFormat.formatProfit(category.getProfit()));
        setProfitColor(activity, profit, category.getProfit());
    }

    /** 收益的颜色：正为红，负为绿 */
    public static void setProfitColor(Context context, TextView view, double profit) {
        if (profit != 0) {
            // Uses fixed ARGB colors rather than resources; a zero profit keeps whatever color the
            // view already has.
            view.setTextColor(profit > 0 ? 0xFFE53935 : 0xFF43A047);
        }
    }

    /** 基金列表（FundInfo）中是否有此代码 */
    public static boolean containsFundCode(String fundCode, java.util.List funds) {
        if (funds != null) {
            for (Object f : funds) {
                // Each element is cast to FundInfo and asked for getCode(), so the list must hold
                // only that type, and each element must have a non-null code.
                if (((com.talvenix.mobile.model.FundInfo) f).getCode().equals(fundCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 交易类型的文字（trans_type_<业务代码>）；现金宝基金的申购赎回为充值与取现 */
    public static String getTransTypeText(Context context, String businessCode, String fundCode, String peerFundId,
            java.util.List mctFunds) {
        // Business codes 022 and 024 become cash-account top-up and withdrawal only for funds in
        // mctFunds; other codes for those funds fall through to the resource lookup.
        if (containsFundCode(fundCode, mctFunds)) {
            if ("022".equals(businessCode)) {
                return "现金宝充值";
            }
            if ("024".equals(businessCode)) {
                return "现金宝取现";
            }
        }
        int id = context.getResources().getIdentifier("trans_type_" + businessCode, "string", context.getPackageName());
        // A code with no trans_type_ string resource is shown as the raw code.
        return id == 0 ? businessCode : context.getString(id);
    }
}
