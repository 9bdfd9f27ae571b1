/*
 * Lays out radio buttons in one row, one per name, and keeps a parallel array of values. Each
 * button's view id is its index, so the checked id serves as an index into both the children and
 * the values array. setColors and setStretch must be called before setItems, because they are read
 * only while the buttons are built.
 */
package com.talvenix.mobile.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 旧版的分段选择控件：一组横排的单选项（名称、值），选中项变化时回调值
 */
public class AndroidSegmentedControlView extends RadioGroup {

    public interface OnSelectionChangedListener {
        void newSelection(String identifier, String value);
    }

    private int selectedColor;
    private int unselectedColor;
    private boolean stretch;
    private String[] values = new String[0];
    private OnSelectionChangedListener listener;

    public AndroidSegmentedControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            // Ids outside the values range, such as -1 when the group is cleared, are ignored, so
            // no callback fires for them.
            if (listener != null && checkedId >= 0 && checkedId < values.length) {
                RadioButton button = (RadioButton) getChildAt(checkedId);
                listener.newSelection(button.getText().toString(), values[checkedId]);
            }
        });
    }

    public void setColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    public void setItems(String[] names, String[] values) {
        removeAllViews();
        this.values = values;
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // Using the index as the id ties check(index) and the change callback to the same
            // position.
            button.setId(i);
            button.setText(names[i]);
            // A checked button takes selectedColor; any other state matches the empty state set
            // and takes unselectedColor.
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{selectedColor, unselectedColor}));
            // With stretch on, each button gets zero width and weight 1, so the row is split
            // evenly; otherwise buttons wrap their text.
            addView(button, new LinearLayout.LayoutParams(stretch ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, stretch ? 1 : 0));
        }
    }

    public void setDefaultSelection(int index) {
        check(index);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }
}
