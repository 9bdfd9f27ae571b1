/*
 * Shows the user's reservations whose status is "N" in a list. The list is loaded through
 * ReservationPresenter with an AccountModel and reloaded whenever a CancelEvent arrives on the
 * EventBus. The presenter answers through the ReservationViewCallback methods: ReservationList
 * filters the data, attaches the adapter and opens ReservationDetailActivity on item clicks, while
 * responseReservationFail only logs and shows a toast. onCreateView is routed through the
 * FragmentAspectj aspect, which receives a closure that ends in BaseFragment's own onCreateView.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.ReservationAdapter;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.event.CancelEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ReservationContract;
import com.talvenix.mobile.mvppresenter.ReservationPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.util.RiskTestUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZybReservationFragment extends BaseFragment implements ReservationContract.ReservationViewCallback {
    /**
     * Static description of the onCreateView execution, set once by the static initializer and
     * reused for each join point built in onCreateView.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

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
     * Created in initViews, but attached to the RecyclerView only when ReservationList receives
     * non-null data, so the list has no adapter before the first such load.
     */
    ReservationAdapter mAdapter;

    private RiskTestUtils mRiskUtils;
    private ReservationPresenter mPresenter;

    static {
        ajc$preClinit();
    }

    // Static join point describing onCreateView for the analytics aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ZybReservationFragment.java", ZybReservationFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.ui.account.ZybReservationFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 146);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroyView; initViews registers again
        // when the view is rebuilt without the fragment being recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reservations;
    }

    @Override
    public void initViews(View view) {
        // A new presenter and model are bound to this view each time the view is built.
        mPresenter = new ReservationPresenter();
        mPresenter.setViewModel(this, new AccountModel());
        // EventBus rejects a second registration of the same subscriber, so this check is needed
        // when onCreate has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The result comes back through ReservationList or responseReservationFail.
        mPresenter.getRevervationListData();
        mAdapter = new ReservationAdapter();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.decoration_drawable));
        mLstReservations.addItemDecoration(itemDecoration);
        mLstReservations.setLayoutManager(new LinearLayoutManager(getContext()));

        initListener();
    }

    /**
     * Delivered on the main thread whichever thread posted it, and any cancellation triggers a
     * full reload of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CancelEvent event) {
        mPresenter.getRevervationListData();
    }

    private void initListener() {
        // Starts the ZYB_PLAN process, passing the label's current text.
        mLblGo.setOnClickListener(v -> new ProcessManager(ProcessManager.ProcessType.ZYB_PLAN, ((TextView) v).getText()).nextStep());
    }

    /**
     * Keeps only entries whose status is exactly "N", so statuses N, Y, N give a two-item list.
     * With null data nothing changes, and the adapter stays unattached if it never was attached.
     */
    @Override
    public void ReservationList(List<ReservationBean> data) {
        List<ReservationBean> mdata = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getStatus().equals("N")) {
                    mdata.add(data.get(i));
                }
            }
            mAdapter.setNewData(mdata);
            mLstReservations.setAdapter(mAdapter);
            // The listener captures the filtered list, so position indexes mdata and not the raw
            // data.
            mAdapter.setOnItemClickListener(((adapter, view, position) -> {
                ReservationBean bean = mdata.get(position);
                // For type "2" the display name is rewritten in place: closperiod "6" and preyield
                // "4.5" give "6月期4.5%年化收益", while a preyield of "5" shows as "5.0" because it
                // passes through Double.
                if (bean.getDrcltype().equals("2")) {
                    bean.setDestfundnm(String.format("%s月期%s%%年化收益", bean.getClosperiod(),
                            Double.valueOf(bean.getPreyield())));
                }
                // The bean travels under the key "ReservationBean", its simple class name.
                startActivity(new Intent(getActivity(), ReservationDetailActivity.class).
                        putExtra(ReservationBean.class.getSimpleName(), bean));
            }));
        }
    }

    @Override
    public void responseReservationFail(Exception ex) {
        // The list keeps whatever it showed before, and no retry is made.
        ex.printStackTrace();
        ToastUtil.showShort("预约列表加载失败");
    }

    /**
     * Holds the original onCreateView work; a static method cannot call super, so it goes through
     * the super$onCreateView accessor.
     */
    static final View onCreateView_aroundBody0(ZybReservationFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        return fragment.super$onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate or initViews; after this no CancelEvent reaches
        // the fragment until the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    // Runs the default onCreateView through the analytics aspect
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // The aspect decides when to run the closure, which then calls
            // onCreateView_aroundBody0 with the packed state.
            return (View) aspectj.fragmentOnCreateViewMethod(new ZybReservationFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked or not, instead of wrapping it.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and any throwable escapes as
        // is.
        throw (T) thrown;
    }

    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
