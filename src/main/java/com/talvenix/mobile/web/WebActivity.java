/*
 * Hosts one WebFragment for the page in the "url" intent extra, passed on through the fragment's
 * arguments. Unlike CommonWebActivity, the "title" extra goes to the action bar with no fallback,
 * so the title may be null. That same field is what onPause and onResume pass along.
 */
package com.talvenix.mobile.web;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.stat.i;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;

public class WebActivity extends BaseActionBarActivity {

    private static final String TAG = WebActivity.class.getSimpleName();

    private ActionBar actionBar;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String url = getIntent().getStringExtra("url");
        // Stays null when the caller sends no "title" extra, and is used as-is below and in
        // onPause and onResume.
        this.title = getIntent().getStringExtra("title");

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);

        WebFragment webFragment = new WebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        webFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft =fm.beginTransaction();
        // replace keeps a single fragment in the container even when a restored one is already
        // there after recreation.
        ft.replace(R.id.webFragment, webFragment);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own, so Up is the only item handled specially below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;

        switch (item.getItemId()) {
            // Up steps back one screen and is reported as handled; other items go to the
            // superclass.
            case android.R.id.home:
                retVal = true;
                super.onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();
        i.b(this, this.title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        i.a(this, this.title);
    }
}
