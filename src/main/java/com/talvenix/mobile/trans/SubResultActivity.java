/*
 * Shows the outcome of a purchase from the launching intent's extras. The fund name, pay name and
 * amount come as plain extras, and the times and dates come from a serialized TradeResult. Up
 * navigation and the back button both just close the screen.
 */
package com.talvenix.mobile.trans;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * 购买结果：基金、支付方式、金额、受理时间、工作日与预计确认日
 */
public class SubResultActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing amount extra shows as 0 in both the numeric and the uppercase form.
        double amount = getIntent().getDoubleExtra("subamt", 0);
        // The intent must carry a TradeResult under its simple class name, because its dates are
        // read below without a null check.
        TradeResult result = (TradeResult) getIntent().getSerializableExtra(TradeResult.class.getSimpleName());
        ((TextView) findViewById(R.id.lblFundName)).setText(getIntent().getStringExtra("suggest_text_1") + " "
                + getIntent().getStringExtra("suggest_text_2"));
        ((TextView) findViewById(R.id.lblPayName)).setText(getIntent().getStringExtra("payname"));
        ((TextView) findViewById(R.id.lblAmount)).setText(MoneyFormat.format(amount));
        ((TextView) findViewById(R.id.lblAmtUppercase)).setText(MoneyFormat.toUppercaseAmount(amount));
        ((TextView) findViewById(R.id.lblTransDateTime)).setText(DateUtils.formatDateTime(result.getTransDateTime()));
        ((TextView) findViewById(R.id.lblWorkDate)).setText(DateUtils.formatDate(result.getWorkDate()));
        ((TextView) findViewById(R.id.lblTransferDate)).setText(DateUtils.formatDate(result.getConfirmDate()));
        // The back button behaves like the up arrow handled below, closing only this screen.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }

    /**
     * Only the home (up) item is consumed here; every other menu item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
