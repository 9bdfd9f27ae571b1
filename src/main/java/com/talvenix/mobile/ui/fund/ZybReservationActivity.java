/*
 * Shows the list of reservations. initData starts a presenter request backed by an AccountModel,
 * and ReservationList keeps only the entries with status "N", gives them to the adapter and opens
 * a detail screen on tap. A delivered CancelEvent repeats the request on the main thread, so the
 * list reloads after a cancellation. Tapping the go label starts a ZYB_PLAN process flow.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.ReservationAdapter;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.event.CancelEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ReservationContract;
import com.talvenix.mobile.mvppresenter.ReservationPresenter;
import com.talvenix.mobile.ui.account.ReservationDetailActivity;
import com.talvenix.mobile.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约列表
 *
 */
public class ZybReservationActivity extends BaseActivity implements ReservationContract.ReservationViewCallback
{

    @BindView(R.id.lstReservations)
    RecyclerView mLstReservations;
    @BindView(R.id.imageview1)
    ImageView mImageView1;
    @BindView(R.id.TextView01)
    TextView mTextView01;
    @BindView(R.id.lblGo)
    TextView mLblGo;
    @BindView(R.id.imageview2)
    ImageView mImageView2;
    @BindView(R.id.btnPlan)
    RelativeLayout mBtnPlan;
    /**
     * Created in initData right after the request starts; it is attached to the RecyclerView only
     * inside ReservationList, when a response arrives.
     */
    private ReservationAdapter mAdapter;
    private ReservationPresenter mPresenter;

    @Override
    protected void setListener()
    {
        mLblGo.setOnClickListener(v -> {
            // The label's current text is handed to the process along with its type, and nextStep
            // advances the flow.
            ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.ZYB_PLAN, ((TextView) v).getText());
            manager.nextStep();
        });
    }

    @Override
    protected void initData()
    {
        mTvTitle.setText(getResources().getString(R.string.reservation_zyb));
        mPresenter = new ReservationPresenter();
        mPresenter.setViewModel(this, new AccountModel());
        // Started before the adapter and decoration are set up; the response path attaches the
        // adapter itself.
        mPresenter.getRevervationListData();
        mAdapter = new ReservationAdapter();
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.decoration_drawable));
        mLstReservations.addItemDecoration(decoration);
        mLstReservations.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setContentView()
    {
        setContentView(R.layout.fragment_reservations);
    }

    @Override
    public void ReservationList(List<ReservationBean> reservationBeans)
    {
        // A new list for each response; the click listener below captures this one, so tap
        // positions match the rows shown.
        List<ReservationBean> arrReservation = new ArrayList<>();
        // On a null response the adapter is neither updated nor attached, and the list keeps what
        // it showed before.
        if (reservationBeans != null)
        {
            for (int i = 0; i < reservationBeans.size(); i++)
            {
                // Only status "N" is kept: statuses N, Y, N give two rows.
                if (reservationBeans.get(i).getStatus().equals("N"))
                    arrReservation.add(reservationBeans.get(i));
            }
            mAdapter.setNewData(arrReservation);
            mLstReservations.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                ReservationBean bean = arrReservation.get(position);
                // For type "2" the destination name is rewritten before display, e.g. closperiod 6
                // and preyield 4 give "6月期4.0%年化收益"; the bean is changed in place, so a repeat tap
                // writes the same text.
                if (bean.getDrcltype().equals("2"))
                {
                    String strTip = String.format("%s月期%s%%年化收益", bean.getClosperiod(), Double.valueOf(bean.getPreyield()));
                    bean.setDestfundnm(strTip);
                }
                Intent intent = new Intent(this, ReservationDetailActivity.class);
                // The bean goes in under its simple class name as key, so the detail screen must
                // read it with that same key.
                intent.putExtra(ReservationBean.class.getSimpleName(), bean);
                startActivity(intent);
            });
        }
    }

    /**
     * Each CancelEvent reloads the list from the presenter, and the response again passes through
     * ReservationList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CancelEvent event)
    {
        mPresenter.getRevervationListData();
    }

    @Override
    public void responseReservationFail(Exception ex)
    {
        // The list keeps its previous rows; only the trace and a short toast report the failure.
        ex.printStackTrace();
        Toast.makeText(this, "预约列表加载失败", Toast.LENGTH_SHORT).show();
    }

}
