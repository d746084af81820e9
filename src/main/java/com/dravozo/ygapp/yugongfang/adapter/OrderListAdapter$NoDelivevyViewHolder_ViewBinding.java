/*
 * Looks up each widget of the NoDelivevyViewHolder row inside the given item view and stores it in
 * the matching field of that holder, and unbind() later sets the same fields back to null. All
 * sixteen lookups happen in the constructor, so a layout that lacks one of the ids, or holds a
 * view of another class under it, fails when the holder is built, not on first use. The holder
 * itself is the only state kept between the two calls, and unbind() may run once.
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

public class OrderListAdapter$NoDelivevyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() clears this reference, and a second unbind() call detects
   * that through the null check.
   */
  private OrderListAdapter.NoDelivevyViewHolder target;

  /**
   * Must run on the main thread. Each findRequiredViewAsType call throws IllegalStateException if
   * the id is absent or the view is not of the given class. The message uses the quoted field
   * text, so it names the holder field that failed.
   */
  @UiThread
  public OrderListAdapter$NoDelivevyViewHolder_ViewBinding(OrderListAdapter.NoDelivevyViewHolder target,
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
    target.mFukuan = Utils.findRequiredViewAsType(source, R.id.fukuan, "field 'mFukuan'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mRefundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'mRefundMoney'", TextView.class);
    target.mBuyAgain = Utils.findRequiredViewAsType(source, R.id.buy_again, "field 'mBuyAgain'", TextView.class);
    target.mRlOrderState = Utils.findRequiredViewAsType(source, R.id.rlOrderState, "field 'mRlOrderState'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before nulling the views. A repeated call then
    // finds null and throws "Bindings already cleared." instead of running twice.
    OrderListAdapter.NoDelivevyViewHolder target = this.target;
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
    target.mFukuan = null;
    target.mTotalPrice = null;
    target.mRefundMoney = null;
    target.mBuyAgain = null;
    target.mRlOrderState = null;
  }
}
