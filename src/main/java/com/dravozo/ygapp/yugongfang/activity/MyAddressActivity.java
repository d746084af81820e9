/*
 * Shows the user's saved addresses, fetched from the server each time the screen resumes, and lets
 * the user delete one (after a confirmation), edit one, mark one as default or add a new one. The
 * list request posts its raw response to the main-thread handler, which parses it and hands it to
 * showAddresses to render. Delete and set-default run their own requests and, on a zero error
 * code, call loadAddressList again, so the screen always shows the server's state instead of
 * patching rows locally. When started with a "ygAddressId" extra the screen is in pick mode:
 * tapping an address returns its id to the caller.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.AddressAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressItemBean;
import com.dravozo.ygapp.yugongfang.bean.address.AllAddressBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code set when an address is picked in pick mode; callers compare the returned result
     * code against this value.
     */
    public static int SELECT_ADDRESS_RESULT = 201;
    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private ZLoadingView loadingView;
    private ListView addressListView;
    private ImageView emptyImage;
    private LinearLayout newAddressLayout;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps the same reference, and every position reported by adapter callbacks indexes into it.
     */
    private List<AddressItemBean> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * -1 when the extra is absent (normal management mode); any other value only switches on pick
     * mode and is not otherwise read.
     */
    private int addressId;

    //接收地址的json的handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 carries the JSON string posted by loadAddressList; a parse result of null
            // or a non-zero error code returns early and leaves the current list on screen.
            if (msg.what == 1) {
                AllAddressBean bean = JsonUtils.fromJson(((String) msg.obj), AllAddressBean.class);
                if (bean == null || bean.getErrorCode() != 0) {
                    return;
                }
                showAddresses(bean);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);

        addressId = getIntent().getIntExtra("ygAddressId", -1);
        initViews();
        titleText.setText("地址管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means edits or new addresses made in AddressActivity appear
        // when the user comes back, without any result being passed back.
        loadAddressList();
    }

    //从服务器加载地址列表并展示
    private void loadAddressList() {
        Map<String, String> params = new HashMap<>();
        // Session id from stored app data, with an empty string if none is stored; it is sent
        // as-is.
        params.put("sid", AppUtils.getString("sid", ""));
        loadingView.setVisibility(View.VISIBLE);
        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/goAddressIndex");
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the spinner is hidden; whatever the list showed before
                // stays visible.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                loadingView.setVisibility(View.GONE);
                // The callback does not parse the response itself; it wraps it in a Message whose
                // what value matches the handler's check.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);

            }
        });
    }

    private void showAddresses(AllAddressBean bean) {
        List<AddressItemBean> allAddress = bean.getList();
        // An empty list shows the placeholder image and hides the list view; only a non-empty
        // result replaces the contents of addressList.
        if (allAddress.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            addressListView.setVisibility(View.VISIBLE);
            addressList.clear();
            addressList.addAll(allAddress);
            // The adapter is created on the first non-empty load; later loads only notify it,
            // because it already holds addressList.
            if (addressAdapter == null) {
                addressAdapter = new AddressAdapter(addressList, this);
                addressListView.setAdapter(addressAdapter);
            } else {
                addressAdapter.notifyDataSetChanged();
            }
            // The delete callback opens a confirmation dialog, and only its positive button calls
            // deleteAddress with the tapped position.
            addressAdapter.setOnDeleteListener(new AddressAdapter.OnDeleteListener() {
                @Override
                public void onDelete(final int position) {
                    CustomDialog dialog = new ChooseDialog.Builder(MyAddressActivity.this)
                            .setContent("确定要删除该地址吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteAddress(position);
                                }
                            })
                            .create();
                    // Not cancelable, so the dialog closes only through one of its two buttons and
                    // cannot be dismissed with back or an outside tap.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
            addressAdapter.setOnEditListener(new AddressAdapter.OnEditListener() {
                @Override
                public void onEdit(int position) {
                    openEditAddress(position);
                }
            });
            addressAdapter.setOnDefaultListener(new AddressAdapter.OnDefaultListener() {
                @Override
                public void onDefault(int position) {
                    setDefaultAddress(position);
                }
            });
            // Pick mode only: a tap puts the address's ygfAddressId under the "address" extra,
            // sets SELECT_ADDRESS_RESULT and closes; in normal mode no click listener is
            // registered here.
            if (addressId != -1) {
                addressAdapter.setOnAddressClickListener(new AddressAdapter.OnAddressClickListener() {
                    @Override
                    public void onAddressClick(int position) {
                        AddressItemBean bean = addressList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("address", bean.getYgfAddressId());
                        setResult(SELECT_ADDRESS_RESULT, intent);
                        finish();
                    }
                });
            }

        }
    }

    /**
     * Passes the whole bean under "AddressItemBean" to AddressActivity, which performs the edit;
     * the change shows through the reload in onResume.
     */
    private void openEditAddress(int position) {
        AddressItemBean bean = addressList.get(position);
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("AddressItemBean", bean);
        startActivity(intent);
    }

    /**
     * Asks the server to make the address at this position the default, then reloads the list on
     * success so the default marker comes from the server; failures and non-zero error codes
     * change nothing.
     */
    private void setDefaultAddress(int position) {
        Map<String, String> params = new HashMap<>();
        AddressItemBean bean = addressList.get(position);
        // Form params are strings, so the id is turned into text by concatenating an empty string.
        params.put("ygfAddressId", bean.getYgfAddressId() + "");
        params.put("sid", AppUtils.getString("sid", ""));

        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/updateIsDefault");
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                if (bean == null || bean.getErrorCode() != 0) {
                    return;
                }
                loadAddressList();

            }
        });
    }

    /**
     * Looks up the id at the time of the call from addressList, sends the delete request, and on
     * success shows the server's message and reloads the list; errors are ignored.
     */
    private void deleteAddress(final int position) {
        Map<String, String> params = new HashMap<>();
        AddressItemBean bean = addressList.get(position);
        params.put("ygfAddressId", bean.getYgfAddressId() + "");
        params.put("sid", AppUtils.getString("sid", ""));

        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appUserAddressController/addressDel");
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("itemDelete", response);
                MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                if (bean == null || bean.getErrorCode() != 0) {
                    return;
                }
                ToastUtils.showToast(bean.getMessage());
                loadAddressList();
            }
        });
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        loadingView = findViewById(R.id.zltv);
        addressListView = findViewById(R.id.lv_myAddress);
        emptyImage = findViewById(R.id.iv_null);
        newAddressLayout = findViewById(R.id.new_address);

        backIcon.setOnClickListener(this);
        newAddressLayout.setOnClickListener(this);
        if (addressId != -1) {
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen; the new-address row opens AddressActivity with no
        // extra, and the new entry appears through the onResume reload.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.new_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
        }
    }
}
