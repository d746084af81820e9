/*
 * Binds a monthly invitation task row in a multi-type RecyclerView adapter, showing the monthly
 * target and either a completed label or the current month's count.
 */
package com.dravozo.ygapp.yugongfang.adapter.task;

import com.dravozo.ygapp.api.responseVo.charity.bean.MustTaskBean;
import com.dravozo.ygapp.yugongfang.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MustTaskDelegate implements ItemViewDelegate {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_must_task;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof MustTaskBean;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        if (item instanceof MustTaskBean) {
            MustTaskBean mustTaskBean = (MustTaskBean) item;
            holder.setText(R.id.tv_invite_desc, "每月需拉到" + mustTaskBean.getInviteNumMonth() + "人注册新用户");
            // Meeting the target exactly counts as done: a target of 5 with 5 invited shows the
            // completed text, while 4 shows the count so far.
            if (mustTaskBean.getInviteNumMonth() <= mustTaskBean.getCurMonthNum()) {
                holder.setText(R.id.tv_result, "已完成");
            } else {
                holder.setText(R.id.tv_result, "当月已拉到" + mustTaskBean.getCurMonthNum() + "个新用户");
            }
        }
    }
}
