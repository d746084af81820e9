/*
 * Binds the fifteen widgets of the NoReceiptViewHolder row. The constructor finds each id in the
 * source view and assigns it to the holder field that carries the same name, and unbind() later
 * resets each of those fields to null. A required id that is missing, or a view of an unexpected
 * class, throws as soon as the holder is created. The target field links the two calls, and a
 * second unbind() is rejected.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class OrderListAdapter$NoReceiptViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). Its null value marks a binding that has
   * already been released.
   */
  private OrderListAdapter.NoReceiptViewHolder target;

  /**
   * Call on the main thread. findRequiredViewAsType throws IllegalStateException, naming the
   * quoted field, when the id is missing or its view does not match the given class.
   */
  @UiThread
  public OrderListAdapter$NoReceiptViewHolder_ViewBinding(OrderListAdapter.NoReceiptViewHolder target,
      View source) {
    this.target = target;

    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'mOrderNum'", TextView.class);
    target.mTheOrderNum = Utils.findRequiredViewAsType(source, R.id.theOrderNum, "field 'mTheOrderNum'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'mGoodsNum'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", TextView.class);
    target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOrderState2 = Utils.findRequiredViewAsType(source, R.id.order_state2, "field 'mOrderState2'", TextView.class);
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    target.mSureReceipt = Utils.findRequiredViewAsType(source, R.id.sure_receipt, "field 'mSureReceipt'", TextView.class);
    target.mLogisticsTracking = Utils.findRequiredViewAsType(source, R.id.logistics_tracking, "field 'mLogisticsTracking'", TextView.class);
    target.mBuyAgain = Utils.findRequiredViewAsType(source, R.id.buy_again, "field 'mBuyAgain'", TextView.class);
    target.mRlOrderState = Utils.findRequiredViewAsType(source, R.id.rlOrderState, "field 'mRlOrderState'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the holder into a local and nulls the field first, so any later call fails the null
    // check with IllegalStateException.
    OrderListAdapter.NoReceiptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNum = null;
    target.mTheOrderNum = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mOrderState = null;
    target.mRlOrder = null;
    target.mRecyclerView = null;
    target.mOrderState2 = null;
    target.mLlOrder = null;
    target.mSureReceipt = null;
    target.mLogisticsTracking = null;
    target.mBuyAgain = null;
    target.mRlOrderState = null;
  }
}
