/*
 * Shows a fixed three rows, each a day heading over a nested list driven by a new SeenItemAdapter.
 * Rows take no data of their own; the heading is built from the row position.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.MyRecyclerView;
import com.dravozo.ygapp.yugongfang.view.SwipeItemLayout;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

public class SeenAdapter extends RecyclerView.Adapter {
    private Context context;

    class SeenViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public MyRecyclerView innerRecycler;
        public SeenViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_day);
            innerRecycler = itemView.findViewById(R.id.recyclerView);
        }
    }

    public SeenAdapter(Context context) {
        this.context = context;
    }

    public SeenViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.seen_item, parent, false);
        SeenViewHolder viewHolder = new SeenViewHolder(root);
        return viewHolder;
    }

    public void bindHolder(SeenViewHolder holder, int position) {
        // The position is appended to a fixed prefix, so row 0 reads as the prefix followed by 0.
        holder.dayText.setText("今天" + position);
        // A new inner adapter and layout manager are set on every bind, replacing whatever a
        // recycled holder held.
        SeenItemAdapter adapter = new SeenItemAdapter(context);
        holder.innerRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.innerRecycler.setAdapter(adapter);
        // A recycled holder keeps its divider and swipe listener: add them once.
        if (holder.innerRecycler.getItemDecorationCount() == 0) {
            holder.innerRecycler.addItemDecoration(new DividerItemDecoration(context, 1, 1, R.color.light_gray));
            holder.innerRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SeenViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Constant row count. bindHolder works for any position because it reads no list.
        return 3;
    }
}
