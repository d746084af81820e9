/* Stand-in for the base-rvadapter library (not served by Maven): one item type of a MultiItemTypeAdapter. */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
