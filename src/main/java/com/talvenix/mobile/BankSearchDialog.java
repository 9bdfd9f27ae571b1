/*
 * Lists the items given to setItems by name in an alert dialog. When one is picked, it reports the
 * item's code and name to the hosting activity, with the fragment's tag as dataset. code and name
 * map a PayMethod to its trade account and pay name, and a FundInfo to its fund code and fund
 * name. Any other object falls back to its String.valueOf text, so null shows as "null". Call
 * setItems before the dialog is created, because the names are built once in onCreateDialog.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.PayMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版的列表选择框：支付方式（交易账号、名称）、基金（代码、名称）；
 * 选定后以选择框的标签为数据集回调页面（BankSearchListener）
 */
public class BankSearchDialog extends DialogFragment {

    private List<?> items = new ArrayList<>();
    private String busiType;

    public void setItems(List<?> items) {
        // A null list becomes empty, giving a dialog with no rows.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    static String code(Object item) {
        if (item instanceof PayMethod) {
            return ((PayMethod) item).getTradeAccount();
        }
        if (item instanceof FundInfo) {
            return ((FundInfo) item).getFundCode();
        }
        return String.valueOf(item);
    }

    static String name(Object item) {
        if (item instanceof PayMethod) {
            return ((PayMethod) item).getPayName();
        }
        if (item instanceof FundInfo) {
            return ((FundInfo) item).getFundName();
        }
        return String.valueOf(item);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(items.get(i));
        }
        return new AlertDialog.Builder(getActivity()).setTitle("请选择").setItems(names, (d, which) -> {
            // which indexes the same items list the names were built from, so row i maps back to
            // item i.
            Object item = items.get(which);
            if (getActivity() instanceof BankSearchListener) {
                ((BankSearchListener) getActivity()).onDataSelected(getTag(), code(item), name(item));
            }
        }).create();
    }
}
