/*
 * Renders a message row that carries a picture. It claims every MessageBean whose picture URL is
 * non-empty and fills in the title, formatted send time and body text. It loads the picture with
 * Glide and makes the whole row open the message's link through UrlRouter. Its type test is the
 * exact negation of TextMessageDelegate's, so any message matches one of the two.
 */
package com.dravozo.ygapp.yugongfang.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.responseVo.message.MessageBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.UrlRouter;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ImageMessageDelegate implements ItemViewDelegate<MessageBean> {

    Context context;
    public ImageMessageDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_details_image;
    }

    @Override
    public boolean isForViewType(MessageBean item, int position) {
        return isPictureMessage(item, position);
    }

    @Override
    public void convert(ViewHolder holder, MessageBean messageBean, int position) {
        bindImageMessage(holder, messageBean, position);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a message with no picture field at all falls
     * to the text delegate; position plays no part in the choice.
     */
    public boolean isPictureMessage(MessageBean messageBean, int position) {
        return !TextUtils.isEmpty(messageBean.getMsgPic());
    }

    public void bindImageMessage(ViewHolder holder, MessageBean messageBean, int position) {
        holder.setText(R.id.tv_name, messageBean.getMsgTitle());
        // sendTime is in seconds
        holder.setText(R.id.tv_date, DateUtils.formatTimestamp(messageBean.getSendTime() * 1000L));
        holder.setText(R.id.tv_content, messageBean.getMsgContent());

        ImageView iv = holder.getView(R.id.iv_img);
        // Glide binds the request to context, and loading into a recycled ImageView replaces the
        // earlier request for that view.
        Glide.with(context).load(messageBean.getMsgPic()).into(iv);

        // The listener is reset on every bind, replacing the one left by the previous message in a
        // recycled row, so a click routes with the bean currently shown.
        holder.getConvertView().setOnClickListener(v -> {
            UrlRouter.dispatchUrl(context, messageBean.getUrlParams(), messageBean.getMsgUrl());
        });
    }
}
