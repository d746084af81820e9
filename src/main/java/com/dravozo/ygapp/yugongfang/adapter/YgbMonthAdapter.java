/*
 * Groups ygb records by month: each outer row shows a month label and a nested vertical
 * RecyclerView driven by a YgbItemAdapter over that month's list. The label reads 本月 when the
 * bean's monthDate equals the current month formatted as yyyy年MM月, and otherwise shows monthDate
 * itself. Clicks in a nested list are passed on to this adapter's listener with both the month
 * position and the item position.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.ygb.YgbListBean;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YgbMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<YgbListBean> ygbList;
    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createMonthHolder is the only holder factory, so the cast always gets a MonthViewHolder.
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        bindMonthHolder(monthViewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

            holder = createMonthHolder(parent,viewType);


        return holder;
    }

    public YgbMonthAdapter(Context context, List<YgbListBean> ygbList) {
        this.context = context;
        this.ygbList = ygbList;

    }

    public MonthViewHolder createMonthHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.ygb_item, parent, false);

        return new MonthViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    public void bindMonthHolder(MonthViewHolder holder, final int position){
        // The current month is computed on every bind; the pattern pads the month to two digits,
        // so monthDate must use the same form to match.
        Date d =new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String date = sdf.format(d.getTime());
        if (TextUtils.equals(date,ygbList.get(position).getMonthDate())){
            holder.monthText.setText("本月");
        }else {
            holder.monthText.setText(ygbList.get(position).getMonthDate());
        }
        // A new inner adapter is created on each bind, so the nested list always shows the bean's
        // current list.
        YgbItemAdapter adapter = new YgbItemAdapter(context,ygbList.get(position).getList());
        holder.itemsRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Decorations survive recycling, so adding one only when none exist keeps a rebound row
        // from stacking dividers.
        if (holder.itemsRecycler.getItemDecorationCount() == 0) {
            holder.itemsRecycler.addItemDecoration(new DividerItemDecoration(context, 1, 2, R.color.gray));
        }
        holder.itemsRecycler.setAdapter(adapter);
        // The outer position is captured at bind time and paired with the inner position reported
        // by YgbItemAdapter.
        adapter.setOnItemClickListener(new YgbItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,itemPosition);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return ygbList.size();
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView monthText;
        public RecyclerView itemsRecycler;

        public MonthViewHolder(View itemView) {
            super(itemView);
            // The month label and the nested list are looked up once per holder and reused on
            // every bind.
            monthText = itemView.findViewById(R.id.tv_time);
            itemsRecycler = itemView.findViewById(R.id.recyclerView);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int monthPosition,int itemPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
