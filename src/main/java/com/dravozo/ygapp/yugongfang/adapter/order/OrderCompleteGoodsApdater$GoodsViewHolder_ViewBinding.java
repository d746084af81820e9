/*
 * Connects the order-complete goods holder to its layout by finding the goods image view and the
 * name and price text views by id and storing them in the holder's fields. Each lookup fails at
 * once if the id is missing or the view has the wrong type, with the quoted field name in the
 * error. unbind clears all three fields so the holder no longer refers to the views.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class OrderCompleteGoodsApdater$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderCompleteGoodsApdater.GoodsViewHolder target;

  @UiThread
  public OrderCompleteGoodsApdater$GoodsViewHolder_ViewBinding(
      OrderCompleteGoodsApdater.GoodsViewHolder target, View source) {
    this.target = target;

    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompleteGoodsApdater.GoodsViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsImg = null;
    target.mTvName = null;
    target.mTvPrice = null;
  }
}
