/*
 * Shows a bottom sheet where the user picks one value per spec of a goods item, then loads and
 * shows the SKU that matches the picks. The goods specs, the current spec choices and the SPU
 * detail come from the fragment arguments and fill three maps that later lookups use. The
 * ShoppingSelectView reports each pick to onSelected, which updates the maps and SpecBean list,
 * posts the whole selection to the server and pushes the returned detail and SKU id to the host.
 * The host must be a GoodsDetailActivity, and the collect button keeps its favourite icon in step
 * with this dialog.
 */
package com.dravozo.ygapp.yugongfang.fragment.goodsdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AttentionBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsDetailBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpecBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpuDetailBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.BigClassification;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.BigClassification.SmallClassification;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.OnSelectedListener;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.ShoppingSelectView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecSelectDialog extends DialogFragment implements View.OnClickListener, OnSelectedListener {
    private ImageView cancelButton;
    private TextView specText;
    Map<String, String> selectedSpecs = new HashMap<>();
    Map<String, Integer> specIdMap = new HashMap<>();
    Map<String, Integer> specValueIdMap = new HashMap<>();
    private ArrayList<SpecBean> specBeans = new ArrayList<>();
    private ArrayList<SpuDetailBean.GoodsSpecsBean> goodsSpecs;
    private ImageView goodsImage;
    private TextView goodsNameView;
    private TextView priceView;
    private SpuDetailBean spuDetail;
    private ImageView collectButton;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet sits at the bottom, spans the full width and takes three fifths of the display
        // height, so a 1920 px tall display gives 1920 * 3 / 5 = 1152 px.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_spec_num);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3) / 5;
        window.setAttributes(lp);

        initDialogContent(dialog);
        return dialog;
    }

    private void initDialogContent(Dialog dialog) {
        // The arguments must be set before the dialog is created, with keys "goodsSpecs",
        // "SpecBean" and "SpuDatail" spelled exactly as read here.
        goodsSpecs = this.getArguments().getParcelableArrayList("goodsSpecs");
        ArrayList<SpecBean> specBeanList = this.getArguments().getParcelableArrayList("SpecBean");
        specBeans.clear();
        // The list is copied into a field because onSelected edits these beans later and
        // buildSpecParamsJson sends them.
        specBeans.addAll(specBeanList);
        spuDetail = this.getArguments().getParcelable("SpuDatail");
        ShoppingSelectView shoppingSelectView = dialog.findViewById(R.id.ssv);
        goodsImage = dialog.findViewById(R.id.iv_goods);
        goodsNameView = dialog.findViewById(R.id.tv_name);
        priceView = dialog.findViewById(R.id.tv_price);
        collectButton = dialog.findViewById(R.id.iv_uncollection);
        collectButton.setOnClickListener(this);

        shoppingSelectView.setOnSelectedListener(this);
        // selectedSpecs maps a spec name to its current value name, and specIdMap maps a spec name
        // to its id. specValueIdMap is keyed by value name alone, so equal value names under
        // different specs share one entry and the last put wins.
        for (SpecBean specBean : specBeans) {
            selectedSpecs.put(specBean.getSpecName(), specBean.getSpecValueName());
            specIdMap.put(specBean.getSpecName(), specBean.getSpecId());
            specValueIdMap.put(specBean.getSpecValueName(), specBean.getSpecValueId());
        }
        List<BigClassification> bigs = new ArrayList<>();
        for (SpuDetailBean.GoodsSpecsBean bean : goodsSpecs) {
            BigClassification big = new BigClassification();
            String name = bean.getSpecName();
            big.setTitle(name);
            List<SmallClassification> smallClassifications = new ArrayList<>();
            for (SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX specValuesBean : bean.getSpecValues()) {
                SmallClassification small = new SmallClassification();
                small.setName(specValuesBean.getSpecValueName());
                // Every offered value gets an id here, so onSelected can look up the id of any
                // value the user taps, not only the starting ones.
                specValueIdMap.put(specValuesBean.getSpecValueName(), specValuesBean.getSpecValueId());
                smallClassifications.add(small);
            }
            // Preselects the current value of this spec, or null when no SpecBean names it.
            big.setNormalSpec(selectedSpecs.get(name));
            big.setList(smallClassifications);
            bigs.add(big);
        }
        shoppingSelectView.setData(bigs);

        Glide.with(getContext())
                .load(spuDetail.getGoodsSkuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(goodsImage);

        goodsNameView.setText(spuDetail.getGoodsName());
        priceView.setText("￥" + spuDetail.getGoodsAppPrice());
        specText = dialog.findViewById(R.id.tv_spec);
        specText.setText(buildSpecSummary());
        cancelButton = dialog.findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(this);
        updateCollectIcon(spuDetail.getIsAttention());
    }

    /**
     * 0 shows the plain favourite icon, and any other value shows the pressed one.
     */
    public void updateCollectIcon(int isAttention) {
        if (isAttention == 0) {
            collectButton.setImageResource(R.mipmap.shoucang);
        } else {
            collectButton.setImageResource(R.mipmap.shoucang_press);
        }
    }

    /**
     * Re-renders the name, price and image from spuDetail after a response has replaced it.
     */
    private void refreshGoodsInfo() {
        goodsNameView.setText(spuDetail.getGoodsName());
        priceView.setText("￥" + spuDetail.getGoodsAppPrice());
        Glide.with(getContext())
                .load(spuDetail.getGoodsSkuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(goodsImage);
    }

    /**
     * Joins the chosen value names with no separator, in the HashMap's iteration order rather than
     * the order shown. For example, {color=red, size=L} gives "redL" or "Lred".
     */
    private String buildSpecSummary() {
        Set<String> specNames = selectedSpecs.keySet();
        StringBuffer specDes = new StringBuffer();
        for (String specName : specNames) {
            specDes.append(selectedSpecs.get(specName));
        }
        return specDes.toString();
    }

    @Override
    public void onSelected(String aaName, String bbName) {
        // The summary is rebuilt before the request is sent, so it changes at once while the goods
        // info waits for the response.
        selectedSpecs.put(aaName, bbName);
        specText.setText(buildSpecSummary());
        for (SpecBean bean : specBeans) {
            if (TextUtils.equals(aaName, bean.getSpecName())) {
                // Only beans whose spec name matches the tapped title change, and their value id
                // comes from specValueIdMap.
                bean.setSpecValueName(bbName);
                bean.setSpecValueId(specValueIdMap.get(bbName));
            }
        }
        requestGoodsDetail();
    }

    // Loads the SKU that matches the currently selected specs
    private void requestGoodsDetail() {
        String paramsJson = buildSpecParamsJson();
        String sid = AppUtils.getString("sid", "");
        Map<String, String> params = new HashMap<>();
        // The session id is sent only when one is stored, and the SPU id stays fixed while the
        // spec list varies.
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("spuId", spuDetail.getYgfGoodsSpuId() + "");
        params.put("paramsArr", paramsJson);
        OkHttpUtils.post().url("https://app.mall.example/appGoodsDetailController/getGoodsDetail").params(params).build().execute(new StringCallback() {
            // The goods of the earlier selection stay; the user is told that the new one did not load.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(AppUtils.getResources().getString(R.string.error_net));
            }

            @Override
            public void onResponse(String response, int id) {
                handleGoodsDetail(response, id);
            }

            public void handleGoodsDetail(String response, int id) {
                // The new detail replaces spuDetail before the UI runs. Views and the host are
                // touched only inside the posted Runnable on the main thread.
                final GoodsDetailBean goodsDetail = JsonUtils.fromJson(response, GoodsDetailBean.class);
                spuDetail = goodsDetail.getSpuDatail();
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshGoodsInfo();
                        ((GoodsDetailActivity) getActivity()).setSelectedSkuId(spuDetail.getYgfGoodsSkuId());
                        Log.d("getYgfGoodsSkuId", spuDetail.getYgfGoodsSkuId() + "");
                        ((GoodsDetailActivity) getActivity()).setGoodsDetail(goodsDetail);
                    }
                });
            }
        });
    }

    /**
     * Sends one object per SpecBean in list order, for example
     * [{"specId":3,"specName":"size","specValueId":12,"specValueName":"L"}]. A bean whose fields
     * throw JSONException is left out of the array.
     */
    private String buildSpecParamsJson() {
        JSONArray jsonArray = new JSONArray();
        for (SpecBean bean : specBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("specId", bean.getSpecId());
                jsonObject.put("specName", bean.getSpecName());
                jsonObject.put("specValueId", bean.getSpecValueId());
                jsonObject.put("specValueName", bean.getSpecValueName());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("jsonArray", jsonArray.toString());
        return jsonArray.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                this.dismiss();
                break;
            case R.id.iv_uncollection:
                collectGoods();
        }
    }

    /**
     * Does nothing when no session id is stored. The SKU id comes from the last loaded spuDetail,
     * so it follows the latest selection that loaded.
     */
    public void collectGoods() {
        String sid = AppUtils.getString("sid", "");
        String oid = AppUtils.getString("oid", "");
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("oid", oid);
        params.put("ygfGoodsSkuId", spuDetail.getYgfGoodsSkuId() + "");
        params.put("ygfGoodsSpuId", spuDetail.getYgfGoodsSpuId() + "");

        // A failed request is ignored, and the icon keeps its old state.
        OkHttpUtils.post().url("https://app.mall.example/appGoodsDetailController/collectionGoods").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                handleCollectResult(response, id);

            }

            public void handleCollectResult(String response, int id) {
                Log.d("CollectionGoods", response);
                AttentionBean attentionBean = JsonUtils.fromJson(response, AttentionBean.class);
                // A null result or any non-zero errorCode skips the toast and leaves both icons
                // unchanged.
                if (attentionBean == null || attentionBean.getErrorCode() != 0) {
                    return;
                }
                ToastUtils.showToast(attentionBean.getMessage());
                updateCollectIcon(attentionBean.getIsAttention());
                // When the dialog is no longer attached, getActivity() is null and only this
                // dialog's icon is updated.
                if (getActivity() != null) {
                    ((GoodsDetailActivity) getActivity()).updateCollectIcon(attentionBean.getIsAttention());
                }
            }
        });
    }
}
