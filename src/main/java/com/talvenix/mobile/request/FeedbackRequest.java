/*
 * Submits feedback to gateway code 3005 with the given contact and content and an empty file list.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;

/**
 * 意见反馈（3005）：联系方式与内容，登录时带上客户号
 */
public class FeedbackRequest {

    private final String token;
    private final String contact;
    private final String content;

    public FeedbackRequest(String token, String contact, String content) {
        this.token = token;
        this.contact = contact;
        this.content = content;
    }

    public void send() throws ServiceException {
        // The token is only tested for null: when null, userId stays null and param sends
        // mctcustno as an empty string.
        String userId = token == null ? null : AppSession.getInstance().getUserId();
        new GatewayCall("3005").param("mctcustno", userId).param("contact", contact)
                .param("content", content).param("filepatharr", "[]").bodyOrNull();
    }
}
