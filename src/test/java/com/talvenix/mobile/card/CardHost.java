package com.talvenix.mobile.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * AppHost with a back stack: a screen that finishes is destroyed and the one under it comes back
 * (restart, resume), as when the user returns to it.
 */
class CardHost extends AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Override
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null) {
                top.pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.push(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @Override
    public void settle() {
        do {
            super.settle();
        } while (dropFinished());
    }

    /** Destroys the finished screens; if the top one went, resumes the one now on top. */
    private boolean dropFinished() {
        boolean dropped = false;
        boolean topDropped = false;
        ActivityController<? extends Activity> top = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                if (c == top) {
                    c.pause().stop();
                    topDropped = true;
                }
                c.destroy();
                it.remove();
                dropped = true;
            }
        }
        if (topDropped && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
        return dropped;
    }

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

    /** The text field of a form row (a row layout holding et_content). */
    static EditText field(Activity screen, int rowId) {
        View row = screen.findViewById(rowId);
        return row.findViewById(R.id.et_content);
    }
}
