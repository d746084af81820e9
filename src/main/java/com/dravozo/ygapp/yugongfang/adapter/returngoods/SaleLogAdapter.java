/*
 * Renders after-sale records, one card per AfterSaleListBean, and routes taps either to a refund
 * detail screen or to the host's listeners. onBindViewHolder gets the status text from
 * getStatusText and picks a single-goods layout or a nested horizontal AfterSaleGoodsAdapter by
 * goods count. It fills in the service code and apply time, and shows a revoke button only while
 * the status is 1. Type 1 rows start RefundDetailActivity directly; types 2 and 3 go through
 * OnItemClickListener. Both listeners are optional.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.RefundDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleListBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SaleLogAdapter extends RecyclerView.Adapter<SaleLogAdapter.ViewHolder> {

    private List<AfterSaleListBean> items;

    private Context context;

    private OnItemClickListener itemListener;


    private OnRevokeClickListener revokeListener;

    public SaleLogAdapter(Context context, List<AfterSaleListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SaleLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sale_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SaleLogAdapter.ViewHolder holder, final int position) {

        final AfterSaleListBean bean = items.get(position);

        final List<AfterSaleListBean.AfterSaleRefBean> afterSaleRef = items.get(position).getAfterSaleRef();

        final int serviceType = bean.getServiceType();

        int isAbandon = bean.getIsAbandon();

        int status = bean.getServiceStatus();

        final String s = getStatusText(status, serviceType, isAbandon);

        // A record with exactly one goods entry shows that entry's image, name, price and count
        // inline. Any other count, zero included, hides rl_sale and shows the goods in a nested
        // horizontal list. For example, three refs give three thumbnails in a row, and only
        // sale_state2 receives the status text.
        if (afterSaleRef.size() == 1) {

            // Both visibilities are set in each branch because holders are recycled between
            // single-goods and multi-goods records.
            holder.mLlSale.setVisibility(View.GONE);
            holder.mRlSale.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(afterSaleRef.get(0).getOrderGoodsImg())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.mGoodsImg);

            holder.mGoodsName.setText(afterSaleRef.get(0).getOrderGoodsName());
            holder.mGoodsPrice.setText("￥" + afterSaleRef.get(0).getOrderGoodsPrice());
            holder.mGoodsNum.setText("x" + afterSaleRef.get(0).getOrderGoodsNum());
            holder.mSaleState.setText(s);
        } else {
            holder.mLlSale.setVisibility(View.VISIBLE);
            holder.mRlSale.setVisibility(View.GONE);
            // A new nested adapter and layout manager are created on every bind. The inner list
            // therefore shows this record's refs and not those of a recycled holder's earlier
            // record.
            AfterSaleGoodsAdapter adapter = new AfterSaleGoodsAdapter(context, afterSaleRef);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.mRecyclerView.setAdapter(adapter);
            holder.mSaleState2.setText(s);
        }

        holder.mTheOrderNum.setText(bean.getServiceCode());

        long applyTime = bean.getApplyTime();

        // SimpleDateFormat.format treats the Long as epoch milliseconds and uses the default
        // locale and time zone. The pattern separates hour and minute with a dot, so hour 9 and
        // minute 5 print as 09.05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm");
        String time = simpleDateFormat.format(Long.valueOf(applyTime));
        holder.mTvTime.setText(time);

        // Only status 1 offers revoke. The else branch hides the button so that a holder recycled
        // from a pending record does not keep showing it.
        if (bean.getServiceStatus() == 1) {
            holder.mTvRevoke.setVisibility(View.VISIBLE);
            holder.mTvRevoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (revokeListener != null) {
                        revokeListener.onRevokeClick(bean.getYgfAfterSaleId());
                    }
                }
            });
        } else {
            holder.mTvRevoke.setVisibility(View.GONE);
        }

        // Type 1 opens RefundDetailActivity itself and passes the after-sale id and the record's
        // goods as a parcelable list. Types 2 and 3 share one listener path and differ only in
        // their label.
        switch (serviceType) {
            case 1:
                holder.mTvMark.setText("退款");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, RefundDetailActivity.class);
                        intent.putExtra("ygfAfterSaleId", bean.getYgfAfterSaleId());
                        // getGoodsList runs when the row is tapped, not when it is bound, so any
                        // JSON parsing happens only when the detail screen is opened.
                        intent.putParcelableArrayListExtra("GoodsList", getGoodsList(bean));
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
            case 3:
                if (serviceType == 2) {
                    holder.mTvMark.setText("退货");
                } else {
                    holder.mTvMark.setText("换货");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null)
                            itemListener.onItemClick(bean.getYgfAfterSaleId(), position);
                    }
                });
                break;
            default:
                break;
        }

        // The nested list has its own click handler, which reports to itemListener for every
        // service type, refunds included.
        holder.mRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(bean.getYgfAfterSaleId(), position);
                }
            }
        });

    }

    /**
     * Builds the GoodsInfo list that RefundDetailActivity receives, one entry per after-sale ref
     * in order. Each entry uses the ref's GoodsInfo object if present and otherwise parses
     * goodsInfoStr with JsonUtils. GoodsInfo must be Parcelable for the wildcard return type to
     * accept it.
     */
    private ArrayList<? extends Parcelable> getGoodsList(AfterSaleListBean bean) {
        ArrayList<GoodsInfo> goodsInfo = new ArrayList<>();
        for (AfterSaleListBean.AfterSaleRefBean afterSaleRef : bean.getAfterSaleRef()) {
            goodsInfo.add(afterSaleRef.getGoodsInfo() == null ?
                JsonUtils.fromJson(afterSaleRef.getGoodsInfoStr(), GoodsInfo.class)
                : afterSaleRef.getGoodsInfo());
        }
        return goodsInfo;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRevokeListener(OnRevokeClickListener revokeListener) {
        this.revokeListener = revokeListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mark)
        TextView mTvMark;
        @BindView(R.id.orderNum)
        TextView mOrderNum;
        @BindView(R.id.theOrderNum)
        TextView mTheOrderNum;
        @BindView(R.id.goods_img)
        ImageView mGoodsImg;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goodsNum)
        TextView mGoodsNum;
        @BindView(R.id.sale_state)
        TextView mSaleState;
        @BindView(R.id.rl_sale)
        RelativeLayout mRlSale;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.sale_state2)
        TextView mSaleState2;
        @BindView(R.id.ll_sale)
        LinearLayout mLlSale;
        @BindView(R.id.tv_revoke)
        TextView mTvRevoke;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int ygfAfterSaleId, int position);
    }

    public interface OnRevokeClickListener {
        void onRevokeClick(int afterSaleId);
    }

    // Maps the service status (with service type and abandon flag) to its display text
    private String getStatusText(int status, int serviceType, int isAbandon) {
        // Statuses 1, 2, 4 and 8 map to fixed text. Statuses 3 and 5 give one text for type 1 and
        // another for every other type. Status 6 depends on whether isAbandon is 0, and status 7
        // checks for type 2. For example, status 5 with type 1 returns the first text and with
        // type 3 the second. Any status outside 1 to 8 falls through to an empty string, which
        // leaves the state label blank.
        switch (status) {
            case 1:
                return "审核中";
            case 2:
                return "已取消";
            case 3:
                if (serviceType == 1) {
                    return "正在退款";
                } else {
                    return "已审核";
                }
            case 4:
                return "审核被拒";
            case 5:
                if (serviceType == 1) {
                    return "退款成功";
                } else {
                    return "等待收货";
                }
            case 6:
                if (isAbandon == 0) {
                    return "已收货";
                } else {
                    return "已弃货";
                }
            case 7:

                if (serviceType == 2) {
                    return "已完成";
                } else {
                    return "已发货";
                }

            case 8:
                return "已完成";
        }

        return "";
    }
}
