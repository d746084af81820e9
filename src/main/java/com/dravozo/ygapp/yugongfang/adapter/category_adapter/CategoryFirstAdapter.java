/*
 * Lists first-level categories as RecyclerView rows and highlights one of them. selectedPosition
 * decides which row shows the select indicator with the daohang text color; every other row hides
 * the indicator and uses major. A click is only reported through OnClassSelectListener with the
 * class id and position. The adapter never moves the highlight itself; that happens through
 * setSelectedPosition.
 */
package com.dravozo.ygapp.yugongfang.adapter.category_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.category.CategoryBean;

import java.util.List;

public class CategoryFirstAdapter extends RecyclerView.Adapter<CategoryFirstAdapter.FirstViewHolder> {

    private List<CategoryBean.ClassOneListBean> classList;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any click; a value outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public CategoryFirstAdapter(Context context, List<CategoryBean.ClassOneListBean> classList) {
        this.classList = classList;
        this.context = context;
    }

    @Override
    public FirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_first_item, parent, false);
        FirstViewHolder holder = new FirstViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FirstViewHolder holder, final int position) {
        holder.titleView.setText(classList.get(position).getClassName());
        if (position == selectedPosition) {
            holder.selectView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.daohang));
        } else {
            // INVISIBLE rather than GONE, so the indicator keeps its space and titles line up the
            // same in selected and unselected rows.
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.major));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (listener != null) {
                    listener.onClassSelected(classList.get(position).getYgfGoodsClassId(), position);
                }
            }
        });
    }

    /**
     * Only stores the index; rows show the new highlight when they are next bound, so a redraw
     * must follow for the change to appear.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }



    public static class FirstViewHolder extends RecyclerView.ViewHolder {

        public View selectView;
        public TextView titleView;

        public FirstViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.select);
            titleView = itemView.findViewById(R.id.first_fang);
        }
    }

    /**
     * Single listener: setting another replaces it, and null turns click reporting off.
     */
    private OnClassSelectListener listener;

    public void setOnClassSelectListener(OnClassSelectListener listener) {
        this.listener = listener;
    }

    public interface OnClassSelectListener {
        void onClassSelected(int classId, int position);
    }
}
