/*
 * Shows orders as selectable rows: each row shows the order code, the first goods entry's image,
 * name and spec, a goods count with a payment label, the paid total and a select icon from a
 * parallel list of checked flags. Taps on the select icon pass the row position to the listener,
 * which is left to change the flags.
 */
package com.dravozo.ygapp.yugongfang.adapter.choose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderItemBean;

import java.util.List;

public class OrderChooseAdapter extends RecyclerView.Adapter<OrderChooseAdapter.OrderViewHolder> {
    private Context context;
    private List<OrderItemBean> orders;
    /**
     * Indexed by the same positions as orders, so it must be at least as long; a null entry would
     * throw when unboxed.
     */
    private List<Boolean> checked;
    private OnItemClickListener itemListener;

    /**
     * Unlike the other selection adapters here, this takes the order list first and the context
     * second.
     */
    public OrderChooseAdapter(List<OrderItemBean> orders, Context context, List<Boolean> checked) {
        this.context = context;
        this.orders = orders;
        this.checked = checked;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_order_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        OrderItemBean bean = orders.get(position);
        holder.orderCodeText.setText(bean.getOrderCode());
        // Only the first goods entry is shown, so each order needs a non-empty goods list or
        // get(0) throws IndexOutOfBoundsException.
        OrderGoodsBean goodsBean = bean.getGoodsList().get(0);
        Glide.with(context).load(goodsBean.getOrderGoodsImg()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
        holder.nameText.setText(goodsBean.getOrderGoodsName());
        holder.specText.setText(goodsBean.getSpecValue());
        // The state must not be null; state "1" picks the pending-payment label and any other
        // state the paid label, so an order of 3 goods in state "1" reads 共3件商品 待付款:.
        if (bean.getState().equals("1")) {
            holder.goodsNumText.setText("共" + bean.getGoodsNum() + "件商品 待付款:");
        } else {
            holder.goodsNumText.setText("共" + bean.getGoodsNum() + "件商品 实付款:");
        }
        // The amount is shown as getPayTotalMoney returns it, with no formatting.
        holder.priceText.setText("¥" + bean.getPayTotalMoney());

        // Set in both branches so a recycled holder never keeps a stale selection look.
        if (checked.get(position)) {
            holder.selectIcon.setImageResource(R.mipmap.xuanze);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.xuankuang);
        }

        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the select icon do nothing.
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });

    }

    //设置条目的点击事件监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Static, so it holds no adapter reference; views are found once per holder.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIcon, goodsImage;
        TextView orderCodeText, nameText, specText, goodsNumText, priceText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderCodeText = itemView.findViewById(R.id.tv_order_code);
            selectIcon = itemView.findViewById(R.id.iv_select);
            goodsImage = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            specText = itemView.findViewById(R.id.tv_spec);
            goodsNumText = itemView.findViewById(R.id.tv_goods_num);
            priceText = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
