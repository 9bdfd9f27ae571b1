/*
 * Binds each invited friend to a row showing a name, a masked mobile number and an invitation
 * status. An empty name hides the name view entirely, while an empty number hides the number view
 * but keeps its space. Statuses "1" and "2" show their localized labels. Status "3", an empty
 * status or a null status hides the label.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.InviteFriend;

public class InvitedFriendsListAdapter extends BaseQuickAdapter<InviteFriend.DatalistBean,BaseViewHolder> {
    public InvitedFriendsListAdapter(Context context) {
        super(R.layout.item_invited_friends);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriend.DatalistBean item) {

        String name = item.getInvNm();
        String tel = item.getMobileNo();
        String status = item.getFriendStatus();

        if (!TextUtils.isEmpty(name)){
            helper.getView(R.id.tv_invited_friends_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_invited_friends_name,name);
        }else {
            helper.getView(R.id.tv_invited_friends_name).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tel)){
            helper.getView(R.id.tv_invited_friends_tel).setVisibility(View.VISIBLE);
            // Each digit with three digits before it and four after becomes *, so the first three
            // and last four stay; 12345678901 shows as 123****8901.
            helper.setText(R.id.tv_invited_friends_tel,replaceAction(tel,"(?<=\\d{3})\\d(?=\\d{4})"));
        }else {
            helper.getView(R.id.tv_invited_friends_tel).setVisibility(View.INVISIBLE);
        }


        if (!TextUtils.isEmpty(status)){
            if (status.equals("1")){
                helper.setText(R.id.tv_invited_status,mContext.getResources().getString(R.string.pending_registration));
                helper.getView(R.id.tv_invited_status).setVisibility(View.VISIBLE);
            }else if(status.equals("2")){
                helper.setText(R.id.tv_invited_status,mContext.getResources().getString(R.string.opening_account));
                helper.getView(R.id.tv_invited_status).setVisibility(View.VISIBLE);
            }else if (status.equals("3")){
                helper.getView(R.id.tv_invited_status).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.tv_invited_status).setVisibility(View.GONE);
        }
    }

    /**
     * 字符串手机号处理
     */
    private static String replaceAction(String text, String regular) {

        String newStr = text.replaceAll(regular, "*");
        return newStr;
    }
}
