/*
 * Declares four presenter and view pairs over CardModel: listing cards, loading the user's bank
 * cards together with a menu permission, requesting an SMS code for a card, and binding a card.
 * Three pairs use a dedicated view with separate success and failure methods. Binding reports
 * through IViewCallback<BaseBean> instead.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.CardBean;
import com.talvenix.mobile.bean.MenuPermission;
import com.talvenix.mobile.bean.VerifyMobileBean;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class CardContract {
    public static abstract class AbstractCardPresenter extends AbstractBasePresenter<CardModel, CardViewCallback> {
        public abstract void getCard();
    }

    public interface CardViewCallback extends IViewCallback {
        void getCardSuccess(List<CardBean> cards);
    
        void getCardFailed(Exception e);
    }


    /**
     * One presenter drives two separate requests, so its view has a success and a failure method
     * for each of them.
     */
    public static abstract class AbstractUserCardPresenterAbstract extends AbstractBasePresenter<CardModel, UserCardViewCallback> {
        public abstract void getUserCard();

        public abstract void getInviteFriendPermission();
    }

    public interface UserCardViewCallback extends IViewCallback {
        void getUserCardSuccess(List<BankCard> cardList);
    
        void getUserCardFailed(Exception exception);
        void getMenuPermissionSuccess(MenuPermission menuPermission);

        void getMenuPermissionFailed(Exception exception);

    }

    public static abstract class AbstractGetSmsCodePresenter extends AbstractBasePresenter<CardModel, GetSmsCodeViewCallback> {
        /**
         * Takes the card number, id type, itCode, bank code and busiShareType. busiShareType is
         * also passed to bindCard.
         */
        public abstract void getSmsCode(String cardNo, String idType, String itCode, String bankCode, String busiShareType);
    }

    public interface GetSmsCodeViewCallback extends IViewCallback {
        void getSmsCodeSuccess(VerifyMobileBean bean);
        void getSmsCodeFailed(Exception e);
    }

    /**
     * This pair has no dedicated view interface; the result arrives through
     * IViewCallback<BaseBean>.
     */
    public static abstract class AbstractBindCardPresenter extends AbstractBasePresenter<CardModel, IViewCallback<BaseBean>> {

        /**
         * Takes only the auth code and busiShareType, with no card number.
         */
        public abstract void bindCard(String authCode, String busiShareType);
    }
}
