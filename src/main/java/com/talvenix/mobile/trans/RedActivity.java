package com.talvenix.mobile.trans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.BankSearchDialog;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.RedTargetQuery;
import com.talvenix.mobile.util.DigitUtil;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * Lets the user redeem shares of a FundHolding, optionally to a chosen target, and passes the
 * quantity and target to RedConfActivity. Unless the "mctFlag" extra is true, a worker thread
 * loads the possible redemption targets. A main-thread Handler then enables the target button when
 * the list is not empty. When the flag is true, the target button keeps the holding's default name
 * and gets no click listener. Picks arrive in onDataSelected, and a result code of 1 from
 * confirmation closes this screen.
 */
public class RedActivity extends BaseActionBarActivity implements BankSearchListener {

    static final String TAG = RedActivity.class.getSimpleName();
    private ActionBar actionBar;

    /**
     * Required in the intent; onCreate reads its name, code, quantity and default target without a
     * null check.
     */
    FundHolding holding;
    EditText qtyEdit;
    TextView qtyUppercaseText;
    private Button redToButton;
    private Button redButton;
    /**
     * Null until a target is picked; a null code means the holding's default target.
     */
    private String targetCode;
    private String targetName;
    /**
     * Stays 0 when the fund has no local record.
     */
    private double minQty;
    private LinearLayout hintPanel;
    private TextView hintText;

    /**
     * Filled only by the load task, then handed to BankSearchDialog.
     */
    ArrayList targetList;
    /**
     * When true, targets are neither loaded nor selectable.
     */
    boolean mctFlag;
    View loadingView;

    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadTargets();
        }
    };

    /**
     * Created on the UI thread, so it runs on the main looper; code 1 enables the target button
     * only if at least one target came back.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ViewUtils.setLoadingVisible(RedActivity.this, loadingView, false);
            switch (msg.what) {
                case 1: // Ok
                    targetList = (ArrayList) msg.getData().getSerializable("data");
                    redToButton.setEnabled(targetList.size() > 0);
                    break;
                case 6:
                    Bundle data = msg.getData();
                    ViewUtils.showAlert(RedActivity.this, "提示", data.getString("msg"));
                    break;
                default:
                    ViewUtils.showAlert(RedActivity.this, "错误", "应用发生错误，请稍后重试。");
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red);

        // Read before the loading view is shown, because it decides at the end of onCreate whether
        // the view is hidden right away or hidden by the handler.
        mctFlag = getIntent().getBooleanExtra("mctFlag", false);

        loadingView = ViewUtils.showLoadingView(this);

        holding = (FundHolding) getIntent().getSerializableExtra(FundHolding.class.getSimpleName());
        targetName = holding.getRedToName();

        hintPanel = (LinearLayout)findViewById(R.id.panHint);
        hintText = (TextView)findViewById(R.id.lblHint);

        actionBar = getSupportActionBar(); // get the action bar
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView fundNameText = (TextView) findViewById(R.id.lblFundName);
        fundNameText.setText(holding.getFundName() + " " + holding.getFundCode());

        // INVISIBLE rather than GONE keeps the hint panel's space in the layout, so showing a hint
        // later does not shift the form.
        hintPanel.setVisibility(View.INVISIBLE);

        TextView availQtyText = (TextView) findViewById(R.id.lblAvailQty);
        availQtyText.setText(MoneyFormat.formatMoney(holding.getAvailQty()) + "份");

        Button redAllButton = (Button) findViewById(R.id.btnRedAll);
        redAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the whole available quantity; the text watcher then updates the uppercase
                // label.
                qtyEdit.setText(MoneyFormat.formatMoney(holding.getAvailQty()));
            }
        });

        qtyEdit = (EditText) findViewById(R.id.txtRedQty);
        qtyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                boolean bret = false;
                // Only the Done action is consumed; other editor actions fall through to default
                // handling.
                if (arg1 == EditorInfo.IME_ACTION_DONE) {
                    DigitUtil.hideKeyboard(RedActivity.this, qtyEdit);
                    bret = true;
                }
                return bret;
            }
        });

        qtyUppercaseText = (TextView)findViewById(R.id.lblQtyUppercase);
        // Shows the quantity in words only for values of at least 1; for example "0.5" clears the
        // label and "100" shows the formatted form of 100.
        qtyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isNotEmpty(s)) {
                    // Double.parseDouble throws on a partial entry such as ".", which is treated
                    // as no quantity yet.
                    double value;
                    try {
                        value = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    if (value >= 1) {
                        qtyUppercaseText.setText(MoneyFormat.formatQty(value));
                    } else {
                        qtyUppercaseText.setText("");
                    }
                } else
                    qtyUppercaseText.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        redToButton = (Button) findViewById(R.id.btnRedTo);
        redToButton.setText(targetName);
        if(!mctFlag) {
            redToButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankSearchDialog dialog = new BankSearchDialog();
                    dialog.setItems(targetList);
                    // The dialog is given business type "A4" for the redemption target list.
                    dialog.setBusiType("A4");
                    dialog.show(getSupportFragmentManager(), BankSearchDialog.class.getSimpleName());
                }
            });
        }

        redButton = (Button) findViewById(R.id.btnRed);
        redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConfirm();
            }
        });

        FundDao fundDao = new FundDao(this);
        FundInfo fundInfo = fundDao.getFund(holding.getFundCode());
        if(fundInfo != null) {
            minQty = fundInfo.getMinRedQty();
            qtyEdit.setHint(MoneyFormat.formatQty(minQty));
        }

        // With mctFlag set there is nothing to load, so the loading view is hidden directly
        // instead of by the handler.
        if(mctFlag)
            loadingView.setVisibility(View.GONE);
        else
            new Thread(loadTask).start();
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
     * The holding is stored under the simple name of the Fund model class, and targetCode and
     * targetName go under the search suggestion keys; request code 1 is matched in
     * onActivityResult.
     */
    final void startConfirm() {
        if (isQtyValid()) {
            Intent intent = new Intent(this, RedConfActivity.class);
            intent.putExtra(com.talvenix.mobile.model.Fund.class.getSimpleName(), holding);
            intent.putExtra("redqty", Double.parseDouble(qtyEdit.getText().toString()));
            intent.putExtra("suggest_text_2", targetCode);
            intent.putExtra("suggest_text_1", targetName);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Returns false while the redeem button is disabled; otherwise ViewUtils.checkRedQty checks
     * the entry against the minimum and the available quantity.
     */
    private boolean isQtyValid() {
        return !redButton.isEnabled() ? false :
                ViewUtils.checkRedQty(this, qtyEdit, minQty, holding.getAvailQty());
    }

    /**
     * Runs on the worker thread; success sends code 1 with the list, and any exception is logged
     * and sent as code 5 with the exception attached.
     */
    final void loadTargets() {
        Message message = new Message();
        Bundle data = new Bundle();
        message.setData(data);

        RedTargetQuery request = new RedTargetQuery();
        try {
            ArrayList list = request.query();
            message.what = 1;
            data.putSerializable("data", list);
            handler.sendMessage(message);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            data.putSerializable(Exception.class.getSimpleName(), e);
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    /**
     * Every pick from this screen's only dialog lands here, so the dataset argument is not
     * checked.
     */
    @Override
    public void onDataSelected(String args, String index, String value) {
        targetCode = index;
        // A null index reverts to the holding's default target and hides the hint.
        if(index == null) {
            targetName = holding.getRedToName();
            hintPanel.setVisibility(View.INVISIBLE);
        } else {
            targetName = value;
            hintPanel.setVisibility(View.VISIBLE);
            hintText.setText(ViewUtils.getRedHint(this));
        }
        redToButton.setText(targetName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 1 from RedConfActivity finishes this screen too; other results leave the
        // form open for editing.
        if (requestCode == 1) {
            if (resultCode == 1) {
                finish();
            }
        }
    }
}
