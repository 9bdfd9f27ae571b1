/*
 * Hosts one WebFragment that shows the page named by the "url" intent extra, titled from the
 * "title" extra or, when that is empty, the app name. The URL reaches the fragment only through
 * its arguments under the "url" key. The title field is shared by setPageTitle, onResume and
 * onPause, so a title changed later is also what the pause and resume calls receive.
 */
package com.talvenix.mobile.web;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tencent.stat.i;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.StringUtils;

public class CommonWebActivity extends BaseActionBarActivity {

    private static final String TAG = CommonWebActivity.class.getSimpleName();

    private ActionBar actionBar;

    private String title = null;

    /**
     * Ignores calls made before onCreate has fetched the action bar and null or empty titles, so
     * the field and the shown title always change together.
     */
    public void setPageTitle(String title) {
        if(actionBar == null || StringUtils.isEmpty(title))
            return;
        this.title = title;
        actionBar.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_common);

        String url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        if(StringUtils.isEmpty(title)) {
            this.title = getResources().getString(R.string.app_name);
        }

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);

        WebFragment webFragment = new WebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        webFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft =fm.beginTransaction();
        // replace rather than add, so after recreation the restored fragment is swapped out and
        // the container still holds exactly one.
        ft.replace(R.id.webFragment, webFragment);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.common_web, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retVal = true;

        switch (item.getItemId()) {
            // The Up button and the close item both just step back with onBackPressed and count as
            // handled; any other item goes to the superclass.
            case android.R.id.home:
                retVal = true;
                super.onBackPressed();
                break;
            case R.id.action_close2home:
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
        // Receives whatever title setPageTitle last stored, which may differ from the one used in
        // onResume.
        i.b(this, this.title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        i.a(this, this.title);
    }

}
