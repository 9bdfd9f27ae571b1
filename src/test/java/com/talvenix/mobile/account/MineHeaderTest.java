/*
 * Checks that the Mine tab shows a different header and different rows by login state, and that
 * each visible row opens its screen. The logged-out test finds the login entry and the logged-out
 * settings row while the logged-in rows are hidden. The logged-in test reverses that, then follows
 * the rows to settings, the Aiplist screen, the user manager and a fund position whose return
 * comes from the seed.
 */
package com.talvenix.mobile.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.fund.AiplistActivity;
import com.talvenix.mobile.ui.set.SettingActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/** The Mine tab's header and rows by login state (LoginStateUtil → LoginStateImpl / UnLoginStateImpl). */
@RunWith(AppTestRunner.class)
public class MineHeaderTest extends AccountTestBase {

    @Test
    public void loggedOutMineOffersLoginAndSettings() {
        // Opening the tab is enough, because with no login the logged-out header and rows are
        // shown.
        mineTab();
        assertTrue(texts().contains("登录/注册"));
        assertFalse(host.current().findViewById(R.id.ll_has_login).isShown());
        assertFalse(host.current().findViewById(R.id.item_aip).isShown());
        assertFalse(host.current().findViewById(R.id.item_trade_record).isShown());
        click(R.id.item_unlogin_setting);
        assertTrue(host.current() instanceof SettingActivity);
        back();
        click(R.id.tv_login_register);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void loggedInMineShowsTheUserAndLeadsToHisScreens() {
        loginSkippingGesture("13800000002", "abc12345");
        assertTrue(texts().containsAll(java.util.List.of("李四", "总资产(元)", "最新收益(元)", "累计收益(元)")));
        // The logged-out settings row must be hidden here; settings open from the logged-in row
        // instead.
        assertFalse(host.current().findViewById(R.id.item_unlogin_setting).isShown());
        click(R.id.item_setting);
        assertTrue(host.current() instanceof SettingActivity);
        back();
        click(R.id.item_aip);
        assertTrue(host.current() instanceof AiplistActivity);
        back();
        assertTrue(host.current() instanceof MainActivity);
        click(R.id.tv_costumer_name);
        assertTrue(host.current() instanceof UserManagerActivity);
        // the card the user logged in with is listed (2307): one card, not 未绑卡
        assertTrue(waitFor(() -> "1".equals(((android.widget.TextView) host.current().findViewById(R.id.item_user_manage_bank)
                .findViewById(R.id.tv_right)).getText().toString())));
        // his fund position shows its return as the seed gives it (a fraction: 0.0517)
        back();
        click(R.id.item_fund_product);
        android.support.v7.widget.RecyclerView rows = host.current().findViewById(R.id.rv_product);
        // The product list fills asynchronously, so the test waits for a row before clicking the
        // first one.
        assertTrue(waitFor(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).performClick();
        // The seed's 0.0517 is expected as +5.17%: the fraction multiplied by 100, shown with two
        // decimals and a sign.
        assertTrue(texts().toString(), waitFor(() -> texts().contains("+5.17%")));
    }
}
