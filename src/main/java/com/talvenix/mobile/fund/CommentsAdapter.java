/*
 * Feeds a list of Comment objects to a list view, two text lines per row. setComments replaces the
 * list reference, turning null into an empty list, and asks the view to refresh. getView reuses
 * recycled rows from the two-line dropdown layout.
 */
package com.talvenix.mobile.fund;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：评论人与时间、内容
 */
class CommentsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<Comment> comments = new ArrayList<>();

    CommentsAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    void setComments(List<Comment> comments) {
        // The given list is kept, not copied, so later changes to it show up after the next
        // refresh.
        this.comments = comments == null ? new ArrayList<Comment>() : comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.simple_dropdown_item_2line, parent, false);
        Comment comment = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(comment.getUserName() + "  " + comment.getTime());
        ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getContent());
        return view;
    }
}
