package com.talvenix.mobile.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.start.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The market tests' steps on the app's screens: open, tap, wait for and read what a screen shows. */
class Screens {
    final AppHost host = new AppHost();

    /** The main screen on one of its tabs (0 home, 1 funds, 2 web, 3 mine), once the tab shows its content. */
    Activity main(int tab, String shown) {
        Activity main = host.start(new Intent(host.app(), MainActivity.class));
        int[] tabs = {R.id.rb_home, R.id.rb_fund, R.id.rb_optional, R.id.rb_mine};
        ((RadioButton) main.findViewById(tabs[tab])).setChecked(true);
        waitFor(shown);
        return main;
    }

    Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(host.app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return host.start(intent);
    }

    Activity current() {
        return host.current();
    }

    /** Lets the app run until the current screen shows a text containing {@code text}; false after 10 s. */
    boolean waitFor(String text) {
        return report(host.runUntil(() -> find(current(), text) != null, 10000), "\"" + text + "\"");
    }

    boolean waitFor(Class<? extends Activity> screen) {
        return report(host.runUntilCurrentIs(screen, 10000), screen.getSimpleName());
    }

    /** Prints what the screen shows when it did not show what was awaited. */
    private boolean report(boolean shown, String awaited) {
        if (!shown) {
            System.out.println("not shown: " + awaited + " on " + current().getClass().getSimpleName() + " " + texts());
        }
        return shown;
    }

    List<String> texts() {
        return AppHost.texts(current().getWindow().getDecorView());
    }

    /** Taps the view showing {@code text} on the current screen (or its nearest clickable parent). */
    void tap(String text) {
        tap(current(), text);
    }

    void tap(Activity screen, String text) {
        View v = find(screen, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName() + ": " + AppHost.texts(screen.getWindow().getDecorView()));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        host.settle();
    }

    void tap(int id) {
        current().findViewById(id).performClick();
        host.settle();
    }

    /** The shown text view whose text contains {@code text}. */
    static TextView find(Activity screen, String text) {
        return screen == null ? null : find(screen.getWindow().getDecorView(), text);
    }

    static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The URL the current screen's web view was last asked to load. */
    String webUrl() {
        host.runUntil(() -> first(current().getWindow().getDecorView(), WebView.class) != null, 3000);
        WebView web = first(current().getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
