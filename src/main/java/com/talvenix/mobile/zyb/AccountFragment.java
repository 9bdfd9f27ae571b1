/*
 * Lists the products held in one account category, named by the "accountCategory" argument.
 * onCreateView inflates the list and starts a thread that calls AccountService.queryAccount; the
 * result or the error is posted back to the list view's thread, where show builds one text row per
 * fund. Tapping a row opens ReserveActivity for the fund at that position in the list that show
 * last stored.
 */
package com.talvenix.mobile.zyb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.request.AccountService;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个账户类别（参数 "accountCategory"）的持有产品（3099）；点按一只产品时预约购买它（ReserveActivity）
 */
public class AccountFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Kept in step with the adapter rows so a click position maps to the same fund; empty until
     * the first load.
     */
    private List<Fund> funds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zyb_account, container, false);
        listView = (ListView) view.findViewById(R.id.lstFunds);
        listView.setOnItemClickListener(this);
        final String category = getArguments().getString("accountCategory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountCategory account = new AccountService().queryAccount(new String[]{category});
                    // Only the first child category is read; an empty children list throws here
                    // and is reported through the error branch below.
                    final List<Fund> loaded = account.getChildren().get(0).getFunds();
                    // Posting to the view moves the update from the worker thread onto the main
                    // thread.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            show(loaded);
                        }
                    });
                } catch (final Exception e) {
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached by the time the post runs, so the
                            // dialog is skipped when there is no activity.
                            if (getActivity() != null) {
                                ViewUtils.showDefaultDialog(getActivity(), e);
                            }
                        }
                    });
                }
            }
        }).start();
        return view;
    }

    final void show(List<Fund> loaded) {
        funds = loaded;
        List<String> rows = new ArrayList<>();
        for (Fund f : funds) {
            // Each row has two lines: the name and code, then the 持有 and 累计收益 amounts as formatted
            // by MoneyFormat.formatMoney.
            rows.add(f.getFundName() + " " + f.getFundCode() + "\n持有 " + MoneyFormat.formatMoney(f.getBalance())
                    + "  累计收益 " + MoneyFormat.formatMoney(f.getProfit()));
        }
        // funds is replaced even when the fragment is detached, but the adapter is set only while
        // an activity exists.
        if (getActivity() != null) {
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fund fund = funds.get(position);
        Intent intent = new Intent(getActivity(), ReserveActivity.class);
        intent.putExtra("suggest_text_2", fund.getFundCode());
        intent.putExtra("suggest_text_1", fund.getFundName());
        startActivity(intent);
    }
}
