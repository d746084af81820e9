package com.dravozo.ygapp.yugongfang.adapter.returngoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.h;
import com.dravozo.ygapp.yugongfang.R;

import java.util.List;

/**
 * Shows one image per string item, passing each string to the image loader with a placeholder.
 */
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
        // The id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflates only when no view is offered for reuse. A reused view has its image replaced by
        // the new load.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.return_reason_img,
                    viewGroup, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_img);

        c_2.b(context)
                .a(items.get(position))
                .a(new com.bumptech.glide.request.e()
                        .a(R.mipmap.yugongfang)
                        .b(h.a))
                .a(imageView);
        return convertView;
    }
}
