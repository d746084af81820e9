/*
 * Binds the goods of one order into detail rows showing image, name, price, spec, quantity and a
 * card-discount icon. Tapping a row passes the SKU id, parsed to an int, to the listener given
 * through setListener. When orderType is 4 to 7, goods whose afterSaleStatus is "0" also show a
 * refund label that starts AfterSaleServiceActivity with the order id. The orderType is fixed at
 * construction and applies to every row.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.dravozo.ygapp.yugongfang.activity.AfterSaleServiceActivity;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {

    private Context context;
    private List<OrderGoodsBean> goodsList;

    /**
     * Compared against 4, 5, 6 and 7 in onBindViewHolder to decide whether refund labels may
     * appear at all.
     */
    private int orderType;

    private OnGoodsClickListener listener;

    public OrderGoodsAdapter(Context context, List<OrderGoodsBean> goodsList, int orderType) {
        this.context = context;
        this.goodsList = goodsList;
        this.orderType = orderType;
    }

    @NonNull
    @Override
    public OrderGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_goods_item,parent,false);
        OrderGoodsViewHolder goodsViewHolder = new OrderGoodsViewHolder(view);
        return goodsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGoodsViewHolder holder, int position) {
        final OrderGoodsBean goods = goodsList.get(position);
        Glide.with(context).load(goods.getOrderGoodsImg()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
        holder.goodsName.setText(goods.getOrderGoodsName());
        holder.goodsPrice.setText("￥"+goods.getOrderGoodsPrice());
        holder.goodsSpec.setText(goods.getSpecValue());
        // Gift goods (isGift "1") always show x1 whatever their stored quantity; other goods show
        // orderGoodsNum, so 3 gives x3. Both branches are cast to Object so that the conditional
        // has a single type before string concatenation.
        holder.goodsNum.setText("x"+(goods.getIsGift().equals("1") ? (Object) 1 : (Object) goods.getOrderGoodsNum()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Integer.parseInt runs only when the row is tapped, so a non-numeric SKU id
                    // throws NumberFormatException at that moment rather than during binding.
                    listener.onGoodsClick(Integer.parseInt(goods.getYgfGoodsSkuId()));
                }
            }
        });
        // Every path sets refundLabel visibility, because a recycled holder would otherwise keep a
        // label left from an earlier row.
        if (orderType == 4 || orderType == 5 || orderType == 6 || orderType == 7) {
            if (goods.getAfterSaleStatus().equals("0")) {
                holder.refundLabel.setVisibility(View.VISIBLE);
                holder.refundLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AfterSaleServiceActivity.class);
                        // The activity receives the order id as an int extra under "orderId"; the
                        // tapped goods' own SKU id is not passed.
                        intent.putExtra("orderId", Integer.parseInt(goods.getYgfOrderId()));
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.refundLabel.setVisibility(View.GONE);
            }
        } else {
            holder.refundLabel.setVisibility(View.GONE);
        }
        // Only a cardDiscOn of exactly "1" shows the icon; any other value hides it.
        holder.cardIcon.setVisibility(goods.getCardDiscOn().equals("1")?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {
        public void onGoodsClick(int goodsId);
    }

    static class OrderGoodsViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName,goodsPrice,goodsSpec,goodsNum,refundLabel,cardIcon;
        ImageView goodsImage;

        public OrderGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage =itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            goodsNum = itemView.findViewById(R.id.goodsNum);
            refundLabel = itemView.findViewById(R.id.tv_refund);
            cardIcon = itemView.findViewById(R.id.tv_card_icon);
            goodsSpec = itemView.findViewById(R.id.goodsSpec);
        }
    }
}
