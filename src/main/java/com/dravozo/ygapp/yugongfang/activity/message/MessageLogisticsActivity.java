/*
 * Lists the messages of the category that launch passes in, one row layout per message: title,
 * send time, content and a picture. Tapping a row hands the message's URL parameters and URL to
 * UrlRouter. The data comes from one MessageListRequest for the template's id, sent on a private
 * EventBus. getMessageList then appends the reply to the list the adapter holds.
 */
package com.dravozo.ygapp.yugongfang.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.request.message.MessageListRequest;
import com.dravozo.ygapp.api.responseVo.message.MessageBean;
import com.dravozo.ygapp.api.responseVo.message.MessageListResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.dravozo.ygapp.yugongfang.utils.UrlRouter;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageLogisticsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    EventBus eventBus;
    List<MessageBean> messages;
    MessageTemplateBean template;
    CommonAdapter<MessageBean> adapter;
    private final int itemType = 1;

    /**
     * The same extra key is read back as a Parcelable in initView.
     */
    public static void launch(Context context, MessageTemplateBean template) {
        Intent intent = new Intent(context, MessageLogisticsActivity.class);
        intent.putExtra("template_bean", template);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_logistics);
        ButterKnife.bind(this);
        eventBus = EventBus.builder().build();
        eventBus.register(this);
        initView();
    }

    private void initView() {
        // Precondition: the activity is started through launch, since the title and the request
        // both need this template.
        template = getIntent().getParcelableExtra("template_bean");
        mToolbarTitle.setText(template.getTypeName());
        mToolbar.setNavigationOnClickListener(view -> finish());
        messages = new ArrayList<>();

        // The adapter keeps messages by reference, so getMessageList only has to add to that list
        // and notify.
        adapter = new CommonAdapter<MessageBean>(this, R.layout.item_message_logistics, messages) {
            @Override
            protected void convert(ViewHolder holder, MessageBean messageBean, int i) {
                bindLogistics(holder, messageBean, i);
            }

            protected void bindLogistics(ViewHolder holder, MessageBean messageBean, int i) {
                holder.setText(R.id.tv_name, messageBean.getMsgTitle());
                // Send times are seconds and become milliseconds, e.g. 1500000000 becomes
                // 1500000000000.
                holder.setText(R.id.tv_date, DateUtils.formatTimestamp(messageBean.getSendTime() * 1000L));
                holder.setText(R.id.tv_content, messageBean.getMsgContent());
                ImageView imageView = holder.getView(R.id.iv_img);
                // mContext is the context the adapter was built with, this activity.
                Glide.with(mContext).load(messageBean.getMsgPic()).into(imageView);
                holder.getConvertView().setOnClickListener(v -> {
                    // What a tap opens is decided entirely by UrlRouter from the message's URL
                    // parameters and URL.
                    UrlRouter.dispatchUrl(mContext, messageBean.getUrlParams(), messageBean.getMsgUrl());
                });
            }
        };
        // The 10dp spacing is converted to pixels before it is passed to the decoration.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                ScreenUtils.dip2px(10, this), R.color.transparent));
        // Attached before the request goes out, so the reply only needs a notify.
        mRecyclerView.setAdapter(adapter);

        //获取消息数据
        new MessageListRequest(eventBus).setPaging(1, template.getYgfMsgTemplateTypeId()).doRequest();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageList(MessageListResponse messageListResponse) {
        if (messageListResponse.isSuccess()) {
            // Successful replies are appended to the current rows. A failed reply is dropped
            // without any message.
            messages.addAll(messageListResponse.getList());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops later replies on this bus from reaching the destroyed activity.
        eventBus.unregister(this);
    }


}
