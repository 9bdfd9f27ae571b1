/*
 * Shows the outcome of a submitted investment plan from the intent extras and the MipResult built
 * by MipConfActivity. The first date label comes from the server result, while the plan date label
 * is rebuilt locally from the cycle and day index. When the result lists fund holdings, one row
 * per holding is inflated with its name from FundDao and its amount, and the panel is made
 * visible. The back button just finishes.
 */
package com.talvenix.mobile.trans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.model.MipResult;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.NumberUtils;
import com.talvenix.mobile.util.ViewUtils;

public class MipResultActivity extends BaseActionBarActivity {

    private static final String TAG = MipResultActivity.class.getSimpleName();
    private ActionBar actionBar;

    private String fundCode;
    private String fundName;
    private String tradeAccount;
    private String payName;
    private double amount;
    private String firstDate;
    private String cycleId;
    private int operation;

    private MipResult mipResult;

    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mip_result);

        Intent intent = getIntent(); // get the intent


        fundCode = intent.getStringExtra("suggest_text_2");
        fundName = intent.getStringExtra("suggest_text_1");
        tradeAccount = intent.getStringExtra("tradeacco");
        payName = intent.getStringExtra("payname");
        amount = intent.getDoubleExtra("subamt", 0.0);
        cycleId = intent.getStringExtra("mipCycle");
        firstDate = intent.getStringExtra("mipFirstDate");
        // Must be present, since onCreate reads its date and fund list without a null check.
        mipResult = (MipResult) intent.getSerializableExtra(MipResult.class.getSimpleName());
        operation = intent.getIntExtra("operation", -1);

        actionBar = getSupportActionBar(); // get the action bar
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (2 == operation) {
            actionBar.setTitle(getResources().getString(
                    R.string.title_activity_edit_mip_result));
        }

        TextView fundNameText = (TextView) findViewById(R.id.lblFundName);
        fundNameText.setText(fundName + " " + fundCode);

        TextView payNameText = (TextView) findViewById(R.id.lblPayName);
        payNameText.setText(payName);

        TextView cycleText = (TextView) findViewById(R.id.lblCycle);
        cycleText.setText(ViewUtils.getCycleName(this, cycleId));

        TextView firstDateText = (TextView) findViewById(R.id.lblFirstDate);
        // The first deduction date shown here is the one returned by the server, not the locally
        // chosen day.
        firstDateText.setText(DateUtils.formatDate(mipResult.getMipDate()));

        TextView amountText = (TextView) findViewById(R.id.lblAmount);
        amountText.setText(MoneyFormat.formatMoney(amount));

        TextView amountUppercaseText = (TextView)findViewById(R.id.lblMipUppercase);
        amountUppercaseText.setText(MoneyFormat.toUppercase(amount));

        TextView mipDateText = (TextView) findViewById(R.id.lblMipDate);
        mipDateText.setText(DateUtils.getMipDate(cycleId, NumberUtils.toInt(firstDate)));

        // The fund panel stays hidden when the result lists no funds.
        if(mipResult.getFunds().size() > 0) {
            FundDao fundDao = new FundDao(this);
            TableRow panMipFunds = (TableRow)findViewById(R.id.panMipFunds);
            LinearLayout panDetails = (LinearLayout)findViewById(R.id.panDetails);
            // Cleared first so only the inflated holding rows appear in the panel.
            panDetails.removeAllViews();
            for(FundHolding fund : mipResult.getFunds()) {
                View view = getLayoutInflater().inflate(R.layout.row_portfolio_detail, null);
                //mipFund
                TextView labelText = (TextView)view.findViewById(R.id.lblFund);
                // The display name is looked up in the local fund table by code and followed by
                // the code itself.
                labelText.setText(fundDao.getFundName(fund.getFundCode()) + " " + fund.getFundCode());
                //mipAmount
                TextView fundAmountText = (TextView)view.findViewById(R.id.lblAmount);
                fundAmountText.setText(MoneyFormat.formatMoney(fund.getAmount()));
                panDetails.addView(view);
            }
            panMipFunds.setVisibility(View.VISIBLE);
        }

        backButton = (Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                close();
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

    final void close() {
        finish();
    }
}
