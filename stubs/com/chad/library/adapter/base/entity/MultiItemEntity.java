// Stand-in for the BaseRecyclerViewAdapterHelper library: a data item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
