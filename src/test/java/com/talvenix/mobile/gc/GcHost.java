package com.talvenix.mobile.gc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** AppHost with the trade screens' steps: app links from a web page, the trade-password keypad, dialogs. */
class GcHost extends AppHost {
    private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
            R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};

    /** Logs in and opens a web page of the app once the local fund table knows the seed products. */
    Activity loginAndOpenPage(String mobile) {
        login(mobile, "gc123456");
        Intent i = new Intent(app(), CommonWebViewActivity.class).putExtra("commonwebview_url", UrlConstant.BASE_URL + "/m/gc?sfrom=app");
        Activity page = start(i);
        runUntil(() -> new FundRepo(page).doGetFund("GC0001") != null && new FundRepo(page).doGetFund("ZYB006") != null, 10000);
        return page;
    }

    /** The page's web view is asked to go to an app link, as its WebViewClient hears it. */
    void route(String url) {
        WebView web = find(current().getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        settle();
    }

    /** Types digits on the trade-password keypad that is shown. */
    void keypad(String digits) {
        View root = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.pay_keyboard_one) != null) {
                root = d.getWindow().getDecorView();
            }
        }
        for (char c : digits.toCharArray()) {
            root.findViewById(KEYS[c - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /** The texts of the dialogs on screen. */
    List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.addAll(texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** Taps the view of a shown dialog (the latest first) with this text, or with this id. */
    void clickInDialog(String text, int id) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (Dialog d : shown) {
            View v = !d.isShowing() ? null : text != null ? findText(d.getWindow().getDecorView(), text) : d.findViewById(id);
            if (v != null) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + dialogTexts());
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The server's holding of the customer in this product. */
    static Map<String, Object> holding(String custno, String fundid) {
        return StubServer.running().store().holdings(custno).stream().filter(h -> fundid.equals(h.get("fundid"))).findFirst().orElse(null);
    }

    static double available(String custno, String fundid) {
        return ((Number) holding(custno, fundid).get("avaliableamt")).doubleValue();
    }
}
