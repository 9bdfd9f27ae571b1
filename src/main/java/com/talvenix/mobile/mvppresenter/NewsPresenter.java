/*
 * Drives the message screen: it fetches a page of messages, marks messages read and deletes one,
 * each time handing a request to the model with an anonymous callback that routes the outcome to
 * the view. Every callback checks isSuccessful() first, so a response that arrives but carries a
 * failure code goes to newsError instead of a success method. Each method wraps the model call in
 * try/catch, so an exception thrown while issuing the request reaches onResponseFail.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.mvpcontract.NewsContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

import java.util.ArrayList;

public class NewsPresenter extends NewsContract.NewsPresenter {
    @Override
    public void confirm(String account,int index,int pageSize) {
        try {
            getModel().newsList(account,pageSize,index,new CommonBodyDataListParserCallBack<ArrayList<MessageInfo>>(getView()) {
                @Override
                public void onResponse(ArrayList<MessageInfo>response) {
                    if (isSuccessful()) {
                        getView().getNewsSuccess(response);
                    } else {
                        getView().newsError(getFundException());
                    }
                }
                @Override
                public void onError(Exception exception) {
                    // Reports the callback's stored fund exception, not the exception argument.
                    getView().newsError(getFundException());
                }
            });
        } catch (Exception e) {
            getView().onResponseFail(e);
        }
    }

    @Override
    public void readConfig(final String msg,String account, final int type,String id) {
        try {
            if (type==2) {
                getModel().newsRead(msg,account,id,new CommonBodyParserCallBack<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (isSuccessful()) {
                            int count=response.getCount();
                            getView().getNoReadsuccess(count,msg);
                        } else {
                            getView().newsError(getFundException());
                        }

                    }
                    @Override
                    public void onError(Exception exception) {
                        getView().onResponseFail(exception);
                    }
                });
            }else {
                getModel().newsReadOne(msg,account,id,new CommonBodyParserCallBack<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (isSuccessful()) {
                            int count = response.getCount();
                            getView().getNoReadsuccess(count,msg);
                        } else {
                            getView().newsError(getFundException());
                        }
                    }
                    @Override
                    public void onError(Exception exception) {}});
            }
        }catch (Exception e){
            getView().onResponseFail(e);
        }
    }

    @Override
    public void deleteNew(String messageid,final int position) {
        try {
            getModel().newsDelete(messageid,new CommonBodyParserCallBack<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (isSuccessful()) {
                        int count=response.getCount();
                        getView().deletesuccess(count,position);
                    } else {
                        getView().newsError(getFundException());
                    }
                }
                // A failed delete request is reported to the view, which keeps the row.
                @Override
                public void onError(Exception exception) {
                    getView().onPresentFailure(exception);
                }
            });
        }catch (Exception e){
            getView().onResponseFail(e);
        }
    }
}
