/*
 * Binds the new goods home row: a three-column grid of GoodsBean items with a header that opens
 * the full list. The host adapter calls isForViewType to pick this delegate for a list that holds
 * a GoodsBean. It then calls convert, which installs a fresh GoodsListAdapter and layout manager
 * on each bind.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.ListActivity;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.GridItemDecoration;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class NewGoodsDelegate implements ItemViewDelegate<Object> {

    Context context;

    public NewGoodsDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.new_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (item == null) {
            return false;
        }
        if (item instanceof List) {
            List items = (List) item;
            if (items.isEmpty()) {
                return false;
            }
            for (Object i : items) {
                Class iCls = i.getClass();
                // Uses exact class equality rather than instanceof, so a subclass of GoodsBean
                // does not match this delegate.
                if (GoodsBean.class == (iCls)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        List<GoodsBean> items = (List<GoodsBean>) item;
        RecyclerView newRecyclerView = holder.getView(R.id.rv_new);
        // The header opens ListActivity with state 1, then records a visit for page act_new.
        holder.setOnClickListener(R.id.rl_new_name, v -> {
            Intent intent = new Intent(context, ListActivity.class);
            intent.putExtra("state", 1);
            context.startActivity(intent);
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "act_new");
            PageVisitUtils.recordPageVisit(map);
        });
        GoodsListAdapter newAdapter = new GoodsListAdapter(context, items);
        // The layout manager is replaced on every bind, which keeps three columns even if the
        // recycled view had a different one.
        newRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        //加入分割线
        if (newRecyclerView.getItemDecorationCount() < 1) {
            // Added only once per recycled view, so repeated binds do not stack spacing. The last
            // line is built without a divider.
            newRecyclerView.addItemDecoration(new GridItemDecoration.Builder(context)
                    .setColorResource(R.color.background)
                    .setHorizontalSpan(R.dimen.grid_item_decoration_height)
                    .setVerticalSpan(R.dimen.grid_item_decoration_height)
                    .setShowLastLine(false)
                    .build());
        }
        newRecyclerView.setAdapter(newAdapter);
    }


}
