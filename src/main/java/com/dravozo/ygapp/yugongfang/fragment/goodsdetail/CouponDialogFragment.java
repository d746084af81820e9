/*
 * Shows a bottom-sheet dialog that lists the coupons passed in the arguments under "coupon" and
 * lets the user claim one. onCreateDialog builds and sizes the window, then initViews binds the
 * list to a CouponAdapter and installs its receive listener. When a row asks to receive, the
 * stored sid and userToken decide what happens. If either is empty, the user is sent to the
 * bind-phone or login screen; otherwise receiveCoupon posts the claim. On success it updates that
 * coupon's receive flag in the shared coupons list and refreshes the adapter.
 */
package com.dravozo.ygapp.yugongfang.fragment.goodsdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.adapter.coupon.CouponAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CouponBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CouponDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * Same list object the adapter displays; receiveCoupon changes its entries in place, so
     * notifyDataSetChanged is enough to show the new state.
     */
    private ArrayList<CouponBean> coupons;
    private CouponAdapter adapter;

    private int receiveCode = 10010;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_coupons_goods);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is two fifths of the display height in integer math, e.g. a 1920-pixel-tall
        // display gives 1920 * 2 / 5 = 768 pixels.
        params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 2 / 5;
        window.setAttributes(params);

        initViews(dialog);
        return dialog;
    }

    private void initViews(Dialog dialog) {
        Bundle bundle = getArguments();
        // getArguments must be set with a "coupon" list before the dialog is built, since the
        // bundle is used without a null check.
        coupons = bundle.getParcelableArrayList("coupon");
        recyclerView = dialog.findViewById(R.id.rv_coupons);
        // The adapter and layout manager are set up only when no adapter exists yet; otherwise the
        // existing adapter is just notified.
        if (adapter == null) {
            adapter = new CouponAdapter(dialog.getContext(), coupons);
            recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is installed on every initViews call, so each row tap reaches the login
        // checks below before any request is sent.
        adapter.setOnReceiveListener(new CouponAdapter.CouponReceiveListener() {
            @Override
            public void onReceive(int position) {
                String sid = AppUtils.getString("sid", "");
                String userToken = AppUtils.getString("userToken", "");
                String oid = AppUtils.getString("oid", "");
                // Claiming needs both sid and userToken; when either is missing, a stored oid
                // selects the bind-phone screen and its absence selects the login screen.
                if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(userToken)) {
                   if (!TextUtils.isEmpty(oid)) {
                       ToastUtils.showToast("账户未绑定");
                       Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                       startActivity(intent);
                   } else {
                       ToastUtils.showToast("账户未登录");
                       Intent intent = new Intent(getContext(), LoginActivity.class);
                       startActivity(intent);
                   }
                } else {
                    receiveCoupon(position);
                }
            }
        });
    }

    /**
     * position indexes the coupons list shown by the adapter, so it must still be in range when
     * the response arrives.
     */
    private void receiveCoupon(final int position) {
        Map<String, String> params = new HashMap<>();
        String sid = AppUtils.getString("sid", "");
        params.put("sid", sid);
        // The coupon id is turned into its string form by concatenation with an empty string.
        params.put("ygfCouponId", "" + coupons.get(position).getYgfCouponId());
        OkHttpUtils.post()
                .url("https://app.store.example/appGoodsDetailController/receiveCoupon")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("receiveCoupon", response);
                        MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        // A null parse result skips both the state update and the toast.
                        if (messageBean != null) {
                            // Only errorCode 0 copies the returned receive state into the coupon,
                            // but the server message is toasted in every parsed case, so refusals
                            // are still shown.
                            if (messageBean.getErrorCode() == 0) {
                                coupons.get(position).setIsReceive(messageBean.getIsReceive());
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.showToast(messageBean.getMessage());
                        }
                    }
                });
    }
}
