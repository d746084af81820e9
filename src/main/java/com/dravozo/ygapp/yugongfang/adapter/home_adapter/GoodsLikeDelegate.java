/*
 * Home-page row delegate that shows a list of GoodsLikeBean objects as a two-column grid nested
 * inside the row, backed by GoodsLikeAdapter. It claims a row when the row object is a List
 * containing at least one GoodsLikeBean, and convert sets up the nested RecyclerView each time the
 * holder is bound.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsLikeBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.GridItemDecoration;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsLikeDelegate implements ItemViewDelegate<Object> {

    Context context;

    public GoodsLikeDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_like_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        boolean isSin = false;
        if (item != null && item instanceof List) {
            List list = (List) item;
            // Classes are compared exactly, so a subclass of GoodsLikeBean does not match; an
            // empty list returns false.
            for (Object o : list) {
                Class aClass = o.getClass();
                Class<GoodsLikeBean> entityClass = GoodsLikeBean.class;
                if (entityClass == aClass) {
                    isSin = true;
                    break;
                }
            }
        }
        return isSin;
    }

    @Override
    public void convert(final ViewHolder holder, Object item, int position) {
        // This unchecked cast depends on isForViewType having accepted the row.
        List<GoodsLikeBean> items = (List<GoodsLikeBean>) item;
        RecyclerView rv_new = holder.getView(R.id.rv_new);
        // Added only on the first bind, so recycled holders do not accumulate spacing.
        if (rv_new.getItemDecorationCount() < 1) {
            rv_new.addItemDecoration(new GridItemDecoration.Builder(context)
                    .setColorResource(R.color.background)
                    .setHorizontalSpan(R.dimen.grid_item_decoration_height)
                    .setVerticalSpan(R.dimen.grid_item_decoration_height)
                    .setShowLastLine(false)
                    .build());
        }
        rv_new.setLayoutManager(new GridLayoutManager(context, 2));
        rv_new.setAdapter(new GoodsLikeAdapter(context, items));
        // Keeps the inner grid out of nested scrolling with the outer list.
        rv_new.setNestedScrollingEnabled(false);
    }
}
