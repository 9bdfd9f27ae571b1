/*
 * Stand-in for PictureSelector's RxPermissions (the library is served by no registry here):
 * request(..) emits true once every permission is granted, asking the system for the missing ones
 * through a headless fragment.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            fragment.permissions = missing.toArray(new String[0]);
            fragment.emitter = emitter;
            mActivity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG)
                    .commitAllowingStateLoss();
        });
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "RxPermissionsStandIn";
        private static final int CODE = 0x2a2;
        RxPermissions owner;
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system recreates has lost its emitter and only removes itself,
            // so a request still pending across a configuration change never emits, unlike the
            // library, whose fragment is retained across such changes.
            if (emitter == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != CODE || emitter == null) {
                return;
            }
            boolean all = true;
            for (String p : permissions) {
                all &= owner.isGranted(p);
            }
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            e.onNext(all);
            e.onComplete();
        }
    }
}
