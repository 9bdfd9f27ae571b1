package com.talvenix.mobile.card;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.user.bankCard.CardListActivity;

import org.robolectric.shadows.ShadowToast;


/** AppHost with the card screens' steps: toasts, list rows, the bind form. */
class CardHost extends AppHost {

    /** Waits until the latest toast reads {@code text}. */
    boolean toastShown(String text) {
        return runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Taps row {@code position} of a list once it is laid out. */
    void tapRow(RecyclerView list, int position) {
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** On the bind screen: opens the bank list from the bank row and picks row {@code position}. */
    void pickBank(Activity add, int position) {
        add.findViewById(R.id.item_card_bank_name).performClick();
        runUntil(() -> current() instanceof CardListActivity, 3000);
        tapRow(current().findViewById(R.id.rv_card_list), position);
        runUntil(() -> current() == add, 3000);
    }

    /** On the bind screen: types the card and the bank's mobile number, asks for the SMS code and waits until it is sent. */
    boolean requestCode(Activity add, String cardNo, String mobile) {
        field(add, R.id.item_card_bank_num).setText(cardNo);
        field(add, R.id.item_card_mobile).setText(mobile);
        TextView button = add.findViewById(R.id.btn_count_down);
        button.performClick();
        return runUntil(() -> button.getText().toString().startsWith("已发送"), 5000);
    }

    /** Types the SMS code and taps submit. */
    void submitCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_verify_code)).setText(code);
        settle();
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    /** The text field of a form row (a row layout holding et_content). */
    static EditText field(Activity screen, int rowId) {
        View row = screen.findViewById(rowId);
        return row.findViewById(R.id.et_content);
    }
}
