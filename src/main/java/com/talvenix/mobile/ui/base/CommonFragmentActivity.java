/*
 * Hosts one fragment, chosen by class name, inside a generic activity. The name comes from the
 * FRAGMENT_NAME intent extra or, failing that, from the activity's "fragment" meta-data. The
 * fragment is created with the intent extras as its arguments and added under its class name as
 * the tag. The activity mirrors the fragment's title on resume and forwards onActivityResult to
 * it.
 */
package com.talvenix.mobile.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zhy.autolayout.AutoLayoutActivity;
import com.talvenix.mobile.R;

/**
 * 支持传递一个单独的Fragment子类来构建一个Activity
 *
 * 传入Fragment类名的参考代码：
 *  Intent intent = new Intent(this, CommonFragmentActivity.class);
 *  intent.putExtra(CommonFragmentActivity.FRAGMENT_NAME, ResultSubmitFragment.class.getName());
 *  startActivity(intent);
 */
public class CommonFragmentActivity extends AutoLayoutActivity {
    private static final String FRAGMENT_RECORD = "fragment_record";
    public static final String FRAGMENT_NAME = "fragment_name";

    private String mFragmentName;
    private boolean mShowCancel;

    BaseFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mShowCancel = intent.getBooleanExtra("showCancel", false);
        mFragmentName = intent.getStringExtra(FRAGMENT_NAME);
        // Manifest meta-data is the fallback when the intent names no fragment; a missing
        // component entry is ignored, leaving the name null.
        if (mFragmentName == null) {
            try {
                ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(),
                        PackageManager.GET_META_DATA);
                Bundle bundle = activityInfo.metaData;
                if (bundle != null) {
                    mFragmentName = bundle.getString("fragment");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Ignore this
            }
        }

        // The fragment name is resolved before super.onCreate, so it is already available during
        // the superclass setup.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_activity_common_fragment);
        // The tag is the class name, so after a restore the fragment that the manager re-added is
        // found again here.
        mFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        // On a restore, the fragment manager restores the fragment itself; committing a replace
        // again would add a second copy.
        if (savedInstanceState == null) {
            // Returns null when no fragment name was resolved, leaving the content area empty and
            // mFragment null.
            if (mFragment == null)
                mFragment = newFragment();
            if (mFragment != null)
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.content, mFragment, getFragmentTag()).commit();
        }
        setImmersionStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the activity title from the fragment's getTitle, which in BaseFragment reads back
        // the host activity's title.
        if (mFragment != null)
            setTitle(mFragment.getTitle());
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    protected String getFragmentTag() {
        return getFragmentName();
    }

    /**
     * @return the class name of the Fragment to show
     */
    protected String getFragmentName() {
        return mFragmentName;
    }

    /**
     * @return Creates the Fragment object that this Activity represents.
     */
    protected final BaseFragment newFragment() {
        if (TextUtils.isEmpty(getFragmentName()))
            return null;

        // The named class must extend BaseFragment, or this cast fails; the intent extras become
        // the fragment's arguments.
        return (BaseFragment) Fragment.instantiate(this, getFragmentName(), getIntent().getExtras());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on by hand so that the hosted fragment sees results from activities started by
        // this host. Results for requests the fragment started itself carry its index in the upper
        // bits and were already delivered by the super call.
        if (mFragment != null && (requestCode >> 16) == 0)
            mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    protected void setImmersionStatus() {
        //设置页面状态栏背景为透明,如果不需要该效果隐藏或者修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
