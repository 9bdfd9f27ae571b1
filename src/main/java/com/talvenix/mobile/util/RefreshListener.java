/*
 * Callbacks for refresh, load-more, width and header hint changes.
 */
package com.talvenix.mobile.util;

public interface RefreshListener {
    void startRefresh();
    void loadMore();
    void setWidthX(int widthX);
    void hintChange(String header);
}
