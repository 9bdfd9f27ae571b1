/*
 * Base for expandable lists in which every item forms a group with exactly one child, and that
 * child stands for the same item. Subclasses supply items() and the row views. All counts and
 * lookups here go through items(), so the list is read again on every call.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * 旧版账户页的分组列表：每项一组，每组一个子项（即该项本身）；子类给出列表与行的视图
 */
abstract class ItemGroupAdapter extends BaseExpandableListAdapter {
    final LayoutInflater inflater;

    ItemGroupAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /** 列表各项；尚无数据时为 null */
    abstract List<?> items();

    @Override
    public int getGroupCount() {
        return items() == null ? 0 : items().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group, so expanding a group shows a single detail row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the group's own item; childPosition is always 0.
        return getGroup(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when the list changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list does not treat a tap on a child row as a
        // selection.
        return false;
    }
}
