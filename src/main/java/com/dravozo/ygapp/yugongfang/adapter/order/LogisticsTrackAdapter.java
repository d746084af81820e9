/*
 * Shows a logistics tracking timeline. Position 0 is a header with the carrier name and a number,
 * and every later position is one tracking entry from the track data. Positions are shifted by one
 * against the entry list, so position p shows dataList.get(p - 1). Binding an entry sets which
 * timeline connectors are visible for the first and last entries. It also turns the first
 * phone-like number in the message into a colored, underlined link that shows the number as a
 * toast.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.LogisticsDataBean;
import com.dravozo.ygapp.yugongfang.bean.order.LogisticsTrackBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsTrackAdapter extends RecyclerView.Adapter {
    /**
     * These two constants must match between getItemViewType and onCreateViewHolder, which decide
     * the holder type from them.
     */
    private final int headViewType = 1;
    private final int itemViewType = 2;
    private Context context;
    private String logisticsName;
    /**
     * Shown in the header only when the track data carries no tracking number.
     */
    private String orderNumber;
    private String trackingNumber;
    private List<LogisticsDataBean> dataList;

    public LogisticsTrackAdapter(Context context,
                                 LogisticsTrackBean.DataBeanX dataBeanX,
                                 String logisticsName,
                                 String orderNumber) {
        this.context = context;
        this.logisticsName = logisticsName;
        this.orderNumber = orderNumber;
        loadTrackData(dataBeanX);
    }

    /**
     * The tracking number is read once here, while the entry list is kept by reference.
     */
    private void loadTrackData(LogisticsTrackBean.DataBeanX dataBeanX) {
        trackingNumber = dataBeanX.getNu();
        dataList = dataBeanX.getData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == headViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.logistics_head, viewGroup, false);
            return new HeadViewHolder(view);
        } else if (i == itemViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.logistics_item, viewGroup, false);
            return new LogisticsViewHolder(view);
        }
        // getItemViewType only returns the two known types, so this branch is not reached by the
        // adapter's own positions.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.mTvLogistics.setText(logisticsName);
            // A null or empty tracking number falls back to the order number.
            if (TextUtils.isEmpty(trackingNumber)) {
                headViewHolder.mTvLogisticsNum.setText(orderNumber);
            } else {
                headViewHolder.mTvLogisticsNum.setText(trackingNumber);
            }
        } else if (holder instanceof LogisticsViewHolder) {
            LogisticsViewHolder logisticsViewHolder = (LogisticsViewHolder) holder;
            // Example: position 1 shows dataList.get(0), the first entry after the header.
            logisticsViewHolder.mTvMessage.setText(dataList.get(position - 1).getContext());
            logisticsViewHolder.mTvTime.setText(dataList.get(position - 1).getTime());
            // The first entry hides its top connector and the last entry hides its bottom
            // connector. With a single entry, position 1 also equals the list size, but the first
            // branch wins, so only the top connector is hidden.
            if (position == 1) {
                logisticsViewHolder.mIvState.setImageResource(R.drawable.point_red_logistics_top);
                logisticsViewHolder.mViewTop.setVisibility(View.INVISIBLE);
                logisticsViewHolder.mViewBottom.setVisibility(View.VISIBLE);
            } else if (position == dataList.size()) {
                logisticsViewHolder.mIvState.setImageResource(R.drawable.point_red_logistics);
                logisticsViewHolder.mViewTop.setVisibility(View.VISIBLE);
                logisticsViewHolder.mViewBottom.setVisibility(View.INVISIBLE);
            } else {
                logisticsViewHolder.mIvState.setImageResource(R.drawable.point_red_logistics);
                logisticsViewHolder.mViewTop.setVisibility(View.VISIBLE);
                logisticsViewHolder.mViewBottom.setVisibility(View.VISIBLE);
            }
            // Make the first phone number found in the message clickable
            final String message = dataList.get(position - 1).getContext();
            SpannableString spannableString = new SpannableString(message);
            // The pattern matches three digits, a dash and eight digits; or four digits, a dash
            // and seven digits; or eleven digits in a row. find stops at the first match in the
            // message.
            String pattern = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}";
            Pattern p = Pattern.compile(pattern);
            final Matcher matcher = p.matcher(message);
            // Without a match, the plain message text set above stays in place.
            if (matcher.find()) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Taps for which UserUtils.isFastClick() is true are ignored.
                        if (UserUtils.isFastClick()) {
                            return;
                        }
                        // The matcher keeps its state from bind time, so the toast shows the first
                        // number that was found.
                        ToastUtils.showToast(matcher.group(0));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Paints the number in the phone color with an underline so it reads as a
                        // link.
                        ds.setColor(AppUtils.getColorById(R.color.phone));
                        ds.setUnderlineText(true);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                logisticsViewHolder.mTvMessage.setText(spannableString);
                // LinkMovementMethod is what passes taps on the text to the ClickableSpan; without
                // it the link would not respond.
                logisticsViewHolder.mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per entry; an empty entry list still shows the header.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headViewType;
        } else {
            return itemViewType;
        }
    }

    /**
     * ButterKnife fills the annotated fields from the row layout in the constructor.
     */
    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        View mViewTop;
        @BindView(R.id.iv_state)
        ImageView mIvState;
        @BindView(R.id.view_bottom)
        View mViewBottom;
        @BindView(R.id.tv_message)
        TextView mTvMessage;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_logistics)
        TextView mTvLogistics;
        @BindView(R.id.tv_logistics_num)
        TextView mTvLogisticsNum;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
