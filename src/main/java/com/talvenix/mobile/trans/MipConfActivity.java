/*
 * Shows a read-only summary of the plan received from MipActivity, asks for the trade password and
 * submits the plan on a worker thread. When operation is 2 it sends a modify request with the
 * order's serial number; otherwise it sends an add request. A main-thread Handler dismisses the
 * progress dialog and shows either an alert or the result. On success it sets result 1 for the
 * caller, opens MipResultActivity with the same details plus the MipResult, and finishes.
 */
package com.talvenix.mobile.trans;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.MipResult;
import com.talvenix.mobile.request.MipAddRequest;
import com.talvenix.mobile.request.MipModifyRequest;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.NumberUtils;
import com.talvenix.mobile.util.ViewUtils;

public class MipConfActivity extends BaseActionBarActivity {

    static final String TAG = MipConfActivity.class.getSimpleName();
    private ActionBar actionBar;

    private String fundCode;
    private String fundName;
    private String tradeAccount;
    private String payName;
    /**
     * 0.0 when the "subamt" extra is missing.
     */
    private double amount;
    private String firstDate;
    private String cycleId;
    private int operation;
    /**
     * Only supplied by MipActivity for operation 2 and only used by the modify request.
     */
    private String serialNo;

    private EditText passwordEdit;

    Button confirmButton;
    /**
     * Created in startSubmit before the worker starts, because every handler branch dismisses it.
     */
    ProgressDialog progressDialog;

    private Runnable submitTask = new Runnable() {
        @Override
        public void run() {
            doSubmit();
        }
    };

    /**
     * Tied to the main looper because it is created on the UI thread; it receives code 1 on
     * success, 6 for a ServiceException, and 5 otherwise.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            progressDialog.dismiss();
            switch (message.what) {
                case 1: // Ok
                    showResult((MipResult)message.getData().getSerializable("data"));
                    break;
                case 6:
                    Bundle data = message.getData();
                    ViewUtils.showAlert(MipConfActivity.this, "提示", data.getString("msg"));
                    break;
                default:
                    ViewUtils.showAlert(MipConfActivity.this, "错误", "应用发生错误，请稍后重试。");
            }
            return true;
        }
    });

    /**
     * Result 1 tells MipActivity the plan was accepted, and finishing here means back navigation
     * from the result screen does not return to the password step.
     */
    final void showResult(MipResult result) {
        // 激活计划界面（解析到MipResultActivity）
        Intent intent = new Intent(this, MipResultActivity.class);
        intent.putExtra("suggest_text_2", fundCode);
        intent.putExtra("suggest_text_1", fundName);
        intent.putExtra("subamt", amount);
        intent.putExtra("payname", payName);
        intent.putExtra("tradeacco", tradeAccount);
        intent.putExtra("mipCycle", cycleId);
        intent.putExtra("mipFirstDate", firstDate);

        // The operation is forwarded only for an edit so the result screen can choose its title.
        if(2 == operation)
            intent.putExtra("operation", operation);

        intent.putExtra(MipResult.class.getSimpleName(), result);

        setResult(1);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mip_conf);

        Intent intent = getIntent(); // get the intent


        // The extra keys match the ones MipActivity writes in startConfirm.
        fundCode = intent.getStringExtra("suggest_text_2");
        fundName = intent.getStringExtra("suggest_text_1");
        tradeAccount = intent.getStringExtra("tradeacco");
        payName = intent.getStringExtra("payname");
        amount = intent.getDoubleExtra("subamt", 0.0);
        cycleId = intent.getStringExtra("mipCycle");
        firstDate = intent.getStringExtra("mipFirstDate");
        operation = intent.getIntExtra("operation", -1);
        serialNo = intent.getStringExtra("serialno");

        actionBar = getSupportActionBar(); // get the action bar
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (2 == operation) {
            actionBar.setTitle(getResources().getString(
                    R.string.title_activity_edit_mip_conf));
        }

        TextView fundNameText = (TextView) findViewById(R.id.lblFundName);
        fundNameText.setText(fundName + " " + fundCode);

        TextView payNameText = (TextView) findViewById(R.id.lblPayName);
        payNameText.setText(payName);

        TextView cycleText = (TextView) findViewById(R.id.lblCycle);
        cycleText.setText(ViewUtils.getCycleName(this, cycleId));

        TextView firstDateText = (TextView) findViewById(R.id.lblFirstDate);
        // The first date label is built from the cycle and the day index, the same way MipActivity
        // builds it.
        firstDateText.setText(DateUtils.getMipDate(cycleId, NumberUtils.toInt(firstDate)));

        TextView amountText = (TextView) findViewById(R.id.lblAmount);
        amountText.setText(MoneyFormat.formatMoney(amount));

        TextView amountUppercaseText = (TextView)findViewById(R.id.lblMipUppercase);
        amountUppercaseText.setText(MoneyFormat.toUppercase(amount));

        passwordEdit = (EditText) findViewById(R.id.txtPassword);

        confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startSubmit();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
        }
        return bRet;
    }

    /**
     * Does nothing unless the password passes ViewUtils.checkPassword; the keyboard is hidden
     * before the busy dialog covers the screen.
     */
    final void startSubmit() {
        if (isPasswordValid()) {
            InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

            progressDialog = ProgressDialog.show(this, null, null);
            progressDialog.setContentView(
                    getLayoutInflater().inflate(R.layout.view_busy, null));

            new Thread(submitTask).start();
        }
    }

    private boolean isPasswordValid() {
        return ViewUtils.checkPassword(this, passwordEdit);
    }

    /**
     * Runs on the worker thread and reads the password text there before building the request.
     */
    final void doSubmit() {
        Message message = new Message();
        Bundle data = new Bundle();
        message.setData(data);

        String password = passwordEdit.getText().toString();
        try {
            MipResult result = null;
            if(operation == 2) {
                result = new MipModifyRequest(password, serialNo,
                        tradeAccount, fundCode, amount, cycleId, firstDate).submit();
            } else {
                // New plans use action code "20", or "40" for fund codes starting with "LDT".
                String actionCode = "20";
                if(fundCode.startsWith("LDT")) {
                    actionCode = "40";
                }

                result = new MipAddRequest(
                        password, tradeAccount, fundCode, amount, cycleId, firstDate,
                        actionCode).submit();
            }

            message.what = 1;
            data.putSerializable("data", result);
            handler.sendMessage(message);
        } catch (ServiceException e) {
            message.what = 6;
            data.putString("msg", e.getMessage());
            handler.sendMessage(message);
        } catch (Exception e) {
            // Any non-service failure is logged, then reported as code 5, which the handler shows
            // as a generic error.
            Log.e(TAG, "" + e.getMessage());
            message.what = 5;
            handler.sendMessage(message);
        }
    }
}
