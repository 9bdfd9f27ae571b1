/*
 * Shows the user's bank cards for selection. The list either comes from the caller as a JSON
 * string under "dataList" or, when that extra is absent, is fetched through the presenter's
 * getCard, which reports to getCardSuccess or getCardFailed. Both paths turn CardBean objects into
 * BankCard objects through UserBankAdapter. Tapping a row marks it, posts a MessageEvent with the
 * card and its index on the default EventBus, and closes the screen.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.CardListAdapter;
import com.talvenix.mobile.adapter.UserBankAdapter;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.CardBean;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.mobile.mvppresenter.CardPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.util.RemindUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardListActivity extends BaseActivity<CardPresenter,CardModel,Object>
        implements CardContract.CardViewCallback {

    @BindView(R.id.rv_card_list)
    RecyclerView mRvCardList;

    private CardListAdapter mAdapter;

    @Override
    protected void setListener() {
        // initData uses mAdapter, so this method must run before it.
        mAdapter = new CardListAdapter(R.layout.module_recycler_item_card_list, this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setPosition(position);
            // Subscribers get the selected card and its position; the screen finishes right after
            // posting, so it sends only one selection.
            EventBus.getDefault().post(new MessageEvent(100, mAdapter.getItem(position), position));
            finish();
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.title_activity_card_list));
        Intent intent = getIntent();
        String dataList = intent.getStringExtra("dataList"); // 传递过来的银行卡集合
        // Defaults to -1 when the caller sends no position, and is given to the adapter as the
        // preselected index.
        int position = intent.getIntExtra("position", -1);
        mAdapter.setPosition(position);
        if (dataList != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CardBean objects rather than untyped maps.
            Type type = new TypeToken<List<CardBean>>(){}.getType();
            Gson gson = new Gson();
            List<CardBean> cardList = gson.fromJson(dataList,type);
            List<BankCard> bankCards = new UserBankAdapter().translate(cardList);
            mAdapter.setNewData(bankCards);
        }else { // 无数据重新请求
            // The result arrives later in getCardSuccess, which replaces the adapter's data.
            mPresenter.getCard();
        }
        mRvCardList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCardList.setAdapter(mAdapter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_card_list);
    }

    @Override
    public void getCardSuccess(List<CardBean> cardBeans) {
        // Replaces the whole list with the converted cards instead of appending to it.
        mAdapter.setNewData(new UserBankAdapter().translate(cardBeans));
    }

    @Override
    public void getCardFailed(Exception e) {
        RemindUtil.onError(e);
    }
}
