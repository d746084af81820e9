/*
 * Binds goods entries to product cards in a RecyclerView: image, name, price, promotion tags, a
 * specification label and up to three recommendation reasons. RecommendReasonUtils fills the
 * reason views. A tap on the more icon slides the reason panel in or out through toggleReasons and
 * swaps the icon. Tapping the image opens GoodsDetailActivity for the goods' SPU id, so the
 * context passed in must be able to start activities.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    private Context context;
    private List<GoodsBean> goods;
    /**
     * Holds the card's child views, looked up once when the layout is inflated.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView markText;
        TextView reasonOne;
        TextView reasonOneDetail;
        TextView reasonTwo;
        TextView reasonTwoDetail;
        TextView reasonThree;
        TextView reasonThreeDetail;
        LinearLayout reasonLayout;
        TextView firstMark;
        TextView secondMark;
        ImageView moreIcon;
        TextView nameText;
        TextView priceText;
        public GoodsViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.iv_goods);
            markText= view.findViewById(R.id.tv_mark);
            reasonOne = view.findViewById(R.id.tv_reason1);
            reasonOneDetail= view.findViewById(R.id.tv_reason12);
            reasonTwo= view.findViewById(R.id.tv_reason2);
            reasonTwoDetail= view.findViewById(R.id.tv_reason22);
            reasonThree= view.findViewById(R.id.tv_reason3);
            reasonThreeDetail= view.findViewById(R.id.tv_reason32);
            reasonLayout = view.findViewById(R.id.choose_reason);
            firstMark= view.findViewById(R.id.mark1);
            secondMark= view.findViewById(R.id.mark2);
            moreIcon= view.findViewById(R.id.iv_more);
            nameText = view.findViewById(R.id.tv_name);
            priceText= view.findViewById(R.id.tv_price);
        }


    }
    public GoodsAdapter(Context context, List<GoodsBean> goods){
        this.context = context;
        this.goods = goods;
    }
    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_fang_item_item, parent,false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        final GoodsBean bean = goods.get(position);
        // Hands all six reason views, in title and detail pairs, to the shared helper together
        // with the bean.
        RecommendReasonUtils.bindRecommendReasons(holder.reasonOne,
                holder.reasonOneDetail,
                holder.reasonTwo,
                holder.reasonTwoDetail,
                holder.reasonThree,
                holder.reasonThreeDetail,
                bean);
        // A new listener is set on every bind so that it captures this holder's views. The panel's
        // visibility is not reset here, so the toggle starts from whatever state the row view
        // already had.
        holder.moreIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                toggleReasons(holder.reasonLayout, holder.moreIcon);
            }
        });
        holder.nameText.setText(bean.getGoodsName());
        Glide.with(context)
                .load(bean.getGoodsSpuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.image);
        // The price gets a full-width yen sign in front and is printed as the bean returns it.
        holder.priceText.setText("￥"+bean.getGoodsAppPrice());
        // Each tag sets its visibility on both paths, so a recycled card never shows a tag from
        // its previous item.
        if (bean.getIsExclusiveCoupons() == 1){
            holder.secondMark.setVisibility(View.VISIBLE);
            holder.secondMark.setText("专享券");
        }else {
            holder.secondMark.setVisibility(View.GONE);
        }
        // Full-cut values 1 and 2 share the first tag with different text; any other value hides
        // it.
        if (bean.getIsFullCut() == 1){
            holder.firstMark.setVisibility(View.VISIBLE);
            holder.firstMark.setText("满减");
        }
        else if ( bean.getIsFullCut() == 2){
            holder.firstMark.setVisibility(View.VISIBLE);
            holder.firstMark.setText("满赠");
        }
        else  {
            holder.firstMark.setVisibility(View.GONE);
        }
        //点击进入详情的地方
        holder.image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The detail screen receives the id under the extra key "spuId".
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("spuId",bean.getYgfGoodsSpuId());
                context.startActivity(intent);

            }
        });

        // An empty or null label hides the tag.
        if (TextUtils.isEmpty(bean.getSpecificationLabel())) {
            holder.markText.setVisibility(View.GONE);
        } else {
            holder.markText.setVisibility(View.VISIBLE);
            holder.markText.setText(bean.getSpecificationLabel());
        }
    }
    /**
     * Only VISIBLE and INVISIBLE are swapped, and a GONE panel is left as it is. Hiding uses
     * INVISIBLE, so the panel keeps its space and the card height does not change. The visibility
     * is set before the animation starts.
     */
    private void toggleReasons(LinearLayout reasonLayout, ImageView moreIcon){
        int visibility = reasonLayout.getVisibility();
        if (visibility == View.VISIBLE) {
            reasonLayout.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
            reasonLayout.startAnimation(animation);
            moreIcon.setImageResource(R.mipmap.xiangshang);
        } else if (visibility == View.INVISIBLE){
            reasonLayout.setVisibility(View.VISIBLE);
            Animation animationShow = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in1);
            reasonLayout.startAnimation(animationShow);
            moreIcon.setImageResource(R.mipmap.xiangxia);
        }
    }

    /**
     * Reads the list size on each call, so changes to the caller's list appear after a notify
     * call.
     */
    @Override
    public int getItemCount() {
        return goods.size();
    }
}
