/*
 * Requests runtime permissions through AndPermission, limiting how many times each permission can
 * be requested per app process. applyPermission first asks canApply, which counts the attempt in a
 * static map. It then runs the library request, showing a forced rationale dialog, running the
 * caller's action when the permission is granted, and offering the settings page or a toast when
 * it is denied. hasPermission is a plain check that does not touch the counter.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.AndPermission;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AndPermisionUtils {

    /**
     * 权限申请抬头
     */
    private static final String TITLE = "权限申请";

    /**
     * 我知道啦
     */
    private static final String I_KNOW = "我知道啦";

    /**
     * 去设置
     */
    private static final String TO_SET = "去设置";

    /**
     * 记录一次App启动中申请权限的频率，key是权限名，value是申请次数。
     */
    private static Map<String, Integer> apply_map = new ConcurrentHashMap<>(16);

    /**
     * 所有权限每次App运行只能申请3次，不管成功或失败；成功后即使没有使用到也不能申请，再次打开app后计数归0.
     */
    private static final int MAX_APPLY_PERMISSION_TIMES = 3;


    /**
     * 判断权限是否可以申请。
     *
     */
    private static boolean canApply(String permission) {
        // Counts a request before anything else happens, so granted, denied and failed requests
        // all use up an attempt. Example: the first three calls for a permission return true with
        // counts 1, 2 and 3, and the fourth returns false. A blank permission is rejected and is
        // not recorded.
        int applyedTimes = 0;
        if (apply_map.containsKey(permission)) {
            applyedTimes = apply_map.get(permission);
        }

        if (StringUtils.isNotBlank(permission) && applyedTimes < MAX_APPLY_PERMISSION_TIMES) {
            apply_map.put(permission, applyedTimes + 1);
            return true;
        } else {
            Logger.w("apply permission overload:" + applyedTimes);
            return false;
        }
    }


    public static void applyPermission(String permission, String applyReason,
                                       String cancelDesc, Runnable action, boolean isRequestSystemDialog) {

        // When no attempts remain, cancelDesc is shown as a toast and the action is not run.
        // Exceptions from building or starting the request are only logged.
        if (canApply(permission)) {
            try {
                AndPermission.with(ActivitysManager.currentActivity())
                        .permission(permission)
                        .rationale((context, permissions, executor) -> {
                            DialogUtils.oneButtonDialogForce(ActivitysManager.currentActivity(), TITLE,
                                    applyReason,
                                    I_KNOW, () -> executor.execute());
                        })
                        .onGranted(permissions -> action.run())
                        .onDenied(permissions -> {
                            // The settings dialog appears only when the caller asked for it and
                            // the library reports the permission as permanently denied. Declining
                            // that dialog, and every other denied case, shows cancelDesc as a
                            // toast.
                            if (isRequestSystemDialog) {
                                if (AndPermission.hasAlwaysDeniedPermission(
                                        ActivitysManager.currentActivity(), permissions)) {
                                    DialogUtils.normalDotDialog(ActivitysManager.currentActivity(),
                                            TITLE,
                                            applyReason,
                                            TO_SET, "", new DialogUtils.ButtonLister() {
                                                @Override
                                                public void submit() {
                                                    AndPermission.permissionSetting(ActivitysManager.currentActivity()).execute();
                                                }

                                                @Override
                                                public void cancel() {
                                                    ToastUtil.showLong(cancelDesc);
                                                }
                                            });

                                } else {
                                    ToastUtil.showLong(cancelDesc);
                                }
                            } else {
                                ToastUtil.showLong(cancelDesc);
                            }
                        })
                        .start();
            } catch (Exception exception) {
                Logger.e(exception);
            }
        } else {
            ToastUtil.showLong(cancelDesc);
        }

    }

    public static boolean hasPermission(Context context, String permission) {
        // Asks the platform directly and returns true only for PERMISSION_GRANTED. It does not
        // change the request counter.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
