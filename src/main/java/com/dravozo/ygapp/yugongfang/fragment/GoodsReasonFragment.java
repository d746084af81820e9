/*
 * Shows a product's selection reason, an HTML string read from the GoodsDetailBean argument,
 * inside a paged fragment. The text is set only after both onViewCreated has run and
 * setUserVisibleHint(true) has arrived, in either order. showReasonIfReady then clears both flags,
 * so the text is not rebuilt until the view is created again.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsDetailBean;

/**
 *  商品详情选品原因
 */

public class GoodsReasonFragment extends Fragment{

    /**
     * Inflated once and kept across onCreateView calls, so a recreated view reuses the same
     * hierarchy.
     */
    private View rootView;
    private TextView reasonText;
    private boolean viewCreated;
    private boolean visibleToUser;

    public GoodsReasonFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choose_reason, container,false);
        }
        initView(rootView);
        return rootView;
    }

    private void showGoodsReason() {
        Bundle arguments = getArguments();
        // Requires arguments holding a "GoodsDetailBean" parcelable whose spu detail has a goods
        // reason. Html.fromHtml turns its tags into styled text.
        GoodsDetailBean bean = arguments.getParcelable("GoodsDetailBean");
        reasonText.setText(Html.fromHtml(bean.getSpuDatail().getGoodsReason()));
    }

    /**
     * 当调用到此Fragment时如果数据已拿到并主界面可见，则正常显示，显示一次则不再显示
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        showReasonIfReady();
    }

    /**
     * 可见时设置标志位，并在视图已创建时显示选品原因
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            showReasonIfReady();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * 先判断onViewCreated是否调用过，再判断 visibleToUser 是否为true，显示后重置标志位
     */
    private void showReasonIfReady() {
        if (viewCreated && visibleToUser) {
            showGoodsReason();
            // Clearing both flags makes later visibility changes do nothing until onViewCreated
            // sets viewCreated again. The text already set stays on screen.
            viewCreated = false;
            visibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must again see both onViewCreated and a visible hint before the reason
        // is shown.
        viewCreated = false;
        visibleToUser = false;
    }

    private void initView(View rootView) {
        reasonText = rootView.findViewById(R.id.tv_reason);
    }
}
