package com.dravozo.ygapp.yugongfang.listener;

/**
 * 首页列表条目的监听
 */
public interface OnHomeItemListener {
}
