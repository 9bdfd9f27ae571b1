/*
 * Stand-in for AndPermission's RequestExecutor (the library is served by no registry here):
 * execute() asks the system, cancel() gives up as denied.
 */
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
