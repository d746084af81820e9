/*
 * Binds a list of ImageItem entries to grid cells using two view types: image cells inflated from
 * item_grid_image_show, and one caller-supplied add view for the entry flagged isAdd. The owner
 * configures it through setters for mode, radius, scale type, add view and listener. The list
 * passed to the constructor is shared, so the owner edits that list and then calls
 * notifyDataSetChanged. Taps on an image, its delete button or the add view go to GridItemListener
 * with the item and its position, while radius and scale type control how Glide draws each image.
 */
package com.garrenor.view.image.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

class GridImageAdapter extends BaseAdapter {
    Context context;
    private List<ImageItem> items;
    View addView;
    ModeType mode;
    int radius ;
    ImageView.ScaleType scaleType;
    private GridItemListener listener;

    public GridImageAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types, IMAGE and ADD, keep recycled image cells and the add view in separate pools.
     */
    @Override
    public int getViewTypeCount() {
        return Type.values().length;
    }

    /**
     * Returns index 0 or 1, which stays below the view type count of 2, as the adapter contract
     * requires.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isAdd()) {
            return Type.ADD.getIndex();
        } else {
            return Type.IMAGE.getIndex();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Type type = Type.getType(getItemViewType(position));
        ViewHolder viewHolder = null;
        // A new IMAGE cell gets its own inflated layout. Every ADD position gets the single shared
        // addView instance.
        if (convertView == null) {
            switch (type) {
                case IMAGE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image_show, null);
                    viewHolder = new ViewHolder(convertView);
                    break;
                case ADD:
                    convertView = addView;
                    viewHolder = new ViewHolder(convertView);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            // A recycled ADD view can be an older add view left over after setAddView replaced it,
            // so the current addView is swapped in and given a new holder.
            if (type == Type.ADD && convertView != addView ) {//解决添加特殊layout时复用问题
                convertView = addView;
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        }
        switch (type) {
            case IMAGE:
                // Applied only when a scale type has been set. GridSelectView always sets one
                // during setup.
                if (scaleType != null)  viewHolder.image.setScaleType(scaleType);

                // A positive radius, already in pixels, decodes the image as a bitmap with rounded
                // corners in ARGB_8888, a format with an alpha channel, so the clipped corners can
                // be transparent. Zero or a negative radius loads the path unchanged.
                if (radius > 0) {
                    int round = radius;
                    RequestOptions requestOptions = RequestOptions
                            .bitmapTransform(new RoundedCorners(round))
                            .format(DecodeFormat.PREFER_ARGB_8888);
                    Glide.with(context)
                            .asBitmap()
                            .apply(requestOptions)
                            .load(items.get(position).getPath())
                            .into(viewHolder.image);
                } else {
                    Glide.with(context)
                            .load(items.get(position).getPath())
                            .into(viewHolder.image);
                }
                // Listeners are reassigned on every bind so that a recycled cell reports its
                // current position. setListener must have been called before any click arrives.
                viewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(items.get(position), position);
                    }
                });
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRemove(items.get(position), position);
                    }
                });
                // Both modes set visibility explicitly, because a recycled cell otherwise keeps
                // whatever state its previous bind left.
                switch (mode) {
                    case EDIT:
                        viewHolder.deleteButton.setVisibility(View.VISIBLE);
                        break;
                    case SHOW:
                        viewHolder.deleteButton.setVisibility(View.GONE);
                        break;
                }

                break;
            case ADD:
                // The add view reports the add item and its position, which is the last slot in
                // the list.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick(items.get(position), position);
                    }
                });
                break;
        }
        return convertView;
    }

    protected void setMode(ModeType mode) {
        this.mode = mode;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setAddView(View addView) {
        this.addView = addView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType= scaleType;
    }


    protected void setListener(GridItemListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the child views once per cell. In the add view these ids may not exist, and only
     * IMAGE cells read the fields.
     */
    private static class ViewHolder {
        ImageView image;
        ImageView deleteButton;
        RelativeLayout content;
        public ViewHolder(View view) {
            image = view.findViewById(R.id.iv_img);
            deleteButton = view.findViewById(R.id.iv_delete);
            content =  view.findViewById(R.id.rl_content);
        }
    }

    /**
     * View types whose index equals their ordinal. getType returns null for any index other than 0
     * or 1.
     */
    enum Type {
        IMAGE(0),
        ADD(1);

        int index;

        Type(int index) {
            this.index = index;
        }

        public static Type getType(int index) {
            for (Type type : Type.values()) {
                if (type.getIndex() == index) {
                    return type;
                }
            }
            return null;
        }

        public int getIndex() {
            return index;
        }
    }
}
