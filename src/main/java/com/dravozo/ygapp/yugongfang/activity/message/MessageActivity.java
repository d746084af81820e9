/*
 * Shows the message categories, each with its latest message, send time and unread dot, followed
 * by one fixed online customer-service row. The list first comes from a JSON copy cached under
 * "messageTemplate". A MessageTemplateRequest then answers on this activity's private EventBus,
 * and getMessageList rebuilds the list and rewrites the cache. The service row is a single object
 * kept in template. addServiceEntry re-appends it after every rebuild, and refreshUnread fills its
 * unread count and preview from IMChatManager on resume and on every chat SDK broadcast. Tapping a
 * category marks it read on the server and opens the logistics or detail screen.
 */
package com.dravozo.ygapp.yugongfang.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.FromToMessage;
import com.dravozo.ygapp.api.request.message.MessageReadRequest;
import com.dravozo.ygapp.api.request.message.MessageTemplateRequest;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateBean;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * A private bus rather than the default one, so only requests built with it deliver responses
     * to getMessageList.
     */
    EventBus eventBus;
    CommonAdapter<MessageTemplateBean> adapter;
    List<MessageTemplateBean> messageList;
    /**
     * Built once and reused, so the same object is re-appended after each rebuild and keeps the
     * unread count and preview that refreshUnread wrote.
     */
    MessageTemplateBean template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Registered before initView sends the template request, so its response already has a
        // subscriber.
        eventBus = EventBus.builder().build();
        eventBus.register(this);
        //注册消息接收广播
        IntentFilter broadcastFilter = new IntentFilter("com.m7.imkfsdk.msgreceiver");
        // Each broadcast with this action runs refreshUnread. onDestroy unregisters the receiver.
        registerReceiver(messageReceiver, broadcastFilter);
        initView();
    }

    private void initView() {
        mToolbarTitle.setText(R.string.message);
        mToolbar.setNavigationOnClickListener(view -> finish());
        // The cached list lets rows appear before the network reply. The "[]" default yields an
        // empty list on first launch.
        String jsonStr = AppUtils.getString("messageTemplate", "[]");
        messageList = new Gson().fromJson(jsonStr, new TypeToken<List<MessageTemplateBean>>() {
        }.getType());
        // Gson.fromJson can return null, for example for a stored "null", so fall back to an empty
        // list.
        if (messageList == null) {
            messageList = new ArrayList<>();
        }

        // Appended before the adapter exists, so the service row is the last item. The divider
        // decoration gives the second-to-last row a thicker gap below it.
        addServiceEntry();

        adapter = new CommonAdapter<MessageTemplateBean>(this, R.layout.item_message_type, messageList) {
            @Override
            protected void convert(ViewHolder holder, MessageTemplateBean messageTemplateBean, int i) {
                bindTemplate(holder, messageTemplateBean, i);
            }

            protected void bindTemplate(ViewHolder holder, MessageTemplateBean messageTemplateBean, int i) {
                holder.setText(R.id.tv_name, messageTemplateBean.getTypeName());
                // A send time of 0, as on the service row before any chat, hides date and content.
                // INVISIBLE still keeps their space in the row.
                if (messageTemplateBean.getSendTime() == 0L) {
                    holder.getView(R.id.tv_date).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_content).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                }
                // Send times are seconds and become milliseconds here, e.g. 1500000000 becomes
                // 1500000000000. The text is set even while hidden.
                holder.setText(R.id.tv_date, DateUtils.formatTimestamp(messageTemplateBean.getSendTime() * 1000L));
                holder.setText(R.id.tv_content, messageTemplateBean.getMsgContent());
                // Rows without an icon address make no Glide request.
                if (!TextUtils.isEmpty(messageTemplateBean.getTypeIcon())) {
                    ImageView imageView = holder.getView(R.id.iv_icon);
                    Glide.with(MessageActivity.this).load(messageTemplateBean.getTypeIcon()).into(imageView);
                }
                // An id of -1 marks the service row. Every other id is a server category and gets
                // the read-and-open handler.
                if (messageTemplateBean.getYgfMsgTemplateTypeId() != -1) {
                    holder.getConvertView().setOnClickListener(v -> {
                        //物流消息列表
                        if ("交易物流".equals(messageTemplateBean.getTypeName())) {
                            MessageLogisticsActivity.launch(MessageActivity.this, messageTemplateBean);
                        } else {
                            MessageDetailsActivity.launch(MessageActivity.this, messageTemplateBean);
                        }
                        // The unread count is cleared on the local object, so the dot is gone when
                        // the row is next bound. The read mark for the category id is then sent to
                        // the server.
                        messageTemplateBean.setNotReadNum(0);
                        new MessageReadRequest(null)
                                .setMessageId(messageTemplateBean.getYgfMsgTemplateTypeId()).doRequest();//消息已阅读
                    });
                } else {
                    //在线客服
                    holder.getConvertView().setOnClickListener(v -> {
                        // The service row opens the chat SDK's conversation instead of a message
                        // list.
                        KfStartHelper.INSTANCE.startChat();
                    });
                }
                // Worked out on every bind, so any change to the unread count shows after the next
                // notifyDataSetChanged.
                holder.getView(R.id.iv_point).setVisibility(messageTemplateBean.getNotReadNum() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // The decoration reads adapter positions and item counts, so it depends on the service row
        // being last.
        mRecyclerView.addItemDecoration(new MessageDividerDecoration(this));
        //获取消息信息
        String userMobile = AppUtils.getString("sid", "");
        // The stored "sid" value is sent as the template code. The reply arrives in getMessageList
        // through eventBus.
        new MessageTemplateRequest(eventBus).setTemplateCode(userMobile).doRequest();

    }

    /**
     * Safe to call repeatedly. It creates the service template only once and appends it only when
     * contains reports it absent, so the row is not duplicated.
     */
    private void addServiceEntry() {
        if (template == null) {
            template = new MessageTemplateBean(0, "", "在线客服", -1, "", 0L);
        }
        if (!messageList.contains(template)) {
            messageList.add(template);
        }
    }

    BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Called on each chat SDK broadcast so the service row's preview follows new chat
            // messages.
            refreshUnread();
        }
    };

    /**
     * Needs both template and adapter, so it works only after initView has run. onResume runs
     * after onCreate, which meets that order.
     */
    private void refreshUnread() {
        int msgUnreadNum = IMChatManager.getInstance().getMsgUnReadCount();
        template.setNotReadNum(msgUnreadNum);
        // The newest message supplies the preview. An empty result leaves the earlier time and
        // text in place.
        List<FromToMessage> list = IMChatManager.getInstance().getMessages(1);
        if (!list.isEmpty()) {
            FromToMessage fromToMessage = list.get(0);
            // The SDK time is in milliseconds and is cut to seconds to match the server beans,
            // e.g. 1500000000123 becomes 1500000000.
            template.setSendTime(fromToMessage.when / 1000L);
            // Only text messages show their body. Any other type shows a fixed placeholder.
            template.setMsgContent("text".equals(fromToMessage.msgType) ? fromToMessage.message : "多媒体文件");

        }
        // The whole list is redrawn because only the service row changed and its position is not
        // tracked.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取消息列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageList(MessageTemplateResponse messageTemplateResponse) {
        if (messageTemplateResponse.isSuccess()) {
            // The list is rebuilt in place because the adapter holds this same list object. clear
            // plus addAll then notify refreshes the screen.
            messageList.clear();
            messageList.addAll(messageTemplateResponse.getList());
            // The server list has no service row, so it has to be appended again after each
            // rebuild.
            addServiceEntry();
            adapter.notifyDataSetChanged();
            // Only the server list is cached, without the service row, so the next start appends
            // exactly one copy.
            AppUtils.saveString("messageTemplate", new Gson().toJson(messageTemplateResponse.getList()));
        } else {
            // On failure the cached list stays on screen and the server message is shown.
            ToastUtils.showToast(messageTemplateResponse.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the registrations in onCreate so no broadcast or bus event reaches a
        // destroyed activity.
        unregisterReceiver(messageReceiver);
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the screen so the service row shows chat activity since it
        // was last visible.
        refreshUnread();

    }

    /**
     * Paints a 1dp line under each visible row except the last, and a 10dp band under the
     * second-to-last, into the space getItemOffsets reserves.
     */
    private final class MessageDividerDecoration extends RecyclerView.ItemDecoration {

        Context context;

        public MessageDividerDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            // Stops one short of childCount, so no line is drawn under the last visible child.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView recyclerView = new RecyclerView(parent.getContext());
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // Starts at the child's bottom plus its margin so the fill covers the gap reserved
                // below the row.
                final int top = child.getBottom() + params.bottomMargin;
                int bottom = 0;
                // With five visible children, i = 3 gets the 10dp band and i = 0 to 2 get 1dp
                // lines. With two or fewer children, every line is 1dp.
                if (childCount > 2 && i == childCount - 2) {
                    bottom = top + ScreenUtils.dip2px(10, context);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.parseColor("#F4F4F4"));
                    paint.setStyle(Paint.Style.FILL);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    // dip2px converts density-independent units to pixels for this context's
                    // screen.
                    bottom = top + ScreenUtils.dip2px(1, context);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.parseColor("#DBDBDB"));
                    paint.setStyle(Paint.Style.FILL);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }

        //动作是在每个item上面加上一个距离底部的相应的间距进而达到在Item中间画分割线的目的。
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The offset is chosen by adapter position, so a row keeps its gap wherever it is
            // scrolled.
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // With six items, position 4 gets a 10dp bottom gap and every other row, the last
            // included, gets 1dp. With two or fewer items, all rows get 1dp.
            if (itemCount > 2 && position == itemCount - 2) {
                outRect.set(0, 0, 0, ScreenUtils.dip2px(10, context));
            } else {
                outRect.set(0, 0, 0, ScreenUtils.dip2px(1, context));
            }
        }

    }
}
