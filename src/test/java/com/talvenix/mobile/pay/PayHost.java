package com.talvenix.mobile.pay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvilio.chinapay.activity.InfoMain;
import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.MainActivity;
import com.talvenix.mobile.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** AppHost with the payment module's steps: the demo host, taps past the module's repeat guard, the PIN keyboard. */
public class PayHost extends AppHost {

    /** Opens the demo host screen; the user has let the app read the phone state. */
    Activity openDemo() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return start(new Intent(app(), MainActivity.class));
    }

    /** From the demo host (opened if not on top): the pay button, through the order and the init, to the card screen. */
    Activity toCardScreen() {
        tap(current() instanceof MainActivity ? current() : openDemo(), R.id.button_invoke);
        runUntilCurrentIs(InfoMain.class, 10000);
        return current();
    }

    /** A tap, after the module's half-second guard against repeated clicks. */
    void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        settle();
    }

    public void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Types the card holder's fields that the order left open. */
    static void fillCard(Activity card, String name, String idNo, String cardNo) {
        ((EditText) card.findViewById(R.id.et_name)).setText(name);
        ((EditText) card.findViewById(R.id.et_idno)).setText(idNo);
        ((EditText) card.findViewById(R.id.et_card_num)).setText(cardNo);
    }

    /** Opens the PIN keyboard from the PIN field and types {@code pin} on it. */
    public void typePin(Activity card, String pin) {
        tap(card, R.id.et_password);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (char c : pin.toCharArray()) {
            keyboard.findViewById(idOf("key_" + c)).performClick();
        }
        keyboard.findViewById(R.id.key_ok).performClick();
        settle();
    }

    int idOf(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** Waits until the latest toast reads {@code text}. */
    public boolean toastShown(String text) {
        return runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
