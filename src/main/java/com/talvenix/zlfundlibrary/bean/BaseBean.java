/*
 * Carries the status and paging state shared by response beans: a result flag, return code,
 * message and user-facing text, page size and total, and list UI flags for has-more, error and
 * empty, each with the layout id to show. Every field starts at its Java default of false, 0 or
 * null until a setter runs. There is no validation and no derived state. The load flags and layout
 * ids are protected, so subclasses can read and write them directly without the accessors.
 */
package com.talvenix.zlfundlibrary.bean;

public class BaseBean extends BeanObject {

    /**
     * Reached through two accessor pairs, isResultFlag/setResultFlag and
     * isResultflag/setResultflag, which read and write this same field.
     */
    private boolean resultflag;
    protected boolean mHasMore;//有更多
    protected boolean mLoadError;//加载错误
    protected boolean mLoadEmpty;

    /**
     * Plain ints that hold layout resource ids; each stays 0 until its setter is called.
     */
    protected int mLoadMoreLayoutId;
    protected int mLoadErrorLayoutId;
    protected int mLoadEmptyLayoutId;

    private int type;
    private String rstcode;//返回错误码

    private String rstmsg;//返回错误信息

    private String friendMsg;//用户提示信息

    private String errchance;   //"是否返回输入次数"


    private String firstbuy;



    private int count;//每页个数

    /**
     * Has no getter or setter, and toString is the only place in this class that reads it.
     * AccountInfo's total and getTotal use a separate field of the same name, because private
     * fields are not inherited.
     */
    private int total;//总页数

    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    public String getFriendMsg() {
        return friendMsg;
    }

    public void setFriendMsg(String friendMsg) {
        this.friendMsg = friendMsg;
    }

    public int getLoadMoreLayoutId() {
        return mLoadMoreLayoutId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLoadMoreLayoutId(int loadMoreLayoutId) {
        mLoadMoreLayoutId = loadMoreLayoutId;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public boolean isLoadError() {
        return mLoadError;
    }

    public void setLoadError(boolean loadError) {
        mLoadError = loadError;
    }

    public boolean isLoadEmpty() {
        return mLoadEmpty;
    }

    public void setLoadEmpty(boolean loadEmpty) {
        mLoadEmpty = loadEmpty;
    }

    public boolean isResultFlag() {
        return resultflag;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultflag = resultFlag;
    }
    public String getFirstbuy() {
        return firstbuy;
    }

    public void setFirstbuy(String firstbuy) {
        this.firstbuy = firstbuy;
    }


    public int getLoadErrorLayoutId() {
        return mLoadErrorLayoutId;
    }

    public void setLoadErrorLayoutId(int loadErrorLayoutId) {
        mLoadErrorLayoutId = loadErrorLayoutId;
    }

    public int getLoadEmptyLayoutId() {
        return mLoadEmptyLayoutId;
    }

    public void setLoadEmptyLayoutId(int loadEmptyLayoutId) {
        mLoadEmptyLayoutId = loadEmptyLayoutId;
    }

    public String getErrchance() {
        return errchance;
    }

    public void setErrchance(String errchance) {
        this.errchance = errchance;
    }

    public boolean isResultflag() {
        return resultflag;
    }

    public void setResultflag(boolean resultflag) {
        this.resultflag = resultflag;
    }

    /**
     * Prints every field declared in this class, private ones included. Subclass fields appear
     * only when the subclass overrides this method, as FundInfo does; AccountInfo does not, so it
     * prints as BaseBean{...}.
     */
    @Override
    public String toString() {
        return "BaseBean{" +
                "mHasMore=" + mHasMore +
                ", mLoadError=" + mLoadError +
                ", mLoadEmpty=" + mLoadEmpty +
                ", mLoadMoreLayoutId=" + mLoadMoreLayoutId +
                ", mLoadErrorLayoutId=" + mLoadErrorLayoutId +
                ", mLoadEmptyLayoutId=" + mLoadEmptyLayoutId +
                ", type=" + type +
                ", rstcode='" + rstcode + '\'' +
                ", rstmsg='" + rstmsg + '\'' +
                ", friendMsg='" + friendMsg + '\'' +
                ", errchance='" + errchance + '\'' +
                ", resultflag=" + resultflag +
                ", firstbuy='" + firstbuy + '\'' +
                ", count=" + count +
                ", total=" + total +
                '}';
    }
}
