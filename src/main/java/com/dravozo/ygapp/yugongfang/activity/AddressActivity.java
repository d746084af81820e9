/*
 * Screen for creating or editing a delivery address. When the intent carries an AddressItemBean
 * extra, the screen switches to edit mode and fills in name, phone, region, detail, default flag
 * and tag from that item. The region tree is fetched from the server into areaBean while the
 * listeners are set up, and the region picker opens only after it has arrived; setRegion stores
 * the chosen AddressBean and shows it. Exactly one tag view is highlighted at a time, and its
 * text, kept in markName, is the tag that gets sent. On save, checkInput gates either
 * updateAddress or addAddress; both send the same form fields and close the screen when the server
 * answers with error code zero.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.AddressBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressAeraBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressItemBean;
import com.dravozo.ygapp.yugongfang.fragment.AddressPickerDialog;
import com.dravozo.ygapp.yugongfang.utils.EditTextUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 新建或编辑收货地址
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveButton;

    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView regionText;
    private LinearLayout chooseAddressLayout;
    private EditText detailEdit;
    private TextView detailSizeText;
    private TextView homeMarkView;
    private TextView officeMarkView;
    private TextView schoolMarkView;
    private TextView markText;
    private TextView editMarkView;
    private LinearLayout editMarkLayout;
    private EditText markEdit;
    private TextView sureMarkView;
    private LinearLayout sureMarkLayout;

    /**
     * Holds the home, school and office preset tags plus the custom tag view, in the order
     * initListeners adds them; selectMark walks this list to highlight one view and reset the
     * others.
     */
    private List<TextView> markViews = new ArrayList<>();
    private ImageView checkImage;
    private LinearLayout normalAddressLayout;
    private boolean isDefault = false;//是否是默认地址
    private TextView deleteView;

    /**
     * Stays null until the region request succeeds, and while it is null a tap on the region row
     * does nothing.
     */
    private AddressAeraBean areaBean;
    /**
     * Holds the selected province, city and county with their ids. It is set through setRegion,
     * either from the edited item or from a picker choice, and both save methods read its ids to
     * build the addressId field.
     */
    private AddressBean addressBean;
    /**
     * True only when an AddressItemBean arrived with the intent. It decides between update and add
     * on save, and between a server delete and simply closing on delete.
     */
    private boolean isEdit = false;
    private AddressItemBean addressItem;
    /**
     * Starts as the home tag, so a new address sends it unless another tag is chosen; selectMark
     * overwrites it with the tapped view's text.
     */
    private String markName = "家";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // The view fields must be assigned before initListeners runs, because initListeners
        // dereferences every one of them.
        initViews();
        ButterKnife.bind(this);

        // A non-null extra means edit mode, and its ygfAddressId later identifies the record for
        // update and delete.
        addressItem = getIntent().getParcelableExtra("AddressItemBean");
        if (addressItem != null) {
            isEdit = true;
        }
        initListeners();
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        chooseAddressLayout.setOnClickListener(this);
        sureMarkView.setOnClickListener(this);
        editMarkView.setOnClickListener(this);
        titleView.setText("编辑收货地址");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(this);
        markViews.add(homeMarkView);
        markViews.add(schoolMarkView);
        markViews.add(officeMarkView);
        markViews.add(markText);
        homeMarkView.setOnClickListener(this);
        schoolMarkView.setOnClickListener(this);
        officeMarkView.setOnClickListener(this);
        normalAddressLayout.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // The custom-tag confirm button starts disabled; the markEdit watcher below enables it
        // only while the trimmed input is non-empty.
        sureMarkView.setEnabled(false);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // These focus checks only show a toast and never block input; checkInput repeats
                // the same checks at save time.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(nameEdit.getText())) {
                        ToastUtils.showToast("姓名不能为空");
                    }
                }
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!AppUtils.isMobileNumber(phoneEdit.getText().toString())) {
                        ToastUtils.showToast("手机号格式不正确");
                    }
                }
            }
        });
        EditTextUtils.setupInputFilter(detailEdit);
        EditTextUtils.setupInputFilter(nameEdit);
        detailEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Removes every typed or pasted space, e.g. "No 5 Road" becomes "No5Road". The
                // setText call fires this watcher again, but the new text has no space, so it
                // stops after one pass. The text sent as textarea is the region plus a space plus
                // this detail, so a space-free detail keeps that text at the four space-separated
                // parts the edit-mode fill-in requires.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < str.length; i++) {
                        withoutSpaces += str[i];
                    }
                    detailEdit.setText(withoutSpaces);
                    detailEdit.setSelection(start);
                }
            }
        });

        // The request is asynchronous, so areaBean is still null when this method returns.
        loadAreaData();
        markEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sureMarkView.setBackgroundResource(R.drawable.address_red_right_bg);
                    sureMarkView.setEnabled(true);
                } else {
                    sureMarkView.setBackgroundResource(R.drawable.address_gray_right_bg);
                    sureMarkView.setEnabled(false);
                }
            }
        });
        if (isEdit) {
            nameEdit.setText(addressItem.getReceiverName());
            phoneEdit.setText(addressItem.getReceiverPhone());
            if (addressItem.getIsDefault() == 1) {
                isDefault = true;
                checkImage.setImageResource(R.mipmap.morendizhi_press);
            } else {
                isDefault = false;
                checkImage.setImageResource(R.mipmap.morendizhi);
            }
            // The saved address is split on single spaces into province, city, county and detail,
            // e.g. "P C D Street9" gives four parts. Any other count leaves the region, the detail
            // and addressBean unset, and checkInput then refuses to save until a region is picked
            // again.
            String[] address = addressItem.getAddress().split(" ");
            if (address.length == 4) {
                addressBean = new AddressBean();
                addressBean.setProvince(address[0]);
                addressBean.setCity(address[1]);
                addressBean.setCounty(address[2]);
                // The ids come from the item's own fields, not from the split text.
                addressBean.setProvinceId(addressItem.getProvinceId());
                addressBean.setCityId(addressItem.getCityId());
                addressBean.setCountyId(addressItem.getCountyId());
                setRegion(addressBean);
                detailEdit.setText(address[3]);
            }
            // Any tag name other than the three presets, including null, is shown as a custom tag
            // in markText with the edit row visible.
            if (TextUtils.equals(addressItem.getAnotherName(), "家")) {
                selectMark(homeMarkView);
            } else if (TextUtils.equals(addressItem.getAnotherName(), "公司")) {
                selectMark(officeMarkView);
            } else if (TextUtils.equals(addressItem.getAnotherName(), "学校")) {
                selectMark(schoolMarkView);
            } else {
                //自定义标签
                sureMarkLayout.setVisibility(View.GONE);
                editMarkLayout.setVisibility(View.VISIBLE);
                markText.setText(addressItem.getAnotherName());
                selectMark(markText);
            }
        } else {
            // A new address starts with the home tag selected, matching the initial markName.
            selectMark(homeMarkView);
        }
    }

    /**
     * Posts with no parameters to fetch the whole region tree. On failure it only shows a toast
     * and areaBean stays null; the request is made only from initListeners, so the picker stays
     * closed for the rest of this screen's life.
     */
    private void loadAreaData() {
        OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/getAddressAera")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast("地区数据加载失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                parseAreaResponse(response, id);
            }

            public void parseAreaResponse(String response, int id) {
                areaBean = JsonUtils.fromJson(response, AddressAeraBean.class);
            }
        });
    }

    //选择标签
    private void selectMark(TextView textView) {
        // Reads markName from the view's current text and compares views by identity: only the
        // passed view gets the red style, and the other three go back to the default style.
        markName = textView.getText().toString();
        Log.d("anotherName", markName);
        for (TextView tv : markViews) {
            if (tv == textView) {
                tv.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv.setBackgroundResource(R.drawable.red_nocorner_bg);

            } else {
                tv.setTextColor(AppUtils.getColorById(R.color.major));
                tv.setBackgroundResource(R.drawable.black_bg);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choose_address:
                Log.d("choose_address", "choose_address");
                // The current selection is passed to the picker only when the region text is
                // non-empty, which in this class happens only after setRegion has stored
                // addressBean.
                if (areaBean != null) {
                    AddressPickerDialog chooseFragment = new AddressPickerDialog();
                    Bundle data = new Bundle();
                    data.putParcelable("AddressAeraBean", areaBean);
                    if (!TextUtils.isEmpty(regionText.getText())) {
                        data.putParcelable("AddressBean", addressBean);
                    }
                    chooseFragment.setArguments(data);
                    chooseFragment.show(getSupportFragmentManager(), "chooseAddressFragment");
                }
                break;
            case R.id.tv_mark_home:
                selectMark((TextView) v);
                break;
            case R.id.tv_mark_office:
                selectMark((TextView) v);
                break;
            case R.id.tv_mark_sc:
                selectMark((TextView) v);
                break;
            case R.id.tv_save:
                // Only the first failing field is reported; when every check passes, the mode
                // picks update or add.
                if (checkInput()) {
                    if (isEdit) {
                        updateAddress();
                    } else {
                        addAddress();
                    }
                }
                break;
            case R.id.tv_edit_mark:
                editMarkLayout.setVisibility(View.GONE);
                sureMarkLayout.setVisibility(View.VISIBLE);
                // Fills the input row with the current custom text, and that text change runs the
                // markEdit watcher, which sets the confirm button's enabled state.
                markEdit.setText(markText.getText());
                break;
            case R.id.tv_sure_mark:
                sureMarkLayout.setVisibility(View.GONE);
                editMarkLayout.setVisibility(View.VISIBLE);
                // Copies the input text untrimmed into markText and then selects that view, so the
                // custom text becomes markName.
                markText.setText(markEdit.getText());
                selectMark(markText);
                break;
            case R.id.normal_address:
            case R.id.iv_check:
                // The row and the icon both toggle the flag; the icon is chosen from the old value
                // before the flag is flipped.
                if (!isDefault) {
                    checkImage.setImageResource(R.mipmap.morendizhi_press);
                } else {
                    checkImage.setImageResource(R.mipmap.morendizhi);
                }
                isDefault = !isDefault;
                break;
            case R.id.delete_address:
                // The dialog cannot be dismissed without a button, so the user must choose. In
                // create mode there is no server record, so confirming only closes the screen.
                final CustomDialog validDialog = new ChooseDialog.Builder(AddressActivity.this)
                        .setContent("确定要删除该地址吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (isEdit) {
                                    deleteAddress();
                                } else {
                                    finish();
                                }
                            }
                        }).create();

                validDialog.setCancelable(false);
                validDialog.show();
                break;
        }
    }

    /**
     * Sends the form in edit mode. addressBean is non-null here because checkInput requires
     * non-empty region text, and only setRegion fills that text after storing the bean. With ids
     * 3, 12 and 45, addressId becomes "3-12-45". Unlike addAddress, anotherName is always sent and
     * ygfAddressId names the record.
     */
    private void updateAddress() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String region = regionText.getText().toString();
        String detail = detailEdit.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("sid", AppUtils.getString("sid", ""));
        map.put("receiverName", name);
        map.put("receiverPhone", phone);
        map.put("textarea", region + " " + detail);
        map.put("addressId", "" + addressBean.getProvinceId() + "-" + addressBean.getCityId() + "-" + addressBean.getCountyId());
        map.put("anotherName", markName);
        Log.d("addressup", region + " " + detail);
        if (isDefault) {
            map.put("isDefault", "1");
        } else {
            map.put("isDefault", "0");
        }
        map.put("ygfAddressId", "" + addressItem.getYgfAddressId());
        // Disabling save stops a second submission while this request is in flight; it is
        // re-enabled on error and on any response.
        saveButton.setEnabled(false);
        OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/goAddressUpdates").params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //从新使能
                saveButton.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                parseUpdateResponse(response, id);
            }

            public void parseUpdateResponse(String response, int id) {
                saveButton.setEnabled(true);//从新使能
                Log.d("AddressActivity", response);
                MessageBean msg = JsonUtils.fromJson(response, MessageBean.class);
                if (msg != null) {
                    // Any non-zero error code leaves the screen open with no message, so the user
                    // can retry.
                    if (msg.getErrorCode() == 0) {//成功
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Reached only from the delete dialog in edit mode; a failed request or a non-zero error code
     * leaves the screen as it is with no message.
     */
    private void deleteAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", AppUtils.getString("sid", ""));
        map.put("ygfAddressId", "" + addressItem.getYgfAddressId());
        OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/addressDel").params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                parseDeleteResponse(response, id);
            }

            public void parseDeleteResponse(String response, int id) {
                MessageBean msg = JsonUtils.fromJson(response, MessageBean.class);
                if (msg != null) {
                    if (msg.getErrorCode() == 0) {//成功
                        // On success the server's own message is shown as a toast before the
                        // screen closes.
                        ToastUtils.showToast(msg.getMessage());
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Builds the same fields as updateAddress but without ygfAddressId, so the server treats it as
     * a new record; anotherName is left out when markName is empty.
     */
    private void addAddress() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String region = regionText.getText().toString();
        String detail = detailEdit.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("sid", AppUtils.getString("sid", ""));
        map.put("receiverName", name);
        map.put("receiverPhone", phone);
        map.put("textarea", region + " " + detail);
        map.put("addressId", "" + addressBean.getProvinceId() + "-" + addressBean.getCityId() + "-" + addressBean.getCountyId());
        if (!TextUtils.isEmpty(markName)) {
            map.put("anotherName", markName);
        }
        if (isDefault) {
            map.put("isDefault", "1");
        } else {
            map.put("isDefault", "0");
        }
        saveButton.setEnabled(false);
        OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/goAddressAdd").params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                saveButton.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                parseAddResponse(response, id);
            }

            public void parseAddResponse(String response, int id) {
                saveButton.setEnabled(true);
                Log.d("AddressActivity", response);
                MessageBean msg = JsonUtils.fromJson(response, MessageBean.class);
                if (msg != null) {
                    if (msg.getErrorCode() == 0) {//保存成功
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Checks fields in screen order and returns at the first failure with a toast. The region and
     * detail checks share one message, and the phone must pass AppUtils.isMobileNumber after the
     * empty check.
     */
    private boolean checkInput() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String province = regionText.getText().toString();
        String detail = detailEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("联系方式不能为空");
            return false;
        } else if (!AppUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("手机号格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(province)) {
            ToastUtils.showToast("地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast("地址不能为空");
            return false;
        }

        return true;
    }

    /**
     * Always stores the bean, but updates the region text only when a county is present. That text
     * is the space-separated "province city county" string that both save methods put before the
     * detail.
     */
    public void setRegion(AddressBean addressBean) {
        this.addressBean = addressBean;
        if (!TextUtils.isEmpty(this.addressBean.getCounty())) {
            regionText.setText(this.addressBean.getProvince() + " " + this.addressBean.getCity() + " " + this.addressBean.getCounty());

        }
    }

    /**
     * Looks up every view by id; this must run before initListeners, which uses them all.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveButton = findViewById(R.id.tv_save);
        nameEdit = findViewById(R.id.addresseeName);
        phoneEdit = findViewById(R.id.phone);
        regionText = findViewById(R.id.province_address);
        chooseAddressLayout = findViewById(R.id.choose_address);
        detailEdit = findViewById(R.id.detail_address);
        detailSizeText = findViewById(R.id.detail_address_size);
        homeMarkView = findViewById(R.id.tv_mark_home);
        officeMarkView = findViewById(R.id.tv_mark_office);
        schoolMarkView = findViewById(R.id.tv_mark_sc);
        markText = findViewById(R.id.tv_mark);
        editMarkView = findViewById(R.id.tv_edit_mark);
        editMarkLayout = findViewById(R.id.ll_edit_mark);
        markEdit = findViewById(R.id.et_mark);
        sureMarkView = findViewById(R.id.tv_sure_mark);
        sureMarkLayout = findViewById(R.id.ll_sure_mark);
        checkImage = findViewById(R.id.iv_check);
        normalAddressLayout = findViewById(R.id.normal_address);
        deleteView = findViewById(R.id.delete_address);
    }
}
