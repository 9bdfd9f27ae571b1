/*
 * Extends MessageEvent with a UserInfo and a ProcessManager, both null until their setters run.
 * Only the action constructor is offered, so the inherited message, content and bank card stay
 * null and the position stays 0.
 */
package com.talvenix.mobile.event;

import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.manager.ProcessManager;

@SuppressWarnings("unused")
public class LoginEvent  extends MessageEvent {

    private UserInfo mUserInfo;

    private ProcessManager mProcessManager;

    public LoginEvent(int action) {
        super(action);
    }

    public ProcessManager getProcessManager() {
        return mProcessManager;
    }

    public void setProcessManager(ProcessManager mProcessManager) {
        this.mProcessManager = mProcessManager;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

}
