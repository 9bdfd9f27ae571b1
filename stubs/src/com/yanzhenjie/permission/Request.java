/*
 * Stand-in for AndPermission's runtime permission request (the library is served by no registry
 * here): reports granted permissions at once; asks the system for the others (after the rationale
 * where the platform says one is due) through a headless fragment and reports its answer.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission request built by chained setters and run by start. When no permission is denied it
 * reports at once, which includes an empty permission list. Otherwise a set rationale gets the
 * denied permissions the platform wants explained, and it decides whether to go on. A headless
 * platform fragment then asks the system, and its answer is reported through onGranted or onDenied
 * by the permissions' state at that moment.
 */
public class Request {

    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private Rationale mRationale;
    private Action mGranted;
    private Action mDenied;

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public Request rationale(Rationale rationale) {
        mRationale = rationale;
        return this;
    }

    public Request onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public Request onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        List<String> denied = deniedOf(Arrays.asList(mPermissions));
        if (denied.isEmpty()) {
            callback();
            return;
        }
        List<String> rationale = new ArrayList<>();
        for (String p : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p)) {
                rationale.add(p);
            }
        }
        if (mRationale != null && !rationale.isEmpty()) {
            mRationale.showRationale(mActivity, rationale, new RequestExecutor() {
                @Override
                public void execute() {
                    requestFromSystem(denied);
                }

                @Override
                public void cancel() {
                    callback();
                }
            });
        } else {
            requestFromSystem(denied);
        }
    }

    private List<String> deniedOf(List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** Splits the permissions by their state now and tells the matching actions. */
    private void callback() {
        List<String> all = Arrays.asList(mPermissions);
        // The state is read again here, so onGranted gets the full list only when none is denied,
        // and onDenied gets just the denied ones.
        List<String> denied = deniedOf(all);
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(all);
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    private void requestFromSystem(List<String> permissions) {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        fragment.permissions = permissions.toArray(new String[0]);
        fm.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that receives the system's answer. */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "AndPermissionStandIn";
        private static final int CODE = 0x5a1;
        Request request;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system without its request: nothing to report.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != CODE || request == null) {
                return;
            }
            Request r = request;
            request = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            r.callback();
        }
    }
}
