/*
 * Shows one tab of the coupon centre as a list of coupons, with a loading indicator until data
 * arrives and an empty image when nothing matches. The host activity feeds data in through
 * showCoupons, which filters the coupons list by the tab title argument and refreshes the adapter.
 * Tapping a coupon's claim control in the adapter calls back into requestCoupon. That method posts
 * the claim and, on success, asks the host CouponCenterActivity to reload. showCoupons relies on
 * the views bound in setupViews, so it must only run after onCreateView.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.adapter.CouponCenterAdapter;
import com.dravozo.ygapp.yugongfang.bean.CouponCenterBean;
import com.dravozo.ygapp.yugongfang.bean.CouponCenterItemBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.LoginUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CouponCenterFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private ImageView emptyImage;
    private CouponCenterAdapter couponCenterAdapter;
    private ZLoadingView loadingView;
    /**
     * This list instance is handed to the adapter when the adapter is built; showCoupons clears
     * and refills it in place and then notifies the adapter.
     */
    private List<CouponCenterItemBean> coupons=new ArrayList<>();
    /**
     * Tab title taken from the arguments; showCoupons uses it to decide whether all coupons or
     * only today's ones are listed.
     */
    private String title;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_coupo_center,container,false);
        // The fragment must be created with an arguments Bundle. A missing "title" key leaves
        // title null, and showCoupons then takes its today-only branch.
        title=getArguments().getString("title");
        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs setupViews a second time. The adapter now exists, so this pass only resets the
        // views to the loading state and notifies the adapter.
        refresh();
    }

    private void refresh() {
        setupViews();
    }

    private void setupViews() {
        recyclerView=rootView.findViewById(R.id.recyclerView);
        emptyImage=rootView.findViewById(R.id.normal);
        loadingView=rootView.findViewById(R.id.zltv);
        loadingView.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // The adapter, layout manager and 10dp transparent divider are set up only on the first
        // pass; calling addItemDecoration again would stack extra spacing between items.
        if(couponCenterAdapter==null){
            couponCenterAdapter=new CouponCenterAdapter(getContext(),coupons);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration( new DividerItemDecoration(getContext(),1,
                    ScreenUtils.dip2px(10,getContext()),R.color.transparent));
            recyclerView.setAdapter(couponCenterAdapter);
        }else{
            couponCenterAdapter.notifyDataSetChanged();
        }
        // The listener is replaced on each pass, so only the latest one receives claim taps.
        couponCenterAdapter.setListener(new CouponCenterAdapter.OnCouponGetListener() {
            @Override
            public void onCouponGet(final Long id, final View view) {
                requestCoupon(id,view);
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void requestCoupon(final Long id, final View view) {
        // Nothing is sent unless LoginUtils.checkLogin reports a logged-in user.
        if(LoginUtils.checkLogin(getContext())){
            Map<String,String> map=new HashMap<>();
            // The id is sent as its decimal text, and a null id becomes the text "null".
            map.put("ygfCouponId",id+"");
            map.put("sid", AppUtils.getString("sid",""));
            // The tapped view stays disabled until the request either answers or fails, so
            // repeated taps cannot send duplicate claims meanwhile.
            view.setEnabled(false);
            OkHttpUtils
                    .post()
                    .url("https://app.shop.example/appUserController/getCouponById")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response,id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.setEnabled(true);
                        }
                        public void handleResponse(String response,int id){
                            view.setEnabled(true);
                            Log.d("getCoupon",response);
                            MessageBean bean= JsonUtils.fromJson(response,MessageBean.class);
                            // A response that fails to parse, or that carries a non-zero error
                            // code, is dropped without any message; only a success shows the
                            // server's message.
                            if(bean!=null){
                                if(bean.getErrorCode()==0){
                                    // The centre may have been left while the coupon was claimed.
                                    if(getActivity()!=null){
                                        ((CouponCenterActivity)getActivity()).reloadData();
                                    }
                                    ToastUtils.showToast(bean.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 展示优惠券
     */
    public void showCoupons(CouponCenterBean bean) {
        loadingView.setVisibility(View.GONE);
        // The featured tab lists every coupon. Any other title keeps only coupons whose
        // getIsToday() is 1, so three coupons flagged 1, 0, 1 leave two rows.
        if(TextUtils.equals(title,"精选好券")){
            List<CouponCenterItemBean> beans=bean.getCoupons();
            coupons.clear();
            if(beans!=null){
                for(CouponCenterItemBean coupon:beans){
                    coupons.add(coupon);
                }
            }
            // A null or empty coupon list, or a list with no entries for today, shows the empty
            // image in place of the list.
            if(coupons.size()==0){
                recyclerView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
            }else{
                couponCenterAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
            }

        }else{
            List<CouponCenterItemBean> beans=bean.getCoupons();
            coupons.clear();
            if(beans!=null){
                for(CouponCenterItemBean coupon:beans){
                    if(coupon.getIsToday()==1){
                        coupons.add(coupon);
                    }
                }
            }
            if(coupons.size()==0){
                recyclerView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
            }else{
                couponCenterAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
            }
        }
    }
}
