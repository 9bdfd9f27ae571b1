/*
 * Immutable comment record: the three strings are set once in the constructor and never change. It
 * is Serializable so that lists of it can travel in a Bundle.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 基金评论：评论人、内容、时间
 */
public class Comment implements Serializable {
    private final String userName;
    private final String content;
    private final String time;

    public Comment(String userName, String content, String time) {
        this.userName = userName;
        this.content = content;
        this.time = time;
    }

    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public String getTime() { return time; }
}
