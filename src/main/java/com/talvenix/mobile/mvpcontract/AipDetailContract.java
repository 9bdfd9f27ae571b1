/*
 * Pairs four presenters with their view callbacks for a fixed-investment flow: listing records,
 * checking a password, fetching payment names and submitting the signing. Each presenter is bound
 * to AipModel and to one view interface. Each view has a success method for the typed result and a
 * failure method that takes an exception.
 */
package com.talvenix.mobile.mvpcontract;

import android.app.Activity;

import com.talvenix.mobile.bean.AipSubmitBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;

public class AipDetailContract {
    /**
     * pageSize is passed as a String. isReset selects whether to reload from the start.
     */
    public  static abstract class AipDetailPresenter extends AbstractBasePresenter<AipModel, AipDetailData> {
        /**
         * 获取定投详情
         * @param pageSize 每页条数
         * @param isReset  是否重新加载
         */
        public abstract void getAipDetailList(String pageSize, boolean isReset);
    }

    /**
     * The method is declared to throw Exception, so callers must catch or propagate it, even
     * though the view also has changeFail.
     */
    public  static abstract class VeridataPresenter extends AbstractBasePresenter<AipModel, AipDetailVeridata> {
        /**
         * 校验密码
         */
        public abstract void VeriyPassWord(Activity activity, String password, String type) throws Exception;
    }

    /**
     * The single String argument is documented as a fund code.
     */
    public static abstract class PayNameListPresenter extends AbstractBasePresenter<AipModel, GetPayNameList>{
        /**
         * 获取支付列表
         * @param bundle 基金代码
         */
        public abstract void GetPayNameList(String bundle);
    }

    public static abstract class SubmitAipPresenter extends AbstractBasePresenter<AipModel, SubAip>{
        /**
         * 提交定投签约
         */
        public abstract void SubmitAip(AipSubmitBean bean);
    }

    /**
     * This view extends the raw IViewCallback with no type argument, so its results arrive only
     * through the methods declared here.
     */
    public interface AipDetailData extends IViewCallback{
        /**
         * @param list  存储定投记录数据
         */
        void aipDetailDataSuccess(ArrayList<MipInfo> list);

        /**
         * The failure method takes a plain Exception, as changeFail does in the password and
         * payment views.
         */
        void getAipFail(Exception e);
    }

    /**
     * Besides the result, the success callback carries whether the check passed, plus the checked
     * password and the type its caller gave.
     */
    public interface AipDetailVeridata extends IViewCallback{
        //密码校验
        void AipDetailVeridata(BaseBean base, boolean passed, String password, String type);
        /**
         * The password and type passed to success let the view act on the checked value without
         * keeping it itself.
         */
        void changeFail(Exception error);
    }

    public interface GetPayNameList extends IViewCallback{
        //获取支付列表
        void getPayNameListSuccess(PayListNameBean base);
        void changeFail(Exception e);
    }

    public interface SubAip extends IViewCallback{
        //提交定投签约
        void submitAip(BaseBean bean);
        /**
         * Unlike the other failure methods in this contract, this one takes the narrower
         * FundException type.
         */
        void changeSubFail(FundException e);
    }
}
