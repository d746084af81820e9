/*
 * Events the adapter reports to its owner: remove, add tap, image tap.
 */
package com.garrenor.view.image.select;

interface GridItemListener {
    void onRemove(ImageItem item, int position);

    void onAddClick(ImageItem item, int position);

    void onItemClick(ImageItem item, int position);
}
