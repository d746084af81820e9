/*
 * Lists card tasks page by page and lets the user claim one. Paging state lives in mPageNumber,
 * mTotalCount and mLoading: loadNextPage sends a request, getList merges the returned page into
 * mTasks, and the scroll listener asks for more at the bottom. A row's click sends a
 * TaskReceiveRequest; receiveTask removes that row, resets the page so the shifted server rows are
 * fetched again, and calls the listener set through setTaskReceiveListener. Responses arrive as
 * main-thread EventBus events between onCreateView and onDestroyView.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.dravozo.ygapp.api.request.charity.CardTaskRequest;
import com.dravozo.ygapp.api.request.charity.TaskReceiveRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardTaskResponse;
import com.dravozo.ygapp.api.responseVo.charity.TaskReceiveResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardTaskBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback2.RefreshCallback;
import com.dravozo.ygapp.yugongfang.fragment.BaseFragment;
import com.dravozo.ygapp.yugongfang.utils.ChineseNumberUtils;
import com.dravozo.ygapp.yugongfang.utils.DateType;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡片任务 --> 任务列表
 */
public class TaskListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    Unbinder mUnbinder;
    CommonAdapter<CardTaskBean> mAdapter;
    List<CardTaskBean> mTasks;
    /**
     * Must be set before a claim succeeds, because receiveTask calls it directly.
     */
    RefreshCallback mTaskReceiveListener;

    /**
     * Blocks scroll-triggered loads while a request is outstanding; cleared by any list response
     * or Throwable event.
     */
    private boolean mLoading = false;
    int mPageNumber = 1;
    int mPageSize = 10;
    /**
     * -1 means the total is unknown, so the first loadNextPage never matches the list size and
     * always sends a request.
     */
    int mTotalCount = -1;

    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_task_list, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mTasks = new ArrayList<>();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, ScreenUtils.dip2px(10, getContext()), R.color.transparent));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) returning false means the list has reached its bottom
                // edge.
                if (!mLoading && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        mAdapter = new CommonAdapter<CardTaskBean>(getContext(), R.layout.item_card_task, mTasks) {
            @Override
            protected void convert(ViewHolder holder, CardTaskBean cardTask, int position) {
                bindTask(holder, cardTask, position);
            }

            protected void bindTask(ViewHolder holder, CardTaskBean cardTask, int position) {
                // Task numbers are one-based: the row at position 0 is shown as the first task, in
                // Chinese numerals.
                holder.setText(R.id.tv_task_name, getString(R.string.task_name, ChineseNumberUtils.toChineseNumber((position + 1)), cardTask.getBrowseNum()));
                // Start and end times are treated as seconds and multiplied by 1000L to get
                // milliseconds for Date.
                holder.setText(R.id.tv_task_time, getString(R.string.task_time, DateUtils.formatDate(new Date(cardTask.getStartTime() * 1000L), DateType.N_YMD),
                        DateUtils.formatDate(new Date(cardTask.getEndTime() * 1000L), DateType.N_YMD)));
                holder.setText(R.id.tv_link, getString(R.string.task_link, cardTask.getShareUrl()));
                holder.setText(R.id.tv_task_desc, getString(R.string.task_details_desc, cardTask.getTaskDesc()));

                // Claims this row's task by its id and passes the task object along with the
                // request.
                holder.setOnClickListener(R.id.tv_result, v -> {
                    TaskReceiveRequest request = new TaskReceiveRequest(EventBus.getDefault());
                    request.receiveTask(cardTask.getYgfCardTaskId(), cardTask).doRequest();
                });
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        // Requests the first page as soon as the adapter is attached.
        loadNextPage();
    }

    private void loadNextPage() {
        // Stops once the list holds every row the server reported; for example, a total of 23 with
        // 23 rows listed sends no request.
        if (mTotalCount == mTasks.size()) return;
        mLoading = true;
        new CardTaskRequest(EventBus.getDefault()).loadCardTasks(mPageNumber, mPageSize).doRequest();
    }

    /**
     * 获取任务列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getList(CardTaskResponse response) {
        // mLoading is reset below even when the response fails, so a later scroll can retry.
        if (response.isSuccess()) {
            // A page asked for again after a claim replaces the rows listed from its start on.
            mTasks.subList(Math.min((response.getPage().getPageNumber() - 1) * mPageSize, mTasks.size()), mTasks.size()).clear();
            // Example: with 14 rows listed, page 2 arrives; the start index is (2 - 1) * 10 = 10,
            // rows 10 to 13 are removed and page 2's rows are appended. Math.min keeps the start
            // within the list when it holds fewer rows than that.
            mTasks.addAll(response.getList());
            mAdapter.notifyDataSetChanged();
            // The next page is derived from the page number the server returned, not the one
            // requested.
            mPageNumber = response.getPage().getPageNumber();
            mTotalCount = response.getPage().getTotalRow();
            mPageNumber += 1;
        }
        mLoading = false;
    }

    /**
     * 接口请求失败，重置加载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(Throwable throwable) {
        // Any Throwable posted on the bus clears the flag, so a failed load does not block later
        // scroll loads.
        mLoading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTask(TaskReceiveResponse response) {
        if (response.isSuccess()) {
            // Removes the item carried in the response, matched with equals.
            mTasks.remove(response.getData());
            mTotalCount--;
            // Rows after the claimed task move up on the server, so the next load asks again for
            // the page that now holds the first row not listed.
            mPageNumber = mTasks.size() / mPageSize + 1;
            mAdapter.notifyDataSetChanged();
            // Reports the successful claim to the host, which shows either the expiry dialog or a
            // toast.
            mTaskReceiveListener.onFinish();
        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the bus is left together, so no event handler touches released
        // views.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void setTaskReceiveListener(RefreshCallback taskReceiveListener) {
        mTaskReceiveListener = taskReceiveListener;
    }
}
