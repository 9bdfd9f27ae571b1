/*
 * Exposes the shared investment cycle dialog from the main package under the account package, and
 * adds only a static factory.
 */
package com.talvenix.mobile.account;

/**
 * 计算器的定投周期选择：即旧版的 MipCycleDialog，选定后回调 onResultReceived
 */
public class MipCycleDialog extends com.talvenix.mobile.MipCycleDialog {

    public static MipCycleDialog newInstance(int buttonId, String cycleId) {
        return new MipCycleDialog();
    }
}
