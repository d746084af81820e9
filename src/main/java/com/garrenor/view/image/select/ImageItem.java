/*
 * One grid entry: either an image path, or the add tile, which is flagged isAdd and has no path.
 */
package com.garrenor.view.image.select;

class ImageItem {
    private String path;
    private boolean isAdd = false;

    public String getPath() {
        return path;
    }

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    public ImageItem(boolean isAdd) {
        this.isAdd = isAdd;
    }



    public boolean isAdd() {
        return isAdd;
    }
}
