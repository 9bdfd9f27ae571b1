/*
 * Groups the message-centre contracts on NewsModel. Three presenter classes share the
 * NewsIViewCallback view: one loads message pages, one deletes, confirms or reads messages, and
 * one asks for the unread count. A separate MessageUnreadCountViewCallback gives a typed success
 * and failure pair for unread counts.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.bean.MessageUnreadCountInfo;
import com.talvenix.mobile.model.NewsModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;

public class NewsContract {

    // 消息内容
    public interface NewsIViewCallback extends IViewCallback {

        /**
         * Receives a page of MessageInfo items after getNews.
         */
        void getNewsSuccess(ArrayList<MessageInfo> results);

        void getNewsException(Exception e);

        /**
         * Gives the view the position and count of the deleted items, so a list can drop the rows
         * at that position.
         */
        void deletesuccess(int position,int count);
        void onResponseFail(Exception e);

        void newsError(Exception e);

        /**
         * Carries the unread total together with a message string.
         */
        void getNoReadsuccess(int unreadCount,String message);
    }
    /**
     * Handles only message paging; deletion and reading sit in NewsPresenter below, on the same
     * model and view types.
     */
    public static abstract class NewsPresenterAbstract extends AbstractBasePresenter<NewsModel, NewsIViewCallback> {

        public abstract void getNews(String pagenumber,String pageIndex);

    }
    public static abstract class NewsPresenter extends AbstractBasePresenter<NewsModel, NewsIViewCallback> {

        /**
         * The ids are passed as one string, with an int type beside them.
         */
        public abstract void deleteNew(String ids,int type);

        public abstract void confirm(String key,int typeOfKey,int type);

        /**
         * Takes the key type both as a string and as an int typeOfKey.
         */
        public abstract void readConfig(String key,String keyType,int typeOfKey,String type);

    }

    // 查询消息未读条数
    public static abstract class MessageUnreadCountPresenterAbstract extends AbstractBasePresenter<NewsModel, NewsIViewCallback> {

        /**
         * Its view type is NewsIViewCallback, so results reach the view through that interface's
         * methods.
         */
        public abstract void getMessageUnreadCount();

    }

    /**
     * Offers a typed pair for unread counts: a MessageUnreadCountInfo on success and an exception
     * on failure.
     */
    public interface MessageUnreadCountViewCallback extends IViewCallback {
        void messageCountSuccess(MessageUnreadCountInfo countInfo);

        void messageCountResponseFail(Exception exception);
    }

}
