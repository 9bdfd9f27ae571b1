/*
 * Declares an abstract adapter whose translate maps a list of T into a list of BankCard objects.
 */
package com.talvenix.mobile.adapter;

import com.talvenix.mobile.bean.BankCard;

import java.util.List;

public abstract class AbstractUserBankAdapter<T> implements IAdapter<T, BankCard> {

    public abstract List<BankCard> translate(List<T> tList);
}
