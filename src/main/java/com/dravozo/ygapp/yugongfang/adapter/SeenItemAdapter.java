/*
 * Supplies a RecyclerView with rows inflated from the seen_item_item layout. The framework
 * callbacks forward to the public createItemHolder and bindItem methods, so view creation and
 * binding can also be called or replaced from outside the adapter. The context given to the
 * constructor is the one used to inflate every row.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravozo.ygapp.yugongfang.R;

public class SeenItemAdapter extends RecyclerView.Adapter<SeenItemAdapter.ItemHolder> {

    private Context context;

    public SeenItemAdapter(Context context){
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Delegates to createItemHolder; the view type is passed along but not used to choose a
        // layout.
        return createItemHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int position) {
        bindItem(itemHolder,position);
    }

    public ItemHolder createItemHolder(ViewGroup viewGroup, int viewType){
        // attachToRoot is false so the row takes its layout params from the RecyclerView parent
        // while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.seen_item_item,viewGroup,false);
        return new ItemHolder(view);
    }

    public void bindItem(ItemHolder itemHolder, int position){

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class ItemHolder extends RecyclerView.ViewHolder{


        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
