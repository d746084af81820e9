/*
 * Loads one product's comments page by page and shows them with summary counts, a star bar and two
 * filter tabs. The first request waits until both onViewCreated and a visible hint have arrived,
 * in either order. requestComments then posts the spu id, currentPage and status, and its callback
 * stops the active indicator and hands the raw text to handler, which parses it and calls
 * showComments. The loadingMore flag is set by load-more and cleared by refresh and tab clicks; it
 * decides which indicator ends and whether the new page is appended to commentList or replaces it.
 * The host activity must be a GoodsDetailActivity, because it is cast to one to show and hide its
 * loading overlay.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.coupon.CommentAdapter;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentListBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommetData;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.StarBar;
import com.dravozo.ygapp.yugongfang.view.YRecycleview;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EvaluateFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private StarBar starBar;
    private TextView allCountText, hasPicText, addEvaluateText;
    private YRecycleview recyclerView;
    private TextView commentPercentText;
    /**
     * Accumulated list backing the adapter, across all loaded pages.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * Only the most recent page from the server; showComments merges it into commentList.
     */
    private List<CommentBean> comments;
    private CommentAdapter adapter;
    private ImageView noContentImage;
    private CommetData commentData;
    private int goodsSpuId ;
    private boolean viewCreated;
    private boolean visibleToUser;
    private boolean loadingMore = false;
    /**
     * 1-based page to request; after each successful response it is replaced by the page number
     * the server reports.
     */
    private int currentPage = 1;
    /**
     * Filter sent with each request; the two tabs set it to 1 or 5.
     */
    private int status = 1;
    private CommentListBean commentListBean;

    public EvaluateFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept, so a recreated view reuses it; bindViews still runs each time
        // to refresh the references.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_evaluate, container, false);

        bindViews(rootView);
        // Without arguments goodsSpuId stays 0 and is still sent.
        if (getArguments()!=null)
            goodsSpuId = getArguments().getInt("ygfGoodsSpuId");

        return rootView;
    }

    private void requestComments() {

        Map<String, String> params = new HashMap<>();
        params.put("ygfGoodsSpuId", "" + goodsSpuId);
        params.put("currentPage", "" + currentPage);
        params.put("status", "" + status);

        OkHttpUtils.post()
                .url("https://app.shop.example/appGoodsDetailController/goCommentList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getActivity is null once the fragment is detached, so the overlay is
                        // only hidden while it is attached.
                        if (getActivity() != null)
                            ((GoodsDetailActivity)getActivity()).hideLoading();

                        // Ends whichever indicator started this request, chosen by loadingMore.
                        if (loadingMore){
                           recyclerView.setloadMoreComplete();
                        }else {
                           recyclerView.setReFreshComplete();
                        }
                    }

                    public void handleResponse(String response, int id) {
                        if (getActivity() != null)
                            ((GoodsDetailActivity)getActivity()).hideLoading();

                        if (loadingMore){
                            recyclerView.setloadMoreComplete();
                        }else {
                            recyclerView.setReFreshComplete();
                        }

                        Log.d("EvaluateFragment", response);

                        // Parsing and view updates run in handler, on the looper of the thread
                        // that created the fragment, not in this callback.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;

                        handler.sendMessage(msg);
                    }
                });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    String resopnse = (String) msg.obj;
                    commentListBean = JsonUtils.fromJson(resopnse, CommentListBean.class);

                    // A null parse or a non-zero error code leaves all state and the shown list
                    // unchanged.
                    if (commentListBean!=null && commentListBean.getErrorCode()==0){
                        commentData = commentListBean.getCommentData();
                        comments = commentListBean.getCommentList();
                        // Takes the server's page number, so load-more counts on from the page
                        // that actually came back.
                        currentPage = commentListBean.getPage().getCurrentPage();
                        showComments();
                    }

                }
                break;

            }

        }
    };


    private void showComments() {

        // Needs a non-empty page and summary data; anything else shows the empty state below.
        if (comments != null && comments.size() > 0 && commentData != null) {
            noContentImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            commentPercentText.setText(commentData.getPraise() + "好评");
            // The star mark is fixed at 5 whenever comments exist, whatever praise value is shown
            // beside it.
            starBar.setStarMark(5);
            allCountText.setText("全部(" + commentData.getAllNum() + ")");
            hasPicText.setText("有图(" + commentData.getShowPic() + ")");

            // The first load, refresh and tab clicks replace the list; load-more appends to it.
            if (!loadingMore)
            commentList.clear();

            commentList.addAll(comments);

            if (adapter == null) {
                adapter = new CommentAdapter(getContext(), commentList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 2, R.color.gray));
                recyclerView.setAdapter(adapter);

            } else {
                adapter.notifyDataSetChanged();
            }

            // The listener is set again for every page shown, replacing the previous one.
            recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {

                    // Pull-to-refresh restarts at page 1 in replace mode and keeps the current
                    // status filter.
                    loadingMore = false;
                    currentPage=1;
                    requestComments();
                }

                @Override
                public void onLoadMore() {
                    if (commentListBean != null) {

                        // For example, with totalPage 3 and current page 2 this asks for page 3
                        // and appends it; at page 3 of 3 it only ends the load-more indicator.
                        // Before the first successful response commentListBean is null and nothing
                        // happens.
                        if (commentListBean.getPage().getTotalPage() > commentListBean.getPage().getCurrentPage()) {
                            loadingMore = true;
                            currentPage+=1;
                            requestComments();
                        } else {
                            recyclerView.setloadMoreComplete();
                        }
                    }
                }
            });

        } else {
            // No comments to show: zero stars and "0%", with the counts still taken from
            // commentData when it is present.
            starBar.setStarMark(0);
            commentPercentText.setText("0%好评");
            if (commentData != null) {
                allCountText.setText("全部(" + commentData.getAllNum() + ")");
                hasPicText.setText("有图(" + commentData.getShowPic() + ")");
            }
            noContentImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            this.visibleToUser = true;
            loadIfReady();
        }else {
            this.visibleToUser = false;
        }
    }

    // Loads once, when the view exists and the page is visible
    private void loadIfReady(){
        // Both flags are cleared after firing, so later visibility changes do not reload until
        // onViewCreated runs again for a new view.
        if (viewCreated && visibleToUser){
            requestComments();
            ((GoodsDetailActivity)getActivity()).showLoading();
            viewCreated = false;
            visibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visible hint arriving after the view is gone cannot start a request
        // that updates the released views.
        viewCreated = false;
        visibleToUser = false;
    }


    private void bindViews( View rootView) {

        starBar = rootView.findViewById(R.id.star_bar);
        allCountText = rootView.findViewById(R.id.tv_all_evaluete);
        hasPicText = rootView.findViewById(R.id.tv_has_pic);
        addEvaluateText = rootView.findViewById(R.id.tv_add_evaluete);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        commentPercentText = rootView.findViewById(R.id.tv_comment_precent);
        noContentImage = rootView.findViewById(R.id.iv_no_content);

        allCountText.setOnClickListener(this);
        hasPicText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_evaluete:
                // Clicking the tab that is already selected does nothing. Switching tabs flips the
                // selection and colors, then restarts at page 1 in replace mode with that tab's
                // status.
                if (!allCountText.isSelected()){

                    hasPicText.setSelected(false);
                    allCountText.setSelected(true);
                    allCountText.setTextColor(AppUtils.getColorById(R.color.red));
                    hasPicText.setTextColor(AppUtils.getColorById(R.color.major));

                    currentPage = 1;
                    status = 1;
                    loadingMore = false;
                    requestComments();
                }

                break;
            case R.id.tv_has_pic:
                if (!hasPicText.isSelected()){

                    hasPicText.setSelected(true);
                    allCountText.setSelected(false);
                    allCountText.setTextColor(AppUtils.getColorById(R.color.major));
                    hasPicText.setTextColor(AppUtils.getColorById(R.color.red));

                    currentPage = 1;
                    status = 5;
                    loadingMore = false;
                    requestComments();
                }
                break;
        }
    }

}
