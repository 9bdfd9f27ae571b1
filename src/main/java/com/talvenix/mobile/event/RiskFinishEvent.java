/*
 * Holds one int risk level, which stays 0 until setRiskLevel is called.
 */
package com.talvenix.mobile.event;

/**
 *@function: 风险评测完成
 */

public class RiskFinishEvent {

    private int riskLevel;

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

}
