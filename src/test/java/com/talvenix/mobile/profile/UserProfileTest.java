/*
 * Drives the signed-in account screens through the helpers inherited from ProfileHost. A test
 * opens a screen with start or click and waits for the next activity with until. It reads a row's
 * right-hand value with right and the latest toast with toast. It then looks up the stub server's
 * record for the logged-in mobile to confirm that a change reached the backend. The @Before login
 * runs ahead of every test, so each one starts signed in. openUserInfo gives the hub-to-info path
 * that most tests begin with.
 */
package com.talvenix.mobile.profile;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jzxiang.pickerview.TimePickerDialog;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.AccountControllerActivity;
import com.talvenix.mobile.ui.account.ChangeAddressActivity;
import com.talvenix.mobile.ui.account.ChangeEmailAddressActivity;
import com.talvenix.mobile.ui.account.InvestorTypeActivity;
import com.talvenix.mobile.ui.account.PeopleTypeSelectActivity;
import com.talvenix.mobile.ui.user.UserInfoActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.Calendar;

/** The account hub, the personal information and its edits. */
@RunWith(AppTestRunner.class)
public class UserProfileTest extends ProfileHost {

    /**
     * Runs before each test, so every test starts signed in as the stub user whose record the
     * assertions later read back by this same mobile number.
     */
    @Before
    public void logIn() {
        login("13800000001");
    }

    /**
     * Opens the hub, taps its personal-information row and returns the info activity once it is in
     * front. Callers then click rows of that screen, so this must finish before any item_user_*
     * click on the info screen.
     */
    private UserInfoActivity openUserInfo() {
        start(UserManagerActivity.class);
        click(R.id.item_user_manage_info);
        return until(UserInfoActivity.class);
    }

    /** The hub shows the user's rows; an uncertified user's mobile row leads to card binding. */
    @Test
    public void accountHub() {
        start(UserManagerActivity.class);
        // Worked example: the login number 13800000001 appears with its middle four digits masked,
        // giving 138****0001.
        assertEquals("138****0001", right(R.id.item_user_manage_mobile));
        // The info row reads as not certified, the state in which the mobile row leads to card
        // binding below.
        assertEquals("未认证", right(R.id.item_user_manage_info));
        assertTrue(current().findViewById(R.id.item_invite_friends).isShown());
        click(R.id.item_user_manage_mobile);
        // Passes only if tapping the mobile row brings the bank-card screen to the front.
        until(AddBankCardActivity.class);
    }

    /** A picked occupation is saved (2347) and read back (2309); a rejected date shows update_failed. */
    @Test
    public void occupationAndValidity() {
        openUserInfo();
        click(R.id.item_user_career_category);
        clickInDialog(app().getString(R.string.business));
        // The choice is saved in the background, so the test polls until the row shows the picked
        // label instead of asserting at once.
        waitFor(() -> right(R.id.item_user_career_category).equals(app().getString(R.string.business)));
        // The store keeps a code rather than the label: the business choice must be stored as 3.
        assertEquals("3", StubServer.running().store().userByMobile("13800000001").get("vocation"));

        click(R.id.item_user_certificate_validity_period);
        // The picker is a fragment found by its tag on the info activity, so until here only
        // confirms that the info screen is still in front.
        TimePickerDialog picker = (TimePickerDialog) until(UserInfoActivity.class).getSupportFragmentManager()
                .findFragmentByTag("year_month_day");
        Calendar far = Calendar.getInstance();
        far.add(Calendar.YEAR, 60);
        // A date sixty years from now is set and confirmed; the save is refused, which shows as
        // the update_failed toast.
        picker.setCurrentMillSeconds(far.getTimeInMillis());
        picker.sureClicked();
        waitFor(() -> app().getString(R.string.update_failed).equals(toast()));
        // The refused date must not reach the stub record.
        assertEquals("", StubServer.running().store().userByMobile("13800000001").get("availablydate"));
    }

    /** An empty address can't be saved; a new one is saved and shown on the info screen. */
    @Test
    public void changeAddress() {
        openUserInfo();
        click(R.id.item_user_address);
        ChangeAddressActivity screen = until(ChangeAddressActivity.class);
        Button save = screen.findViewById(R.id.btn_save);
        // With the field empty, save starts disabled; setText runs the field's text listeners at
        // once, so the enabled state can be checked on the next line without waiting.
        assertFalse(save.isEnabled());
        ((EditText) screen.findViewById(R.id.et_address)).setText("北京市东城区东长安街1号");
        assertTrue(save.isEnabled());
        save.performClick();
        until(UserInfoActivity.class);
        assertEquals("修改成功", toast());
        assertEquals("北京市东城区东长安街1号", right(R.id.item_user_address));
        // The new address must appear in all three places: the toast, the info row and the stub
        // record.
        assertEquals("北京市东城区东长安街1号", StubServer.running().store().userByMobile("13800000001").get("addr"));
    }

    /** A malformed e-mail can't be saved; a valid one is saved and shown. */
    @Test
    public void changeEmail() {
        openUserInfo();
        click(R.id.item_user_email_address);
        ChangeEmailAddressActivity screen = until(ChangeEmailAddressActivity.class);
        EditText field = screen.findViewById(R.id.et_address);
        Button save = screen.findViewById(R.id.btn_save);
        // An address with no dot after the @ keeps save disabled; adding a dotted domain enables
        // it.
        field.setText("zhangsan@mail");
        assertFalse(save.isEnabled());
        field.setText("zhangsan@mail.example.com");
        assertTrue(save.isEnabled());
        save.performClick();
        until(UserInfoActivity.class);
        assertEquals("zhangsan@mail.example.com", right(R.id.item_user_email_address));
    }

    /** "Another person" needs a valid ID number; the saved controller is re-read and shown. */
    @Test
    public void actualController() {
        openUserInfo();
        click(R.id.item_user_actual_controller);
        AccountControllerActivity screen = until(AccountControllerActivity.class);
        // The same id also exists on the controller screen; clicked now, with that screen in
        // front, it opens the chooser in which the other-person option is picked.
        click(R.id.item_user_actual_controller);
        clickInDialog("他人");
        Button save = screen.findViewById(R.id.btn_aip_confirm_submit);
        ((EditText) screen.findViewById(R.id.et_account1)).setText("王五");
        ((EditText) screen.findViewById(R.id.et_account2)).setText("110101199001011230");
        // The two ID numbers differ only in their last digit. Under the 18-digit resident ID
        // check-digit rule, the first seventeen digits here give 7, so only the second number
        // enables save.
        assertFalse(save.isEnabled());
        ((EditText) screen.findViewById(R.id.et_account2)).setText("110101199001011237");
        assertTrue(save.isEnabled());
        click(R.id.btn_aip_confirm_submit);
        until(UserInfoActivity.class);
        // The info screen re-reads the saved controller, so the test polls until its row shows the
        // new choice.
        waitFor(() -> right(R.id.item_user_actual_controller).equals("他人"));
        assertEquals("王五", StubServer.running().store().userByMobile("13800000001").get("controllername"));
    }

    /** A non-resident must tick the accuracy box; the declaration (2351) is then shown. */
    @Test
    public void taxResidency() {
        openUserInfo();
        click(R.id.item_user_people_type);
        PeopleTypeSelectActivity screen = until(PeopleTypeSelectActivity.class);
        click(R.id.ll_people_select);
        clickInDialog("仅为非中国税收居民");
        ((EditText) screen.findViewById(R.id.tv_name)).setText("ZHANG");
        ((EditText) screen.findViewById(R.id.tv_name2)).setText("SAN");
        ((EditText) screen.findViewById(R.id.tv_address_common)).setText("1 Harbour Road, Hong Kong");
        ((EditText) screen.findViewById(R.id.tv_brithday_chinese)).setText("中国香港");
        ((EditText) screen.findViewById(R.id.tv_brithday_english)).setText("Hong Kong");
        // Submitting with every field filled but the accuracy box unticked is refused with a toast
        // asking for the box.
        click(R.id.btn_login);
        assertEquals("请勾选填写信息的准确性按钮", toast());
        ((CheckBox) screen.findViewById(R.id.cbx_protocol_check)).setChecked(true);
        click(R.id.btn_login);
        until(UserInfoActivity.class);
        assertEquals("非中国税收居民", right(R.id.item_user_people_type));
        // The declaration is stored as a JSON string, so the check looks for the residenttype
        // member with value 1 inside the text instead of parsing it.
        assertTrue(StubServer.running().store().userByMobile("13800000001").get("foreignerinfo").contains("\"residenttype\":\"1\""));
    }

    /** The investor-type page explains the types and dials the hotline. */
    @Test
    public void investorType() {
        openUserInfo();
        click(R.id.item_user_invest_type);
        until(InvestorTypeActivity.class);
        click(R.id.tv_call_phone);
        // The dial intent is not carried out: it is taken from the end of the external list, where
        // the latest outgoing intent is expected. It is then checked for the dial action and the
        // tel URI.
        Intent dial = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
