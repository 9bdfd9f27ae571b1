/*
 * Holds one position row from 3099: the Fund fields plus held quantity, available quantity and
 * market amount, all filled by AccountService.
 */
package com.talvenix.mobile.model;

/**
 * 旧版的一笔持仓（3099 的一行）：持有基金加上份额与市值
 */
public class FundHolding extends Fund {

    private double quantity;
    private double availQty;
    private double amount;

    /**
     * An extra name that returns the inherited redeem-to name.
     */
    public String getRedToName() { return getRedeemToName(); }
    public double getQuantity() { return quantity; }
    public void setQuantity(double quantity) { this.quantity = quantity; }
    public double getAvailQty() { return availQty; }
    public void setAvailQty(double availQty) { this.availQty = availQty; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
}
