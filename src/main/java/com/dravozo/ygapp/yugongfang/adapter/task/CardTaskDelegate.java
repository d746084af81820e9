/*
 * Binds card tasks inside a multi-type RecyclerView adapter. isForViewType claims any
 * CardTaskBean, and convert fills in the task's ordinal title, date range, share link, description
 * and browse progress. It also wires a copy button that puts the share link on the clipboard. The
 * tasks list given to the constructor is read only to number each task.
 */
package com.dravozo.ygapp.yugongfang.adapter.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dravozo.ygapp.api.responseVo.charity.bean.CardTaskBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.ChineseNumberUtils;
import com.dravozo.ygapp.yugongfang.utils.DateType;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class CardTaskDelegate implements ItemViewDelegate {
    Context context;
    List tasks;

    public CardTaskDelegate(Context context, List tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_task_receive;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof CardTaskBean;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        if (item instanceof CardTaskBean) {
            CardTaskBean cardTaskBean = (CardTaskBean) item;
            // The ordinal comes from indexOf, which matches by equals and returns the first match;
            // the third entry becomes task number 3 written in Chinese numerals, and an item
            // absent from tasks would get 0.
            holder.setText(R.id.tv_task_name, context.getString(R.string.task_name, ChineseNumberUtils.toChineseNumber(tasks.indexOf(item) + 1), cardTaskBean.getBrowseNum()));
            // start and end times are in seconds
            holder.setText(R.id.tv_task_time, context.getString(R.string.task_time, DateUtils.formatDate(new Date(cardTaskBean.getStartTime() * 1000L), DateType.N_YMD), DateUtils.formatDate(new Date(cardTaskBean.getEndTime() * 1000L), DateType.N_YMD)));
            holder.setText(R.id.tv_link, context.getString(R.string.task_link, cardTaskBean.getShareUrl()));
            holder.setText(R.id.tv_task_desc, context.getString(R.string.task_details_desc,cardTaskBean.getTaskDesc()));
            // Reaching the target counts as done: with browseNum 10 and curBrownNum 10 the row
            // shows the completed text, while 9 shows the viewer count.
            if (cardTaskBean.getCurBrownNum() >= cardTaskBean.getBrowseNum()) {
                holder.setText(R.id.tv_result, "已完成");
            } else {
                holder.setText(R.id.tv_result, "已有" + cardTaskBean.getCurBrownNum() + "个用户浏览");
            }
            // The listener is set on every bind, replacing the one a recycled holder had, so the
            // copied link is the one for the bean bound here.
            holder.setOnClickListener(R.id.tv_copy, view -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", cardTaskBean.getShareUrl());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");
            });
        }
    }
}
