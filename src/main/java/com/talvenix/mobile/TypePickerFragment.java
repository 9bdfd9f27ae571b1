package com.talvenix.mobile;

import android.support.v4.app.DialogFragment;

/**
 * 旧版的类别选择框（其类名为 TypePickerDialog 的标签）
 */
public class TypePickerFragment extends DialogFragment {
}
