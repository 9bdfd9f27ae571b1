/*
 * Walks a signed-in user from the Mine tab's holdings summary into the fund product list and one
 * position's detail, then into that position's daily income screen and its period filter. Some
 * expected figures are fixed strings for the seeded account. Others are read back through ask from
 * the request codes the charts and income list use (2401, 1195), so they follow the data the
 * screen shows. The helpers click, text, rows, tapRow, waitFor and host come from HoldingTestBase,
 * and each step waits for the screen it opened before asserting on it.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.fund.CommonPositionDetailActivity;
import com.talvenix.mobile.ui.fund.FundProductListActivity;
import com.talvenix.mobile.ui.fund.SingleFundIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The Mine tab's holdings, the fund holdings, a position's detail. */
@RunWith(AppTestRunner.class)
public class HoldingsTest extends HoldingTestBase {

    @Test
    public void mineShowsHoldingsDownToThePosition() {
        loginToMine(MOBILE);
        // The overall total 19,846.00 is the cash item's 5,000.00 plus the fund product item's
        // 14,846.00, as the next two assertions check separately.
        assertTrue(texts().containsAll(List.of("19,846.00", "+3.77", "+402.80")));
        assertEquals("5,000.00", text(R.id.item_cash, R.id.tv_all_money));
        assertEquals("14,846.00", text(R.id.item_fund_product, R.id.tv_all_money));
        assertEquals("+367.60", text(R.id.item_fund_product, R.id.tv_profit));

        click(R.id.item_fund_product);
        assertTrue(host.current() instanceof FundProductListActivity);
        // The list's 14,846.00 matches the Mine tab item and is the money fund's 2,000.00 plus the
        // bond fund's 12,846.00 that the detail screen shows.
        assertTrue(texts().containsAll(List.of("14,846.00", "+2.89", "+367.60", "泰文货币A  000001", "2,000.00")));
        // Row 1 is the bond fund 000002, the same code the later 2401 and 1195 requests name.
        tapRow(R.id.rv_product, 1);
        assertTrue(host.current() instanceof CommonPositionDetailActivity);
        assertTrue(texts().containsAll(List.of("泰文稳健债券", "12,846.00", "+2.57", "+346.00", "+2.77%", "定投计划", "现金分红")));
        // the income chart (1195) starts at the holding's income, the return chart (2401) at the period's return
        assertTrue(waitFor(() -> text(R.id.first_map_tip_value).equals("+346.00")));
        click(R.id.tv_profit_rate_title);
        // The expected tips come from the first datalist entry of the 1M answer for 000002, passed
        // through pct so they compare as text with what the screen prints.
        Map<?, ?> first = (Map<?, ?>) ((List<?>) ask("2401", "fundid", "000002", "period", "1M").get("datalist")).get(0);
        assertTrue(waitFor(() -> text(R.id.first_map_tip_value).equals(pct(first.get("fundYieldRate")))));
        assertEquals(pct(first.get("standardProductYieldRate")), text(R.id.second_map_tip_value));
        assertEquals("中证全债：", text(R.id.second_map_tip_title));
    }

    /**
     * Turns a fractional rate into a signed two-decimal percent: 0.0277 gives "+2.77%", -0.015
     * gives "-1.50%" with the minus supplied by String.format, and 0 gives "+0.00%". Locale.ROOT
     * keeps the decimal separator a dot whatever the default locale is.
     */
    private static String pct(Object rate) {
        double v = ((Number) rate).doubleValue() * 100;
        return (v < 0 ? "" : "+") + String.format(Locale.ROOT, "%.2f", v) + "%";
    }

    @Test
    public void dailyIncomeOfAHoldingByPeriod() {
        openPosition(1);
        click(R.id.item_profit);
        assertTrue(host.current() instanceof SingleFundIncomeActivity);
        // the last month by default, headed by the holding's income
        Map<String, Object> month = ask("1195", "fundid", "000002", "period", "RET_1M");
        Map<?, ?> last = (Map<?, ?>) ((List<?>) month.get("datalist")).get(0);
        assertTrue(waitFor(() -> rows(R.id.rv_daily_income).size() > 0));
        assertEquals(List.of("近一月收益(元)", "+346.00"), List.of(text(R.id.tv_cumulative_income), text(R.id.tv_cumulative_income_value)));
        // The first five texts of the list are the first row: its date, three figures and the day
        // profit, which is expected with an explicit sign, e.g. 0.26 gives "+0.26".
        assertEquals(List.of("05-08", "1.2846 / 10,000.00份", "10,000.00份", "+0.02%", String.format(Locale.ROOT, "%+.2f", (Double) last.get("dayprofit"))),
                rows(R.id.rv_daily_income).subList(0, 5));
        // the period filter: the last year, headed by that year's income
        host.current().findViewById(R.id.ll_nav_right).performClick();
        // Settling lets the period popup appear before its content is searched.
        host.settle();
        // The popup's RecyclerView is found by walking its content view; position 0 is the period
        // the following request names as RET_1Y.
        android.support.v7.widget.RecyclerView periods = recycler(shadowOf(host.app()).getLatestPopupWindow().getContentView());
        periods.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        Map<String, Object> year = ask("1195", "fundid", "000002", "period", "RET_1Y");
        // The heading value is the year answer's profitTotal with sign and thousands grouping,
        // e.g. 1234.5 gives "+1,234.50".
        assertTrue(waitFor(() -> text(R.id.tv_cumulative_income_value).equals(String.format(Locale.ROOT, "%+,.2f", (Double) year.get("profitTotal")))));
        assertEquals("近一年收益(元)", text(R.id.tv_cumulative_income));
    }

    /**
     * Depth-first search for the first RecyclerView, testing the view itself before its children
     * in order. The loop ends at once for a view that is not a ViewGroup, and null comes back when
     * nothing in the tree matches.
     */
    private static android.support.v7.widget.RecyclerView recycler(android.view.View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.support.v7.widget.RecyclerView r = recycler(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
