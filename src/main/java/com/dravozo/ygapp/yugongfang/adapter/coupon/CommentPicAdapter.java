/*
 * Feeds the picture grid of one review: one cell per CommentPicBean, built from
 * evaluation_pic_item. Each cell loads its picture URL with Glide and always hides the cell's
 * delete icon, because this adapter only displays pictures.
 */
package com.dravozo.ygapp.yugongfang.adapter.coupon;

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
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentPicBean;

import java.util.List;

public class CommentPicAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Kept by reference; count and cells follow this list.
     */
    private List<CommentPicBean> picList;

    public CommentPicAdapter(Context context, List<CommentPicBean> picList)
    {
        this.context = context;
        this.picList = picList;
    }

    @Override
    public int getCount()
    {
        return picList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return picList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled cell is reused as is; only a new cell is inflated.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_pic_item, parent,false);
        }

        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        ImageView ivDelete = convertView.findViewById(R.id.iv_delete);

        // Hidden on every call, so a reused cell cannot show the delete icon.
        ivDelete.setVisibility(View.GONE);
        // The application context ties the Glide request to the app's lifetime rather than to the
        // hosting activity.
        Glide.with(context.getApplicationContext()).load(picList.get(position).getPicUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivImg);

        return convertView;
    }

}
