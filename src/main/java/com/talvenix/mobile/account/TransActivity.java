/*
 * Shows the details of one transaction record received in the starting intent, filling a fixed
 * table of labels in onCreate and never reloading them. The TransItem and a list used to name the
 * transaction type both arrive as serializable extras keyed by the simple names of TransItem and
 * FundInfo. The item's custom flag decides where the type and status text come from. Its business
 * code decides how quantity, amount, pay status and the peer fund rows are shown. Rows for trade
 * date and remark are hidden when those values are absent.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.loader.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StatusFormat;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

public class TransActivity extends BaseActionBarActivity {

	private static final String TAG = TransActivity.class.getSimpleName();

	/**
	 * Read once from the intent; onCreate dereferences it directly, so the starting intent must
	 * carry it.
	 */
	private TransItem transaction;
	private ArrayList typeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans);

		this.transaction = (TransItem) getIntent().getSerializableExtra(
				TransItem.class.getSimpleName());
		this.typeList = (ArrayList) getIntent().getSerializableExtra(
				FundInfo.class.getSimpleName());

		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		((TextView) this.findViewById(R.id.lblFundName)).setText(this.transaction.getFundName());
		((TextView) this.findViewById(R.id.lblFundId)).setText(this.transaction.getFundCode());

		TextView subQtyView = (TextView) this.findViewById(R.id.lblSubQty);
		TextView subAmtView = (TextView) this.findViewById(R.id.lblSubAmt);

		// For fund codes starting with PZB under business code 628 or 024, quantity and amount go
		// to their own labels. In every other case the amount is shown in the quantity label and
		// the quantity in the amount label.
		if (this.transaction.getFundCode().startsWith("PZB")
				&& ("628".equals(this.transaction.getBusinessCode()) || "024".equals(this.transaction
						.getBusinessCode()))) {

			subQtyView.setText(MoneyFormat.format(this.transaction.getSubQty()));
			subAmtView.setText(MoneyFormat.format(this.transaction.getSubAmt()));

		} else {
			subQtyView.setText(MoneyFormat.format(this.transaction.getSubAmt()));
			subAmtView.setText(MoneyFormat.format(this.transaction.getSubQty()));
		}
		((TextView) this.findViewById(R.id.lblSubTime)).setText(DateUtils
				.formatDateTime(this.transaction.getSubTime()));

		TextView transTypeView = (TextView) this.findViewById(R.id.lblTransType);

		// Custom items show their own type text; others derive it through ViewUtils from the
		// business code, fund code, peer fund and type list.
		if (this.transaction.isCustom()) {
			transTypeView.setText(this.transaction.getCustomType());
		} else {
			transTypeView.setText(ViewUtils.getTransTypeText(this, transaction
					.getBusinessCode(), transaction.getFundCode(), transaction
					.getPeerFundId(), this.typeList));
		}

		((TextView) this.findViewById(R.id.lblAckDt)).setText(DateUtils
				.formatDate(this.transaction.getAckDate()));
		((TextView) this.findViewById(R.id.lblAckQty)).setText(MoneyFormat
				.format(this.transaction.getAckQty()));
		((TextView) this.findViewById(R.id.lblAckAmt)).setText(MoneyFormat
				.format(this.transaction.getAckAmt()));
		((TextView) this.findViewById(R.id.lblFee)).setText(MoneyFormat
				.format(this.transaction.getFee()));
		TextView transStatusView = (TextView) this
				.findViewById(R.id.lblTransStatus);
		// The status rule runs the other way from the type rule: custom items have their code
		// formatted by StatusFormat, while others show the status text they carry.
		if (this.transaction.isCustom()) {
			transStatusView.setText(StatusFormat.getTransStatusText(this,
					this.transaction.getStatusCode()));
		} else {
			transStatusView.setText(this.transaction.getStatusText());
		}

		TextView payStatusView = (TextView) this
				.findViewById(R.id.lblPayStatus);

		// Only non-custom items with business code 098 read the alternate pay status code; custom
		// items with that code use the normal one.
		if (!this.transaction.isCustom()
				&& "098".equals(this.transaction.getBusinessCode())) {
			payStatusView.setText(StatusFormat.getAltPayStatusText(this,
					this.transaction.getAltPayStatusCode()));

		} else {
			payStatusView.setText(StatusFormat.getPayStatusText(this,
					this.transaction.getPayStatusCode()));
		}

		// 转换类业务需显示对方基金
		if ("820".equals(this.transaction.getBusinessCode())
				|| "822".equals(this.transaction.getBusinessCode())
				|| "824".equals(this.transaction.getBusinessCode())
				|| "138".equals(this.transaction.getBusinessCode())
				|| "137".equals(this.transaction.getBusinessCode())
				|| "955".equals(this.transaction.getBusinessCode())
				|| "036".equals(this.transaction.getBusinessCode())
				|| "956".equals(this.transaction.getBusinessCode())
				|| "快速转换".equals(this.transaction.getBusinessCode())
				) {

			TableRow panPeerFundId = (TableRow) this
					.findViewById(R.id.panPeerFundId);
			TableRow panPeerFundName = (TableRow) this
					.findViewById(R.id.panPeerFundName);
			TextView peerFundIdLabel = (TextView) this
					.findViewById(R.id.lblPeerFundIdLabel);
			TextView peerFundNameLabel = (TextView) this
					.findViewById(R.id.lblPeerFundNameLabel);
			TextView peerFundIdView = (TextView) this
					.findViewById(R.id.lblPeerFundId);
			TextView peerFundNameView = (TextView) this
					.findViewById(R.id.lblPeerFundName);

			peerFundIdView.setText(this.transaction.getPeerFundId());

			// The name lookup through FundDao runs only when the peer id is non-empty both before
			// and after trimming. A blank id leaves the name label as the layout sets it.
			if (!StringUtils.isEmpty(this.transaction.getPeerFundId())
					&& !StringUtils.isEmpty(this.transaction.getPeerFundId()
							.trim())) {

				peerFundNameView.setText(new FundDao(this)
						.getFundName(this.transaction.getPeerFundId()));
			}

			// Codes 820, 822 and 138 label the peer as the source product; the other codes in the
			// list above label it as the destination.
			if ("820".equals(this.transaction.getBusinessCode())
					|| "822".equals(this.transaction.getBusinessCode())
					|| "138".equals(this.transaction.getBusinessCode())) {
				peerFundIdLabel.setText(getResources().getString(
						R.string.label_src_pdt_id));
				peerFundNameLabel.setText(getResources().getString(
						R.string.label_src_pdt_name));

			} else {
				peerFundIdLabel.setText(getResources().getString(
						R.string.label_dest_pdt_id));
				peerFundNameLabel.setText(getResources().getString(
						R.string.label_dest_pdt_name));
			}

			// These rows become visible only here; for other business codes they stay as the
			// layout defines them.
			panPeerFundId.setVisibility(View.VISIBLE);
			panPeerFundName.setVisibility(View.VISIBLE);
		}

		TableRow transDatePanel = (TableRow) this.findViewById(R.id.tableRowTransDate);
		
		// A null trade date hides its row rather than showing an empty value; the remark row below
		// follows the same rule using StringUtils.isEmpty.
		if (this.transaction.getTransDate() == null) {
			transDatePanel.setVisibility(View.GONE);
		} else {
			transDatePanel.setVisibility(View.VISIBLE);
			((TextView) this.findViewById(R.id.lblTransDate)).setText(DateUtils
					.formatDate(this.transaction.getTransDate()));
		}

		TableRow remarkPanel = (TableRow) this
				.findViewById(R.id.tableRowTransRemark);
		if (StringUtils.isEmpty(this.transaction.getRemark())) {
			remarkPanel.setVisibility(View.GONE);
		} else {
			remarkPanel.setVisibility(View.VISIBLE);
			((TextView) this.findViewById(R.id.lblTransRemark))
					.setText(this.transaction.getRemark());
		}

		Button btnBack = (Button) this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	/**
	 * Adds no items of its own and returns true so the menu is still displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			super.onBackPressed();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

}
