/*
 * Shows three agreements, regular, service and risk, in that fixed order in a single TextView
 * built in code rather than from a layout. Each entry is the span that AgreementUtil.addAgreement
 * returns for that type's title, followed by a newline.
 */
package com.talvenix.mobile.zyb;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.util.AgreementUtil;

/**
 * 一类产品（extra "category"）的协议，各为打开其网页的链接，同当前的质押宝预约页
 */
public class AgreementsActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (AgreementUtil.AGREEMENT_TYPE type : new AgreementUtil.AGREEMENT_TYPE[]{
                AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_REGULAR, AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SERVICE,
                AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK}) {
            text.append(AgreementUtil.addAgreement(this, AgreementUtil.getAgreementString(type), type)).append("\n");
        }
        view.setText(text);
        // Needed so the clickable spans in the text react to taps; without it the links render but
        // do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(view);
    }
}
