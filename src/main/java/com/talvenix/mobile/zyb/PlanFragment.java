/*
 * Lists the user's reservation orders and reloads them each time the fragment resumes. onResume
 * starts a thread that calls TransRequest.queryPlans and posts the list or the error back to the
 * list view. show renders one row per order and remembers the list; a tap opens
 * PlanDetailsActivity for plan-type orders and ReserveDetailsActivity otherwise. The add button
 * opens PlanActivity.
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
import com.talvenix.mobile.model.PlanOrder;
import com.talvenix.mobile.service.TransRequest;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 质押宝的预约（1125，受理中的）：预约计划与定向预约，点按看详情（可撤销）；“新增预约计划”转到 PlanActivity。
 * 每次回到本页时重新加载。mctFlag 为商户账户（MctAccountActivity）进入时的标记。
 */
public class PlanFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set only by the one-argument constructor; false otherwise.
     */
    private boolean mctFlag;
    private ListView listView;
    /**
     * Replaced by show on each load, so click positions match the latest rows.
     */
    private List<PlanOrder> plans = new ArrayList<>();

    public PlanFragment() {
    }

    public PlanFragment(boolean mctFlag) {
        this.mctFlag = mctFlag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zyb_plan, container, false);
        listView = (ListView) view.findViewById(R.id.lstPlans);
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.btnPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PlanActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the reload runs in onResume, returning from a details page, for example after a
        // cancel, shows a fresh list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<PlanOrder> loaded = new TransRequest().queryPlans();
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
                            // Skips the dialog if the fragment was detached before the post ran.
                            if (getActivity() != null) {
                                ViewUtils.showDefaultDialog(getActivity(), e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    final void show(List<PlanOrder> loaded) {
        plans = loaded;
        List<String> rows = new ArrayList<>();
        for (PlanOrder p : plans) {
            // Plan-type orders show period, yield and amount, for example 预约计划 6个月 4.5% followed
            // by the formatted amount; every other type shows 定向预约, the fund name and the amount.
            rows.add(PlanOrder.TYPE_PLAN.equals(p.getType())
                    ? "预约计划 " + p.getPeriod() + "个月 " + p.getYieldRate() + "% " + MoneyFormat.formatMoney(p.getAmount())
                    : "定向预约 " + p.getFundName() + " " + MoneyFormat.formatMoney(p.getAmount()));
        }
        // plans is replaced even when detached, but the adapter is set only while an activity
        // exists.
        if (getActivity() != null) {
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlanOrder plan = plans.get(position);
        Intent intent = new Intent(getActivity(),
                PlanOrder.TYPE_PLAN.equals(plan.getType()) ? PlanDetailsActivity.class : ReserveDetailsActivity.class);
        // Keyed by the simple class name, "PlanOrder".
        intent.putExtra(PlanOrder.class.getSimpleName(), plan);
        startActivity(intent);
    }
}
