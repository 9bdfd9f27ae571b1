package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AddBank2Activity;
import com.talvenix.mobile.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Checks of the old login (G7.10) and SMS card binding (G7.9) screens. */
@RunWith(AppTestRunner.class)
public class LegacyLoginTest {

    @Test
    public void oldLoginAndCardChecks() {
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(host.app(), LoginActivity.class));
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.username_required), ShadowToast.getTextOfLatestToast());
        assertTrue(host.login("13600000401", "abc12345"));

        AddBank2Activity bind = (AddBank2Activity) host.start(new Intent(host.app(), AddBank2Activity.class));
        bind.findViewById(R.id.btnAgree).performClick();
        ((EditText) bind.findViewById(R.id.txtBankAcco)).setText("62220");
        bind.findViewById(R.id.btnAgree).setEnabled(true);
        bind.findViewById(R.id.btnAgree).performClick();
        assertEquals("无效的银行卡号", ShadowToast.getTextOfLatestToast());
    }
}
