/*
 * Lets the user set up a plan subscription by picking a pay method and a plan product from lists
 * loaded off the UI thread, typing an amount, and moving on to PlanConfActivity. onCreate starts
 * loadProductsTask on a new thread. loadProducts and loadPayMethods report back by posting
 * Messages to uiHandler, with what 2 for products, 1 for pay methods and 5 for any failure. The
 * picker dialogs share onClick, which tells them apart by title and calls selectPayMethod or
 * selectProduct with the tapped index. goToConfirm validates the input and opens the confirm page
 * with request code 1; a result of 1 closes this page too.
 */
package com.talvenix.mobile.zyb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundProduct;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.request.PayMethodQuery;
import com.talvenix.mobile.request.ProductQueryService;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 招赢宝计划认购，通过选择支付方式、计划产品、输入认购金额并验证输入合法性后，跳转至确认页
 */
public class PlanActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener {
	static final String LOG_TAG = ReserveActivity.class.getSimpleName();

	private ActionBar actionBar;
	Button payNameButton;
	TextView fundNameView;
	private EditText amountInput;
	TextView amountUppercaseView;
	private Button reserveButton;
	View loadingView;

	/**
	 * Started on a new worker thread at the end of onCreate.
	 */
	private Runnable loadProductsTask = new PlanLoadTask(this);

	/**
	 * Created while the activity is constructed on the main thread, so its callback handles the
	 * loader messages on the UI thread.
	 */
	private Handler uiHandler = new Handler(new PlanHandlerCallback(this));

	/**
	 * 加载招赢宝的计划产品
	 */
	final boolean loadProducts() {
		// On failure the exception goes in the Bundle under the key "Exception" (the simple class
		// name) with what 5. On success what 2 is sent with an empty Bundle, because the list is
		// stored straight into products.
		Message uiAction = new Message();
		Bundle data = new Bundle();
		uiAction.setData(data);
		ProductQueryService productQuery = new ProductQueryService();
		try {
			// Assigned before the message is sent, so the list is already in place when the what 2
			// message arrives.
			products = productQuery.queryProducts();
			uiAction.what = 2;// products loaded
			uiHandler.sendMessage(uiAction);

			return true;

		} catch (Exception e) {
			Log.e(LOG_TAG, "" + e.getMessage(), e);
			data.putSerializable(Exception.class.getSimpleName(), e);
			uiAction.what = 5;// load failed
			uiHandler.sendMessage(uiAction);
			return false;
		}
	}

	/**
	 * 加载支持的支付方式
	 */
	final boolean loadPayMethods() {
		Message uiAction = new Message();
		Bundle data = new Bundle();
		uiAction.setData(data);
		PayMethodQuery query = new PayMethodQuery();
		try {
			// A null list would throw at size(), and the catch below turns that into a what 5
			// message.
			ArrayList list = query.queryPayMethods("ZYB007");
			// keep only the pay methods of type 2
			for (int i = list.size() - 1; i >= 0; i--) {
				if (2 != ((PayMethod) list.get(i)).getPayType()) {
					list.remove(i);
				}
			}

			uiAction.what = 1;// pay methods loaded
			// The filtered list reaches the handler under "data"; this method does not assign
			// payMethods itself.
			data.putSerializable("data", list);
			uiHandler.sendMessage(uiAction);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "" + e.getMessage(), e);
			data.putSerializable(Exception.class.getSimpleName(), e);
			uiAction.what = 5;// load failed
			uiHandler.sendMessage(uiAction);
			return false;
		}
	}

	/**
	 * 切换支付方式
	 */
	final void selectPayMethod(int which) {
		// which must be a valid index into payMethods, and payMethods must already be set,
		// otherwise get throws.
		selectedPayMethod = (PayMethod) payMethods.get(which);
		payNameButton.setText(ViewUtils.formatPayName(this, selectedPayMethod));
	}

	/**
	 * 切换产品
	 */
	final void selectProduct(int which) {
		// which must be a valid index into products, and products must already be loaded.
		selectedProduct = (FundProduct) products.get(which);
		fundNameView.setText(selectedProduct.getName());
	}

	private boolean validateInput() {
		// Checks run in order and stop at the first failure, so only one toast appears. The amount
		// check runs only when both selections exist, and it reports its own errors.
		boolean ret = false;
		if (selectedPayMethod == null) {
			Toast.makeText(this, "支付方式不能为空", Toast.LENGTH_SHORT).show();
		} else if (selectedProduct == null) {
			Toast.makeText(this, "计划产品不能为空", Toast.LENGTH_SHORT).show();
		} else if (ViewUtils.validateAmount(this, amountInput, subAmount)) {
			ret = true;
		}

		return ret;
	}

	/**
	 * 转跳至确认页
	 */
	final void goToConfirm() {
		if (validateInput()) {
			Intent intent = new Intent(this, PlanConfActivity.class);
			intent.putExtra(FundProduct.class.getSimpleName(), selectedProduct);
			// parseDouble throws on non-numeric text, so this relies on validateAmount having
			// accepted the field. These extra keys must match the ones PlanConfActivity reads.
			intent.putExtra("subamt",
					Double.parseDouble(amountInput.getText().toString()));
			intent.putExtra("payname", selectedPayMethod);

			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(intent, 1);
		}
	}

	private FundProduct selectedProduct;
	private double subAmount;
	private PayMethod selectedPayMethod;

	ArrayList products;
	ArrayList payMethods;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			super.onBackPressed();
			return true;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 1.get the dialog
		AlertDialog currentDialog = (AlertDialog) dialog;

		// 2.get the dialog title widget
		TextView tvTitle = (TextView) currentDialog.findViewById(currentDialog.getContext().getResources()
				.getIdentifier("android:id/alertTitle", null, null));
		// getIdentifier returns 0 when the platform lacks that id, findViewById then returns null,
		// and the tap is ignored.
		if (tvTitle != null) {
			// 3.get the dialog title
			String title = tvTitle.getText().toString();
			// The title must equal the pick_pay_name or pick_plan_product string exactly; a dialog
			// with any other title does nothing.
			if (getResources().getString(R.string.pick_pay_name).equals(title)) {
				selectPayMethod(which);
			} else if (getResources().getString(R.string.pick_plan_product).equals(title)) {
				selectProduct(which);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		if (requestCode == 1) {
			// Make sure the request was successful
			if (resultCode == 1) {
				// close this activity as well
				setResult(1);
				// PlanConfActivity sets result 1 after a successful submit, so this page also
				// finishes with result 1 and the flow unwinds to its caller.
				finish();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan);

		loadingView = ViewUtils.initLoadingView(this);

		// Show the Up button in the action bar.
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		fundNameView = (TextView) this.findViewById(R.id.btnFundName);
		// Both pickers start disabled; their selections index into products and payMethods, which
		// are still null at this point.
		fundNameView.setEnabled(false);
		fundNameView.setOnClickListener(new ProductPickClickListener(this));

		payNameButton = (Button) this.findViewById(R.id.btnPayName);
		payNameButton.setEnabled(false);
		payNameButton.setOnClickListener(new PayNamePickClickListener(this));

		amountInput = (EditText) this.findViewById(R.id.txtAmount);
		amountInput.setOnEditorActionListener(new AmountEditorActionListener(this));
		amountUppercaseView = (TextView) this.findViewById(R.id.lblAmtUppercase);
		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		reserveButton = (Button) this.findViewById(R.id.btnReserve);
		reserveButton.setOnClickListener(new ReserveClickListener(this));

		// Default amount, shown as the hint and passed to the amount check in validateInput.
		subAmount = 1000D;
		String dailyString = MoneyFormat.formatNumber(subAmount);
		amountInput.setHint(dailyString);

		TextView tvHint = (TextView) findViewById(R.id.lblHint);
		tvHint.setText(ViewUtils.formatHint(this, getResources().getString(R.string.hint_plan)));

		// load data in background
		new Thread(loadProductsTask).start();
	}

}
