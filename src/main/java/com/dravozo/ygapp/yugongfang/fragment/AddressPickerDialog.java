/*
 * Shows a bottom sheet with three linked columns of provinces, cities and counties, taken from a
 * Parcelable address tree in the arguments, and builds an AddressBean from the user's picks.
 * onCreateDialog binds the views first, then loadArguments fills the three shared lists with the
 * first province, its first city and that city's counties, and attaches the adapters. If an
 * AddressBean argument is present, its names are matched to preselect and scroll each column. Each
 * click refills the lower lists in place and resets them to their first entry, while the header
 * labels mirror the working address. Choosing a county closes the dialog, and onPause hands the
 * current address to whichever known host activity is showing it.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.AddressActivity;
import com.dravozo.ygapp.yugongfang.activity.InvoiceActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.address.AreaAdapter;
import com.dravozo.ygapp.yugongfang.adapter.address.CityAdapter;
import com.dravozo.ygapp.yugongfang.adapter.address.ProvinceAdapter;
import com.dravozo.ygapp.yugongfang.bean.AddressBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressAeraBean;
import com.dravozo.ygapp.yugongfang.bean.address.AreaBean;
import com.dravozo.ygapp.yugongfang.bean.address.CityBean;
import com.dravozo.ygapp.yugongfang.bean.address.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class AddressPickerDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * One column per level; all three share this fragment as click listener, and onItemClick tells
     * them apart by view id.
     */
    private ListView provinceList;
    private ListView cityList;
    private ListView countyList;

    /**
     * Each adapter wraps one of the lists below directly, so columns change content by clearing
     * and refilling those same list objects and then calling notifyDataSetChanged; the lists are
     * never reassigned.
     */
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter countyAdapter;

    /**
     * Header labels for the current province, city and county, or the placeholder text when a name
     * is empty.
     */
    private TextView provinceView;
    private TextView cityView;
    private TextView countyView;

    //Hold the data.
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * cities and areas always hold the children of the currently selected province and city; they
     * start as those of the first entries.
     */
    private List<CityBean> cities = new ArrayList<>();
    private List<AreaBean> areas = new ArrayList<>();

    //Hold the selected result;
    private AddressBean address = new AddressBean();;

    /**
     * Views must be bound before loadArguments, because setupAdapters attaches adapters to the
     * list views and writes the header labels.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.choose_addrress_fragment);//dialog layout
        dialog.setCanceledOnTouchOutside(true);
        //set dialog show in the location.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);//animation
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;//location
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three fifths of the default display height; e.g. 1920 px gives 1920 * 3 / 5 =
        // 1152 px, multiplying first so integer division loses as little as possible.
        layoutParams.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        window.setAttributes(layoutParams);
        bindViews(dialog);

        loadArguments();
        return dialog;
    }


    /**
     * Load data from outside and save it.
     */
    private void loadArguments() {
        // Without arguments no data is loaded and no adapters are attached, so all three columns
        // stay empty.
        if (getArguments() != null) {
            // Precondition: the arguments carry a non-null tree under this key, since
            // loadAddressTree reads it directly.
            AddressAeraBean tree = (AddressAeraBean) getArguments().getParcelable("AddressAeraBean");
            loadAddressTree(tree);
            setupAdapters();
        }


    }

    /**
     * Load all provinces,cities and counties.
     *
     * @param tree The presentation of the address tree.
     */
    private void loadAddressTree(AddressAeraBean tree) {
        // Requires at least one province whose first city has at least one county, as get(0) is
        // taken at each level; clear then addAll keeps the same list instances the adapters hold.
        provinces.clear();
        provinces.addAll(tree.getAllPcc());
        cities.clear();
        cities.addAll(tree.getAllPcc().get(0).getChildren());
        areas.clear();
        areas.addAll(tree.getAllPcc().get(0).getChildren().get(0).getChildren());
    }

    /**
     * Setup the listview.
     */
    private void setupAdapters() {
        // Adapters are created once and bound to the lists they wrap; on a later call only a
        // refresh is needed because the data lists are the same objects.
        if (provinceAdapter == null) {
            provinceAdapter = new ProvinceAdapter(getContext(), provinces);
            provinceList.setAdapter(provinceAdapter);
        } else {
            provinceAdapter.notifyDataSetChanged();
        }


        if (cityAdapter == null) {
            cityAdapter = new CityAdapter(getContext(), cities);
            cityList.setAdapter(cityAdapter);
        } else {
            cityAdapter.notifyDataSetChanged();
        }
        if (countyAdapter == null) {
            countyAdapter = new AreaAdapter(getContext(), areas);
            countyList.setAdapter(countyAdapter);
        } else {
            countyAdapter.notifyDataSetChanged();
        }
        if (getArguments() != null) {
            AddressBean addressArg = getArguments().getParcelable("AddressBean");
            if (addressArg != null) {
                // The passed bean becomes the working address, so later clicks edit it in place
                // and onPause hands back that same object.
                address = addressArg;
                // Matching is by display name, level by level, and loops never stop early, so with
                // duplicate names the last match wins. If a province matches but none of its
                // cities does, cities and areas keep the first province's contents while the
                // province is still highlighted.
                for (int i = 0; i < provinces.size(); i++) {
                    if (TextUtils.equals(provinces.get(i).getText(), addressArg.getProvince())) {
                        provinceAdapter.setSelectedPosition(i);
                        provinceList.smoothScrollToPositionFromTop(i, 0);
                        for (int k = 0; k < provinces.get(i).getChildren().size(); k++) {
                            if (TextUtils.equals(addressArg.getCity(), provinces.get(i).getChildren().get(k).getText())) {
                                cities.clear();
                                cities.addAll(provinces.get(i).getChildren());
                                areas.clear();
                                areas.addAll(provinces.get(i).getChildren().get(k).getChildren());
                                cityAdapter.setSelectedPosition(k);
                                cityList.smoothScrollToPositionFromTop(k, 0);
                                for (int p = 0; p < provinces.get(i).getChildren().get(k).getChildren().size(); p++) {
                                    if (TextUtils.equals(addressArg.getCounty(), provinces.get(i).getChildren().get(k).getChildren().get(p).getText())) {
                                        countyAdapter.setSelectedPosition(p);
                                        countyList.smoothScrollToPositionFromTop(p, 0);
                                    }
                                }
                            }
                        }
                    }
                }
                // Adapters are refreshed once after all lists and selections are updated, so the
                // highlights and the refilled columns appear together.
                showSelectedAddress(address);
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                countyAdapter.notifyDataSetChanged();

            } else {
                // No preset address: the working address takes index 0 of each list, which are
                // exactly the first province, its first city and that city's first county loaded
                // by loadAddressTree.
                address.setProvince(provinces.get(0).getText());
                address.setProvinceId(provinces.get(0).getValue());
                address.setCountyId(areas.get(0).getValue());
                address.setCounty(areas.get(0).getText());
                address.setCity(cities.get(0).getText());
                address.setCityId(cities.get(0).getValue());
                showSelectedAddress(address);
            }
        }
    }

    /**
     * Binds the header labels and the three lists from the dialog layout and registers this
     * fragment as click listener for all three lists.
     */
    private void bindViews(Dialog dialog) {
        //Top title
        provinceView = dialog.findViewById(R.id.tv_provinces);
        cityView = dialog.findViewById(R.id.tv_city);
        countyView = dialog.findViewById(R.id.tv_counties);

        provinceList = dialog.findViewById(R.id.lv_provinces);
        cityList = dialog.findViewById(R.id.lv_city);
        countyList = dialog.findViewById(R.id.lv_counties);

        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
        countyList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getId() tells apart the three lists registered in bindViews.
        switch (parent.getId()) {
            case R.id.lv_provinces: {
                // Clicking the province that is already selected changes nothing.
                if (provinceAdapter.getSelectedPosition() != position) {
                    ProvinceBean province = provinceAdapter.getProvince(position);

                    //Change the selections.
                    provinceAdapter.setSelectedPosition(position);
                    // A new province resets the lower selections to 0 and reloads cities and
                    // counties from its first city, so the columns always show one consistent path
                    // through the tree.
                    cityAdapter.setSelectedPosition(0);
                    countyAdapter.setSelectedPosition(0);

                    //Change the data in adapters.
                    cities.clear();
                    cities.addAll(province.getChildren());

                    areas.clear();
                    // Assumes this province has at least one city with at least one county.
                    areas.addAll(province.getChildren().get(0).getChildren());

                    //Notify the changes
                    provinceAdapter.notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();
                    countyAdapter.notifyDataSetChanged();

                    //change the address object.
                    address.setProvince(province.getText());
                    // The address mirrors the reset columns: the chosen province plus its first
                    // city and that city's first county.
                    address.setProvinceId(province.getValue());
                    address.setCity(province.getChildren().get(0).getText());
                    address.setCityId(province.getChildren().get(0).getValue());
                    address.setCounty(province.getChildren().get(0).getChildren().get(0).getText());
                    address.setCountyId(province.getChildren().get(0).getChildren().get(0).getValue());
                }
                break;
            }
            case R.id.lv_city: {
                if (cityAdapter.getSelectedPosition() != position) {
                    CityBean city = cityAdapter.getCity(position);

                    //Change the selections.
                    cityAdapter.setSelectedPosition(position);
                    // Only the county column depends on the city, so the province selection and
                    // the city list stay as they are.
                    countyAdapter.setSelectedPosition(0);

                    //Change the data in adapters.
                    areas.clear();
                    // The same bean as city above, fetched again from the adapter.
                    areas.addAll(cityAdapter.getCity(position).getChildren());

                    //Notify the changes
                    cityAdapter.notifyDataSetChanged();
                    countyAdapter.notifyDataSetChanged();

                    //change the address object.
                    address.setCity(city.getText());
                    address.setCityId(city.getValue());
                    // County defaults to the city's first entry, matching the reset county
                    // highlight.
                    address.setCounty(city.getChildren().get(0).getText());
                    address.setCountyId(city.getChildren().get(0).getValue());
                }
                break;
            }
            case R.id.lv_counties: {
                // Picking a county ends the flow: the selection updates only for a different row,
                // but the dialog closes even when the same county is clicked again, while province
                // and city clicks keep it open.
                if (countyAdapter.getSelectedPosition() != position) {
                    AreaBean county = countyAdapter.getArea(position);

                    //Change the selection.
                    countyAdapter.setSelectedPosition(position);

                    //Notify the changes
                    countyAdapter.notifyDataSetChanged();
                    //change the address object.
                    address.setCounty(county.getText());
                    address.setCountyId(county.getValue());
                }

                dismiss();
                break;
            }
        }
        // Headers are refreshed after every click, including the county click that has just
        // dismissed the dialog.
        showSelectedAddress(address);
    }

    /**
     * Each level falls back to the placeholder when its name is null or empty, so a partly filled
     * address shows the placeholder only for the missing parts.
     */
    private void showSelectedAddress(AddressBean address) {
        if (TextUtils.isEmpty(address.getProvince())) {
            provinceView.setText("请选择");
        } else {
            provinceView.setText(address.getProvince());
        }
        if (TextUtils.isEmpty(address.getCity())) {
            cityView.setText("请选择");
        } else {
            cityView.setText(address.getCity());
        }
        if (TextUtils.isEmpty(address.getCounty())) {
            countyView.setText("请选择");
        } else {
            countyView.setText(address.getCounty());
        }
    }

    /**
     * Runs on every pause, including removal after dismiss by a county pick or by touching
     * outside, so the host receives the current address even when no county was chosen.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Each known host type receives the address through its own method; any other host
        // receives nothing.
        if (getActivity() instanceof AddressActivity) {
            ((AddressActivity) getActivity()).setRegion(address);
        }
        if(getActivity() instanceof InvoiceActivity){
            ((InvoiceActivity)getActivity()).setSelectedAddress(address);
        }
        if(getActivity() instanceof ReturnGoodsDetailActivity){
            ((ReturnGoodsDetailActivity)getActivity()).onAddressSelected(address);
        }
    }


}
