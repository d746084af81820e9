/*
 * Shows each class entry of a keyword search result as one text row in a RecyclerView and reports
 * taps by position. onCreateViewHolder and onBindViewHolder only forward to createHolder and
 * bindHolder, which inflate the simple_text row and fill in its class name. The click callback is
 * optional and can be set at any time after construction.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.SearchByKeyWordBean;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes the caller makes show up after a notify call, and
     * getItemCount reads its size each time.
     */
    private List<SearchByKeyWordBean.ClassListBean> classes;
    private Context context;
    /**
     * Null until setListener is called; taps before then are ignored.
     */
    private OnClassClickListener listener;

    public ClassListAdapter(Context context, List<SearchByKeyWordBean.ClassListBean> classes) {
        this.context = context;
        this.classes = classes;
    }

    public void setListener(OnClassClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassClickListener {
        void onClassClick(int position);
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        public TextView classNameText;

        public ClassViewHolder(View itemView) {
            super(itemView);
            classNameText = itemView.findViewById(R.id.tv_goods_class);
        }
    }

    public ClassViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text, parent, false);
        ClassViewHolder viewHolder = new ClassViewHolder(root);
        return viewHolder;
    }

    /**
     * The position is captured when the row is bound, so a tap reports the index as of the last
     * bind, not the current one if items move without a rebind.
     */
    public void bindHolder(ClassViewHolder holder, final int position) {
        holder.classNameText.setText(classes.get(position).getClassName());
        holder.classNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClassViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }
}
