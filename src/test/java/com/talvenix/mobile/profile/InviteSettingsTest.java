/*
 * Tests invitations, the settings screen, sharing, and the help and service links, all starting
 * from a login through ProfileHost. The invite test reads the sent SMS codes from the stub server,
 * picks a code sure to be wrong for the refusal case, and checks the masked numbers in the list
 * and the count on the hub. The settings test reads page URLs from the web view's shadow and
 * outgoing intents from the newest entry in external. Sharing installs a messaging package
 * carrying the signature the share SDK compares against, and the help test feeds custom-scheme and
 * tel links straight to the web view's client.
 */
package com.talvenix.mobile.profile;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.ui.set.SettingActivity;
import com.talvenix.mobile.ui.user.InviteFriendActivity;
import com.talvenix.mobile.ui.user.InvitedFriendsListActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Inviting friends, the settings screen, sharing, help and customer service. */
@RunWith(AppTestRunner.class)
public class InviteSettingsTest extends ProfileHost {

    /**
     * The URL last loaded into the current screen's web view; the screen on top must be a
     * CommonWebViewActivity, or the cast fails.
     */
    private String webUrl() {
        WebView web = ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * An empty list; an invitation code needs a number; a wrong code is refused
     * inline; the right one adds the friend, who shows in the list and in the hub's count; a second
     * friend invited from the list shows with the first.
     */
    @Test
    public void inviteAFriend() {
        login("13800000001");
        start(UserManagerActivity.class);
        click(R.id.item_invite_friends);
        until(InvitedFriendsListActivity.class);
        click(R.id.rl_invite_friends);
        until(InviteFriendActivity.class);

        // A code with no number entered yet must be refused with a prompt for the phone number.
        type(R.id.et_invite_verification_code, "123456");
        click(R.id.bt_submit);
        assertEquals(app().getString(R.string.input_tel), toast());
        type(R.id.et_invite_number, "13900000099");
        click(R.id.btn_aip_confirm_submit);
        waitFor(() -> StubServer.running().lastSmsCode("13900000099") != null);
        String code = StubServer.running().lastSmsCode("13900000099");
        // Pick a code that is certainly wrong: 111111 if the sent code is 000000, otherwise
        // 000000.
        type(R.id.et_invite_verification_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.bt_submit);
        // A wrong code is refused inline under the field, so wait for that tip to become visible
        // rather than for a toast.
        waitFor(() -> current().findViewById(R.id.tv_invite_warn_tips).isShown());
        assertEquals("邀请码错误，请重新输入", ((TextView) current().findViewById(R.id.tv_invite_warn_tips)).getText());
        type(R.id.et_invite_verification_code, code);
        click(R.id.bt_submit);
        run(() -> false, 500);

        // Leaving the invite form asks for confirmation in a dialog, which must be accepted before
        // the list returns.
        back();
        clickInDialog(app().getString(R.string.sure));
        until(InvitedFriendsListActivity.class);
        // The list masks the middle four digits of the invited number and marks it as pending
        // registration.
        waitFor(() -> texts().contains("139****0099"));
        assertTrue(texts().contains(app().getString(R.string.pending_registration)));
        // a second friend invited from the list shows beside the first on return
        click(R.id.rl_invite_friends);
        until(InviteFriendActivity.class);
        type(R.id.et_invite_number, "13900000098");
        click(R.id.btn_aip_confirm_submit);
        waitFor(() -> StubServer.running().lastSmsCode("13900000098") != null);
        type(R.id.et_invite_verification_code, StubServer.running().lastSmsCode("13900000098"));
        click(R.id.bt_submit);
        run(() -> false, 500);
        back();
        clickInDialog(app().getString(R.string.sure));
        until(InvitedFriendsListActivity.class);
        waitFor(() -> texts().contains("139****0098"));
        assertTrue(texts().contains("139****0099"));
        back();
        until(UserManagerActivity.class);
        // Back on the hub, the invite row must show the friend count, 2 after both invitations.
        waitFor(() -> "2".equals(right(R.id.item_invite_friends)));
    }

    /** The settings rows open the company and contact pages, feedback and the market; sharing offline does nothing. */
    @Test
    public void settings() {
        login("13800000001");
        start(SettingActivity.class);
        click(R.id.tv_intro);
        until(CommonWebViewActivity.class);
        assertEquals(UrlConstant.BASE_URL + "/aboutZl", webUrl());
        back();
        until(SettingActivity.class);
        click(R.id.tv_call);
        until(CommonWebViewActivity.class);
        assertEquals(UrlConstant.BASE_URL + "/special/about/contact/?sfrom=app", webUrl());
        back();
        until(SettingActivity.class);
        click(R.id.tv_good);
        // The rate row sends a market URI naming the app's own package to another app.
        assertEquals("market://details?id=com.talvenix.mobile", external.get(external.size() - 1).getDataString());
        click(R.id.tv_feedback);
        until(FeedbackActivity.class);
        back();
        until(SettingActivity.class);

        // Remember the latest dialog, so an unchanged dialog after the share tap proves that no
        // share dialog opened while there was no active network.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.tv_share);
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /** Sharing to a WeChat friend sends the app's download page to WeChat. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareToWeChat() throws Exception {
        // The SDK's expected signature is read by reflection so that the installed package passes
        // the SDK's check.
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) sig.get(null))};
        shadowOf(app().getPackageManager()).installPackage(wechat);

        login("13800000001");
        start(SettingActivity.class);
        click(R.id.tv_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        GridView channels = share.findViewById(R.id.gv);
        // The click on channel 0 goes through a view taken from the grid's adapter, as a tap on
        // that cell would.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        run(() -> false, 300);
        Intent toWeChat = external.get(external.size() - 1);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shared web page must be the app's download page, read from the extra the SDK puts on
        // the intent.
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.talvenix.mobile",
                toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    /** The help centre page, the hotline pop-up and the customer-service chat. */
    @Test
    public void helpAndService() {
        login("13800000001");
        start(new Intent(app(), CommonWebViewActivity.class)
                .putExtra("commonwebview_url", UrlConstant.BASE_URL + "/fund/000001").putExtra("commonwebview_title", "泰文货币A"));
        WebView web = ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
        // Each custom-scheme link is passed straight to the client, as a tap in the page would
        // pass it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://helpCenter");
        run(() -> false, 300);
        assertEquals(UrlConstant.URL_HELPCENTER, webUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://onlineService");
        run(() -> false, 300);
        // The pop-up's tv_camera row is the one that opens the chat, which then carries the
        // customer-service title.
        clickInPopup(R.id.tv_camera);
        assertEquals(app().getString(R.string.customer_service), Unicorn.getLastServiceTitle());
        // The chat is opened with the logged-in user's id.
        assertEquals("100001", Unicorn.getUserInfo().userId);

        // A tel link leaves the app as an intent with the same tel URI.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        run(() -> false, 300);
        assertEquals("tel:4001234567", external.get(external.size() - 1).getDataString());
    }
}
