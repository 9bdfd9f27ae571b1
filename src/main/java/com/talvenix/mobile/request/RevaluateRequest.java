package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.RevaluateInfo;

/**
 * 保存风险测评结果：与当前版本一样记入本地的登录用户（当前版本的测评在网页中完成）
 */
public class RevaluateRequest {

    private RevaluateInfo info;

    public void setRevaluateInfo(RevaluateInfo info) {
        this.info = info;
    }

    public void execute() throws ServiceException {
        AppSession.getInstance().setRiskLevel(info.getQ1());
        UserManager.refreshRiskLevel(String.valueOf(info.getQ1()));
    }
}
