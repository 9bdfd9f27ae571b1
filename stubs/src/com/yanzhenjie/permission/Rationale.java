/*
 * Stand-in for AndPermission's Rationale (the library is served by no registry here): explains a
 * request that the user declined before, then goes on or cancels through the executor.
 */
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
