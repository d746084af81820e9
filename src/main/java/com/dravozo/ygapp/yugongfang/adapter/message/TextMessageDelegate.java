/*
 * Renders a message row without a picture: it claims every MessageBean whose picture URL is null
 * or empty, fills title, send time and body text, and makes the row open the message's link
 * through UrlRouter.
 */
package com.dravozo.ygapp.yugongfang.adapter.message;

import android.content.Context;
import android.text.TextUtils;

import com.dravozo.ygapp.api.responseVo.message.MessageBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.UrlRouter;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TextMessageDelegate implements ItemViewDelegate<MessageBean> {
    Context context;
    public TextMessageDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_details_text;
    }

    @Override
    public boolean isForViewType(MessageBean item, int position) {
        return isTextMessage(item, position);
    }

    @Override
    public void convert(ViewHolder holder, MessageBean messageBean, int position) {
        bindTextMessage(holder, messageBean, position);
    }

    /**
     * Exact negation of ImageMessageDelegate.isPictureMessage, so the two delegates never both
     * claim an item.
     */
    public boolean isTextMessage(MessageBean messageBean, int position) {
        return TextUtils.isEmpty(messageBean.getMsgPic());
    }

    /**
     * Multiplying by 1000L keeps the result in long arithmetic; 1,600,000,000 seconds becomes
     * 1,600,000,000,000 ms, far beyond int range.
     */
    public void bindTextMessage(ViewHolder holder, MessageBean messageBean, int position) {
        holder.setText(R.id.tv_name, messageBean.getMsgTitle());
        // sendTime is in seconds
        holder.setText(R.id.tv_date, DateUtils.formatTimestamp(messageBean.getSendTime() * 1000L));
        holder.setText(R.id.tv_content, messageBean.getMsgContent());

        // The click listener is set again on each bind so a recycled row never routes with a
        // previous message's URL.
        holder.getConvertView().setOnClickListener(v -> {
            UrlRouter.dispatchUrl(context, messageBean.getUrlParams(), messageBean.getMsgUrl());
        });
    }
}
