/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is served by no
 * registry here): a row that names its own view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
