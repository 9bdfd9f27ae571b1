/*
 * Stand-in for QiYu's YSFUserInfo (the SDK is served by no registry here): who is asking, and the
 * rows (JSON) shown to the agent.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
