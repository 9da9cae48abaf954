/*
 * Stand-in for MultiItemEntity of the list-adapter library BaseRecyclerViewAdapterHelper 2.x
 * (com.chad.library.adapter.base), which no registry reachable here serves. Written from this
 * project's callers: an item that tells BaseMultiItemQuickAdapter which row layout it takes.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
