/*
 * Shows a fixed number of rows of the logistics assistant item layout. Nothing is bound, so every
 * row shows the layout exactly as it was inflated.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravozo.ygapp.yugongfang.R;

public class LogisticsAssistantAdapter extends RecyclerView.Adapter<LogisticsAssistantAdapter.LogisticsViewHolder> {
    class LogisticsViewHolder extends RecyclerView.ViewHolder{
        public LogisticsViewHolder(View view) {
            super(view);
        }
    }
    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logistics_assistant_item, parent, false);
        return new LogisticsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogisticsViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant and does not depend on any data.
        return 4;
    }
}
