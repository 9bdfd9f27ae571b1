/*
 * Posts a fund comment under code 3201 with the session attached, using the user id, fund code and
 * text given to the constructor; it calls body() rather than bodyOrNull() and drops the result.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;

/**
 * 发表基金评论（3201，需登录）
 */
public class SubmitCommentRequest {
    private final String userId;
    private final String fundCode;
    private final String content;

    public SubmitCommentRequest(String userId, String fundCode, String content) {
        this.userId = userId;
        this.fundCode = fundCode;
        this.content = content;
    }

    public void execute() throws ServiceException {
        new GatewayCall("3201").session().param("mctcustno", userId).param("fundid", fundCode)
                .param("content", content).body();
    }
}
