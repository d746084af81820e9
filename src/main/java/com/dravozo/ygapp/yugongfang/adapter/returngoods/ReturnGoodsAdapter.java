/*
 * Shows the goods of one order in a RecyclerView so the user can pick what to send back, one row
 * per SaleGoodsBean with a quantity picker and a select icon. The goods list and the selections
 * list are paired by index, and the adapter writes straight into both: the picker stores the
 * chosen number in the goods bean, and a tap flips the matching GoodsSelectBean. orderNums keeps
 * each bean's first-seen quantity, so the picker's maximum stays the ordered amount. A registered
 * listener is told after every select toggle.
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
import com.dravozo.ygapp.yugongfang.bean.aftersale.GoodsSelectBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.SaleGoodsBean;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsAdapter extends RecyclerView.Adapter<ReturnGoodsAdapter.GoodsViewHolder> {

    private Context context;
    private List<SaleGoodsBean> goods;
    /**
     * Parallel to goods: entry i holds the selection flag for goods entry i, so it must be at
     * least as long as goods or binding throws IndexOutOfBoundsException.
     */
    private List<GoodsSelectBean> selections;
    /** The number each goods had from the server, before the picker wrote the user's choice into it. */
    private final Map<SaleGoodsBean, String> orderNums = new HashMap<>();

    private OnSelectChangeListener listener;

    /**
     * Both lists are kept by reference, so the caller's own lists receive the picker's and icon's
     * changes.
     */
    public ReturnGoodsAdapter(Context context, List<SaleGoodsBean> goods, List<GoodsSelectBean> selections) {

        this.context = context;
        this.goods = goods;
        this.selections = selections;
    }

    @Override public int getItemCount() {
        return goods.size();
    }

    @Override public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_goods_sec_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override public void onBindViewHolder(final GoodsViewHolder holder, int position) {

        final SaleGoodsBean goodsBean = this.goods.get(position);
        holder.goodsName.setText(goodsBean.getOrderGoodsName());
        holder.priceLabel.setText("￥" + goodsBean.getOrderGoodsPrice());
        holder.spec.setText(goodsBean.getSpecValue());
        holder.numberButton.setCurrentNumber(goodsBean.getOrderGoodsNum());
        // The order quantity must be a numeric string: null throws NullPointerException and other
        // text throws NumberFormatException.
        // The maximum stays that number: the bean's own number is the last choice after a rebind.
        if (!orderNums.containsKey(goodsBean)) {
            orderNums.put(goodsBean, goodsBean.getOrderGoodsNum());
        }
        // Example: the order says "3" and the user picks 1; on a rebind the picker shows 1, but
        // its maximum is still 3.0 from the remembered entry.
        holder.numberButton.setBuyMax(Double.parseDouble(orderNums.get(goodsBean)));
        // Shows the placeholder image until loading finishes, and caches both the original and the
        // resized image on disk.
        Glide.with(context).load(goodsBean.getOrderGoodsImg()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);

        // A new listener is set on each bind, so a recycled row writes into the bean now at this
        // position; the number is stored as a decimal string, so 2 becomes "2".
        holder.numberButton.setOnNumberChangeListener(new NumberBtn.OnNumberChangeListener() {
            @Override public void onNumberChange(int number) {
                goodsBean.setOrderGoodsNum(number + "");
            }
        });

        final GoodsSelectBean selectBean = selections.get(position);
        holder.selectIcon.setSelected(selectBean.isSelect());
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                boolean select = selectBean.isSelect();
                // Flips the flag in the shared selections list, then redraws the icon from the
                // bean so the view and the data agree.
                selectBean.setSelect(!select);
                holder.selectIcon.setSelected(selectBean.isSelect());
                // The listener is read at tap time, so one set after binding still gets the call;
                // with none set, only the bean and the icon change.
                if (listener != null) {

                    listener.onSelectChange();
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage, selectIcon;
        TextView goodsName, priceLabel, price, spec;
        NumberBtn numberButton;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            selectIcon = itemView.findViewById(R.id.goods_select);
            goodsImage = itemView.findViewById(R.id.goodsImg);
            goodsName = itemView.findViewById(R.id.goodsName);
            priceLabel = itemView.findViewById(R.id.tv_price);
            price = itemView.findViewById(R.id.price);
            spec = itemView.findViewById(R.id.goodsSpec);
            numberButton = itemView.findViewById(R.id.number_button);
        }
    }

    /**
     * Takes no arguments: the receiver reads the selections list it passed in to learn what
     * changed.
     */
    public interface OnSelectChangeListener {

        void onSelectChange();
    }

    public void setListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }
}
