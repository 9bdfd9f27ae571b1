package com.talvenix.mobile.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.util.DateUtils;

/**
 * 资讯列表的适配器
 */
public class NewsAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public NewsAdapter() {
        //这里的layout参数是你自定义的布局id
        super(R.layout.list_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // Click listeners are registered before the null check so even an empty row forwards
        // clicks to the adapter.
        helper.addOnLongClickListener(R.id.new_click);
        helper.addOnClickListener(R.id.new_click);
        if (item == null) {
            return;
        }

        int read = item.getRead();
        // getMsg_json must not return null for a non-null item; every later line depends on it.
        String biztype = item.getMsg_json().getBiztype();//显示在右下角的类别标识

        // Rich text messages hide the plain content line.
        if (item.getMsg_json().is_richtext()){
            helper.setVisible(R.id.tv_content, false);
        }else {
            helper.setVisible(R.id.tv_content, true);
        }

        // 用编辑时间代替时间
        String editTime = item.getMsg_json().getEdittime_display();
        // The edit time wins; the update time is used only when the edit time is null or empty.
        String newsTime = StringUtils.isNullOrEmpty(editTime) ? DateUtils.gettimeOrhour(item.getUpdatetimestamp_display1()) : DateUtils.gettimeOrhour(editTime);
        helper.setText(R.id.tv_title, item.getMsg_json().getTitle());
        helper.setText(R.id.tv_time, newsTime);

        String content = item.getMsg_json().getContent();
        // When content is empty the content view keeps its previous text, which on a recycled row
        // belongs to an earlier message.
        if (!TextUtils.isEmpty(content)) {
            //这里是匹配后台数据中的 “\\n”格式作为分割，避免内部存在换行符导致显示冲突
            String[] tempArray = content.split("\\\\n");//选取第一段显示
            helper.setText(R.id.tv_content, tempArray.length >= 1 ? tempArray[0] : content);
        }
        helper.setText(R.id.tv_picture, biztype);

        //时间的颜色固定
        helper.setTextColor(R.id.tv_time, ZlApplication.getInstance().getBaseContext().getResources().getColor(R.color._999999));

        //未读显示深色，已读显示灰色
        helper.setTextColor(R.id.tv_title, ZlApplication.getInstance().getBaseContext().getResources().getColor(read == 0 ? R.color._333333 : R.color._999999));
        // Read state 0 means unread; any other value is greyed, and title, content and tag all
        // follow the same rule.
        helper.setTextColor(R.id.tv_content, ZlApplication.getInstance().getBaseContext().getResources().getColor(read == 0 ? R.color._666666 : R.color._999999));

        helper.setTextColor(R.id.tv_picture, ZlApplication.getInstance().getBaseContext().getResources().getColor(read == 0 ? R.color.cc9d3e : R.color._999999));
        helper.setBackgroundRes(R.id.tv_picture, read == 0 ? R.drawable.news_picture : R.drawable.read_news_picture);
    }
}
