package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.CalcActivity;
import com.talvenix.mobile.account.MyMipActivity;
import com.talvenix.mobile.account.MyMipsActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Old MIP plans: list (4109), pause/resume/cancel (2119), the calculator (WebUrl.MipCalc). */
@RunWith(AppTestRunner.class)
public class LegacyMipTest {
    private final AppHost host = new AppHost();
    private Activity list;

    /** The plans list after an old-version login, once loaded: the 40-type plans of one fund merged into one row. */
    private ListView openList() {
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        assertTrue(host.login("13600000501", "abc12345"));
        list = host.start(new Intent(host.app(), MyMipsActivity.class));
        ListView lst = list.findViewById(R.id.lstMips);
        assertTrue(host.runUntil(() -> lst.getAdapter().getCount() == 3, 10000));  // two rows and the footer
        return lst;
    }

    private MyMipActivity openPlan(ListView lst, int row) {
        lst.performItemClick(null, row, row);
        assertTrue(host.runUntilCurrentIs(MyMipActivity.class, 5000));
        MyMipActivity mip = (MyMipActivity) host.current();
        assertTrue(host.runUntil(() -> ((TextView) mip.findViewById(R.id.lblPayName)).length() > 0, 10000));
        return mip;
    }

    /** Picks a menu item; a password confirmation is answered with {@code pwd}. */
    private void menu(Activity a, int id, String pwd) {
        shadowOf(a).clickMenuItem(id);
        host.settle();
        if (pwd != null) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) d.findViewById(R.id.txtPassword)).setText(pwd);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pauseResumeAndCancelAPlan() {
        ListView lst = openList();
        // the two 40-type plans of 000002 (300 and 200) are one row
        assertTrue(AppHost.texts(lst).toString(), AppHost.texts(lst).containsAll(java.util.List.of("1,000.00元 每月", "500.00元 每月")));
        MyMipActivity mip = openPlan(lst, 0);
        assertEquals("000003 泰文成长混合", text(mip, R.id.lblFundName));
        menu(mip, R.id.action_mip_pause, "135790");
        assertTrue(host.runUntil(() -> "暂停".equals(text(mip, R.id.lblStatus)), 10000));
        // resuming is accepted only for a plan the server holds paused
        menu(mip, R.id.action_mip_pause, "135790");
        assertTrue(host.runUntil(() -> "正常".equals(text(mip, R.id.lblStatus)), 10000));
        menu(mip, R.id.action_mip_cancel, "135790");
        assertTrue(host.runUntil(mip::isFinishing, 10000));
        LegacyHost.deliverResult(host, list, mip);
        // a stopped plan leaves the server's list
        assertTrue(host.runUntil(() -> lst.getAdapter().getCount() == 2, 10000));
    }

    @Test
    public void checksAndCalculator() {
        ListView lst = openList();
        // the merged 40-type plan cannot be edited
        MyMipActivity merged = openPlan(lst, 1);
        menu(merged, R.id.action_mip_edit, null);
        assertEquals("暂不支持修改", ShadowToast.getTextOfLatestToast());
        host.back();
        // the calculator from the list knows no fund
        menu(list, R.id.action_mip_calc, null);
        assertTrue(host.runUntilCurrentIs(CalcActivity.class, 5000));
        host.current().findViewById(R.id.btnCalc).performClick();
        assertEquals("无效的定投基金", ShadowToast.getTextOfLatestToast());
        // a fund picked from the suggestions becomes the calculator's fund
        android.widget.SimpleCursorAdapter suggestions = (android.widget.SimpleCursorAdapter)
                ((android.widget.AutoCompleteTextView) host.current().findViewById(R.id.txtFund)).getAdapter();
        android.database.Cursor found = suggestions.getFilterQueryProvider().runQuery("000003");
        assertTrue(found.moveToFirst());
        suggestions.convertToString(found);
        host.current().findViewById(R.id.btnCalc).performClick();
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        host.back();
        // a wrong trade password changes nothing
        MyMipActivity plan = openPlan(lst, 0);
        menu(plan, R.id.action_mip_pause, "111111");
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && AppHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).toString().contains("交易密码错误"), 10000));
        assertEquals("正常", text(plan, R.id.lblStatus));
        // from a plan the calculator has the plan's fund: the result page opens on the dates picked
        menu(plan, R.id.action_mip_calc, null);
        assertTrue(host.runUntilCurrentIs(CalcActivity.class, 5000));
        Activity calc = host.current();
        for (int id : new int[] {R.id.btnBeginDate, R.id.btnEndDate}) {
            calc.findViewById(id).performClick();
            host.settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle();
        }
        ((EditText) calc.findViewById(R.id.txtAmount)).setText("100");
        calc.findViewById(R.id.btnCalc).performClick();
        assertTrue(host.runUntilCurrentIs(WebActivity.class, 5000));
        assertTrue(host.current().getIntent().getStringExtra("url").contains("/tools/mipcalc/?fundid=000003&cycle=WW"));
    }
}
