/*
 * Shows a two-level product category screen: a list of top-level classes, a banner, a grid of
 * second-level classes and a two-column goods grid, plus entry points to search, customer service,
 * messages and QR scanning. onCreateView reuses or inflates the root view and fetches every class,
 * and bindCategory fills shared lists from the reply. Picking a top-level class either reparses a
 * cached JSON reply or fetches and caches one, then bindSubCategory refills those same lists and
 * notifies the adapters that hold them. Unread-badge state arrives through EventBus:
 * refreshMessageStatus sends a check whose reply reaches callBack on the main thread.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.dravozo.ygapp.api.request.message.MessageCheckRequest;
import com.dravozo.ygapp.api.request.message.MessageMarkAllReadRequest;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.api.responseVo.message.MessageCheckResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.FangActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.ScanCodeActivity;
import com.dravozo.ygapp.yugongfang.activity.SearchActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageActivity;
import com.dravozo.ygapp.yugongfang.adapter.category_adapter.CategoryFangAdapter;
import com.dravozo.ygapp.yugongfang.adapter.category_adapter.CategoryFirstAdapter;
import com.dravozo.ygapp.yugongfang.adapter.category_adapter.CategoryGridAdapter;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.GoodsListAdapter;
import com.dravozo.ygapp.yugongfang.bean.ClassTwoList;
import com.dravozo.ygapp.yugongfang.bean.SecFangBean;
import com.dravozo.ygapp.yugongfang.bean.category.CategoryBean;
import com.dravozo.ygapp.yugongfang.bean.home.NewCustomServiceMessage;
import com.dravozo.ygapp.yugongfang.bean.home.ScanBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.MyGridView;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.GridItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.znq.zbarcode.CaptureActivity;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for view clicks, grid item clicks and top-level class selection, so
 * this one instance receives every callback wired in initViews and bindCategory.
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CategoryFirstAdapter.OnClassSelectListener {

    private View rootView;
    private ImageView defaultImage;
    private TextView reloadText;
    private RelativeLayout noNetLayout;
    private ZLoadingView loadingView;
    private TextView hotWordText;
    private LinearLayout searchLayout;
    private ImageView customerServiceIcon;
    private TextView kefuNumText;
    private RelativeLayout kefuLayout;
    private ImageView msgIcon;
    private TextView msgNumText;
    private RelativeLayout msgLayout;
    private ImageView noNetIcon;
    private RecyclerView firstRecycler;
    private FlyBanner banner;
    private TextView brandText;
    private MyGridView brandGrid;
    private TextView fangText;
    private RecyclerView fangRecycler;
    /**
     * Kept in a field so the Runnable posted from the request callback can read the parsed reply.
     */
    private CategoryBean category;
    private LinearLayout hasNetLayout;
    private LinearLayout contentLayout;
    private final int spanCount = 6;
    /**
     * Handed to classOneAdapter as the adapter's own list, so contents are swapped with clear and
     * addAll rather than reassigned. Positions passed to bindSubCategory index into it.
     */
    private List<CategoryBean.ClassOneListBean> classOneList = new ArrayList<>();

    /**
     * Backing list of classTwoAdapter; onItemClick indexes it by grid position, so it must match
     * what the grid shows.
     */
    private ArrayList<ClassTwoList> classTwoList = new ArrayList<>();
    private List<GoodsBean> spuList = new ArrayList<>();
    /**
     * Holds at most one URL at a time: the picture of the first second-level group of the current
     * reply.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Name of the currently selected top-level class, sent to FangActivity as "ClassName".
     */
    private String className;
    private int selectedIndex = 0;
    private CategoryFirstAdapter classOneAdapter;
    private CategoryGridAdapter classTwoAdapter;
    private CategoryFangAdapter fangAdapter;
    /**
     * Maps a top-level class id to the raw JSON of its reply. A hit skips the network but parses
     * again. Entries are added only after a reply parses and are never removed, so a class id
     * keeps its first reply for the life of this fragment.
     */
    private Map<Integer, String> classTwoJsonCache = new HashMap<>();
    /**
     * Written in onClassSelected with the first group's picture URL, or an empty string when the
     * reply has no second-level groups.
     */
    private Map<Integer, String> bannerUrlCache = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView runs again whenever the view is recreated for the same fragment, and
        // EventBus throws if one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_category, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Both calls run on every onCreateView, even when the view is reused, so views are looked
        // up again and all categories are fetched again.
        initViews(rootView);
        loadCategories();
        return rootView;
    }

    private void initViews(View rootView) {
        defaultImage = rootView.findViewById(R.id.default_img);
        reloadText = rootView.findViewById(R.id.reLoad);
        noNetLayout = rootView.findViewById(R.id.no_net);
        loadingView = rootView.findViewById(R.id.zltv);
        hotWordText = rootView.findViewById(R.id.et_hotWord);
        searchLayout = rootView.findViewById(R.id.ll_search);
        customerServiceIcon = rootView.findViewById(R.id.iv_customer_service);
        kefuNumText = rootView.findViewById(R.id.tv_num);
        kefuLayout = rootView.findViewById(R.id.rl_kefu);
        msgIcon = rootView.findViewById(R.id.iv_msg);
        msgNumText = rootView.findViewById(R.id.tv_msg_num);
        msgLayout = rootView.findViewById(R.id.rl_msg);
        noNetIcon = rootView.findViewById(R.id.iv_noNet);
        firstRecycler = rootView.findViewById(R.id.rv_first);
        banner = rootView.findViewById(R.id.flyBanner);
        brandText = rootView.findViewById(R.id.brand);
        brandGrid = rootView.findViewById(R.id.gv_brand);
        fangText = rootView.findViewById(R.id.tv_fang);
        fangRecycler = rootView.findViewById(R.id.rv_fang);
        hasNetLayout = rootView.findViewById(R.id.ll_hasNet);
        contentLayout = rootView.findViewById(R.id.ll_content);

        rootView.findViewById(R.id.tv_scan).setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
    }

    private void loadCategories() {
        // Only the loading view is visible while the request is in flight.
        loadingView.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        OkHttpUtils.post().url("https://app.mall.example/appIndexController/selectAllClassByAppUser").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingView.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                // Retrying calls loadCategories again, which puts the screen back into the loading
                // state first.
                reloadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCategories();
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("category", response);
                // If parsing yields null, the method returns without changing any visibility.
                category = JsonUtils.fromJson(response, CategoryBean.class);
                if (category == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        bindCategory(category);
                    }
                });
            }
        });
    }

    /**
     * Binds the first reply. The first top-level class's second-level groups, banner and goods
     * come in the same response, so index 0 needs no second request. It expects at least one
     * top-level class, because className is read from entry 0.
     */
    private void bindCategory(CategoryBean category) {
        noNetIcon.setVisibility(View.GONE);
        hasNetLayout.setVisibility(View.VISIBLE);

        searchLayout.setOnClickListener(this);

        List<CategoryBean.ClassOneListBean> classOneList = category.getClassOneList();
        List<CategoryBean.ClassTwoListBean> classTwos = category.getClassTwoList();
        List<ClassTwoList> list = null;
        // Only the first group is used. For a reply with three groups, the grid shows group 0's
        // list and the banner shows group 0's picture alone.
        if (!classTwos.isEmpty()) {
            list = classTwos.get(0).getList();
        }
        List<GoodsBean> spus = category.getSpuList();
        // A null list leaves the previous top-level classes in place.
        if (classOneList != null) {
            this.classOneList.clear();
            this.classOneList.addAll(classOneList);
        }

        classOneAdapter = new CategoryFirstAdapter(getContext(), this.classOneList);
        firstRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        firstRecycler.setHasFixedSize(true);
        firstRecycler.setAdapter(classOneAdapter);
        className = this.classOneList.get(0).getClassName();
        classOneAdapter.setOnClassSelectListener(this);
        firstRecycler.requestFocus();
        firstRecycler.setFocusableInTouchMode(true);

        // When there is no group list, classTwoList and bannerUrls keep whatever they held before.
        if (list != null) {
            classTwoList.clear();
            classTwoList.addAll(list);
            bannerUrls.clear();
            bannerUrls.add(classTwos.get(0).getAppPicUrl1());
        }

        classTwoAdapter = new CategoryGridAdapter(getContext(), classTwoList);
        brandGrid.setAdapter(classTwoAdapter);
        brandGrid.setOnItemClickListener(this);

        // The goods heading and grid are hidden together when the reply has no goods.
        if (spus == null || spus.size() == 0) {
            fangText.setVisibility(View.GONE);
            fangRecycler.setVisibility(View.GONE);
        } else {
            fangText.setVisibility(View.VISIBLE);
            fangRecycler.setVisibility(View.VISIBLE);
            this.spuList.clear();
            this.spuList.addAll(spus);
            // This adapter wraps the spuList field and is shown in a vertical grid two columns
            // wide.
            fangAdapter = new CategoryFangAdapter(getContext(), this.spuList);
            fangRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            fangRecycler.setAdapter(fangAdapter);
        }

        if (bannerUrls.size() > 0) {
            banner.setImagesUrl(bannerUrls);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Records the visit as "class_" plus the id, so id 12 gives "class_12", then binds from cache
     * or network.
     */
    @Override
    public void onClassSelected(final int classId, final int position) {
        Map<String, String> pageParams = new HashMap<>();
        pageParams.put("page", "class_" + classId);
        PageVisitUtils.recordPageVisit(pageParams);

        // A null or empty cached string counts as a miss.
        if (!TextUtils.isEmpty(classTwoJsonCache.get(classId))) {
            CategoryBean category = JsonUtils.fromJson(classTwoJsonCache.get(classId), CategoryBean.class);
            if (category == null) {
                return;
            }
            bindSubCategory(classId, position, category);
        } else {
            Map<String, String> params = new HashMap<>();
            // The id is sent as a string form parameter named "OneClassId".
            params.put("OneClassId", "" + classId);
            Log.d("onResponse", "" + classId);
            OkHttpUtils.post().url("https://app.mall.example/appIndexController/selectTwoClassByAppUser").params(params).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.d("onResponse", response);
                    CategoryBean category = JsonUtils.fromJson(response, CategoryBean.class);
                    if (category == null) {
                        return;
                    }
                    // The reply is cached only after it parses, so a reply that cannot be parsed
                    // is fetched again on the next selection.
                    classTwoJsonCache.put(classId, response);
                    bannerUrlCache.put(classId, category.getClassTwoList().isEmpty() ? "" : category.getClassTwoList().get(0).getAppPicUrl1());
                    bindSubCategory(classId, position, category);
                }

                // On failure nothing is rebound, so the grid, goods and highlighted class stay as
                // they were.
                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * Replaces the grid, banner and goods with one class's reply, then moves the highlight to
     * position. It is shared by the cache path and the network path.
     */
    private void bindSubCategory(int classId, int position, CategoryBean category) {
        // Cleared unconditionally, so a reply with no groups leaves the grid empty.
        classTwoList.clear();
        if (!category.getClassTwoList().isEmpty()) {
            classTwoList.addAll(category.getClassTwoList().get(0).getList());
        }
        // Cleared as well; with no groups the banner is hidden below.
        bannerUrls.clear();

        if (!category.getClassTwoList().isEmpty()) {
            bannerUrls.add(category.getClassTwoList().get(0).getAppPicUrl1());
        }
        if (bannerUrls.size() > 0) {
            banner.setImagesUrl(bannerUrls);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }

        if (category.getSpuList() == null || category.getSpuList().size() == 0) {
            fangText.setVisibility(View.GONE);
            fangRecycler.setVisibility(View.GONE);
        } else {
            fangText.setVisibility(View.VISIBLE);
            fangRecycler.setVisibility(View.VISIBLE);
            // Each selection installs a new layout manager and a GoodsListAdapter built on the
            // reply's own list.
            fangRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            fangRecycler.setAdapter(new GoodsListAdapter(getContext(), category.getSpuList()));
            // The same RecyclerView is reused across selections. Adding the decoration again would
            // stack the spacing.
            if (fangRecycler.getItemDecorationCount() < 1) {
                fangRecycler.addItemDecoration(new GridItemDecoration.Builder(getContext())
                        .setColorResource(R.color.transparent)
                        .setHorizontalSpan(R.dimen.grid_item_decoration_height)
                        .setVerticalSpan(R.dimen.grid_item_decoration_height)
                        .setShowLastLine(false).build());
            }
            // spuList is refilled so it mirrors the goods now on screen.
            spuList.clear();
            spuList.addAll(category.getSpuList());
            if (fangAdapter != null) {
                fangAdapter.notifyDataSetChanged();
            }
        }

        // position indexes classOneList, so it must be within the list the first-level adapter
        // shows.
        className = classOneList.get(position).getClassName();
        classTwoAdapter.notifyDataSetChanged();
        // The highlight moves only after the data is bound, so a failed fetch leaves the old class
        // highlighted.
        classOneAdapter.setSelectedPosition(position);
        classOneAdapter.notifyDataSetChanged();
    }

    /**
     * Opens FangActivity for the tapped second-level class. It sends the clicked item's parent id
     * as ClassId1, its own id as ClassId2, and one name-and-id SecFangBean per sibling; a grid of
     * 4 items gives 4 beans.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id check limits this to the brand grid, the only AdapterView given this listener
        // here.
        if (parent.getId() == R.id.gv_brand) {
            Intent intent = new Intent(getContext(), FangActivity.class);
            int ygfGoodsClassId = classTwoList.get(position).getYgfGoodsClassId();
            int classParentId = classTwoList.get(position).getClassParentId();
            ArrayList<SecFangBean> list = new ArrayList<>();
            for (ClassTwoList bean : classTwoList) {
                SecFangBean secFangBean = new SecFangBean();
                secFangBean.setClassName(bean.getClassName());
                secFangBean.setYgfGoodsClassId(bean.getYgfGoodsClassId());
                list.add(secFangBean);
            }
            intent.putExtra("ClassName", className);
            intent.putExtra("ClassId1", classParentId);
            intent.putExtra("ClassId2", ygfGoodsClassId);
            intent.putParcelableArrayListExtra("ListBean", list);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_search:
                //跳转到搜索页
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.rl_kefu:
                // Customer service needs both a session and a bound phone, as checkLogin decides.
                if (checkLogin()){
                    startActivity(new Intent(getContext(), CustomerServiceActivity.class));
                }
                break;
            case R.id.rl_msg:
                // Messages only check UserUtils.isLoggedIn, so there is no bind-phone path here.
                // All messages are marked read as the screen opens.
                if (UserUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                    new MessageMarkAllReadRequest(null).markAllRead().doRequest();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_scan:
                if (checkLogin()) {
                    // Request code 6 is the one onActivityResult handles for the scanned text.
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), 6);
                }
                break;
        }
    }

    /**
     * Treats the user as logged in only when both sid and userToken are non-empty. Otherwise oid
     * picks the screen: sid "a", token "" and oid "x" opens the bind screen with code 10, while an
     * empty oid opens login. onActivityResult here ignores code 10.
     */
    private boolean checkLogin() {
        //判断用户是否登录
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String oid = AppUtils.getString("oid", "");
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(userToken)) {
            if (!TextUtils.isEmpty(oid)) {//不为空说明用户未注册或未绑定手机号
                //跳转到绑定页面
                ToastUtils.showToast("账户未绑定");
                startActivityForResult(new Intent(getContext(), BindPhoneActivity.class), 10);
                return false;
            } else {
                ToastUtils.showToast("账户未登录");
                startActivity(new Intent(getContext(), LoginActivity.class));
                return false;
            }
        }

        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshMessageStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers returning to this screen from another activity.
        refreshMessageStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created once and reused. Its keyword is the sid read at creation, so a later sid change does
     * not reach this instance.
     */
    MessageCheckRequest messageRequest;

    private void refreshMessageStatus() {
        if (UserUtils.isLoggedIn()) {
            if (messageRequest == null) {
                String keyword = AppUtils.getString("sid", "");
                // The reply is posted to the default EventBus and arrives in callBack.
                messageRequest = new MessageCheckRequest(EventBus.getDefault()).setKeyword(keyword);
            }
            messageRequest.doRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is JSON in the "extra_string" extra. It is used only when its code field
        // equals the expected marker. Type "1" opens ScanCodeActivity with timestamp, noncestr and
        // sign; type "2" opens goods detail with spu parsed as a long; any other type is ignored.
        if (requestCode == 6) {
            if (data == null) {
                return;
            }
            String string = data.getExtras().getString("extra_string");
            Log.d("onActivityResult", string);
            ScanBean scanBean = JsonUtils.fromJson(string, ScanBean.class);
            if (scanBean == null) {
                return;
            }
            if (!TextUtils.equals("yugyg", scanBean.getCode())) {
                return;
            }
            if (TextUtils.equals(scanBean.getType(), "1")) {
                Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                intent.putExtra("timestamp", scanBean.getTimestamp());
                intent.putExtra("noncestr", scanBean.getNoncestr());
                intent.putExtra("sign", scanBean.getSign());
                startActivity(intent);
            } else if (TextUtils.equals(scanBean.getType(), "2")) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("spuId", Long.parseLong(scanBean.getSpu()));
                startActivity(intent);
            }

        }
    }

    /**
     * Any NewCustomServiceMessage shows the badge, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardStatus(NewCustomServiceMessage message) {
        msgNumText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the badge only when logged in and the chat SDK is initialised, and then if either the
     * server count or the SDK unread count is above zero. A server count of 0 with 2 unread chat
     * messages gives VISIBLE; a null server count with 0 unread gives GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(MessageCheckResponse response) {
        if (UserUtils.isLoggedIn() && KfStartHelper.INSTANCE.isInitSDK()) {
            int unReadCount = IMChatManager.getInstance().getMsgUnReadCount();
            msgNumText.setVisibility((response.getData() != null && response.getData() > 0) || unReadCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            msgNumText.setVisibility(View.GONE);
        }
    }
}
