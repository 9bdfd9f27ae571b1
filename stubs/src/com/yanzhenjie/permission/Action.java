/*
 * Stand-in for AndPermission's Action (the library is served by no registry here): told which
 * permissions were granted or denied.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
