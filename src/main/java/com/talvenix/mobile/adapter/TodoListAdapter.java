/*
 * Binds to-do rows: creation time and title, then either an action button or a status label, an
 * optional collapsible content section, and a text colour that marks read items. Clicks on the
 * button, the content link and the expand area are registered as child clicks, so the adapter's
 * item-child click listener handles them. The binding only reads the item's isExpandDetail flag to
 * decide whether content is shown.
 */
package com.talvenix.mobile.adapter;

import android.graphics.Color;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.TodolistBean;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class TodoListAdapter extends BaseQuickAdapter<TodolistBean, BaseViewHolder> {
    /**
     * Used when showEnable is false; unreadColor is used when it is true.
     */
    private final static int alreadyReadColor = Color.parseColor("#a7aebc");
    private final static int unreadColor = Color.parseColor("#333333");

    public TodoListAdapter() {
        super(R.layout.todo_list_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TodolistBean item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) return;

        helper.setText(R.id.time, DateUtil.getDateFormatString(item.getCreateDt()))
                .setText(R.id.title, item.getTitle());

        // setGone(id, true) shows a view and false removes it from layout. Example: showDealBtn
        // true with an action URL shows the button labelled with the status description; without a
        // URL neither button nor status label is shown, only new_tv.
        if (item.showDealBtn()) {
            if (item.hasActionUrl()) {
                helper.addOnClickListener(R.id.deal_btn)
                        .setText(R.id.deal_btn, item.getTaskStatusDes())
                        .setGone(R.id.deal_btn, true);
            } else {
                helper.setGone(R.id.deal_btn, false);
            }
            helper.setGone(R.id.deal_status, false)
                    .setGone(R.id.new_tv, true);
        } else {
            helper.setText(R.id.deal_status, item.getTaskStatusDes())
                    .setGone(R.id.deal_status, true)
                    .setGone(R.id.deal_btn, false)
                    .setGone(R.id.new_tv, false);
        }

        if (StringUtils.isNotBlank(item.getContent())) {
            if (StringUtils.isBlank(item.getUrl())) {
                helper.setText(R.id.content, item.getContent());
            } else {
                // With a detail URL, a bold label is appended after four tabs, Html.fromHtml
                // renders the strong tag, and the content becomes clickable.
                String text = item.getContent() + "\t\t\t\t<strong>查看详情</strong>";
                helper.setText(R.id.content, Html.fromHtml(text))
                        .addOnClickListener(R.id.content);
            }
            // The expand arrow and its click area exist only when there is content to reveal.
            helper.setGone(R.id.expand_btn, true)
                    .addOnClickListener(R.id.expand_layout);
        } else {
            helper.setGone(R.id.expand_btn, false);
        }

        // An expanded row shows its content with the up arrow and reports an info-check duration
        // event on every bind, including rebinds while scrolling.
        if (item.isExpandDetail()) {
            helper.setGone(R.id.content, true)
                    .setBackgroundRes(R.id.expand_btn, R.mipmap.right_up_arrow);
            /** 待办展开时，发送预埋点－办事服务信息查看时长 **/
            SensorAnalyticsManager.trackInfoCheckDuration(ActivitysManager.currentActivity(),
                    item.getTitle(), "", item.getTaskId() + "", item.getTaskType(), "", "",
                    mContext.getString(R.string.todo_list_str));
        } else {
            helper.setGone(R.id.content, false)
                    .setBackgroundRes(R.id.expand_btn, R.mipmap.right_down_arrow);
        }

        // 已阅读变色
        int textColor = item.showEnable() ? unreadColor : alreadyReadColor;
        helper.setTextColor(R.id.title, textColor)
                .setTextColor(R.id.content, textColor)
                .setTextColor(R.id.deal_status, textColor);
    }
}
