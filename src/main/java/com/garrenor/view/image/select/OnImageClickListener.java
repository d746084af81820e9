/*
 * Callback that receives the path of the image the user tapped.
 */
package com.garrenor.view.image.select;

public interface OnImageClickListener {
    void onImageClick(String url);
}
