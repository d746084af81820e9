/*
 * Feeds second-level categories to an AdapterView grid, one cell per entry with a picture and a
 * name. getView inflates a cell only when no recycled view is offered. It keeps the cell's child
 * lookups in a GridViewHolder stored as the view's tag, and rebinds the image and name on each
 * call.
 */
package com.dravozo.ygapp.yugongfang.adapter.category_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.ClassTwoList;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

    private Context context;
    private List<ClassTwoList> classList;

    public CategoryGridAdapter(Context context, List<ClassTwoList> classList) {
        this.context = context;
        this.classList = classList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing, and getItem
        // and getView are not asked for any position.
        if (classList == null)
            return 0;
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.category_grid_item, parent, false);
            holder = new GridViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Loads into the reused ImageView on every call; Glide cancels any earlier request on that
        // view, so a recycled cell does not end up showing the previous category's picture.
        Glide.with(context)
                .load(classList.get(position).getAppPicUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.image);
        holder.nameView.setText(classList.get(position).getClassName());
        return convertView;
    }

    /**
     * Holds the two child views of one cell so they are found only once per inflated view.
     */
    class GridViewHolder {
        public ImageView image;
        public TextView nameView;

        public GridViewHolder(View view) {
            image = view.findViewById(R.id.iv_img);
            nameView = view.findViewById(R.id.tv_name);
        }
    }
}
