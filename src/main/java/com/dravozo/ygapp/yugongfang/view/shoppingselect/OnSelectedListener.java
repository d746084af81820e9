/*
 * ShoppingSelectView fires this only on a tap that changes a selection, never for defaults.
 */
package com.dravozo.ygapp.yugongfang.view.shoppingselect;

/**
 * 规格选择回调: title 为规格组名称, smallTitle 为该组中新选中的规格值
 */
public interface OnSelectedListener {

    void onSelected(String title, String smallTitle);
}
