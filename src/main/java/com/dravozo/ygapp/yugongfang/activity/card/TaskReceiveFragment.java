/*
 * Shows a list with one optional must-do task at the top, followed by pages of card tasks.
 * Requests post their answers on the default EventBus, and the @Subscribe callbacks handle them on
 * the main thread. onCreateView binds the view and registers with the bus. onActivityCreated
 * builds the adapter, then asks for the must-do task and the first page. Scrolling to the bottom
 * loads further pages, and receiving a task resets paging and reloads. setShowMustTask may arrive
 * before or after the must-do task's answer, so the showMustTask field decides what is kept.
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
import com.dravozo.ygapp.api.request.charity.MustTaskRequest;
import com.dravozo.ygapp.api.request.charity.TaskRequest;
import com.dravozo.ygapp.api.responseVo.charity.MustTaskResponse;
import com.dravozo.ygapp.api.responseVo.charity.TaskReceiveResponse;
import com.dravozo.ygapp.api.responseVo.charity.TaskResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardTaskBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.MustTaskBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.task.CardTaskDelegate;
import com.dravozo.ygapp.yugongfang.adapter.task.MustTaskDelegate;
import com.dravozo.ygapp.yugongfang.fragment.BaseFragment;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskReceiveFragment extends BaseFragment {

    /**
     * Takes no arguments and sets no Bundle, so all state is built at runtime.
     */
    public static TaskReceiveFragment newInstance() {
        TaskReceiveFragment fragment = new TaskReceiveFragment();
        return fragment;
    }


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stops duplicate page requests. loadNextPage sets it to true, and the TaskResponse or
     * Throwable callback sets it back to false.
     */
    private boolean loading = false;
    /**
     * Next page number to request. After each successful page it becomes the server's page number
     * plus one.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * -1 means the total is not known yet. This keeps the check in loadNextPage from matching an
     * empty list (size 0) before the first answer.
     */
    int totalRow = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_task_receive, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Pairs with the unregister in onDestroyView. Answers posted after that point no longer
        // reach this fragment.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * items mixes MustTaskBean and CardTaskBean objects, and each delegate added to the adapter
     * renders its own kind. cardTasks holds the same card-task objects, so a refresh can remove
     * them from items and count them against totalRow.
     */
    MultiItemTypeAdapter adapter;
    List items;
    List<CardTaskBean> cardTasks;

    private void initView() {
        items = new ArrayList();
        cardTasks = new ArrayList<>();
        // Adds 10dp of transparent space between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1,
                ScreenUtils.dip2px(10, getContext()),
                R.color.transparent));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down.
                // onScrolled fires repeatedly, so the loading flag keeps this to one request at a
                // time.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        // The adapter is built on items. Later changes go to items and are followed by
        // notifyDataSetChanged.
        adapter = new MultiItemTypeAdapter(getActivity(), items);
        adapter.addItemViewDelegate(new MustTaskDelegate());
        adapter.addItemViewDelegate(new CardTaskDelegate(getActivity(), cardTasks));
        mRecyclerView.setAdapter(adapter);
        // 加载必做任务
        new MustTaskRequest(EventBus.getDefault()).loadMustTask().doRequest();
        // Runs independently of the must-do request, so their answers may come back in either
        // order.
        loadNextPage();
    }

    private void loadNextPage() {
        // Stops once every row is loaded. For example, with totalRow 23, three pages of 10, 10 and
        // 3 bring cardTasks to 23 and the method returns without a request.
        if (totalRow == cardTasks.size()) {
            return;
        }
        loading = true;
        new TaskRequest(EventBus.getDefault()).loadTasks(page, pageSize).doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(MustTaskResponse response) {
        // Shown unless the card is known to have no tasks; setShowMustTask removes it if the card's
        // answer comes later and says so.
        if (response.isSuccess() && !Boolean.FALSE.equals(showMustTask)) {
            // Inserting at index 0 keeps the must-do task above card tasks that arrived first.
            items.add(0, response.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(TaskResponse response) {
        if (response.isSuccess()) {
            cardTasks.addAll(response.getList());
            items.addAll(response.getList());
            adapter.notifyDataSetChanged();
            // For example, if the server reports page 2, the next request asks for page 3.
            page = response.getPage().getPageNumber();
            totalRow = response.getPage().getTotalRow();
            page++;
        }
        // Cleared even when the response is unsuccessful, so scrolling can try again.
        loading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTask(TaskReceiveResponse response) {
        // 领取后刷新列表
        page = 1;
        // Resetting to -1 lets the loadNextPage call below pass its check while cardTasks is
        // empty.
        totalRow = -1;
        // Removes only card tasks, so a must-do item at index 0 stays in place.
        items.removeAll(cardTasks);
        cardTasks.clear();
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(Throwable response) {
        // Any Throwable posted on the default bus clears the flag, so the next scroll to the
        // bottom can request again.
        loading = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView through the generated binding.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null until the card's answer tells whether it has tasks; that answer and the must-do task's
     * can come in either order.
     */
    Boolean showMustTask;

    /**
     * Stores the flag for a later MustTaskResponse. It also drops a must-do item that is already
     * shown when the flag is false.
     */
    public void setShowMustTask(boolean showMustTask) {
        this.showMustTask = showMustTask;
        // Items are created in initView, which may come after the card's answer. Passing true never
        // re-adds a removed item; only a MustTaskResponse adds one.
        if (items != null && !items.isEmpty() && items.get(0) instanceof MustTaskBean) {
            // 如果第一个为必做任务，且不显示必做任务
            if (!this.showMustTask) {
                items.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
