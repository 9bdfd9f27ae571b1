/*
 * Supplies empty beforeTextChanged and afterTextChanged, so a subclass only has to implement
 * onTextChanged.
 */
package com.talvenix.mobile.callback;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class NewTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
