/*
 * Static helpers for form screens: they read text from views, judge input by length, numeric value
 * or password rules, gate a button on several such checks, and regroup bank card digits into
 * blocks of four. The setters that take a parent and an id all share one pattern: they do nothing
 * when the parent is null or the id is not found. pwdLegal reuses verifyPassword, whose empty
 * result means valid, and setBtnEnable folds any number of check results through isbtnLegal.
 * Failed required fields are reported with ToastUtil toasts.
 */
package com.talvenix.zlfundlibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.zlfundlibrary.LibrarySetting;

import java.util.regex.Pattern;

public class ViewUtil
{
    /**
     * A null view yields "" instead of throwing.
     */
    public static String getValue(final TextView textView)
    {
        return textView == null ? "" : textView.getText().toString();
    }

    /**
     * 判断充值金额是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean feeAccountLegal(final CharSequence sequence)
    {
        // Valid only when the text parses as a float greater than zero: "0.01" passes, while "0",
        // "-5" and "abc" fail.
        try
        {
            return Float.parseFloat(sequence.toString()) > 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * 判断登录账号是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean loginAccountLegal(final CharSequence sequence)
    {
        // Only the length is checked: 11, 15 or 18 characters pass whatever they contain, so a
        // 12-character entry fails.
        return sequence.length() == 11 || sequence.length() == 15 || sequence.length() == 18;
    }

    /**
     * 判断输入的号码是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean inputTelLegal(final CharSequence sequence)
    {
        // Same length rule as loginAccountLegal: 11, 15 or 18 characters.
        return sequence.length() == 11 || sequence.length() == 15 || sequence.length() == 18;
    }

    /**
     * 判断输入的验证码是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean inputVerificationfaLegal(final CharSequence sequence)
    {
        // Only the length is checked, not whether the characters are digits.
        return sequence.length() == 6;
    }

    /**
     * 判断手机号是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean phoneNumLegal(final CharSequence sequence)
    {
        // Length only: exactly 11 characters.
        return sequence.length() == 11;
    }

    /**
     * 判断手机验证码是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean verifyCodeLegal(final CharSequence sequence)
    {
        // Length only: exactly 6 characters.
        return sequence.length() == 6;
    }

    /**
     * 判断密码是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean pwdLegal(final CharSequence sequence)
    {
        // True exactly when verifyPassword returns an empty message.
        return TextUtils.isEmpty(verifyPassword(sequence));
    }

    /**
     * 判断登录密码是否合法
     *
     * @param sequence
     * @return
     */
    public static boolean loginpwdLegal(final CharSequence sequence)
    {
        // More than 5 means 6 or more characters, with no check on content.
        return sequence.length() > 5;
    }

    /**
     * The button is enabled only if every flag is true; calling with no flags enables it.
     */
    public static void setBtnEnable(final Button btn, final boolean... args)
    {
        btn.setEnabled(isbtnLegal(args));
    }

    public static boolean isbtnLegal(final boolean... args)
    {
        boolean legal = true;
        for (int i = 0; i < args.length; i++)
        {
            // Stops at the first false, since one failed check is enough to disable.
            if (!args[i])
            {
                legal = false;
                break;
            }
        }
        return legal;
    }

    /**
     * 验证登录密码
     *
     * @param sequence
     * @return 错误提示，密码合法时为空字符串
     */
    public static String verifyPassword(final CharSequence sequence)
    {
        // Checks run in order and the first match sets the message. "123456" fails as all digits,
        // "abcdef" as all letters, while "abc123" passes. Text containing other characters must
        // still hold both a letter and a digit: "ab!!!!" is rejected and "ab12!!" passes.
        String result = "";
        String realPwd = sequence.toString();
        if (realPwd.contains(" "))
        {
            result = "登录密码不能包含空格";
        }
        else if (realPwd.length() < 6)
        {
            result = "请设置6-20位数字和字母的登录密码";
        }
        else if (match("^\\d*$", realPwd))
        {
            result = "登录密码不能全是数字";
        }
        else if (match("^[a-zA-Z]*$", realPwd))
        {
            result = "登录密码不能全是字母";
        }
        else if (match("^[a-zA-Z0-9]*$", realPwd) == false)
        {
            if (realPwd.matches(".*[a-zA-Z]+.*") == false || realPwd.matches(".*\\d+.*") == false)
            {
                result = "登录密码必须包含数字和字母";
            }
        }
        return result;
    }

    /**
     * Removes all whitespace, so a displayed "6222 0212" comes back as "62220212".
     */
    public static String getCardNum(final EditText editText)
    {
        if (editText == null)
        {
            return "";
        }
        return editText.getText().toString().replaceAll("\\s", "");
    }

    /**
     * matches() must cover the whole string, so "^...$" anchors only restate that. The pattern is
     * compiled again on every call.
     */
    private static boolean match(final String regex, final String str)
    {

        return Pattern.compile(regex).matcher(str).matches();
    }

    public static String getText(final TextView textView)
    {
        return textView == null ? "" : textView.getText().toString();
    }

    /**
     * The cast is unchecked: T must match the view's real class, or the caller's assignment throws
     * ClassCastException.
     */
    public static <T extends View> T getChildView(final ViewGroup parent, final int id)
    {
        return (T) parent.findViewById(id);
    }

    public static void setChildText(final ViewGroup parent, final int id, final String text)
    {
        if (parent == null)
        {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView != null)
        {
            textView.setText(text);
        }
    }

    /**
     * resid is a string resource id, resolved by setText.
     */
    public static void setChildText(final ViewGroup parent, final int id, final int resid)
    {
        if (parent == null)
        {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView != null)
        {
            textView.setText(resid);
        }
    }

    public static void setChildHint(final ViewGroup parent, final int id, final String hint)
    {
        if (parent == null)
        {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView != null)
        {
            textView.setHint(hint);
        }
    }

    /**
     * @param parent
     * @param id
     * @param resid
     */
    public static void setChildIvRes(final ViewGroup parent, final int id, final int resid)
    {
        if (parent == null)
        {
            return;
        }
        ImageView imageView = parent.findViewById(id);
        if (imageView != null)
        {
            imageView.setImageResource(resid);
        }
    }

    /**
     * Leaves the field unchanged when the view is null, the text is blank, isBankCardPatternLegal
     * accepts the text, or the text is 30 or more characters long. That length is measured before
     * whitespace is removed.
     */
    public static void formatCardNumber(final EditText et,
                                        final String newCardNum)
    {
        if (et == null)
        {
            return;
        }

        String cardNum = newCardNum;

        if (StringUtils.isBlank(cardNum))
        {
            return;
        }

        if (StringUtils.isBankCardPatternLegal(cardNum) || cardNum.length() >= 30)
        {
            return;
        }

        StringBuilder sb = new StringBuilder();

        cardNum = cardNum.replaceAll("\\s", "");

        int index = 1;

        // Example: "6222021234" becomes "6222 " and "0212 ", then the loop stops because 12 > 10,
        // and the tail "34" is appended to give "6222 0212 34". With a multiple of four, such as
        // "12345678", the tail is empty and a trailing space remains.
        for (; index * 4 <= cardNum.length(); index++)
        {
            sb.append(cardNum.substring((index - 1) * 4, index * 4)).append(" ");
        }

        sb.append(cardNum.substring((index - 1) * 4, cardNum.length()));

        et.setText(sb);

        // Moves the cursor to the end, because setText would otherwise leave it at the start of
        // the rebuilt text.
        et.setSelection(sb.length());
    }

    /**
     * filedName is shown as the toast text itself. Returns true for null or empty values.
     */
    public static boolean isNull(String filedValue, String filedName)
    {
        if (TextUtils.isEmpty(filedValue))
        {
            ToastUtil.showShort(filedName);
            return true;
        }
        return false;
    }

    /**
     * 设置textColor
     *
     * @param parent
     * @param id
     * @param num
     */
    public static void setTextColor(final ViewGroup parent, final int id,final double num) {
        if (parent == null) {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView != null) {
            // Positive, negative and zero values each get their own fixed colour.
            if (num > 0) {
                textView.setTextColor(Color.parseColor("#e64141"));
            } else if (num < 0) {
                textView.setTextColor(Color.parseColor("#2db464"));
            } else {
                textView.setTextColor(Color.parseColor("#323232"));
            }
        }
    }

    public static void setTextColor(final ViewGroup parent, final int id, final int color) {
        if (parent == null) {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void setViewVisible(final ViewGroup parent, int resid, int visibility)
    {
        if (parent == null)
        {
            return;
        }
        View view = parent.findViewById(resid);
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }

    public static void setImageViewBg(final ViewGroup parent, final int id, final int resid) {
        if (parent == null) {
            return;
        }
        ImageView view = parent.findViewById(id);
        if (view != null) {
            view.setBackgroundResource(resid);
        }
    }

    public static void setChildRightDrawable(final ViewGroup parent,
                                             final int id, final int resid)
    {
        if (parent == null)
        {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView != null)
        {
            // Resolved through LibrarySetting.mContext, which must be set before this is called.
            Drawable drawable = ContextCompat.getDrawable(LibrarySetting.mContext, resid);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The array holds the left, top, right and bottom drawables; only the right one is
            // replaced, so the other three are kept.
            Drawable[] old = textView.getCompoundDrawables();
            textView.setCompoundDrawables(old[0], old[1], drawable, old[3]);
        }
    }

    public static void showSoftInputFromWindow(Activity context, final EditText editText)
    {
        if (editText == null)
        {
            return;
        }
        // The view is made focusable first so that requestFocus can take effect. With a null
        // activity only the focus change happens and the keyboard mode is not set.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (context == null)
        {
            return;
        }
        context.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
