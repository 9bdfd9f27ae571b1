/*
 * Carries unread message counts for each category plus a total, as ints with plain accessors.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class MessageUnreadCountInfo extends BaseBean {

    private int tradeunread;
    private int newsunread;
    private int notifyunread;
    /**
     * totalunread is stored as given and not computed from the other three counts, so it can
     * differ from their sum; each count reads as 0 when unset.
     */
    private int totalunread;

    public int getTradeunread() {
        return tradeunread;
    }

    public void setTradeunread(int tradeunread) {
        this.tradeunread = tradeunread;
    }

    public int getNewsunread() {
        return newsunread;
    }

    public void setNewsunread(int newsunread) {
        this.newsunread = newsunread;
    }

    public int getNotifyunread() {
        return notifyunread;
    }

    public void setNotifyunread(int notifyunread) {
        this.notifyunread = notifyunread;
    }

    public int getTotalunread() {
        return totalunread;
    }

    public void setTotalunread(int totalunread) {
        this.totalunread = totalunread;
    }
}
