/*
 * Connects the order-complete header holder to its layout by finding the order-state, see-order
 * and evaluate-gift text views by id and storing them in the holder's fields. Each lookup fails at
 * once if the id is missing or the view is not a TextView, with the quoted field name in the
 * error. unbind clears all three fields so the holder stops referring to them.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class OrderCompleteGoodsApdater$HeadViewHolder_ViewBinding implements Unbinder {
  private OrderCompleteGoodsApdater.HeadViewHolder target;

  @UiThread
  public OrderCompleteGoodsApdater$HeadViewHolder_ViewBinding(
      OrderCompleteGoodsApdater.HeadViewHolder target, View source) {
    this.target = target;

    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvSeeOrder = Utils.findRequiredViewAsType(source, R.id.tv_see_order, "field 'mTvSeeOrder'", TextView.class);
    target.mTvEvaluateGift = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_gift, "field 'mTvEvaluateGift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompleteGoodsApdater.HeadViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderState = null;
    target.mTvSeeOrder = null;
    target.mTvEvaluateGift = null;
  }
}
