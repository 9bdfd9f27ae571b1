/*
 * A TabLayout whose constructors and addTab only defer to the base class; setTab reaches into a
 * tab's private view by reflection and gives it weight 1, so tabs in the parent LinearLayout split
 * its width equally.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
    }


    /**
     * 通过反射取出tab的view，设置weight为1让各tab均分宽度
     */
    void setTab(Tab tab){
        try {
            // Relies on Tab keeping its view in a private field named mView; if the field is
            // missing the error is only printed, and a null view makes setLayoutParams throw
            // uncaught.
            Field field = Tab.class.getDeclaredField("mView");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tab);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
            linearLayout.setLayoutParams(layoutParams);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
