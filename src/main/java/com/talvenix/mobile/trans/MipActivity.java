/*
 * Collects the inputs for a periodic investment plan: a payment method, a cycle, a first deduction
 * day and an amount. It then passes them to MipConfActivity for confirmation. At creation the
 * screen shows defaults, reads the fund's minimum amount from FundDao and starts a worker thread
 * that loads payment methods. That thread reports back through a main-thread Handler, which
 * enables the payment button. When operation is 2 it also fills every field from the MipInfo order
 * passed in the intent. Dialog picks come back through onDataSelected. When confirmation ends with
 * result code 1, the activity returns the updated order to its caller and closes.
 */
package com.talvenix.mobile.trans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.BankSearchDialog;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.MipCycleDialog;
import com.talvenix.mobile.MipDateDialog;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.WebDialog;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.MipInfo;
import com.talvenix.mobile.request.PayMethodQuery;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.NumberUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * Implements BankSearchListener so the bank, cycle and date dialogs can all report picks to
 * onDataSelected.
 */
public class MipActivity extends BaseActionBarActivity implements BankSearchListener {

    static final String TAG = MipActivity.class.getSimpleName();
    private ActionBar actionBar;

    private String fundCode;
    private String fundName;

    /**
     * Null until the load task succeeds; handed to BankSearchDialog, which is why the payment
     * button stays disabled until then.
     */
    ArrayList payMethods;
    /**
     * Set only from a payment-method pick or from the order being edited; while empty,
     * isInputValid refuses to continue.
     */
    String tradeAccount;
    String payName;
    String cycleId;
    /**
     * Day index kept as a string, such as "1", and converted with NumberUtils.toInt whenever a
     * date label is built.
     */
    String firstDate;
    Button payNameButton;
    Button cycleButton;
    Button firstDateButton;
    EditText amountEdit;
    TextView amountUppercaseText;
    private Button planButton;
    View loadingView;

    /**
     * -1 when the intent has no "operation" extra; 2 selects the path where mipOrder is read, so
     * mipOrder must be present in that case.
     */
    int operation;
    MipInfo mipOrder;
    /**
     * Stays 0 when FundDao has no record for the fund, so checkAmount then gets no real floor.
     */
    private double minAmount;

    /**
     * Runs on the thread started at the end of onCreate, keeping the network query off the UI
     * thread.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadPayMethods();
        }
    };

    /**
     * Built in a field initializer on the main thread, so the Handler is tied to the main looper
     * and its callback may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Hidden before the switch so the spinner goes away for success, business error and
            // unexpected error alike.
            ViewUtils.setLoadingVisible(MipActivity.this, loadingView, false);
            switch (message.what) {
                case 1:
                    payMethods = (ArrayList) message.getData().getSerializable("data");
                    payNameButton.setEnabled(true);

                    // Prefill for an existing order waits for this message so that the restored
                    // payment name appears together with the enabled button that can change it.
                    if(2 == operation) {
                        payName = mipOrder.getPayName();
                        payNameButton.setText(payName);

                        tradeAccount = mipOrder.getTradeAccount();

                        cycleId = mipOrder.getCycle();
                        cycleButton.setText(ViewUtils.getCycleName(MipActivity.this, cycleId));

                        // The stored plan date is reduced to a cycle day, then expanded again with
                        // the current cycle to match the label format used for new plans.
                        firstDate = DateUtils.toCycleDay(mipOrder.getMipDate());
                        firstDateButton.setText(DateUtils.getMipDate(cycleId, NumberUtils.toInt(firstDate)));

                        amountEdit.setText(MoneyFormat.formatMoney(mipOrder.getAmount()));
                        amountUppercaseText.setText(MoneyFormat.toUppercase(mipOrder.getAmount()));
                        // Restores the plan button for the prefilled order.
                        planButton.setEnabled(true);
                    }
                    break;
                // Code 6 comes from a ServiceException and carries its message under "msg".
                case 6: //BUSI erro
                    Bundle data = message.getData();
                    ViewUtils.showAlert(MipActivity.this, "提示", data.getString("msg"));
                    break;
                // Code 5, and any other code, shows a generic retry alert.
                default:
                    ViewUtils.showAlert(MipActivity.this, "错误", "应用发生错误，请稍后重试。");
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mip);

        loadingView = ViewUtils.showLoadingView(this);

        Intent intent = getIntent(); // get the intent

        // The search suggestion extras carry the fund code and name; for operation 2 they are
        // overwritten from mipOrder just below.
        fundCode = intent.getStringExtra("suggest_text_2");
        fundName = intent.getStringExtra("suggest_text_1");
        operation = intent.getIntExtra("operation", -1);
        mipOrder = (MipInfo) intent.getSerializableExtra(MipInfo.class.getSimpleName());

        actionBar = getSupportActionBar(); // get the action bar
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (2 == operation) {
            fundCode = mipOrder.getFundCode();
            fundName = mipOrder.getFundName();
            actionBar.setTitle(getResources().getString(
                    R.string.title_activity_edit_mip));
        }

        TextView fundNameText = (TextView) findViewById(R.id.lblFundName);
        fundNameText.setText(fundName + " " + fundCode);

        payNameButton = (Button) findViewById(R.id.btnPayName);
        // Kept off until the payment list arrives in the handler's code 1 branch.
        payNameButton.setEnabled(false);
        payNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankSearchDialog dialog = new BankSearchDialog();
                dialog.setItems(payMethods);
                dialog.show(getSupportFragmentManager(), BankSearchDialog.class.getSimpleName());
            }
        });

        cycleButton = (Button) findViewById(R.id.btnCycle);
        cycleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MipCycleDialog dialog = new MipCycleDialog();
                dialog.show(getSupportFragmentManager(), MipCycleDialog.class.getSimpleName());
            }
        });
        // The default cycle is entry 0 of the id array, paired with entry 0 of the label array, so
        // both resources must stay in the same order.
        cycleId = getResources().getStringArray(R.array.mip_cycle_id)[0];
        cycleButton.setText(getResources().getStringArray(R.array.mip_cycle)[0]);

        firstDateButton = (Button) findViewById(R.id.btnFirstDate);
        firstDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MipDateDialog dialog = new MipDateDialog();
                dialog.show(getSupportFragmentManager(), MipDateDialog.class.getSimpleName());
            }
        });
        // A new plan starts on day 1 of the default cycle.
        firstDate = "1";
        firstDateButton.setText(DateUtils.getMipDate(cycleId, 1));

        amountEdit = (EditText) findViewById(R.id.txtAmount);
        amountUppercaseText = (TextView)findViewById(R.id.lblMipUppercase);
        // Mirrors the typed amount as an uppercase money string; for example "12" shows the
        // uppercase form of 12, while "0.5" or an empty field clears the label.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Double.parseDouble throws on text such as a lone "." or "-", which is treated as
                // no amount yet.
                if (StringUtils.isNotEmpty(s)) {
                    double value;
                    try {
                        value = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    if (value >= 1) {
                        amountUppercaseText.setText(MoneyFormat.toUppercase(value));
                    } else {
                        amountUppercaseText.setText("");
                    }
                } else
                    amountUppercaseText.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        planButton = (Button) findViewById(R.id.btnPlan);
        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConfirm();
            }
        });

        TextView mmAgreeText = (TextView) findViewById(R.id.btnMipAgreement);
        mmAgreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDialog dialog = new WebDialog();
                Bundle args = new Bundle();
                args.putString(WebDialog.KEY_URL, "file:///android_asset/agreements/f4.htm");
                args.putString(WebDialog.KEY_TITLE, "示例盈协议");
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), WebDialog.class.getSimpleName());
            }
        });

        // The fund's local record supplies the minimum amount shown as the hint and later enforced
        // by isInputValid.
        FundInfo fundInfo = new FundDao(this).getFund(fundCode);
        if(fundInfo != null) {
            minAmount = fundInfo.getMinMipAmount();
            amountEdit.setHint(MoneyFormat.formatMinAmount(minAmount));

            // Only type 4 funds whose code starts with "LDT" get the second agreement link and the
            // hint panel.
            if(fundInfo.getFundType() == 4 && fundCode.startsWith("LDT")) {
                TextView lc02Hint = (TextView) findViewById(R.id.btnMipAgreement2);
                lc02Hint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebDialog dialog = new WebDialog();
                        Bundle args = new Bundle();
                        args.putString(WebDialog.KEY_URL, "file:///android_asset/agreements/t9.htm");
                        args.putString(WebDialog.KEY_TITLE, "留才金2.0协议");
                        dialog.setArguments(args);
                        dialog.show(getSupportFragmentManager(), WebDialog.class.getSimpleName());
                    }
                });
                lc02Hint.setVisibility(View.VISIBLE);
                ((LinearLayout)findViewById(R.id.panHint)).setVisibility(View.VISIBLE);
            }
        }

        // Started last, after every view the handler uses has been assigned.
        new Thread(loadTask).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow behaves like the back key.
                super.onBackPressed();
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
        }
        return bRet;
    }

    /**
     * Passes the current selections as extras under the keys MipConfActivity reads; for operation
     * 2 it adds the order's serial number so the confirm step submits a modification.
     */
    final void startConfirm() {
        if (isInputValid()) {
            // 激活计划界面（解析到MipConfActivity）
            Intent intent = new Intent(this, MipConfActivity.class);
            intent.putExtra("suggest_text_2", fundCode);
            intent.putExtra("suggest_text_1", fundName);
            intent.putExtra("subamt", Double.parseDouble(amountEdit.getText()
                    .toString()));
            intent.putExtra("payname", payName);
            intent.putExtra("tradeacco", tradeAccount);
            intent.putExtra("mipCycle", cycleId);
            intent.putExtra("mipFirstDate", firstDate);

            if (2 == operation) {
                intent.putExtra("operation", operation);
                intent.putExtra("serialno", mipOrder.getSerialNo());
            }

            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Checks the payment method first, so an empty account shows a toast and the amount check is
     * skipped.
     */
    private boolean isInputValid() {
        boolean isValid = false;
        // 检验输入是否有效
        if (StringUtils.isEmpty(tradeAccount)) {
            // 检验银行账号是否选中
            Toast.makeText(this, "无效的支付方式", Toast.LENGTH_SHORT).show();
        } else if (ViewUtils.checkAmount(this, amountEdit, minAmount)) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Runs on the worker thread and reports one message: code 1 with the list under "data", 6 with
     * a ServiceException message, or 5 for any other exception.
     */
    final void loadPayMethods() {
        Message message = new Message();
        Bundle data = new Bundle();
        message.setData(data);

        PayMethodQuery request = new PayMethodQuery();
        try {
            ArrayList list = request.query();
            message.what = 1;
            data.putSerializable("data", list);
            handler.sendMessage(message);
        } catch (ServiceException e) {
            message.what = 6;
            data.putString("msg", e.getMessage());
            handler.sendMessage(message);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onDataSelected(String dataset, String index, String value) {
        if (BankSearchDialog.class.getSimpleName().equals(dataset)) {
            tradeAccount = index;
            payName = value;
            payNameButton.setText(payName);
        } else if (MipCycleDialog.class.getSimpleName().equals(dataset)) {
            cycleId = index;
            cycleButton.setText(value);

            //选择周期后首期日期重置为1号
            firstDate = "1";
            firstDateButton.setText(DateUtils.getMipDate(cycleId, NumberUtils.toInt(firstDate)));
        } else if (MipDateDialog.class.getSimpleName().equals(dataset)) {
            firstDate = index;
            firstDateButton.setText(value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MipConfActivity sets result 1 only after a successful submit, so other results leave
        // this screen open for another try.
        if (requestCode == 1 && resultCode == 1) {
            if (2 == operation) {
                Intent intent = new Intent();

                // Reapplies the confirmed inputs to the order passed in, so the caller receives
                // the edited plan under the MipInfo key.
                double amount = Double.parseDouble(amountEdit.getText()
                        .toString());
                mipOrder.setAmount(amount);
                mipOrder.setTradeAccount(tradeAccount);
                mipOrder.setPayName(payName);
                mipOrder.setCycle(cycleId);
                // The plan date is rebuilt from the cycle and day index, the same way the date
                // button label is.
                mipOrder.setMipDate(DateUtils.getMipDate(cycleId, NumberUtils.toInt(firstDate)));
                intent.putExtra(MipInfo.class.getSimpleName(), mipOrder);

                setResult(resultCode, intent);
            } else
                setResult(resultCode);

            // Closes this screen as well, so a successful confirmation returns straight to whoever
            // opened it.
            finish();
        }
    }
}
