package com.talvenix.mobile.profile;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.event.RiskFinishEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.PeopleTypeSelectActivity;
import com.talvenix.mobile.ui.account.ReveredPeopleTypeAddressActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.NewBuyInfoActivity;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.talvenix.mobile.ui.set.RiskResultActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The steps of the trade prerequisites that this group owns, and the risk notices. */
@RunWith(AppTestRunner.class)
public class RiskFlowTest extends ProfileHost {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(RiskFinishEvent e) {
        events.add(e);
    }

    private WebView webView() {
        return ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
    }

    /** The page's last navigation, as the WebView hands it to the app's client. */
    private void navigate(String url) {
        WebView web = webView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        run(() -> false, 300);
    }

    /** Answers the served risk test the way its form does and returns the page it ends on. */
    private static String answer(String testUrl, String answers) throws Exception {
        try (InputStream in = new URL(testUrl + "&answers=" + answers).openStream()) {
            Matcher m = Pattern.compile("app://risktest\\?risklevel=\\d").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group();
        }
    }

    /**
     * In a buy flow of a user with card and trade password but no address and
     * no risk level: address and resident type (empty address refused), the risk test page and its
     * result, then the buy screen.
     */
    @Test
    public void buyFlowCompletesProfileAndRiskTest() throws Exception {
        login("13800000002");
        start(new Intent(app(), CommonWebViewActivity.class)
                .putExtra("commonwebview_url", UrlConstant.BASE_URL + "/fund/000003").putExtra("commonwebview_title", "泰文成长混合"));
        navigate("app://buy?id=000003");

        until(ReveredPeopleTypeAddressActivity.class);
        click(R.id.btn_next);
        assertEquals("请填写地址信息", toast());
        type(R.id.edit_address, "上海市浦东新区世纪大道100号");
        click(R.id.lly_peopletype_select);
        until(PeopleTypeSelectActivity.class);
        click(R.id.btn_login);
        until(ReveredPeopleTypeAddressActivity.class);
        assertEquals("中国税收居民", ((TextView) current().findViewById(R.id.tv_people)).getText().toString());
        click(R.id.btn_next);

        until(RiskTestActivity.class);
        assertEquals("修改成功", toast());
        assertEquals("上海市浦东新区世纪大道100号", StubServer.running().store().userByMobile("13800000002").get("addr"));
        String testUrl = shadowOf(webView()).getLastLoadedUrl();
        assertTrue(testUrl, testUrl.startsWith(UrlConstant.BASE_URL + "/accounts-v2/risk-test/?sfrom=app&mctcustno=100002&timestamp="));
        navigate(answer(testUrl, "CCCCCCCCCC"));

        until(RiskResultActivity.class);
        assertEquals(app().getString(R.string.risk_level_type_string4), ((TextView) current().findViewById(R.id.tv_tip_result)).getText());
        assertEquals("4", StubServer.running().store().userByMobile("13800000002").get("risklevel"));
        assertEquals(4, UserManager.getRiskLevel());
        click(R.id.confirm_button);
        until(NewBuyInfoActivity.class);
    }

    /** Leaving the test asks first; confirming closes it and reports the (unchanged) level. */
    @Test
    public void leavingTheRiskTest() {
        EventBus.getDefault().register(this);
        login("13800000001");
        start(RiskTestActivity.class);
        back();
        assertTrue(dialogTexts().contains(app().getString(R.string.give_up_tip)));
        clickInDialog(app().getString(R.string.sure));
        assertTrue(current() == null || !(current() instanceof RiskTestActivity));
        assertEquals(3, ((RiskFinishEvent) events.get(events.size() - 1)).getRiskLevel());
        EventBus.getDefault().unregister(this);
    }

    /** The hub's risk row shows the stored level's result; "retest" opens the test again. */
    @Test
    public void riskResultFromTheHub() {
        login("13800000001");
        start(UserManagerActivity.class);
        click(R.id.item_user_manage_risk);
        until(RiskResultActivity.class);
        assertEquals(app().getString(R.string.risk_level_type_string3), ((TextView) current().findViewById(R.id.tv_tip_result)).getText());
        assertTrue(!current().findViewById(R.id.confirm_button).isShown());
        click(R.id.retest_button);
        until(RiskTestActivity.class);
    }

    /** A holding above the user's level raises a notice on the Mine tab; once seen (3049) it is not shown again. */
    @Test
    public void riskNoticeOnTheMineTab() {
        login("13800000002");
        start(new Intent(app(), MainActivity.class).putExtra("intent_tab_index", 3));
        waitFor(() -> dialogTexts().stream().anyMatch(t -> t.contains("部分持仓已超出您的风险承受能力")));
        clickInDialog(app().getString(R.string.i_know));
        waitFor(() -> StubServer.running().store().riskAcked("100002", "1005"));
    }
}
