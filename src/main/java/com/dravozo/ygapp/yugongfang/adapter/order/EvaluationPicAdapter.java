/*
 * Supplies the cells of a picture grid from a list of path strings. When editable is 0, each
 * picture gets a delete icon, and a trailing add-picture cell appears while there are fewer than
 * five pictures. Any other value shows the pictures read-only, with no delete icons and no add
 * cell. Images load through Glide with a placeholder and full disk caching. A tap on a delete icon
 * only reports the cell position to the listener; the adapter neither changes the list nor
 * refreshes the grid, so whoever owns the list has to do both.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;

import java.util.List;

public class EvaluationPicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so edits the caller makes to the list show up once the grid
     * is redrawn.
     */
    private List<String> picPaths;
    /**
     * 0 selects the editing layout (delete icons plus the add cell); every other value selects the
     * read-only layout.
     */
    private int editable;
    private OnPicDeleteListener listener;

    public EvaluationPicAdapter(Context context, List<String> picPaths, int editable) {
        this.context = context;
        this.picPaths = picPaths;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        // In edit mode an extra "add picture" cell is shown, up to 5 cells in total
        if (editable == 0) {
            // Example: with 3 paths the count is 4, and position 3 becomes the add cell; with 5 or
            // more paths the count stops at 5 and no add cell is shown.
            if (picPaths.size() >= 5) {
                return 5;
            } else {
                return picPaths.size() + 1;
            }
        } else {
            return picPaths.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Only valid for positions below the list size; the add-picture cell has no path behind
        // it.
        return picPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Views are recycled, so every branch below sets both the image and the delete icon's
        // visibility rather than relying on what the view showed before.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.evaluation_pic_item, viewGroup, false);
        }

        ImageView img = view.findViewById(R.id.iv_img);
        final ImageView mIvDelete = view.findViewById(R.id.iv_delete);
        if (editable == 0) {
            if (position >= 5) {
                Glide.with(context)
                        .load(picPaths.get(position))
                        .apply(new RequestOptions()
                                        .placeholder(R.mipmap.yugongfang)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .into(img);
                mIvDelete.setVisibility(View.VISIBLE);
            } else if (picPaths.size() == position) {
                mIvDelete.setVisibility(View.GONE);
                img.setImageResource(R.mipmap.tianjiatupian);
            } else {
                mIvDelete.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(picPaths.get(position))
                        .apply(new RequestOptions()
                                        .placeholder(R.mipmap.yugongfang)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .into(img);
            }

        } else {
            mIvDelete.setVisibility(View.GONE);
            Glide.with(context)
                    .load(picPaths.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(img);
        }
        // The listener field is read at click time, so a listener set after the cells exist still
        // gets the taps; the position is the one captured when this cell was bound.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
        return view;
    }

    /**
     * Receives the adapter position of the cell whose delete icon was tapped.
     */
    public interface OnPicDeleteListener {
        void onDelete(int position);
    }

    public void setOnPicDeleteListener(OnPicDeleteListener listener) {
        this.listener = listener;
    }
}
