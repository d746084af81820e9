/*
 * Shows a form for invoice details, where the user picks a normal or VAT invoice, a personal or
 * company header, and whether the invoice lists item details or item categories, then saves that
 * invoice to the server. onCreate decides between add and edit mode from the launching intent. In
 * edit mode it fetches all saved invoices and fills the form through the handler. The three save
 * methods check the fields of the visible form and build the request parameters. saveInvoice then
 * decides whether to attach an existing invoice id, posts the request, and returns the new id to
 * the caller on success.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.AddressBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressAeraBean;
import com.dravozo.ygapp.yugongfang.bean.order.AllInvoiceBean;
import com.dravozo.ygapp.yugongfang.bean.order.InvoiceSaveBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderInvoiceBean;
import com.dravozo.ygapp.yugongfang.fragment.AddressPickerDialog;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 发票信息
 */

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private TextView tv_name;
    private ImageView iv_search;
    private TextView tv_save;

    /**
     * Tab pair for the invoice type: the selected one gets the pale red background and text
     * colour, and the other gets the black one.
     */
    private TextView tv_normal_invoice;
    private TextView tv_VAT_invoice;

    /**
     * Panels for the two invoice types; only the panel of the current invoiceType is visible.
     */
    private LinearLayout ll_normal_invoice;
    private LinearLayout ll_VAT_invoice;
    /**
     * Header choices that use the View selected state rather than a background, with one selected
     * at a time.
     */
    private ImageView iv_invoive_head;
    private ImageView iv_invoive_head_unit;

    /**
     * Panel for the personal header; it shares et_invoice_phone with the company panel.
     */
    private LinearLayout ll_personal;
    private EditText et_personal_name;
    private ImageView iv_delete_name;

    /**
     * Panel for the company header of a normal invoice, holding the company name and taxpayer
     * number.
     */
    private LinearLayout ll_unit;
    private EditText et_unit_name;
    private EditText et_unit_num;

    /**
     * Content choice pair plus tv_describe, which shows str_inventory or str_category_goods to
     * match the choice.
     */
    private TextView tv_inventory;
    private TextView tv_category_goods;
    private TextView tv_describe;
    private final String str_inventory = "发票内容将显示详细商品名称与价格信息";
    private final String str_category_goods = "发票内容将显示本单商品所属类别（日用品饮品饮料）及价格信息";
    /**
     * 1 is the normal invoice and 2 is VAT, as set by the two tabs; saveIvoice and saveInvoice
     * read it, and it is sent as devoiceType.
     */
    private int invoiceType = 1;
    /**
     * 1 is the personal header and 2 is the company header; it is sent as devoiceHead and only
     * matters for normal invoices.
     */
    private int invoiceHead = 1;
    /**
     * Read from the intent extra ygfUserInvoiceId; -1 means the extra was absent and selects add
     * mode.
     */
    private int invoiceId;//用户发票Id
    /**
     * Filled only by the getAddressAera response, so it stays null while loading or after a failed
     * request, and then the address picker will not open.
     */
    private AddressAeraBean addressAreaBean;//地域信息
    /**
     * Set together with the tv_address text, either from a loaded invoice or from
     * setSelectedAddress, so it is non-null whenever tv_address shows text.
     */
    private AddressBean addressBean;//选择的地域
    /**
     * One phone field used by both the personal and company headers of a normal invoice.
     */
    private EditText et_invoice_phone;//个人发票，收票人电话号码
    private int use_invoice;
    /**
     * Holds the last parsed response of initIvoices; saveInvoice checks it in edit mode to find an
     * existing id of the same type.
     */
    private AllInvoiceBean allInvoiceBean;//所有发票
    private int mode = 1;//1--添加，2--修改
    private int content_type = 1;//1--商品明细，2--商品类别

    /**
     * 增值税发票
     */
    private EditText et_companyName;
    private EditText et_identifier;
    private EditText et_address;
    private EditText et_bankName;
    private EditText et_bankAccount;
    private EditText et_personName;
    private EditText et_personPhone;
    private EditText et_personAddressDetail;
    /**
     * Display only; it is filled from picked or loaded province, city and county names, and
     * submitInfoVAT requires it to be non-empty.
     */
    private TextView tv_address;
    private LinearLayout ll_choose_address;

    /**
     * Receives the raw response of initIvoices and does the parsing and all view updates for edit
     * mode in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1, posted by initIvoices, is handled; other messages are ignored.
            switch (msg.what) {
                case 1://发票列表
                    String response = (String) msg.obj;
                    // The parsed result is kept in the field as well, because saveInvoice later
                    // reads it.
                    allInvoiceBean = JsonUtils.fromJson(response, AllInvoiceBean.class);
                    if (allInvoiceBean != null) {
                        List<OrderInvoiceBean> mAllOrderInvoice = allInvoiceBean.getInvoices();
                        if (mAllOrderInvoice != null) {
                            for (OrderInvoiceBean orderInvoiceBean : mAllOrderInvoice) {
                                // Only the invoice whose id matches the one from the intent fills
                                // the form; if none matches, the tabs, header and content keep
                                // whatever state the layout gives them.
                                if (orderInvoiceBean.getYgfUserInvoiceId() != invoiceId) {
                                    continue;
                                }
                                // Copy the stored choices into the fields first so that a save
                                // without changes sends the same type, header and content.
                                invoiceType = orderInvoiceBean.getDevoiceType();
                                invoiceHead = orderInvoiceBean.getDevoiceHead();
                                content_type = orderInvoiceBean.getContentType();
                                // Content types other than 1 or 2 leave both content tabs and
                                // tv_describe untouched.
                                if (content_type == 1) {
                                    tv_inventory.setBackgroundResource(R.drawable.pale_red_bg);
                                    tv_inventory.setTextColor(AppUtils.getColorById(R.color.pale_red));
                                    tv_category_goods.setBackgroundResource(R.drawable.black_bg);
                                    tv_category_goods.setTextColor(AppUtils.getColorById(R.color.major));
                                    tv_describe.setText(str_inventory);
                                } else if (content_type == 2) {
                                    tv_category_goods.setBackgroundResource(R.drawable.pale_red_bg);
                                    tv_category_goods.setTextColor(AppUtils.getColorById(R.color.pale_red));
                                    tv_inventory.setBackgroundResource(R.drawable.black_bg);
                                    tv_inventory.setTextColor(AppUtils.getColorById(R.color.major));
                                    tv_describe.setText(str_category_goods);
                                }
                                // Any header value except 1 is shown as the company header.
                                if (invoiceHead == 1) {
                                    iv_invoive_head.setSelected(true);
                                    iv_invoive_head_unit.setSelected(false);
                                    ll_personal.setVisibility(View.VISIBLE);
                                    ll_unit.setVisibility(View.GONE);
                                    // The personal name and phone are set here and again in the
                                    // branch below when the type is 1; for a VAT invoice this
                                    // fills the hidden personal panel.
                                    et_personal_name.setText(orderInvoiceBean.getPersonName());
                                    et_invoice_phone.setText(orderInvoiceBean.getPersonPhone());
                                } else {
                                    iv_invoive_head_unit.setSelected(true);
                                    iv_invoive_head.setSelected(false);
                                    ll_unit.setVisibility(View.VISIBLE);
                                    ll_personal.setVisibility(View.GONE);
                                }
                                // Any type value except 1 shows the VAT panel.
                                if (invoiceType == 1) {
                                    tv_normal_invoice.setBackgroundResource(R.drawable.pale_red_bg);
                                    tv_normal_invoice.setTextColor(AppUtils.getColorById(R.color.pale_red));
                                    tv_VAT_invoice.setBackgroundResource(R.drawable.black_bg);
                                    tv_VAT_invoice.setTextColor(AppUtils.getColorById(R.color.major));
                                    ll_normal_invoice.setVisibility(View.VISIBLE);
                                    ll_VAT_invoice.setVisibility(View.GONE);
                                } else {
                                    tv_VAT_invoice.setBackgroundResource(R.drawable.pale_red_bg);
                                    tv_VAT_invoice.setTextColor(AppUtils.getColorById(R.color.pale_red));
                                    tv_normal_invoice.setBackgroundResource(R.drawable.black_bg);
                                    tv_normal_invoice.setTextColor(AppUtils.getColorById(R.color.major));
                                    ll_VAT_invoice.setVisibility(View.VISIBLE);
                                    ll_normal_invoice.setVisibility(View.GONE);
                                }
                                // Field filling uses the stored type and header again: a normal
                                // invoice fills either the personal or the company fields, and any
                                // other type fills all the VAT fields.
                                if (orderInvoiceBean.getDevoiceType() == 1) {
                                    if (orderInvoiceBean.getDevoiceHead() == 1) {
                                        et_personal_name.setText(orderInvoiceBean.getPersonName());
                                        et_invoice_phone.setText(orderInvoiceBean.getPersonPhone());
                                    } else {
                                        et_unit_name.setText(orderInvoiceBean.getCompanyName());
                                        et_unit_num.setText(orderInvoiceBean.getIdentifier());
                                        et_invoice_phone.setText(orderInvoiceBean.getPersonPhone());
                                    }
                                } else {
                                    et_companyName.setText(orderInvoiceBean.getCompanyName());
                                    et_identifier.setText(orderInvoiceBean.getIdentifier());
                                    et_address.setText(orderInvoiceBean.getAddress());
                                    et_bankName.setText(orderInvoiceBean.getBankName());
                                    et_bankAccount.setText(orderInvoiceBean.getBankAccount());
                                    et_personName.setText(orderInvoiceBean.getPersonName());
                                    et_personPhone.setText(orderInvoiceBean.getPersonPhone());
                                    et_personAddressDetail.setText(orderInvoiceBean.getPersonAddressDetail());
                                    // Joins the three names with single spaces, in the same format
                                    // that setSelectedAddress writes.
                                    tv_address.setText(orderInvoiceBean.getProvinceName() + " " + orderInvoiceBean.getCityName() + " " + orderInvoiceBean.getCountyName());
                                    ll_choose_address.setOnClickListener(InvoiceActivity.this);
                                    // Rebuilds the chosen area from the stored invoice so that
                                    // countyId is available to submitInfoVAT and the picker can
                                    // start from it.
                                    addressBean = new AddressBean();
                                    addressBean.setProvince(orderInvoiceBean.getProvinceName());
                                    addressBean.setCity(orderInvoiceBean.getCityName());
                                    addressBean.setCounty(orderInvoiceBean.getCountyName());
                                    addressBean.setCountyId(orderInvoiceBean.getCountyId());
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);

        initView();
        tv_name.setText("发票信息");
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("保存");
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Both extras default to -1 when the caller does not pass them.
        invoiceId = getIntent().getIntExtra("ygfUserInvoiceId", -1);
        use_invoice = getIntent().getIntExtra("isUseInvoice", -1);
        // Edit mode skips setDefaultDate and waits for the handler to set the selections from the
        // fetched invoice.
        if (invoiceId != -1) {//修改
            mode = 2;
            initIvoices();
        } else {
            setDefaultDate();
            mode = 1;
        }
        // Runs in both modes because the VAT form needs the area data to choose an address.
        getAddressAera();
    }

    /**
     * Binds every view and makes this activity the click listener; it must run before any method
     * that touches the views.
     */
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        iv_search = findViewById(R.id.search);
        tv_save = findViewById(R.id.tv_save);

        tv_normal_invoice = findViewById(R.id.tv_normal_invoice);
        tv_VAT_invoice = findViewById(R.id.tv_VAT_invoice);

        iv_invoive_head = findViewById(R.id.iv_invoive_head);
        iv_invoive_head_unit = findViewById(R.id.iv_invoive_head_unit);
        et_personal_name = findViewById(R.id.et_personal_name);
        iv_delete_name = findViewById(R.id.iv_delete_name);
        ll_personal = findViewById(R.id.ll_personal);
        et_unit_name = findViewById(R.id.et_unit_name);
        et_unit_num = findViewById(R.id.et_unit_num);
        ll_unit = findViewById(R.id.ll_unit);

        tv_inventory = findViewById(R.id.tv_inventory);
        tv_category_goods = findViewById(R.id.tv_category_goods);
        tv_describe = findViewById(R.id.tv_describe);
        et_invoice_phone = findViewById(R.id.et_invoice_phone);

        ll_normal_invoice = findViewById(R.id.ll_normal_invoice);
        et_companyName = findViewById(R.id.et_companyName);
        et_identifier = findViewById(R.id.et_identifier);
        et_address = findViewById(R.id.et_address);
        et_bankName = findViewById(R.id.et_bankName);
        et_bankAccount = findViewById(R.id.et_bankAccount);
        et_personName = findViewById(R.id.et_personName);
        et_personPhone = findViewById(R.id.et_personPhone);
        tv_address = findViewById(R.id.tv_address);
        ll_choose_address = findViewById(R.id.ll_choose_address);
        et_personAddressDetail = findViewById(R.id.et_personAddressDetail);

        ll_VAT_invoice = findViewById(R.id.ll_VAT_invoice);

        // All selectable controls go through the onClick switch on view id.
        tv_normal_invoice.setOnClickListener(this);
        tv_VAT_invoice.setOnClickListener(this);
        iv_invoive_head.setOnClickListener(this);
        iv_invoive_head_unit.setOnClickListener(this);
        iv_delete_name.setOnClickListener(this);
        tv_inventory.setOnClickListener(this);
        tv_category_goods.setOnClickListener(this);
        ll_choose_address.setOnClickListener(this);
    }

    /**
     * 获取发票信息
     */
    private void initIvoices() {
        // The request sends only the session id, so the server returns every saved invoice and the
        // handler then picks out the one with invoiceId.
        Map<String, String> params = new HashMap<>();
        // Falls back to an empty session id when none is stored.
        params.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post()
                .url("https://app.shop.example/appInvoiceController/goInvoice")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("InvoiceActivity", "init=======" + response);
                        // Passes the raw body to the handler, which does the parsing and view
                        // updates; a failed request leaves the form as it is.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 设置初始数据
     */
    private void setDefaultDate() {
        // Shows the normal invoice, personal header and item-details content, which match the
        // field defaults invoiceType = 1, invoiceHead = 1 and content_type = 1.
        tv_normal_invoice.setBackgroundResource(R.drawable.pale_red_bg);
        tv_normal_invoice.setTextColor(AppUtils.getColorById(R.color.pale_red));
        tv_VAT_invoice.setBackgroundResource(R.drawable.black_bg);
        tv_VAT_invoice.setTextColor(AppUtils.getColorById(R.color.major));
        ll_normal_invoice.setVisibility(View.VISIBLE);
        ll_VAT_invoice.setVisibility(View.GONE);
        iv_invoive_head.setSelected(true);
        iv_invoive_head_unit.setSelected(false);
        ll_personal.setVisibility(View.VISIBLE);
        ll_unit.setVisibility(View.GONE);
        tv_inventory.setBackgroundResource(R.drawable.pale_red_bg);
        tv_inventory.setTextColor(AppUtils.getColorById(R.color.pale_red));
        tv_category_goods.setBackgroundResource(R.drawable.black_bg);
        tv_category_goods.setTextColor(AppUtils.getColorById(R.color.major));
        tv_describe.setText(str_inventory);
    }


    @Override
    public void onClick(View v) {
        // Each tab and header case updates both the visual state and the field that the save
        // methods read, so the two stay in step.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Switching type keeps what was typed in the other panel; only visibility and
            // invoiceType change.
            case R.id.tv_normal_invoice://普通发票
                tv_normal_invoice.setBackgroundResource(R.drawable.pale_red_bg);
                tv_normal_invoice.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_VAT_invoice.setBackgroundResource(R.drawable.black_bg);
                tv_VAT_invoice.setTextColor(AppUtils.getColorById(R.color.major));
                invoiceType = 1;
                ll_normal_invoice.setVisibility(View.VISIBLE);
                ll_VAT_invoice.setVisibility(View.GONE);
                break;
            case R.id.tv_VAT_invoice://增值税发票
                tv_VAT_invoice.setBackgroundResource(R.drawable.pale_red_bg);
                tv_VAT_invoice.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_normal_invoice.setBackgroundResource(R.drawable.black_bg);
                tv_normal_invoice.setTextColor(AppUtils.getColorById(R.color.major));
                invoiceType = 2;
                ll_VAT_invoice.setVisibility(View.VISIBLE);
                ll_normal_invoice.setVisibility(View.GONE);
                break;
            // Header changes only affect the normal invoice form, since ll_personal and ll_unit
            // sit inside that panel.
            case R.id.iv_invoive_head://发票抬头，个人
                iv_invoive_head.setSelected(true);
                iv_invoive_head_unit.setSelected(false);
                ll_personal.setVisibility(View.VISIBLE);
                ll_unit.setVisibility(View.GONE);
                invoiceHead = 1;
                break;
            case R.id.iv_invoive_head_unit://发票抬头，单位
                iv_invoive_head.setSelected(false);
                iv_invoive_head_unit.setSelected(true);
                ll_personal.setVisibility(View.GONE);
                ll_unit.setVisibility(View.VISIBLE);
                invoiceHead = 2;
                break;
            // Clears only the personal name field.
            case R.id.iv_delete_name://删除姓名
                et_personal_name.setText("");
                break;
            case R.id.tv_inventory://商品明细
                tv_inventory.setBackgroundResource(R.drawable.pale_red_bg);
                tv_inventory.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_category_goods.setBackgroundResource(R.drawable.black_bg);
                tv_category_goods.setTextColor(AppUtils.getColorById(R.color.major));
                tv_describe.setText(str_inventory);
                content_type = 1;
                break;
            case R.id.tv_category_goods://商品类别
                tv_category_goods.setBackgroundResource(R.drawable.pale_red_bg);
                tv_category_goods.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_inventory.setBackgroundResource(R.drawable.black_bg);
                tv_inventory.setTextColor(AppUtils.getColorById(R.color.major));
                tv_describe.setText(str_category_goods);
                content_type = 2;
                break;
            // Save goes through saveIvoice, which picks the form to check by invoiceType and
            // invoiceHead.
            case R.id.tv_save:
                saveIvoice();
                break;
            case R.id.ll_choose_address:
                // Does nothing until the area data has been loaded.
                if (addressAreaBean != null) {
                    AddressPickerDialog dialog = new AddressPickerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AddressAeraBean", addressAreaBean);
                    // The current AddressBean is passed only when an address is already shown, so
                    // the picker gets a preselection only when one exists.
                    if (!TextUtils.isEmpty(tv_address.getText())) {
                        bundle.putParcelable("AddressBean", addressBean);
                    }
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "chooseAddressFragment");
                }
                break;
        }
    }

    /**
     * 获取地域信息
     */
    private void getAddressAera() {
        // Loads the area data for the picker, without a session id; on failure a toast asks the
        // user to check the network.
        OkHttpUtils.post()
                .url("https://app.shop.example/appUserAddressController/getAddressAera")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast("地区数据加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If parsing yields null, the picker stays disabled until the activity is
                        // opened again.
                        addressAreaBean = JsonUtils.fromJson(response, AddressAeraBean.class);
                    }
                });
    }

    /**
     * 保存发票信息
     */
    private void saveIvoice() {
        // A VAT invoice always uses the VAT form whatever invoiceHead holds, while a normal
        // invoice uses the personal or the company form.
        if (invoiceType == 1) {
            if (invoiceHead == 1) {
                submitInfo();//个人
            } else {
                submitInfoUnit();//单位
            }
        } else {
            submitInfoVAT();//增值税
        }
    }

    /**
     * 增值税发票的录入
     */
    private void submitInfoVAT() {
        // All values are trimmed except addressText, which is only ever set by code.
        String companyName = et_companyName.getText().toString().trim();
        String identifier = et_identifier.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String bankName = et_bankName.getText().toString().trim();
        String bankAccount = et_bankAccount.getText().toString().trim();
        String personName = et_personName.getText().toString().trim();
        String personPhone = et_personPhone.getText().toString().trim();
        String personAddressDetail = et_personAddressDetail.getText().toString().trim();
        String addressText = tv_address.getText().toString();

        // Each field is checked in screen order, first for empty and then with
        // AppUtils.isValidValue; the first failure shows a toast and stops the save.
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToast("公司名称不可为空");
            return;
        }
        if (!AppUtils.isValidValue(companyName)) {
            ToastUtils.showToast(companyName + "不可用");
            return;
        }
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showToast("纳税人识别号不可为空");
            return;
        }
        if (!AppUtils.isValidValue(identifier)) {
            ToastUtils.showToast(identifier + "不可用");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("注册地址不可为空");
            return;
        }
        if (!AppUtils.isValidValue(address)) {
            ToastUtils.showToast(address + "不可用");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast("开户银行不可为空");
            return;
        }
        if (!AppUtils.isValidValue(bankName)) {
            ToastUtils.showToast(bankName + "不可用");
            return;
        }
        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showToast("开户账号不可为空");
            return;
        }
        if (!AppUtils.isValidValue(bankAccount)) {
            ToastUtils.showToast(bankAccount + "不可用");
            return;
        }
        if (TextUtils.isEmpty(personName)) {
            ToastUtils.showToast("姓名不可为空");
            return;
        }
        if (!AppUtils.isValidValue(personName)) {
            ToastUtils.showToast(personName + "不可用");
            return;
        }
        if (TextUtils.isEmpty(personPhone)) {
            ToastUtils.showToast("手机号不可为空");
            return;
        }
        if (!AppUtils.isValidValue(personPhone)) {
            ToastUtils.showToast(personPhone + "不可用");
            return;
        }
        // A non-empty addressText also means addressBean was set, which makes the countyId read
        // below safe.
        if (TextUtils.isEmpty(addressText)) {
            ToastUtils.showToast("所在地区不可为空");
            return;
        }
        if (!AppUtils.isValidValue(addressText)) {
            ToastUtils.showToast(addressText + "不可用");
            return;
        }
        if (TextUtils.isEmpty(personAddressDetail)) {
            ToastUtils.showToast("详细地址不可为空");
            return;
        }
        if (!AppUtils.isValidValue(personAddressDetail)) {
            ToastUtils.showToast(personAddressDetail + "不可用");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("companyName", companyName);
        params.put("identifier", identifier);
        params.put("address", address);
        params.put("bankName", bankName);
        params.put("bankAccount", bankAccount);
        params.put("personName", personName);
        params.put("personPhone", personPhone);
        params.put("personAddressDetail", personAddressDetail);
        // The server gets only the county id, not the province and city names shown in tv_address.
        params.put("countyId", addressBean.getCountyId() + "");
        params.put("devoiceType", invoiceType + "");
        params.put("devoiceHead", invoiceHead + "");
        params.put("contentType", content_type + "");

        saveInvoice(params);
    }

    /**
     * 单位发票的录入
     */
    private void submitInfoUnit() {
        // Checks the company header fields of a normal invoice and sends them under the same
        // companyName and identifier keys the VAT form uses.
        String unitName = et_unit_name.getText().toString().trim();
        String unitNum = et_unit_num.getText().toString().trim();
        String personPhone = et_invoice_phone.getText().toString().trim();

        if (TextUtils.isEmpty(unitName)) {
            ToastUtils.showToast("单位名称不可为空");
            return;
        }
        if (!AppUtils.isValidValue(unitName)) {
            ToastUtils.showToast(unitName + "不可用");
            return;
        }
        if (TextUtils.isEmpty(unitNum)) {
            ToastUtils.showToast("纳税人识别号不可为空");
            return;
        }
        if (!AppUtils.isValidValue(unitNum)) {
            ToastUtils.showToast(unitNum + "不可用");
            return;
        }
        if (TextUtils.isEmpty(personPhone)) {
            ToastUtils.showToast("收票人手机号不可为空");
            return;
        }
        if (!AppUtils.isValidValue(personPhone)) {
            ToastUtils.showToast(personPhone + "不可用");
            return;
        }
        // No address, bank or county parameters are sent for this form.
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("devoiceType", invoiceType + "");
        params.put("devoiceHead", invoiceHead + "");
        params.put("companyName", unitName);
        params.put("identifier", unitNum);
        params.put("personPhone", personPhone);
        params.put("contentType", content_type + "");

        saveInvoice(params);
    }

    /**
     * 个人发票信息的录入
     */
    private void submitInfo() {
        // Checks the personal header fields of a normal invoice, which are only the name and the
        // shared phone field.
        String personName = et_personal_name.getText().toString().trim();
        String personPhone = et_invoice_phone.getText().toString().trim();

        if (TextUtils.isEmpty(personName)) {
            ToastUtils.showToast("个人姓名不可为空");
            return;
        }
        if (!AppUtils.isValidValue(personName)) {
            ToastUtils.showToast(personName + "不可用");
            return;
        }
        if (TextUtils.isEmpty(personPhone)) {
            ToastUtils.showToast("收票人手机号不可为空");
            return;
        }
        if (!AppUtils.isValidValue(personPhone)) {
            ToastUtils.showToast(personPhone + "不可用");
            return;
        }
        // The personal name goes in the personName key, the same key the VAT form uses for its
        // contact.
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("devoiceType", invoiceType + "");
        params.put("devoiceHead", invoiceHead + "");
        params.put("personName", personName);
        params.put("personPhone", personPhone);
        params.put("contentType", content_type + "");

        saveInvoice(params);
    }

    /**
     * 保存发票信息请求
     *
     * @param params
     */
    private void saveInvoice(HashMap<String, String> params) {
        //当前所有的发票
        boolean saveInvoice = true;
        // Add mode always saves without an id; edit mode may attach the id of an existing invoice
        // of the same type.
        if (mode == 1) {
            saveInvoice = true;
        } else if (mode == 2) {
            // If the invoice list never loaded, the save is treated as new even in edit mode.
            if (allInvoiceBean == null) {
                saveInvoice = true;
            } else {
                List<OrderInvoiceBean> invoices = allInvoiceBean.getInvoices();
                if (invoices == null || invoices.isEmpty()) {
                    saveInvoice = true;
                } else if (invoices.size() == 2) {
                    saveInvoice = false;
                } else {
                    OrderInvoiceBean orderInvoiceBean = invoices.get(0);
                    int pre_devoiceType = orderInvoiceBean.getDevoiceType();
                    if (pre_devoiceType != invoiceType) {
                        saveInvoice = true;
                    } else {
                        saveInvoice = false;
                    }
                }
            }
        }
        // Reached only when allInvoiceBean is non-null, because every false branch above is inside
        // its non-null case.
        if (!saveInvoice) {
            List<OrderInvoiceBean> invoices = allInvoiceBean.getInvoices();
            if (invoices != null) {
                for (OrderInvoiceBean orderInvoiceBean : invoices) {
                    if (orderInvoiceBean.getDevoiceType() == invoiceType) {
                        int ygfUserInvoiceId = orderInvoiceBean.getYgfUserInvoiceId();
                        // An id of 0 is not sent, so the request then carries no ygfUserInvoiceId.
                        if (ygfUserInvoiceId != 0) {
                            params.put("ygfUserInvoiceId", ygfUserInvoiceId + "");
                        }
                        //只取第一张同类型发票
                        break;
                    }
                }
            }
        }
        // Disabled to block repeat taps while the request is in flight; both callbacks enable it
        // again.
        tv_save.setEnabled(false);
        OkHttpUtils.post()
                .url("https://app.shop.example/appInvoiceController/saveInvoice")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tv_save.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tv_save.setEnabled(true);
                        Log.d("InvoiceActivity", "save======" + response);
                        InvoiceSaveBean invoiceSaveBean = JsonUtils.fromJson(response, InvoiceSaveBean.class);
                        if (invoiceSaveBean != null) {
                            ToastUtils.showToast(invoiceSaveBean.getMessage());
                            // Any non-null result shows its message; only error code 0 returns
                            // result code 8 with the saved id and closes the screen.
                            if (invoiceSaveBean.getErrorCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("ygfUserInvoiceId", invoiceSaveBean.getYgfUserInvoiceId());
                                InvoiceActivity.this.setResult(8, intent);
                                InvoiceActivity.this.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 设置选择的地域
     *
     * @param bean
     */
    public void setSelectedAddress(AddressBean bean) {
        // Stores the picked area; the shown text changes only when the county is not empty,
        // otherwise the old text stays while addressBean already holds the new value.
        addressBean = bean;
        if (!TextUtils.isEmpty(addressBean.getCounty())) {
            tv_address.setText(addressBean.getProvince() + " "
                    + addressBean.getCity() + " " + addressBean.getCounty());
        }
    }
}
