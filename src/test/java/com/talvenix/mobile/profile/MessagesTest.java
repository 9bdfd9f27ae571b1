/*
 * Drives the message centre, messages list, push receiver, to-do list and Mine-tab task card
 * against the stub server, and checks both what the screens show and what the server then stores.
 * Most tests log in first, because the server calls here pass the session key that login leaves in
 * the user manager. The private helpers query the server directly through its gateway, so read
 * state and deletions are checked on the server side rather than only on screen. Only
 * pushedMessage registers this test on the event bus, and it unregisters before it opens any
 * screens.
 */
package com.talvenix.mobile.profile;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.message.MessageActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.news.NewsActivity;
import com.talvenix.mobile.ui.news.NewsHomeActivity;
import com.talvenix.mobile.ui.news.ToDoListActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The message centre, messages, notices and to-do tasks, and the push receiver. */
@RunWith(AppTestRunner.class)
public class MessagesTest extends ProfileHost {

    /**
     * Collects every MessageEvent posted while this test is registered on the default bus; the
     * latest entry is the one checked.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void on(MessageEvent e) {
        events.add(e);
    }

    private String text(int id) {
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        RecyclerView rv = current().findViewById(id);
        // Measures at exactly 1080 px wide and at most 4000 px high, then lays out at the measured
        // height, so the RecyclerView binds and attaches its rows as child views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The centre previews the latest notice, task and message; its rows open the notices page and the chat. */
    @Test
    public void messageCentre() {
        login("13800000001");
        // Must come after login, since the reset call sends the session key that login sets; it
        // leaves every message unread so the red dot is shown.
        noneRead();
        start(NewsHomeActivity.class);
        // The centre loads its previews asynchronously, so the other fields are read only once the
        // message preview has arrived.
        waitFor(() -> text(R.id.msg_detail).equals("2026年第三季度基金报告"));
        assertEquals("关于12月12日凌晨系统升级暂停服务的公告", text(R.id.notice_detail));
        assertEquals("2026-12-08", text(R.id.notice_time));
        assertEquals("设置交易密码", text(R.id.task_detail));
        assertTrue(current().findViewById(R.id.msg_red_dot).isShown());

        click(R.id.public_notice_center);
        until(CommonWebViewActivity.class);
        WebView web = ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
        assertEquals(UrlConstant.PYTHON_BASE_URL + "/notices/?sfrom=app", shadowOf(web).getLastLoadedUrl());
        back();
        until(NewsHomeActivity.class);
        click(R.id.customer_service_center);
        // The customer-service row opens no activity here, so the test checks the title it passed
        // to the chat call instead.
        assertEquals(app().getString(R.string.customer_service), Unicorn.getLastServiceTitle());
    }

    /**
     * The messages list; a plain message shows in full and is marked read, a message
     * with a page opens it; all can be marked read; a long press deletes one.
     */
    @Test
    public void messages() {
        login("13800000001");
        noneRead();
        start(NewsHomeActivity.class);
        click(R.id.msg_notice_center);
        until(NewsActivity.class);
        waitFor(() -> texts().contains("账户安全提醒"));
        clickText("账户安全提醒");
        until(MessageActivity.class);
        assertEquals("账户安全提醒", text(R.id.tv_title_new));
        assertEquals("11-20 09:15", text(R.id.tv_time));
        back();
        until(NewsActivity.class);
        clickText("2026年第三季度基金报告");
        until(CommonWebViewActivity.class);
        WebView web = ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
        // The message's page link points at the local stub server, so the expected URL is built
        // from the running server's port.
        assertEquals("http://127.0.0.1:" + StubServer.running().port() + "/m/report/2026q3?sfrom=app", shadowOf(web).getLastLoadedUrl());
        back();
        until(NewsActivity.class);
        // Opening each message is what marks it read on the server, and that update can lag behind
        // the back navigation.
        waitFor(() -> isRead("账户安全提醒") && isRead("2026年第三季度基金报告"));

        click(R.id.txt_nav_right);
        clickInDialog("确定");
        waitFor(() -> serverUnread() == 0);

        // Counts only the first page (size 20) returned by 3019, so the minus-one check assumes
        // every message fits on one page.
        int before = serverMessages().size();
        longClickText("泰文货币A收益到账");
        clickInDialog("确定");
        waitFor(() -> !texts().contains("泰文货币A收益到账"));
        assertEquals(before - 1, serverMessages().size());
    }

    /** The user has read none of the messages yet (3021 marks them all unread). */
    private void noneRead() {
        // Sends 3021 with read set to 0 for customer 100001, using the current session key.
        StubServer.running().gateway().call(java.util.Map.of("bizcode", "3021", "sessionkey", com.talvenix.mobile.manager.UserManager.getSessionKey(),
                "mctcustno", "100001", "id", "", "read", "0"));
    }

    /** The user's messages as the server lists them (3019). */
    private List<java.util.Map<?, ?>> serverMessages() {
        java.util.Map<String, Object> reply = StubServer.running().gateway().call(java.util.Map.of("bizcode", "3019",
                "sessionkey", com.talvenix.mobile.manager.UserManager.getSessionKey(), "mctcustno", "100001", "pageindex", "1", "pagesize", "20"));
        List<java.util.Map<?, ?>> rows = new ArrayList<>();
        // The reply nests its rows as msg, then body, then datalist; each row is a map holding at
        // least read and msg_json.
        for (Object r : (List<?>) body(reply).get("datalist")) {
            rows.add((java.util.Map<?, ?>) r);
        }
        return rows;
    }

    private int serverUnread() {
        // Goes through Number because the parsed read flag may not be an Integer; a row counts as
        // unread only when read is exactly 0.
        return (int) serverMessages().stream().filter(r -> ((Number) r.get("read")).intValue() == 0).count();
    }

    private boolean isRead(String title) {
        // Matches the title inside each row's msg_json map; true if any row with that title has
        // read equal to 1, false if none does or no such row exists.
        return serverMessages().stream().anyMatch(r -> title.equals(((java.util.Map<?, ?>) r.get("msg_json")).get("title"))
                && ((Number) r.get("read")).intValue() == 1);
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> body(java.util.Map<String, Object> reply) {
        return (java.util.Map<String, Object>) ((java.util.Map<String, Object>) reply.get("msg")).get("body");
    }

    /** Logged out, the messages list asks to log in. */
    @Test
    public void messagesNeedLogin() {
        // Only the toast is checked, so the test passes whatever screen the app moves to
        // afterwards.
        start(NewsActivity.class);
        assertEquals(app().getString(R.string.please_login), toast());
    }

    /** The push receiver: a pushed message posts the new-message event and opens from its notification; no data is an error. */
    @Test
    public void pushedMessage() throws Exception {
        EventBus.getDefault().register(this);
        login("13800000001");
        // Joins the customer number with the millisecond time of the message, parsed in the
        // default time zone; the same string keys the server record in the 3021 call and the
        // msg_id_ex in the notification extras.
        String msgIdEx = "100001" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-11-20 09:15:00").getTime();
        Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "账户安全提醒")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "您的账户于新设备登录")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM, "not json");
        app().sendBroadcast(push);
        // Gives the broadcast 300 ms to reach the receiver and post its event; events.get then
        // throws if nothing was posted.
        run(() -> false, 300);
        assertEquals(30007, events.get(events.size() - 1).action);
        EventBus.getDefault().unregister(this);

        // the pushed message is unread on the server until the user opens it
        StubServer.running().gateway().call(java.util.Map.of("bizcode", "3021", "sessionkey", com.talvenix.mobile.manager.UserManager.getSessionKey(),
                "mctcustno", "100001", "msg_id", msgIdEx, "read", "0"));
        assertFalse(isRead("账户安全提醒"));
        // Starts the screen with the extras a tapped notification carries; its custom JSON names
        // the record to mark read.
        start(new Intent(app(), MessageActivity.class).putExtra("MSG_TITLE", "账户安全提醒")
                .putExtra("MSG_CONTENT", "您的账户于新设备登录，如非本人操作请及时修改登录密码。")
                .putExtra("MSG_CUSTOM", "{\"msg_id_ex\":\"" + msgIdEx + "\",\"biztype\":\"通知\"}"));
        assertEquals("账户安全提醒", text(R.id.tv_title_new));
        waitFor(() -> isRead("账户安全提醒"));

        // Without title, content or custom extras the screen has no message to show and reports
        // the generic error toast.
        start(MessageActivity.class);
        assertEquals("系统异常，请稍候重试。", toast());
    }

    /** Open tasks, the history of done ones, and a task's action (3075) leading to its screen. */
    @Test
    public void toDoTasks() {
        login("13800000002");
        start(NewsHomeActivity.class);
        click(R.id.todo_list_center);
        until(ToDoListActivity.class);
        waitFor(() -> texts().contains("完成风险测评"));
        // Completed tasks stay hidden until the history view is opened.
        assertFalse(texts().contains("绑定银行卡"));

        clickText("查看历史待办");
        waitFor(() -> texts().containsAll(List.of("绑定银行卡", "设置交易密码")));
        assertTrue(texts().contains("已完成"));

        clickText("去完成");
        until(RiskTestActivity.class);
        // Tapping the action records a handled time on task 1 of user 100002 in the stub store;
        // the test waits for that write.
        waitFor(() -> StubServer.running().store().task("100002", "1").containsKey("handledDt"));
    }

    /** The Mine tab shows the first open task; "not interested" (3073) moves on to the next. */
    @Test
    public void taskCardOnTheMineTab() {
        login("13800000001");
        // Tab index 3 selects the Mine tab when the main screen opens.
        start(new Intent(app(), MainActivity.class).putExtra("intent_tab_index", 3));
        // mine() stays null until the fragment is attached, and the card appears only after the
        // task list loads.
        waitFor(() -> mine() != null && mine().findViewById(R.id.notice_title).isShown()
                && ((TextView) mine().findViewById(R.id.notice_title)).getText().toString().contains("设置交易密码"));
        mine().findViewById(R.id.iv_close_notice).performClick();
        waitFor(() -> ((TextView) mine().findViewById(R.id.notice_title)).getText().toString().contains("绑定银行卡"));
        // Dismissing the card flags task 2 of user 100001 as uninterested in the stub store, and
        // the card moves on to that user's next open task.
        assertEquals(Boolean.TRUE, StubServer.running().store().task("100001", "2").get("uninterested"));
    }

    /** The Mine tab's view. */
    private View mine() {
        // Casts the current screen to MainActivity, so calling this on any other screen throws; it
        // returns the view of the first MineFragment found.
        for (android.support.v4.app.Fragment f : ((MainActivity) current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talvenix.mobile.ui.start.MineFragment) {
                return f.getView();
            }
        }
        // Null while no MineFragment has been added yet, which is why the wait above checks for
        // null first.
        return null;
    }
}
