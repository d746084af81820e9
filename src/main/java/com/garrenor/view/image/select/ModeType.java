/*
 * EDIT shows delete buttons and the add tile, while SHOW shows only images.
 */
package com.garrenor.view.image.select;

public enum  ModeType {
    EDIT, SHOW;
}
