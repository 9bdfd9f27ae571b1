/*
 * Follows the partner (mct) holding from the Mine tab item through MctActivity and the partner
 * fund list to a position detail opened in partner mode. The expected total is not fixed: it is
 * read from the mct.total string of request 3099 and formatted with DoubleUtils.formatTotal. The
 * same figure is then checked at every level.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.MctActivity;
import com.talvenix.mobile.ui.fund.CommonPositionDetailActivity;
import com.talvenix.mobile.ui.fund.FundProductListActivity;
import com.talvenix.mobile.util.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

/** The partner (mct) holdings from the Mine tab down to a partner position. */
@RunWith(AppTestRunner.class)
public class MctHoldingsTest extends HoldingTestBase {

    @Test
    public void mineShowsPartnerHoldingsDownToThePosition() {
        loginToMine("13600000211");
        Map<?, ?> mct = (Map<?, ?>) ask("3099").get("mct");
        // total arrives as a string, so it is parsed to a double before it is formatted.
        String total = DoubleUtils.formatTotal(Double.parseDouble((String) mct.get("total")));
        assertTrue(waitFor(() -> total.equals(text(R.id.item_mct, R.id.tv_all_money))));

        click(R.id.item_mct);
        assertTrue(host.current() instanceof MctActivity);
        // The profit 512.30 appears unsigned on MctActivity, while the position detail shows it as
        // +512.30.
        assertEquals(List.of(total, "512.30"), List.of(text(R.id.vg_mct, R.id.tv_all_money), text(R.id.vg_mct, R.id.tv_profit)));

        click(R.id.vg_mct);
        assertTrue(host.current() instanceof FundProductListActivity);
        assertTrue(rows(R.id.rv_product).containsAll(List.of("泰文成长混合  000003", "泰文证券", total)));
        tapRow(R.id.rv_product, 0);
        assertTrue(host.current() instanceof CommonPositionDetailActivity);
        // The detail screen is told it shows a partner position through the boolean extra ismct,
        // which would read false if absent.
        assertTrue(host.current().getIntent().getBooleanExtra("ismct", false));
        assertTrue(texts().containsAll(List.of("泰文成长混合", total, "+512.30")));
    }
}
