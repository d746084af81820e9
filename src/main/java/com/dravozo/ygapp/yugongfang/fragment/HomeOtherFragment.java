/*
 * Shows one home channel's goods classes and item links in a grid, loading them from the server
 * only once the page's view exists and the page is visible to the user. onViewCreated and
 * setUserVisibleHint each set a flag and call loadIfReady, which posts the channel id from the
 * fragment arguments and then clears both flags. The response is parsed into a HomeOtherBean and
 * handed to bindData through AppUtils.postToMainThread. bindData refills the two lists, creates or
 * refreshes the adapter, and wires a class click that opens FangActivity.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.FangActivity;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.HomeOtherAdapter;
import com.dravozo.ygapp.yugongfang.bean.HomeOtherBean;
import com.dravozo.ygapp.yugongfang.bean.SecFangBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeOtherFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * bindData clears and refills these lists in place rather than replacing them, and the click
     * handler indexes classList with the adapter's position, so both must stay in step with what
     * the adapter shows.
     */
    private List<HomeOtherBean.ChannelDetailListBean.ClassListBean> classList = new ArrayList<>();
    private List<HomeOtherBean.ChannelItemUrlListBean> itemUrlList = new ArrayList<>();
    private HomeOtherAdapter adapter;
    /**
     * The two flags each record one of the two signals loadIfReady waits for.
     */
    private boolean isViewCreated;
    private boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.other_pager_item,container,false);
        recyclerView = rootView.findViewById(R.id.rv_other);
        return rootView;
    }

    private void requestData() {

        Map<String, String> map = new HashMap();
        // The fragment must be created with a "ygfChannelId" argument; the same value also names
        // the page in setUserVisibleHint.
        map.put("ygfChannelId", getArguments().getString("ygfChannelId"));
        OkHttpUtils.post().url("https://app.shop.example/appIndexController/showChannelSpusByAppUser").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("HomeOther", "channel request failed", e);
                // Let the next visible hint on this view request the data again.
                if (getView() != null) {
                    // loadIfReady has already cleared both flags, so restoring only the view flag
                    // makes the next setUserVisibleHint(true) trigger a retry.
                    isViewCreated = true;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                Log.d("HomeOther",response);
                final HomeOtherBean bean = JsonUtils.fromJson(response, HomeOtherBean.class);
                // When parsing yields null, nothing is bound and no retry is armed, so the page
                // stays as it was.
                if (bean == null) {
                    return;
                }

                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        bindData(bean);
                    }
                });

            }
        });

    }

    private void bindData(HomeOtherBean bean) {

        // Only the first channel detail's classes are used, and a null or empty list keeps the
        // previously shown classes.
        if (bean.getChannelDetailList() != null && bean.getChannelDetailList().size() > 0) {
            HomeOtherBean.ChannelDetailListBean detailListBean = bean.getChannelDetailList().get(0);
            List<HomeOtherBean.ChannelDetailListBean.ClassListBean> classListBeen = detailListBean.getClassList();

            classList.clear();
            classList.addAll(classListBeen);
        }

        // A null or empty item list likewise keeps the previous item links.
        if (bean.getChannelItemUrlList()!=null&&bean.getChannelItemUrlList().size()>0) {
            List<HomeOtherBean.ChannelItemUrlListBean> virList = bean.getChannelItemUrlList();
            itemUrlList.clear();
            itemUrlList.addAll(virList);
        }

        // The adapter and layout manager are set up on the first bind of each view. Later
        // responses just refresh the existing adapter.
        if (adapter == null || recyclerView.getAdapter() == null) {
            // The getAdapter check also catches a view recreated after onDestroyView while the
            // adapter field survived, so the new RecyclerView gets an adapter.
            adapter = new HomeOtherAdapter(getContext(), classList,itemUrlList);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 12));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every bind, replacing the earlier one.
        adapter.setClassClickListener(new HomeOtherAdapter.OnClassClickListener() {
            @Override
            public void onClassClick(int position) {
                Intent intent = new Intent(getContext(), FangActivity.class);
                int classId2 = classList.get(position).getYgfGoodsClassId();
                String className = classList.get(position).getClassName();

                // The full class list is copied into SecFangBean objects carrying only name and
                // id, so it can travel as a parcelable list extra alongside the chosen class.
                List<SecFangBean> listBean = new ArrayList<>();
                for (HomeOtherBean.ChannelDetailListBean.ClassListBean classListBean : classList) {
                    SecFangBean fangListBen = new SecFangBean();
                    fangListBen.setClassName(classListBean.getClassName());
                    fangListBen.setYgfGoodsClassId(classListBean.getYgfGoodsClassId());
                    listBean.add(fangListBen);
                }

                intent.putExtra("ClassName", className);
                intent.putExtra("ClassId2", classId2);
                intent.putParcelableArrayListExtra("ListBean", (ArrayList<? extends Parcelable>) listBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            HashMap hashMap = new HashMap();
            // A visit is recorded on every visible hint, even when no data request follows.
            hashMap.put("page", "index_"+getArguments().getString("ygfChannelId"));
            PageVisitUtils.recordPageVisit(hashMap);

            loadIfReady();
        }else {
            this.isVisibleToUser = false;
        }
    }

    // Loads data only once both the view exists and the page is visible.
    private void loadIfReady() {
        // For example, a hint arriving before the view exists sets only isVisibleToUser; the later
        // onViewCreated completes the pair and loads.
        if (isViewCreated&&isVisibleToUser) {
            requestData();

            // Clearing both flags means returning to this page does not request again, because
            // onViewCreated sets isViewCreated only once per view unless onError restores it.
            isViewCreated = false;
            isVisibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting makes a recreated view wait for both signals again before loading.
        isViewCreated = false;
        isVisibleToUser = false;
    }
}
