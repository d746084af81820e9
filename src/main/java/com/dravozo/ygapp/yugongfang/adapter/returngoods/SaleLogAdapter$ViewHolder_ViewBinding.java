/*
 * Connects the fourteen views of a SaleLogAdapter row to the holder's fields and releases them
 * again, implementing butterknife's Unbinder. The constructor looks up each view by id with
 * findRequiredViewAsType, which throws an exception naming the field if the view is absent or of
 * another type. unbind drops the holder reference first and then nulls every field. Calling unbind
 * twice throws IllegalStateException.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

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

public class SaleLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleLogAdapter.ViewHolder holder;

  @UiThread
  public SaleLogAdapter$ViewHolder_ViewBinding(SaleLogAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    // Each row layout must contain both display blocks. The single-goods block is rl_sale, with
    // the image, name, price, count and sale_state. The multi-goods block is ll_sale, with
    // recyclerView and sale_state2. SaleLogAdapter shows one block or the other per row.
    holder.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    holder.mOrderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'mOrderNum'", TextView.class);
    holder.mTheOrderNum = Utils.findRequiredViewAsType(source, R.id.theOrderNum, "field 'mTheOrderNum'", TextView.class);
    holder.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    holder.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    holder.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    holder.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'mGoodsNum'", TextView.class);
    holder.mSaleState = Utils.findRequiredViewAsType(source, R.id.sale_state, "field 'mSaleState'", TextView.class);
    holder.mRlSale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'mRlSale'", RelativeLayout.class);
    holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    holder.mSaleState2 = Utils.findRequiredViewAsType(source, R.id.sale_state2, "field 'mSaleState2'", TextView.class);
    holder.mLlSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'mLlSale'", LinearLayout.class);
    holder.mTvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'mTvRevoke'", TextView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleLogAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.holder before the fields lets the null check above detect a repeated unbind.
    this.holder = null;
    holder.mTvMark = null;
    holder.mOrderNum = null;
    holder.mTheOrderNum = null;
    holder.mGoodsImg = null;
    holder.mGoodsName = null;
    holder.mGoodsPrice = null;
    holder.mGoodsNum = null;
    holder.mSaleState = null;
    holder.mRlSale = null;
    holder.mRecyclerView = null;
    holder.mSaleState2 = null;
    holder.mLlSale = null;
    holder.mTvRevoke = null;
    holder.mTvTime = null;
  }
}
