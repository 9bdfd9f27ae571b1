/*
 * Shows a bottom-anchored contact sheet over whatever activity ActivitysManager reports as
 * current, offering a phone call, online customer service and a cancel row. showCallPop inflates
 * the layout, dims the activity window, shows the popup and wires one click listener to all three
 * rows. The static pop field holds the open popup so closePopupWindow can dismiss it, and the
 * dismiss listener restores the window alpha and clears the field.
 */
package com.talvenix.mobile.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

/**
 * 类功能说明:popupWindow 辅助类
 */

public class PopUtils {
    /**
     * Holds the popup while it is shown; set to null once it is dismissed, by either the dismiss
     * listener or closePopupWindow.
     */
    private static PopupWindow pop;


    /**
     * 咨询中心拨打客服电话
     */
    public static void showCallPop() {

        // The upload dialog layout is reused: its album row becomes the phone entry, its camera
        // row the online service entry, and its cancel row only closes the sheet.
        View view = View.inflate(ActivitysManager.currentActivity(), R.layout.layout_upload_dialog, null);
        // 初始化控件
        TextView tvTop = (TextView) view.findViewById(R.id.tv_album);
        TextView tvMiddle = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvBottom = (TextView) view.findViewById(R.id.tv_cancel);
        // The date row and its divider are made visible here, so they appear in this sheet.
        view.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_date_line).setVisibility(View.VISIBLE);

        tvMiddle.setText(R.string.customer_service);
        tvTop.setText(R.string.company_tel);

        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable, here a fully transparent one, is set so that touches outside the
        // popup dismiss it, as setOutsideTouchable requests.
        pop.setBackgroundDrawable(new ColorDrawable(0));

        pop.setOutsideTouchable(true);// 设置外部可点击，点击外部，隐藏窗口
        pop.setFocusable(true);// 获取焦点
        // 弹窗显示时背景变暗
        WindowManager.LayoutParams params = ActivitysManager.currentActivity().getWindow()
                .getAttributes();
        // Alpha 0.5 dims the whole activity window behind the popup; it stays dimmed until the
        // dismiss listener sets it back to 1.0.
        params.alpha = 0.5f;
        ActivitysManager.currentActivity().getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // Restores alpha on whatever activity is current at dismiss time, which covers
                // outside taps and back presses as well as row clicks.
                WindowManager.LayoutParams params = ActivitysManager.currentActivity().getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                ActivitysManager.currentActivity().getWindow().setAttributes(params);
                pop = null;
            }
        });

        // 设置弹窗窗口动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        // Anchored to the decor view at the bottom with no offset, so the full-width sheet sits at
        // the bottom of the screen.
        pop.showAtLocation(ActivitysManager.currentActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        View.OnClickListener popListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The cancel row has no case, so it only reaches the close call below.
                switch (view.getId()) {
                    case R.id.tv_camera: // 在线客服
                        SensorAnalyticsManager.trackInfoCenter(ActivitysManager.currentActivity(), ActivitysManager.currentActivity().getResources().getString(R.string.customer_service));
                        CodeBlockUtil.toCustomerServiceActivity(ActivitysManager.currentActivity(), ActivitysManager.currentActivity().getTitle().toString(), true);
                        break;
                    case R.id.tv_album: // 打电话

                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), ActivitysManager.currentActivity().getString(R.string.contract_customer_service), ActivitysManager.currentActivity().getResources().getString(R.string.contract_customer_service));
                        CallUtil.callPhone(ActivitysManager.currentActivity());
                        break;
                    default:
                        break;
                }

                // Runs after every row click, so the sheet closes after either action starts.
                closePopupWindow();

            }
        };
        tvTop.setOnClickListener(popListener);
        tvMiddle.setOnClickListener(popListener);
        tvBottom.setOnClickListener(popListener);
    }

    /**
     * Dismissing fires the dismiss listener, which restores the window alpha; calling this when
     * nothing is showing does nothing.
     */
    private static void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


}
