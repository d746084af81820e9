/*
 * Lists orders for an after-sale request, one row per SaleOrderListBean, and reports a tap on a
 * row's apply button by its position. Each row sums up its order through the first goods entry, a
 * count of goods kinds, the order code and the order date. The type given at construction picks
 * the button label for every row.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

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
import com.dravozo.ygapp.yugongfang.bean.aftersale.SaleOrderGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.SaleOrderListBean;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;

import java.util.List;

public class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnOrderAdapter.OrderViewHolder> {

    private List<SaleOrderListBean> orders;
    private Context context;
    /**
     * 1 labels the buttons for an exchange request and 2 for a return; any other value leaves the
     * label unchanged.
     */
    private int type;
    private OnApplyClickListener listener;

    public ReturnOrderAdapter(Context context, List<SaleOrderListBean> orders, int type) {

        this.context = context;
        this.orders = orders;
        this.type = type;
    }

    @Override public int getItemCount() {
        return orders.size();
    }

    @Override public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the layout's params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_goods_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override public void onBindViewHolder(OrderViewHolder holder, final int position) {

        SaleOrderListBean orderListBean = orders.get(position);
        // Every order must hold at least one goods entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        SaleOrderGoodsBean goodsBean = orderListBean.getList().get(0);
        // Counts entries, not units: an order with 3 goods entries shows 共3种商品.
        holder.goodsNum.setText("共" + orderListBean.getList().size() + "种商品");
        holder.goodsName.setText(goodsBean.getOrderGoodsName());
        holder.goodsPrice.setText("￥" + goodsBean.getOrderGoodsPrice());
        holder.orderNum.setText(orderListBean.getOrderCode());
        holder.time.setText(TimeUtils.formatDate(orderListBean.getOrderTime(), "yyyy-MM-dd"));
        Glide.with(context).load(goodsBean.getOrderGoodsImg())
               .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);

        if (type == 1) {

            holder.applyButton.setText("申请换货");
        } else if (type == 2) {

            holder.applyButton.setText("申请退货");
        }

        // position is captured when the row is bound, so the click reports the row's index as of
        // that bind; the listener is read at click time, so setting it late still works.
        holder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if (listener != null) {
                    listener.onApplyClick(position);
                }
            }
        });
    }

    /**
     * Holds the row's views, found once when the layout is inflated.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNum;
        public TextView time;
        public TextView goodsName;
        public TextView goodsNum;
        public TextView goodsPrice;
        public TextView applyButton;
        public ImageView goodsImage;

        public OrderViewHolder(View itemView) {
            super(itemView);

            orderNum = itemView.findViewById(R.id.tv_order_num);
            time = itemView.findViewById(R.id.tv_time);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsNum = itemView.findViewById(R.id.goods_num);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            applyButton = itemView.findViewById(R.id.apply_return_goods);
            goodsImage = itemView.findViewById(R.id.iv_goods);
        }
    }

    /**
     * Receives an index into the orders list, so the caller looks up the order itself.
     */
    public interface OnApplyClickListener {

        void onApplyClick(int position);
    }

    public void setListener(OnApplyClickListener listener) {
        this.listener = listener;
    }
}
