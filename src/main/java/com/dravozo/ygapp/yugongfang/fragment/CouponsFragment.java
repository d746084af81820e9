/*
 * Shows one tab of a user's coupons, keeping only those whose status matches the tab title passed
 * in the arguments. onCreateView binds the views in a loading state and attaches an adapter to the
 * shared coupons list. The host later calls showCoupons with fetched data, which refills that list
 * through filterCoupons and switches between the list and the empty image. showCoupons must come
 * after onCreateView, since it uses the bound views and the adapter.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.UserCouponAdapter;
import com.dravozo.ygapp.yugongfang.bean.CouponDataBean;
import com.dravozo.ygapp.yugongfang.bean.UserCouponBean;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends Fragment {


    private View rootView;
    private String title;
    private RecyclerView recyclerView;
    private ImageView emptyImage;
    private UserCouponAdapter adapter;
    /**
     * Backing list shared with the adapter: filterCoupons changes it in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<UserCouponBean> coupons = new ArrayList<>();
    private ZLoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupons,container,false);
        // The arguments must carry "title"; filterCoupons switches on it, and a switch on a null
        // String throws NullPointerException.
        title = getArguments().getString("title");

        initViews();
        setupRecycler();

        return rootView;
    }

    private void initViews() {

        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyImage = rootView.findViewById(R.id.normal);
        loadingView = rootView.findViewById(R.id.zltv);

        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }

    private void setupRecycler() {
        // Only the first call builds the adapter, divider and layout manager; later calls only
        // notify.
        if (adapter==null){
            adapter = new UserCouponAdapter(getContext(), coupons);
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,ScreenUtils.dip2px(10,getContext()),R.color.transparent));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }


    public void showCoupons(CouponDataBean couponData) {

        loadingView.setVisibility(View.GONE);

        List<UserCouponBean> list = couponData.getCouponList();

        // A null or empty response goes straight to the empty image without touching the coupons
        // list.
        if (list == null || list.size() == 0)
            {
                emptyImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        else {

            filterCoupons(list);

            // A non-empty response can still hold nothing for this tab, for example only statuses
            // 2 and 3 on the status-1 tab.
            if (coupons.size() >0) {
                emptyImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else {
                emptyImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    private void filterCoupons(List<UserCouponBean> list) {

        // Cleared first so each call replaces the list. Statuses 1, 2 and 3 match the three titles
        // in order: for statuses [1, 2, 1] the first title keeps two coupons. A title matching no
        // case leaves the list empty.
        coupons.clear();

        switch (title) {
            case "未使用":
               for (UserCouponBean bean:list){
                   if (bean.getCouponStatus()==1)
                       coupons.add(bean);
               }
                break;
            case "已使用":
                for (UserCouponBean bean:list){
                    if (bean.getCouponStatus()==2)
                        coupons.add(bean);
                }
                break;
            case "已失效":
                for (UserCouponBean bean:list){
                    if (bean.getCouponStatus()==3)
                        coupons.add(bean);
                }
                break;
        }
    }
}
