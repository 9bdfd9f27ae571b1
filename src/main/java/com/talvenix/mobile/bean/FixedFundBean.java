/*
 * When Gson converts this class, @SerializedName binds the annotated fields to snake_case JSON
 * keys. getDoubleAmtString turns minbidamt into display text in yuan or in units of ten thousand
 * yuan. The open dates are JSON numbers kept as doubles.
 */
package com.talvenix.mobile.bean;

import com.google.gson.annotations.SerializedName;
import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.text.DecimalFormat;

/**
 * 固定收益类产品的bean
 */
public class FixedFundBean extends BaseBean {
    @SerializedName("can_buy")
    private boolean canbuy;   //是否开放预约
    private String code;       // 代码
    @SerializedName("name_abbr")
    private String nameabbr;   //固定收益类产品名称
    @SerializedName("min_bid_amt")
    private double minbidamt;     //预约起点
    @SerializedName("exp_open_enddate")
    private double expopenenddate;   //预约结束时间
    @SerializedName("exp_open_startdate")
    private double expopenstartdate;  //预计开始认购时间
    @SerializedName("min_sub_amt")
    private double minsubamt;    //最低投资额度
    @SerializedName("product_period")
    private int productperiod;  //C+X天   封闭期
    @SerializedName("exp_year_yield")
    private double expyearyield; //预期收益
    private boolean isFavorate;

    public boolean isFavorate() {
        return isFavorate;
    }

    public void setFavorate(boolean favorate) {
        isFavorate = favorate;
    }

    public boolean isCanbuy() {
        return canbuy;
    }

    public void setCanbuy(boolean canbuy) {
        this.canbuy = canbuy;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameabbr() {
        return nameabbr;
    }

    public void setNameabbr(String nameabbr) {
        this.nameabbr = nameabbr;
    }

    public double getMinbidamt() {
        return minbidamt;
    }

    /**
     * At or above 10000, the amount is shown in 万 units. For example, 15000 becomes 1.5 and prints
     * 1.5万元; 12500 becomes 1.25, which DecimalFormat's default half-even rounding prints as 1.2万元;
     * and 100000 prints 10.0万元.
     */
    public String getDoubleAmtString() {
        if (minbidamt >= 10000) {
            double amount = minbidamt / 10000;
            // The pattern always shows exactly one decimal digit, and the decimal separator
            // follows the default locale.
            DecimalFormat df = new DecimalFormat("##.0");
            String result = df.format(amount);
            return result + "万元";
        } else {
            // Below 10000 the raw double is concatenated, so 5000 prints 5000.0元 and 0 prints
            // 0.0元.
            return minbidamt + "元";
        }

    }

    public void setMinbidamt(double minbidamt) {
        this.minbidamt = minbidamt;
    }

    public double getExpopenenddate() {
        return expopenenddate;
    }

    public void setExpopenenddate(double expopenenddate) {
        this.expopenenddate = expopenenddate;
    }

    public double getExpopenstartdate() {
        return expopenstartdate;
    }

    public void setExpopenstartdate(double expopenstartdate) {
        this.expopenstartdate = expopenstartdate;
    }

    public double getMinsubamt() {
        return minsubamt;
    }

    public void setMinsubamt(double minsubamt) {
        this.minsubamt = minsubamt;
    }

    public int getProductperiod() {
        return productperiod;
    }

    public void setProductperiod(int productperiod) {
        this.productperiod = productperiod;
    }

    public double getExpyearyield() {
        return expyearyield;
    }

    public void setExpyearyield(double expyearyield) {
        this.expyearyield = expyearyield;
    }

    @Override
    public String toString() {
        // Omits isFavorate, so two beans that differ only in that flag print the same.
        return "FixedFundBean{" +
            "canbuy=" + canbuy +
            ", code='" + code + '\'' +
            ", nameabbr='" + nameabbr + '\'' +
            ", minbidamt=" + minbidamt +
            ", expopenenddate=" + expopenenddate +
            ", expopenstartdate=" + expopenstartdate +
            ", minsubamt=" + minsubamt +
            ", productperiod=" + productperiod +
            ", expyearyield=" + expyearyield +
            '}';
    }
}
