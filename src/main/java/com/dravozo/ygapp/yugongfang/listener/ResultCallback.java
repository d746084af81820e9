/*
 * Single-method callback that hands back an untyped object; HomeFragment uses it to remove a row.
 */
package com.dravozo.ygapp.yugongfang.listener;

public interface ResultCallback {

    void onResult(Object object);

}
