/*
 * Shows a selectable list of coupons passed in the arguments and reports each pick to
 * ChooseCouponsActivity. onCreateView binds the views, reads the coupon list and the initial
 * selection, and then setupList either shows the empty image or builds the adapter and wires its
 * click callback.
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

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.ChooseCouponsActivity;
import com.dravozo.ygapp.yugongfang.adapter.CouponSelectAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.WriteCouponBean;

import java.util.ArrayList;

public class CouponListFragment extends Fragment {
    private  View rootView;
    private RecyclerView recyclerView;
    private ImageView emptyImage;
    private CouponSelectAdapter couponAdapter;
    /**
     * Parcelable list read from the arguments under "CouponList"; it must be non-null, because
     * setupList reads its size.
     */
    private ArrayList<WriteCouponBean> coupons;
    /**
     * Starts as the "CouponId" argument (0 when absent); after a click it holds the position the
     * adapter reports.
     */
    private int selectedCouponId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_coupons,container,false);
        bindViews();
        coupons=getArguments().getParcelableArrayList("CouponList");
        selectedCouponId=getArguments().getInt("CouponId");
        setupList();
        return rootView;
    }

    private void bindViews() {
        recyclerView=rootView.findViewById(R.id.recyclerView);
        emptyImage=rootView.findViewById(R.id.normal);
    }

    private void setupList() {
        // An empty list shows only the empty image, and no adapter or click listener is created.
        if(coupons.size()==0){
            recyclerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            if(couponAdapter==null){
                couponAdapter=new CouponSelectAdapter(getContext(),coupons,selectedCouponId);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(couponAdapter);
            }else{
                couponAdapter.notifyDataSetChanged();
            }
            couponAdapter.setOnCouponClickListener(new CouponSelectAdapter.CouponClickListener() {
                @Override
                public void onCouponClick(int position) {
                    // The adapter's selection changes only when a different row is clicked, but
                    // the activity is told the selection on every click, repeats included.
                    if(couponAdapter.getSelectedUserId()!=position){
                        couponAdapter.setSelectedUserId(position);
                        selectedCouponId=position;
                    }
                    ((ChooseCouponsActivity)getActivity()).setSelectedCouponId(selectedCouponId);
                }
            });
        }
    }
}
