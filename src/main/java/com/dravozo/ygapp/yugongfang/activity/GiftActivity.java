/*
 * Shows the gifts tied to a cart offer, either read-only or for choosing a replacement, and posts
 * the choice to the server. onCreate reads a SeeOrChangeGiftBean from the "GiftBean" extra, and
 * its isSee flag sets the title, the tip text, the button colours and whether a gift starts
 * selected. setupList passes the bean's list and position to GiftAdapter and stores the adapter's
 * selections in selectedSkuId. Tapping complete in view mode just closes the screen. In change
 * mode it sends selectedSkuId with the bean's cut id and max, and closes with result 666 only when
 * the reply's errorCode is 0.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.cart.GiftAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.cart.SeeOrChangeGiftBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 礼品选择界面
 */

public class GiftActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private TextView selectGiftTip;
    private ImageView deleteButton;
    private RelativeLayout selectGiftLayout;
    private TextView giftNeedText;
    private RecyclerView recyclerView;
    private TextView completeButton;
    /**
     * Sent as ygfGoodsSkuId when saving. In change mode it starts as the sku of the gift at
     * giftPosition, in view mode it stays 0, and any selection the adapter reports replaces it.
     */
    private int selectedSkuId;
    private boolean isSee;
    private SeeOrChangeGiftBean giftBean;
    private GiftAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        findViews();
        // The extra must be present, because the next line calls a method on the bean and throws
        // if it is missing.
        giftBean = getIntent().getParcelableExtra("GiftBean");
        isSee = giftBean.isSee();
        if (isSee) {
            titleView.setText("查看赠品");
            selectGiftTip.setText("最多可领一件哦，已选择0件");
            completeButton.setBackgroundColor(AppUtils.getColorById(R.color.ccc));
            completeButton.setTextColor(AppUtils.getColorById(R.color.sup));
        } else {
            titleView.setText("更换赠品");
            selectGiftTip.setText("最多可领一件哦，已选择1件");
            completeButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
            completeButton.setTextColor(AppUtils.getColorById(R.color.white));
            // Preselects the gift the cart already holds, so saving without touching the list
            // resends that sku. giftPosition must be a valid index into the gift list, or get
            // throws.
            selectedSkuId = giftBean.getGiftBeanList().get(giftBean.getGiftPosition()).getYgfGoodsSkuId();
        }
        giftNeedText.setText(giftBean.getMessage());
        backButton.setOnClickListener(this);
        setupList();
    }

    private void setupList() {
        completeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Only the first call builds the adapter and layout manager. Later calls just refresh,
        // which relies on the adapter still holding the same list object from giftBean.
        if (adapter == null) {
            adapter = new GiftAdapter(this, giftBean.getGiftBeanList(), isSee, giftBean.getGiftPosition());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every call and replaces the earlier one, so only the newest
        // listener updates selectedSkuId.
        adapter.setOnGiftSelectListener(new GiftAdapter.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(int position) {
                selectedSkuId = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes with result 555, which differs from the 666 a successful save
                // returns, so the caller can tell the two outcomes apart.
                setResult(555);
                finish();
                break;
            case R.id.iv_delete:
                // Only hides the selection bar; no request is sent and the selection is kept.
                selectGiftLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_complete:
                // In view mode there is nothing to save, so completing closes the screen without
                // setting a result.
                if (isSee) {
                    finish();
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The session id comes from stored settings with an empty default. Numbers are
                // sent as decimal strings, e.g. a cut id of 12 becomes "12".
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("ygfGoodsSkuId", selectedSkuId + "");
                params.put("ygfCutId", giftBean.getCutId() + "");
                params.put("max", giftBean.getMax() + "");
                OkHttpUtils.post().url("https://app.shop.example/appShoppingCartController/chooseGifts").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ChooseGifts", response);
                        MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        // The screen stays open when parsing gives null or errorCode is non-zero.
                        // Only errorCode 0 sets 666 and closes.
                        if (messageBean != null && messageBean.getErrorCode() == 0) {
                            setResult(666);
                            finish();
                        }
                    }
                });
        }
    }

    private void findViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        selectGiftTip = findViewById(R.id.tv_select_gift);
        deleteButton = findViewById(R.id.iv_delete);
        selectGiftLayout = findViewById(R.id.rl_select_gift);
        giftNeedText = findViewById(R.id.tv_gift_need);
        recyclerView = findViewById(R.id.recyclerView);
        completeButton = findViewById(R.id.tv_complete);
    }
}
