package com.talvenix.mobile.mvp.presenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

/**
 * description: 认证检查Presenter
 */
public class GcCertifyPresenter extends AbstractBasePresenter<AccountModel, IViewCallback<BaseBean>> {

    /**
     * 认证检查
     */
    public void certification() {
        // The callback is built with the view, like the SMS presenters, so results are
        // routed to getView() through this constructor.
        getModel().certify(new CommonBodyParserCallBack<BaseBean>(getView()) {

        });
    }
}
