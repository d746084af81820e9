/*
 * Feeds a classic AdapterView with image cells built from a list of strings. Each string is handed
 * to Glide as the image source for one return_reason_img cell. getItem returns the raw string and
 * getItemId returns the position itself.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravozo.ygapp.yugongfang.R;

import java.util.List;

public class ReturnReasonAdapter extends BaseAdapter {

    private List<String> items;

    private Context context;

    public ReturnReasonAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled convertView is reused as it is, and only its image is reloaded. A new view is
        // inflated only when the AdapterView offers none to reuse, so scrolling does not inflate
        // one view per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.return_reason_img,
                    viewGroup, false);
        }
        ImageView imageView = convertView.findViewById(R.id.iv_img);

        Glide.with(context)
                .load(items.get(position))
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        return convertView;
    }
}
