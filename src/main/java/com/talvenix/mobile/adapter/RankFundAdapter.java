/*
 * Shows fund ranking rows by writing each FundInfo's name, id, net value and net-value rate into
 * the row layout through RecyclerHolder. The mode field holds one of the PERIOD_* codes; getProfit
 * maps it to the matching profit string, and setMode changes it and redraws every row.
 */
package com.talvenix.mobile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.bean.FundInfo;

/**
 * 基金排行
 *
 */

public class RankFundAdapter extends BaseQuickAdapter<FundInfo, RecyclerHolder>  {

    public static final int PERIOD_DAY = 1;  //返回 day_profit 日涨幅
    public static final int PERIOD_WEEK = 2; //返回 week_profit 周涨幅
    public static final int PERIOD_MONTH = 3; //返回 month_profit 月涨幅
    public static final int PERIOD_SEASON = 4; //返回 season_profit 季涨幅
    public static final int PERIOD_HALF_YEAR = 5; //返回 half_year_profit 半年涨幅
    public static final int PERIOD_YEAR = 6; //返回 year_profit 年化收益
    public static final int PERIOD_THREE_YEAR = 7; //返回 three_years_profit 三年涨幅

    /**
     * Must hold one of the PERIOD_* values; any other value makes getProfit return an empty
     * string.
     */
    private int mode = PERIOD_DAY; //默认展示日涨幅


    public RankFundAdapter() {
        super(R.layout.module_recycler_item_rank_fund_list);
    }

    @Override
    protected void convert(RecyclerHolder item, FundInfo data) {
        item.setText(R.id.tv_name,data.getFundName());
        item.setText(R.id.tv_id,data.getFundId());
        item.setText(R.id.tv_value,String.valueOf(data.getNetValue()));
        item.setText(R.id.tv_profit,String.valueOf(data.getNetValueRate()));
    }


    /**
     * notifyDataSetChanged rebinds all rows, since a new mode affects every row.
     */
    private void setMode(int mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Picks one profit getter per period, e.g. mode 3 returns getMonthProfit(); codes outside 1 to
     * 7 fall to the default and give "".
     */
    private String getProfit(FundInfo data){
        switch (mode){
            case PERIOD_DAY:
                return data.getDayProfit();
            case PERIOD_WEEK:
                return data.getWeekProfit();
            case PERIOD_MONTH:
                return data.getMonthProfit();
            case PERIOD_SEASON:
                return data.getSeasonProfit();
            case PERIOD_HALF_YEAR:
                return data.getHalfYearProfit();
            case PERIOD_YEAR:
                return data.getYearProfit();
            case PERIOD_THREE_YEAR:
                return data.getThreeYearsProfit();
            default:
                return "";
        }
    }
}
