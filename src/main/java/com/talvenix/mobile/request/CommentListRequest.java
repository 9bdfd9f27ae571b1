/*
 * Fetches one page of a fund's comments from gateway code 1401 and maps each datalist row to a
 * Comment of user name, content and time.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.Comment;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一只基金的评论（1401），按页读取
 */
public class CommentListRequest {
    private final String fundCode;
    private final int pageIndex;
    private final int pageSize;

    public CommentListRequest(String fundCode, int pageIndex, int pageSize) {
        this.fundCode = fundCode;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public ArrayList<Comment> execute() throws ServiceException {
        ArrayList<Comment> list = new ArrayList<>();
        // pageIndex and pageSize go out as their decimal text, e.g. 2 becomes "2"; no data yields
        // an empty list rather than an exception.
        for (JSONObject row : new GatewayCall("1401").param("fundid", fundCode)
                .param("pageindex", pageIndex).param("pagesize", pageSize).datalist()) {
            // Missing fields become empty strings through optString.
            list.add(new Comment(row.optString("username"), row.optString("content"), row.optString("commenttime")));
        }
        return list;
    }
}
