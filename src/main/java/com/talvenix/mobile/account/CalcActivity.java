/*
 * Collects the inputs for a regular-investment calculation (a fund, a cycle, start and end dates
 * and an amount) and opens the result as a web page. The fund box suggests funds from FundDao, and
 * converting a suggestion sets fundCode. The date buttons open DatePickerDialog, whose choice
 * returns through onDateSelected; the cycle button opens MipCycleDialog, whose choice returns
 * through onResultReceived. openCalcResult validates everything and fills it into the MipCalc URL.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.DatePickerDialog;
import com.talvenix.mobile.DatePickerListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.web.WebActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 定投计算器界面.<br>
 */
public class CalcActivity extends BaseActionBarActivity implements
		DatePickerListener, BankSearchListener {

	private final static String TAG = CalcActivity.class.getSimpleName();
	
	AutoCompleteTextView fundInput;
	Button beginDateButton;
	Button endDateButton;
	/**
	 * Code of the chosen fund; set from the suggest_text_2 extra or when a suggestion row is
	 * converted to text.
	 */
	String fundCode;
	FundDao fundSearchHelper;
	private Button cycleButton;
	private EditText amountInput;
	/**
	 * Null until picked; validateInput requires both dates and rejects a begin date after the end
	 * date.
	 */
	private Date beginDate;
	private Date endDate;
	/**
	 * Cycle id sent in the URL; starts as the first mip_cycle_id entry, matching the first
	 * mip_cycle label shown on the button.
	 */
	private String cycleId;
	private ActionBar actionBar;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		fundSearchHelper = new FundDao(this);

		fundInput = (AutoCompleteTextView) findViewById(R.id.txtFund);
		fundInput.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clears any error shown on the fund box as soon as the user types.
				fundInput.setError(null);
			}

			public void afterTextChanged(Editable s) {
			}
		});

		SimpleCursorAdapter adapter = createFundAdapter();
		fundInput.setAdapter(adapter);
		// When both extras are present the box is prefilled as name then code, and fundCode is
		// already set without a selection.
		fundCode = getIntent().getStringExtra(
				"suggest_text_2");
		String fundName = getIntent().getStringExtra(
				"suggest_text_1");
		if (!StringUtils.isEmpty(fundCode) && !StringUtils.isEmpty(fundName))
			fundInput.setText(fundName + " " + fundCode);

		beginDateButton = (Button) findViewById(R.id.btnBeginDate);
		beginDateButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Dates can be picked from 1 January 2008 up to today; Calendar.set keeps the
				// current time of day.
				Calendar minDate = Calendar.getInstance();
				minDate.set(2008, Calendar.JANUARY, 1);
				Calendar today = Calendar.getInstance();
				DatePickerDialog dpf = DatePickerDialog.newInstance(
						minDate.getTime(), today.getTime());
				Bundle args = new Bundle();
				// The tag is the button id as a string, which onDateSelected compares to tell the
				// two pickers apart.
				args.putString(DatePickerDialog.BUNDLE_KEY_TAG,
						"" + beginDateButton.getId());
				dpf.setArguments(args);
				dpf.show(getSupportFragmentManager(),
						DatePickerDialog.class.getSimpleName());
			}
		});

		endDateButton = (Button) findViewById(R.id.btnEndDate);
		endDateButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Calendar minDate = Calendar.getInstance();
				minDate.set(2008, Calendar.JANUARY, 1);
				Calendar today = Calendar.getInstance();
				DatePickerDialog dpf = DatePickerDialog.newInstance(
						minDate.getTime(), today.getTime());
				Bundle args = new Bundle();
				args.putString(DatePickerDialog.BUNDLE_KEY_TAG,
						"" + endDateButton.getId());
				dpf.setArguments(args);
				dpf.show(getSupportFragmentManager(),
						DatePickerDialog.class.getSimpleName());
			}
		});

		cycleButton = (Button) findViewById(R.id.btnCycle);
		cycleButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				MipCycleDialog.newInstance(cycleButton.getId(), cycleId)
						.show(getSupportFragmentManager(),
								MipCycleDialog.class.getSimpleName());
			}
		});
		cycleId = getResources().getStringArray(R.array.mip_cycle_id)[0];
		cycleButton.setText(getResources().getStringArray(R.array.mip_cycle)[0]);
		amountInput = (EditText) findViewById(R.id.txtAmount);

		Button calcButton = (Button) findViewById(R.id.btnCalc);
		calcButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openCalcResult();
			}
		});
	}

	final void openCalcResult() {
		if (validateInput() == false)
			return;

		Intent intent = new Intent(CalcActivity.this, WebActivity.class);
		intent.putExtra("title",
				getResources().getString(R.string.title_activity_calc_result));
		// Arguments fill the MipCalc format in this order: fund code, cycle id, begin date, end
		// date, amount text.
		intent.putExtra(
				"url",
				String.format(WebUrl.MipCalc.getUrl(), fundCode, cycleId,
						DateUtils.formatDate(beginDate), DateUtils.formatDate(endDate),
						amountInput.getText().toString()));

		startActivity(intent);
	}

	/**
	 * Checks run in order and stop at the first failure, each showing its own toast: fund, begin
	 * date, end date, date order, then amount. Equal dates pass, since only a begin date after the
	 * end date is rejected.
	 */
	private boolean validateInput() {
		boolean valid = false;
		if (StringUtils.isEmpty(fundCode)) {
			Toast.makeText(CalcActivity.this, "无效的定投基金", Toast.LENGTH_SHORT)
					.show();
		} else if (beginDate == null) {
			Toast.makeText(CalcActivity.this, "请选择开始日期", Toast.LENGTH_SHORT)
					.show();
		} else if (endDate == null) {
			Toast.makeText(CalcActivity.this, "请选择结束日期", Toast.LENGTH_SHORT)
					.show();
		} else if (beginDate.after(endDate)) {
			Toast.makeText(CalcActivity.this, "开始日期不能晚于结束日期",
					Toast.LENGTH_SHORT).show();
		} else if (ViewUtils.checkAmount(CalcActivity.this, amountInput, 0.0) == false) {
			// 已显示错误提示
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * 创建基金输入框下拉列表显示项配接器.
	 * @return	配接器
	 */
	private SimpleCursorAdapter createFundAdapter() {
		// Columns suggest_text_1 and suggest_text_2 fill text1 and text2 of each row; the cursor
		// starts null and is supplied by the filter query.
		String[] from = { "suggest_text_1",
				"suggest_text_2" };
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.simple_dropdown_item_2line, null, from, new int[] {
						R.id.text1, R.id.text2 });
		adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {

			public CharSequence convertToString(final Cursor cursor) {
				// 获取索引 结果索引从0开始
				Log.d(TAG,"convertToString");
				final int colView = cursor.getColumnIndex("suggest_text_2");
				// Converting a row also records its code in fundCode, so the chosen suggestion
				// becomes the fund used for the calculation; a row with code F1 and name Alpha
				// yields "F1 Alpha".
				fundCode = cursor.getString(colView);
				// 将检索的字符串数值返回
				return fundCode + " "
						+ cursor.getString(cursor.getColumnIndex("suggest_text_1"));
			}
		});
		adapter.setFilterQueryProvider(new FilterQueryProvider() {

			public Cursor runQuery(final CharSequence filterStr) {
				Log.d(TAG, "runQuery:" + filterStr);
				// A null filter is queried as an empty string.
				if (filterStr != null)
					return fundSearchHelper.query(filterStr.toString());
				else
					return fundSearchHelper.query("");
			}
		});

		return adapter;
	}

	@Override
	public void onResultReceived(String from, String action, String extra) {
		// The source is not checked: any result sets the cycle id from action and the button label
		// from extra.
		cycleId = action;
		cycleButton.setText(extra);
	}

	@Override
	public void onDateSelected(String dateFrom, Date date) {
		// A date whose tag matches neither button is ignored.
		if (dateFrom.equals("" + beginDateButton.getId())) {
			beginDate = date;
			beginDateButton.setText(DateUtils.formatDisplayDate(beginDate));
		} else if (dateFrom.equals("" + endDateButton.getId())) {
			endDate = date;
			endDateButton.setText(DateUtils.formatDisplayDate(endDate));
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

}
