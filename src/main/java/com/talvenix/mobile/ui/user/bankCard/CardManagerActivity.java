/*
 * Shows the user's bank cards in a list that always ends with one "add card" row. onResume asks
 * the presenter for cards, and getUserCardSuccess or getUserCardFailed receives the reply. On
 * success the adapter's data is replaced by the cards plus the trailing add row. A
 * BindCardSuccessEvent, handled on the main thread, triggers the same reload. onResume attaches
 * mAdapter, so it relies on setListener having created the adapter first.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.BankCardAdapter;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.MenuPermission;
import com.talvenix.mobile.event.BindCardSuccessEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.mobile.mvppresenter.UserCardPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.util.RemindUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：银行卡管理页面（我的银行卡）
 */
public class CardManagerActivity extends BaseActivity<UserCardPresenter, CardModel, Object>
        implements CardContract.UserCardViewCallback
{
    @BindView(R.id.rv_card_manager)
    RecyclerView mRvCardManager;

    /**
     * Holds the cards followed by the add row, which is a BankCard whose item type is 1.
     */
    private BaseQuickAdapter<BankCard, RecyclerHolder> mAdapter;


    @Override
    public void setContentView()
    {
        setContentView(R.layout.module_activity_card_manager);
    }

    @Override
    protected void setListener()
    {
        // Starts with an empty card list, so before any reply the list already shows the single
        // add row.
        mAdapter = new BankCardAdapter(getCardListWithAddition(new ArrayList<BankCard>()), this);
        // The add row is always last because getCardListWithAddition appends it. With 2 cards the
        // count is 3, so only position 2 opens the add flow, and taps on card rows do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // 最后一项为“添加银行卡”
            if (position == mAdapter.getItemCount() - 1)
            {
                SensorAnalyticsManager.trackStartBindCard(mActivity, "添加", null);
                // The tracking call fires before the login check, so it is recorded for logged-out
                // users too, who are sent to the login page instead.
                if (UserManager.isLogin())
                {
                    ActivityIntentManager.startActivity(mActivity, AddBankCardActivity.class);
                } else
                {
                    ActivityIntentManager.startActivity(mActivity, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 绑卡成功后刷新银行卡列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BindCardSuccessEvent event)
    {
        // Reloads the whole list from the presenter so a newly bound card appears.
        mPresenter.getUserCard();
    }

    @Override
    protected void initData()
    {
        mTvTitle.setText("我的银行卡");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume. The layout manager and adapter are also set again each time.
        mPresenter.getUserCard();

        // 初始化银行卡列表
        mRvCardManager.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCardManager.setAdapter(mAdapter);
    }


    @Override
    public void getUserCardSuccess(List<BankCard> cardList)
    {
        // Replaces all rows. A null list from the presenter leaves only the add row.
        mAdapter.setNewData(getCardListWithAddition(cardList));
    }

    @Override
    public void getUserCardFailed(Exception e)
    {
        // On failure the list keeps its previous rows and only the error is shown.
        RemindUtil.onError(e);
    }

    /**
     * 将BankCard列表转为有项目类型的列表.
     * （在最后追加一个项目类型为1的“添加”元素）
     */
    public List<BankCard> getCardListWithAddition(List<BankCard> cardList)
    {
        // Copies into a new list, so the caller's list is never changed. A null input yields a
        // list with just the add row.
        List<BankCard> itemList = new ArrayList<>();
        if (cardList != null) itemList.addAll(cardList);
        // Only the item type is set on this row; it carries no card data.
        BankCard addCard = new BankCard();
        addCard.setItemType(1);
        itemList.add(addCard);
        return itemList;
    }


    /**
     * Menu permission replies are ignored by this screen.
     */
    @Override
    public void getMenuPermissionSuccess(MenuPermission authorizeInfo)
    {
    }

    @Override
    public void getMenuPermissionFailed(Exception e)
    {
    }
}
