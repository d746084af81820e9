/*
 * Collects a return-and-refund or refund-only application for one order and posts it as a form.
 * onViewCreated reads the type, the parcelled ToCommitBean and the host activity. fillData then
 * fills the goods, contact and address widgets and wires the listeners, and updateVisibility hides
 * the sections that do not apply to the type. The host ReturnGoodsDetailActivity runs the reason,
 * refund-method, image and address dialogs and sends results back through addImage, setReason,
 * setReturnType and setAddress. submitApply validates the fields, assembles the parameters with
 * the build helpers and hands a successful response to the activity.
 */
package com.dravozo.ygapp.yugongfang.fragment.aftersale;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.GoodsBeanAdapter;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.ReturnReasonAdapter;
import com.dravozo.ygapp.yugongfang.bean.AddressBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressAeraBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ApplyReturnBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.GoodsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ToCommitBean;
import com.dravozo.ygapp.yugongfang.fragment.AddressPickerDialog;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.Base64BitmapUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnGoodsCommitFragment extends Fragment implements View.OnClickListener {


    /**
     * item图片
     */
    private ImageView goodsImage;
    /**
     * item商品名称
     */
    private TextView goodsNameView;
    /**
     * item购买价格
     */
    private TextView priceView;
    /**
     * item购买数量
     */
    private TextView numView;
    /**
     * item布局
     */
    private RelativeLayout goodsOrderLayout;
    /**
     * 多个商品列表
     */
    private RecyclerView goodsRecycler;
    /**
     * 多item布局
     */
    private LinearLayout multiGoodsLayout;
    /**
     * 退货原因
     */
    private TextView reasonView;
    /**
     * 退货原因布局
     */
    private RelativeLayout reasonLayout;
    /**
     * 问题描述内容
     */
    private EditText describeEdit;
    /**
     * 问题描述字数
     */
    private TextView describeCountView;
    /**
     * 图片列表布局
     */
    private GridView imageGrid;
    /**
     * 添加图片符号
     */
    private ImageView addImageButton;


    private TextView typeView;
    private RelativeLayout typeLayout;

    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView addressView;
    private LinearLayout addressLayout;
    private EditText detailAddressEdit;
    private LinearLayout detailAddressLayout;
    private TextView logView;

    /**
     * 图片列表adapter
     */
    private ReturnReasonAdapter imageAdapter;
    /**
     * 图片列表
     */
    private List<String> imagePaths = new ArrayList<String>();
    private TextView commitButton;
    /**
     * Loaded from the arguments in loadCommitBean. The goods list, address message, reasons and
     * total price used by fillData, onClick and every submit helper all come from it.
     */
    private ToCommitBean commitBean;
    /**
     * 1 loads the area data and keeps the address fields; 2 hides them and keeps the refund method
     * row. The value is also sent as the type parameter.
     */
    private int type;


    private String jsonArg;
    private TextView goodsSpecView;
    /**
     * Cast in onViewCreated, so the fragment only works inside ReturnGoodsDetailActivity; any
     * other host throws ClassCastException.
     */
    private ReturnGoodsDetailActivity activity;
    /**
     * Stays null until the area request succeeds, and that request is only sent for type 1, so the
     * address picker can open only then.
     */
    private AddressAeraBean areaBean;
    /**
     * Province, city and county currently chosen; seeded from the saved address in fillData and
     * replaced by setAddress.
     */
    private AddressBean addressBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commit, container, false);

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        goodsImage = view.findViewById(R.id.goods_img);
        goodsNameView = view.findViewById(R.id.goodsName);
        priceView = view.findViewById(R.id.goods_price);
        numView = view.findViewById(R.id.goodsNum);
        goodsOrderLayout = view.findViewById(R.id.rl_order);
        goodsRecycler = view.findViewById(R.id.recyclerView);
        multiGoodsLayout = view.findViewById(R.id.ll_order);
        reasonView = view.findViewById(R.id.tv_reason);
        reasonLayout = view.findViewById(R.id.rl_reason);
        describeEdit = view.findViewById(R.id.et_describe);
        describeCountView = view.findViewById(R.id.tv_describe_num);
        imageGrid = view.findViewById(R.id.gv_imgs);
        addImageButton = view.findViewById(R.id.iv_add_img);
        typeView = view.findViewById(R.id.tv_type);
        typeLayout = view.findViewById(R.id.rl_return_type);
        nameEdit = view.findViewById(R.id.et_name);
        phoneEdit = view.findViewById(R.id.et_phone);
        addressView = view.findViewById(R.id.tv_address);
        addressLayout = view.findViewById(R.id.ll_address);
        detailAddressEdit = view.findViewById(R.id.et_detail_address);
        detailAddressLayout = view.findViewById(R.id.ll_detail_address);
        logView = view.findViewById(R.id.tv_log);
        commitButton = view.findViewById(R.id.tv_commit);
        goodsSpecView = view.findViewById(R.id.goodsSpec);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        jsonArg = arguments.getString("json");

        activity = (ReturnGoodsDetailActivity) getActivity();

        // type is read above first because fillData uses it to decide on loading areas and
        // updateVisibility uses it to hide sections; both also need the views bound in
        // onCreateView.
        loadCommitBean();
        updateVisibility();


    }

    private void loadCommitBean() {
        commitBean = getArguments().getParcelable("ToCommitBean");
        fillData(commitBean);
    }

    private void fillData(ToCommitBean commitBean) {

        List<GoodsBean> goodsList = commitBean.getGoodsList();

        // Exactly one goods item fills the single-item row directly; zero items, several items or
        // a null list fall to the horizontal recycler instead.
        if (goodsList != null && goodsList.size() == 1) {
            multiGoodsLayout.setVisibility(View.GONE);
            goodsOrderLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(goodsList.get(0).getGoodsSkuImage())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(goodsImage);
            goodsNameView.setText(goodsList.get(0).getGoodsName());
            goodsSpecView.setText(goodsList.get(0).getSpecValue());
            priceView.setText("价格:￥" + AppUtils.roundToTwoDecimals(goodsList.get(0).getOrderGoodsPrice()));
            numView.setText("数量: x" + goodsList.get(0).getSendNum());

        } else {
            multiGoodsLayout.setVisibility(View.VISIBLE);
            goodsOrderLayout.setVisibility(View.GONE);

            GoodsBeanAdapter adapter = new GoodsBeanAdapter(getContext(), goodsList);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            goodsRecycler.setLayoutManager(manager);
            goodsRecycler.setAdapter(adapter);
        }


        nameEdit.setText(commitBean.getAddressMessage().getReceiverName());
        phoneEdit.setText(commitBean.getAddressMessage().getReceiverPhone());

        // The saved address is expected as four space-separated parts: province, city, county and
        // detail. Any other count, such as a detail that itself contains a space, leaves the
        // address fields empty and addressBean null, so the user must pick the area again.
        String[] split = this.commitBean.getAddressMessage().getAddress().split(" ");
        if (split.length == 4) {
            addressBean = new AddressBean();
            addressBean.setProvince(split[0]);
            addressBean.setCity(split[1]);
            addressBean.setCounty(split[2]);

            addressView.setText(split[0] + " " + split[1] + " " + split[2]);
            detailAddressEdit.setText(split[3]);

        }






        typeLayout.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);
        addImageButton.setOnClickListener(this);

        // The adapter shares the imagePaths list, so addImage only has to notify it; a later
        // fillData call reuses the existing adapter.
        if (imageAdapter == null) {
            imageAdapter = new ReturnReasonAdapter(getContext(), imagePaths);
            imageGrid.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
        // textFilter rejects disallowed characters as they are typed or pasted; the watcher below
        // caps the length.
        describeEdit.setFilters(new InputFilter[]{textFilter});
        describeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Text beyond 300 characters is cut back to the first 300 and the cursor is moved
                // to the end, so pasting up to 305 characters keeps 300. setText triggers this
                // watcher again, and that call takes the else branch. The shown count uses the
                // trimmed length, so leading and trailing spaces are not counted.
                if (s.length() > 300) {
                    String substring = s.toString().substring(0, 300);
                    describeEdit.setText(substring);
                    describeCountView.setText("300" + "/300");
                    describeEdit.setSelection(300);
                } else
                    describeCountView.setText(s.toString().trim().length() + "/" + 300);
            }
        });


        commitButton.setOnClickListener(this);


        // Only return-and-refund needs the area list for the address picker; refund-only never
        // loads it.
        if (type == 1)
            loadAreas();

        addressLayout.setOnClickListener(this);

    }

    private void loadAreas() {
        OkHttpUtils.post().url("https://app.mall.example/appUserAddressController/getAddressAera")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure areaBean stays null, so the address row stays inert until the
                        // fragment's view is created again.
                        ToastUtils.showToast("地区数据加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        areaBean = JsonUtils.fromJson(response, AddressAeraBean.class);
                    }
                });
    }

    private InputFilter textFilter = new InputFilter() {
        // Matches any character outside letters, digits, the CJK unified ideograph range,
        // underscore and the listed full-width punctuation and angle brackets.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_\\（\\）\\《\\》\\——\\；\\，\\。\\“\\”\\<\\>\\！]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // One disallowed character rejects the whole inserted chunk. Returning null keeps the
            // input as typed and returning an empty string drops all of it, so pasting ab# inserts
            // nothing and shows a toast.
            Matcher matcher = pattern.matcher(source);

            if (!matcher.find()) {

                return null;
            } else {
                ToastUtils.showToast("只能输入汉字,英文，数字");
                return "";
            }


        }
    };

    /**
     * Type 2 hides the return address and logistics views; every other type hides the refund
     * method row instead.
     */
    private void updateVisibility() {
        if (type == 2) {      //仅退款
            addressLayout.setVisibility(View.GONE);
            detailAddressLayout.setVisibility(View.GONE);
            logView.setVisibility(View.GONE);
        } else {             //退货退款
            typeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return_type:
                activity.showRefundTypeDialog();
                break;

            case R.id.rl_reason:
                activity.showReasonDialog(commitBean.getReasonList());
                break;

            case R.id.tv_commit:
                submitApply();
                break;

            case R.id.iv_add_img:
                // The picker only opens while fewer than five images are held; the count grows
                // when the activity calls addImage.
                if (imagePaths.size() < 5)
                    activity.openImagePicker();
                else
                    ToastUtils.showToast("5张就够了");
                break;

            case R.id.ll_address:

                // Without loaded area data the tap does nothing. The current selection is passed
                // only when the area text is non-empty, so the picker can start from it.
                if (areaBean != null) {
                    AddressPickerDialog dialog = new AddressPickerDialog();
                    Bundle args = new Bundle();
                    args.putParcelable("AddressAeraBean", areaBean);
                    if (!TextUtils.isEmpty(addressView.getText()))
                        args.putParcelable("AddressBean", addressBean);


                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "chooseAddressFragment");
                }


                break;
        }
    }

    /**
     * Checks reason, description, contact name and phone in that order and stops at the first
     * empty one with a toast. Type-specific checks follow once the common parameters are filled.
     * Only when all checks pass is the button disabled and the form posted.
     */
    private void submitApply() {
        Map<String, String> params = new HashMap<>();

        String reason = reasonView.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("请选择原因");
            return;
        }

        if (TextUtils.isEmpty(describeEdit.getText().toString())) {
            ToastUtils.showToast("请填写问题描述");
            return;
        }

        String linkMan = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(linkMan)) {
            ToastUtils.showToast("请填写联系人");
            return;
        }
        String linkPhone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(linkPhone)) {
            ToastUtils.showToast("请填写联系方式");
            return;
        }


        params.put("orderId", commitBean.getAddressMessage().getYgfOrderId() + "");
        params.put("type", this.type + "");
        params.put("backReason", reason);

        String description = describeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(description))
            params.put("quetionDescription", description);

        // All images travel as one string: each path is base64-encoded and joined by ~, and no
        // images gives an empty value.
        params.put("image", buildImageList());
        params.put("isAll", isAllGoods() + "");
        params.put("linkman", linkMan);
        params.put("linkphone", linkPhone);
        params.put("totalPrice", commitBean.getTotalPrice() + "");
        params.put("ygfOrderRefGoodsId", buildRefGoodsIds());
        params.put("ygfGoodsSkuId", buildSkuJson() + "");
        // The session id that AppUtils stores under sid goes with the form; it is empty when none
        // is stored.
        params.put("sid", AppUtils.getString("sid", ""));

        //仅退款，退款方式
        if (this.type == 2) {
            String s = typeView.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast("请填写退款方式");
                return;
            }
            // The refund method is sent as a code chosen by the length of the shown text: 11
            // characters or fewer gives 2 and longer gives 1, so a four-character label sends 2.
            params.put("backType", (s.length() <= 11 ? 2 : 1) + "");
        } else if (this.type == 1) {//退货退款, 退货地址
            String addr = addressView.getText().toString().trim();
            if (TextUtils.isEmpty(addr)) {
                ToastUtils.showToast("请选择所在地区");
                return;
            }
            String address = detailAddressEdit.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast("请填写详细地址");
                return;
            }
            // Area and detail are rejoined with a space, the same shape that fillData splits
            // apart.
            params.put("address", addr + " " + address);
        }
        // Disabled so the form cannot be sent twice while the request runs; both callbacks enable
        // it again.
        commitButton.setEnabled(false);

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("https://app.mall.example/appReturnAndExchangeController/applyReturn");
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        commitButton.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commitButton.setEnabled(true);
                        Log.d("Commit..commit", response);
                        ApplyReturnBean returnBean = JsonUtils.fromJson(response, ApplyReturnBean.class);

                        // A response that does not parse yields null and is ignored without a
                        // message. errorCode 0 hands the result to the activity; any other code
                        // shows the server message.
                        if (returnBean != null) {
                            if (returnBean.getErrorCode() == 0) {
                                activity.onApplyReturnSuccess(returnBean);
                            } else
                                ToastUtils.showToast(returnBean.getMessage());
                        }

                    }
                });

    }


    /**
     * Called by the host after an image is picked; it needs fillData to have created imageAdapter
     * first.
     */
    public void addImage(String imagePath) {
        imagePaths.add(imagePath);
        imageAdapter.notifyDataSetChanged();
    }

    public void setReason(String reason) {
        reasonView.setText(reason);
    }

    public String getReason() {
        return reasonView.getText().toString();
    }


    public void setReturnType(String typeText) {
        typeView.setText(typeText);
    }

    public String getReturnType() {
        return typeView.getText().toString();
    }

    /**
     * 当前的退货/仅退款所包含的商品是否是全部的
     */
    public int isAllGoods() {
        // Only the list sizes are compared: selecting 3 of 3 order goods sends 1, and selecting 2
        // of 3 sends 0.
        return commitBean.getAddressMessage().getGoodsList().size() ==
                commitBean.getGoodsList().size() ? 1 : 0;
    }

    /**
     * Each image is encoded separately. The separator is added only once the buffer is non-empty,
     * so two paths produce the first encoding, then ~, then the second.
     */
    public String buildImageList() {
        StringBuffer sb = new StringBuffer();
        for (String path : imagePaths) {
            if (TextUtils.isEmpty(sb)) {
                sb.append(Base64BitmapUtils.encodeBitmapToBase64(path, null, "image/*"));
            } else {
                sb.append("~" + Base64BitmapUtils.encodeBitmapToBase64(path, null, "image/*"));
            }
        }
        return sb.toString();
    }

    /**
     * Builds one JSON object per selected goods item, holding the SKU id as a string and the send
     * number as the quantity; a single item with SKU 12 and two units gives an array with skuId 12
     * and num 2.
     */
    public String buildSkuJson() {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < commitBean.getGoodsList().size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("skuId", commitBean.getGoodsList().get(i).getYgfGoodsSkuId() + "");
                jsonObject.put("num", commitBean.getGoodsList().get(i).getSendNum());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);
        }
        Log.d("json", jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * Joins the order-goods reference ids with commas in list order, so ids 7 and 9 give 7,9.
     */
    public String buildRefGoodsIds() {
        StringBuffer sb = new StringBuffer();
        for (GoodsBean bean : commitBean.getGoodsList()) {
            if (TextUtils.isEmpty(sb)) {
                sb.append(bean.getYgfOrderRefGoodsId());
            } else
                sb.append("," + bean.getYgfOrderRefGoodsId());
        }
        Log.d("commit_ygfid", sb.toString());
        return sb.toString();
    }

    /**
     * The bean is always stored, but the area text changes only when a county was chosen. A
     * partial pick keeps the old text while the picker later receives the new bean.
     */
    public void setAddress(AddressBean selectedAddressObj) {
        addressBean = selectedAddressObj;
        if (!TextUtils.isEmpty(addressBean.getCounty())) {
            addressView.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getCounty());
        }

    }
}
