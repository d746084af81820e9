/*
 * Shows a list of product reviews in a RecyclerView, one row per CommentBean. onCreateViewHolder
 * and onBindViewHolder only delegate to createCommentViewHolder and bindViewHolder, which fill a
 * CommentViewHolder with the avatar, the URL-decoded nickname, the star score, the time, the text
 * and a grade badge. Review pictures go into a grid backed by CommentPicAdapter. Tapping a picture
 * opens PhotoViewActivity with every picture URL of that review and the tapped index, so the
 * viewer can page through them.
 */
package com.dravozo.ygapp.yugongfang.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.PhotoViewActivity;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentPicBean;
import com.dravozo.ygapp.yugongfang.view.MyGridView;
import com.dravozo.ygapp.yugongfang.view.StarBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter
{
    private Context context;
    /**
     * Kept by reference as passed in, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<CommentBean> comments;

    public CommentAdapter(Context context, List<CommentBean> comments)
    {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself.
     */
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType)
    {
        View evaluateItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.evaluate_item, parent, false);
        return new CommentViewHolder(evaluateItem);
    }

    /**
     * Holders are recycled, so every view in the row is set on each bind, including hiding the
     * grid when a review has no pictures.
     */
    public void bindViewHolder(final CommentViewHolder holder, int position)
    {
        final CommentBean comment = comments.get(position);
        holder.starBar.setIntegerMark(true);
        holder.starBar.setStarMark(comment.getScore());

        // Glide shows the placeholder until the avatar loads, and DiskCacheStrategy.ALL caches
        // both the downloaded and the resized image.
        Glide.with(context)
                .load(comment.getUserHeadPic())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.avatar);

        // An isCustom value of 0 takes the nickname from the comment itself. Any other value takes
        // it from getCustomPerson(). Both are URL-decoded as UTF-8, so "a%20b" or "a+b" shows as
        // "a b".
        if (comment.getIsCustom() == 0)
        {
            String nick = null;
            try
            {
                // A null nickname skips decoding, and the TextView is set to null.
                nick = comment.getNickName()==null?null:
                        URLDecoder.decode(comment.getNickName(),"utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                // UTF-8 is always supported on Java, so this is not expected to run; if it did,
                // nick would stay null and the name would be cleared.
                e.printStackTrace();
            }
            holder.nickName.setText(nick);
        }
        else
        {
            String nick = null;
            try
            {
                nick = URLDecoder.decode(comment.getCustomPerson().getNickName(),"utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            holder.nickName.setText(nick);
        }

        holder.commentTime.setText(comment.getCommentTime());
        holder.content.setText(comment.getCpmmentContent());

        // Grade ids 1 to 5 pick a badge image; see setVipGrade.
        setVipGrade(comment.getYgfUserLevelId(), holder.vipGrade);

        final List<CommentPicBean> picList = comment.getCommentPicList();
        // A null or empty list hides the grid entirely (GONE, not INVISIBLE), so the row takes no
        // space for it.
        if (picList != null && picList.size() > 0)
        {
            holder.picGrid.setVisibility(View.VISIBLE);
            // A new CommentPicAdapter is built on every bind, so a recycled grid never shows the
            // previous row's pictures.
            CommentPicAdapter adapter = new CommentPicAdapter(context, picList);
            holder.picGrid.setAdapter(adapter);

            holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    Intent intent = new Intent(context,PhotoViewActivity.class);
                    // All the review's URLs are sent, not only the tapped one. For example,
                    // tapping the third of four pictures sends four URLs with currentPosition 2.
                    ArrayList<String> picUrls = new ArrayList<>();
                    for (CommentPicBean bean:picList)
                    {
                        picUrls.add(bean.getPicUrl());
                    }

                    intent.putStringArrayListExtra("PicUrl",picUrls);
                    intent.putExtra("currentPosition",position);
                    context.startActivity(intent);
                }
            });
        }
        else
        {
            holder.picGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Maps grade ids 1 to 5 to five badge drawables. Any other id loads nothing and leaves the
     * ImageView as it was.
     */
    private void setVipGrade(int gradeId, ImageView vipGrade)
    {
        switch (gradeId)
        {
            case 1:
                Glide.with(context).load(R.mipmap.tiepaihuiyuan).into(vipGrade);
                break;
            case 2:
                Glide.with(context).load(R.mipmap.tongpaihuiyuan).into(vipGrade);
                break;
            case 3:
                Glide.with(context).load(R.mipmap.yinpaihuiyuan).into(vipGrade);
                break;
            case 4:
                Glide.with(context).load(R.mipmap.jinpaihuiyuan).into(vipGrade);
                break;
            case 5:
                Glide.with(context).load(R.mipmap.zuanshihuiyuan).into(vipGrade);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createCommentViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder instances.
        bindViewHolder((CommentViewHolder) holder,position);
    }

    @Override
    public int getItemCount()
    {
        return comments.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding doesn't repeat findViewById
     * calls.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder
    {
        ImageView avatar;
        TextView nickName;
        ImageView vipGrade;
        StarBar starBar;
        TextView commentTime;
        TextView content;
        MyGridView picGrid;
        LinearLayout evaluateLayout;

        public CommentViewHolder(View view)
        {
            super(view);

            avatar = view.findViewById(R.id.iv_head_img);
            nickName = view.findViewById(R.id.tv_nick_name);
            vipGrade = view.findViewById(R.id.iv_vip_grade);
            starBar = view.findViewById(R.id.star_bar);
            commentTime = view.findViewById(R.id.tv_evaluation_time);
            content = view.findViewById(R.id.tv_comment);
            picGrid = view.findViewById(R.id.gv_evaluation);
            evaluateLayout = view.findViewById(R.id.ll_evaluate);
        }
    }
}
