/*
 * Runs a keyword goods search screen: the first query posts the keyword and filters, and later
 * sort, category and paging queries send the same filters plus a page number. Network callbacks
 * wrap each JSON body in a Message whose what code picks how the Handler applies it. Code 1
 * rebuilds everything, 2 appends a page and 3 replaces the list. Both adapters are built over the
 * single goodsList, which is cleared or extended in place and then notified. The sort flags,
 * goodsClassId, currentPage, totalPage and loadingMore are shared across clicks, scroll events and
 * responses.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.ClassListAdapter;
import com.dravozo.ygapp.yugongfang.adapter.GoodsListAdapter;
import com.dravozo.ygapp.yugongfang.bean.PageBean;
import com.dravozo.ygapp.yugongfang.bean.SearchByKeyWordBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * <pre>
 *
 *     dsc  : 关键字搜索
 *     keyWord : 入参搜索关键字, isMultipleSort : 是否按综合搜索(0否# 1是),
 *               salesVolume : 是否按销量搜索(0否# 1是), isPrice : 价格排序状态
 *     ygfGoodsClassId : 商品分类ID
 *     spuList : 关键字搜索对应关系列表, recommendList : 推荐列表, classList : 商品关联的所有分类列表
 *
 * </pre>
 */

public class SearchByKeyWordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, ClassListAdapter.OnClassClickListener {
    private EditText searchEditText;
    private TextView comprehensiveTextView, priceTextView, categoryTextView, volumeTextView;
    private RecyclerView keyWordRecyclerView, goodsClassRecyclerView;
    private FrameLayout goodsClassLayout;
    private LinearLayout hasSearchLayout;
    private RecyclerView noSearchRecyclerView;
    private LinearLayout noSearchLayout;
    private ZLoadingView loadingView;
    private ImageView defaultImageView, backImageView, priceImageView;
    private TextView reLoadTextView;
    private RelativeLayout noNetLayout, priceLayout;
    /**
     * Updated on every scroll in onScrolled and read only when scrolling settles to idle, to
     * decide whether the bottom item is showing.
     */
    int lastVisiblePosition;//列表滑动监听用到的最后一个可见条目

    private String goodsName;//接收到的搜索框关键字,即要搜索的商品名

    private List<GoodsBean> goodsList = new ArrayList<>();//搜索结果对应的商品列表
    private List<SearchByKeyWordBean.ClassListBean> classList;//商品分类列表
    private PageBean pageBean;
    private GoodsListAdapter spuAdapter;//搜索结果商品列表的适配器
    private GoodsListAdapter recommendAdapter;//无搜索结果时推荐商品的适配器
    private GridLayoutManager layoutManager;

    //标识搜索结果是否为空
    private boolean hasResult;

    private int comprehensiveSort = 0;  //是否按综合搜索
    private int priceSort = 0;       //价格排序状态(0默认, 之后在1和2之间切换)
    private int goodsClassId = 0;//按照商品分类搜索(商品分类ID)
    private int volumeSort = 0;    //是否按销量搜索

    //给接口参数赋值对应的key
    private String multipleSortKey = "isMultipleSort";
    private String priceKey = "isPrice";
    private String goodsClassIdKey = "ygfGoodsClassId";
    private String keyWordKey = "keyWord";
    private String currentPageKey = "currentPage";
    /**
     * After onCreate this holds the intent value with 0 as the default, and both requests add a
     * couponId parameter only when it is not 0.
     */
    private Long couponId = null; //优惠券id
    //第一次进到当前页面时设置currentPage为1,之后currentPage将于分页对应（非第一次进到页面时）
    int currentPage = 1;
    //上拉加载更多，用于控制在上一次加载的数据未返回时，禁止再次发送请求
    boolean loadingMore = false;
    //用于和currentPage对应，判断可否再次上拉加载更多，即判断currentPage是否小于totalPage
    int totalPage = 1;

    //标识当前操作
    private final int valueOne = 1;
    /**
     * The literals 2 and 3 passed to loadSortedGoods become message.what, so they must stay equal
     * to valueTwo and valueThree or the Handler ignores the response.
     */
    private final int valueTwo = 2;
    private final int valueThree = 3;

    /**
     * Only the coupon id is put in the intent, so a screen opened this way reads no GoodsName
     * extra and starts with an empty keyword.
     */
    public static void start(Context context, Long couponId) {
        Intent intent = new Intent(context, SearchByKeyWordActivity.class);
        intent.putExtra("couponId", couponId);//携带带有优惠券id
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_key_word);
        // A missing extra becomes an empty string, so the keyword parameter is never null.
        goodsName = getIntent().getStringExtra("GoodsName");
        goodsName = goodsName == null ? "" : goodsName;
        // 取值,取完后当前intent中含有的值不会被清除
        couponId = getIntent().getLongExtra("couponId", 0L);

        // Logs a visit to this page under the name search_list before any views are touched.
        HashMap<String,String> widgetMap = new HashMap<>();
        widgetMap.put("page","search_list");
        PageVisitUtils.recordPageVisit(widgetMap);

        // Must run after goodsName is set, because it copies the keyword into the search box, and
        // before the listener and visibility calls below, which use the views it looks up.
        initViews();
        backImageView.setOnClickListener(this);
        reLoadTextView.setOnClickListener(this);

        goodsClassLayout.setVisibility(View.GONE);
        loadSearchData();
    }

    /**
     * Looks up every view once; the fields stay null until this runs, so nothing may use them
     * before it.
     */
    private void initViews() {
        backImageView = findViewById(R.id.iv_back);
        searchEditText = findViewById(R.id.et_hotWord);
        comprehensiveTextView = findViewById(R.id.tv_comprehensive);
        priceTextView = findViewById(R.id.tv_price);
        priceImageView = findViewById(R.id.iv_price);
        priceLayout = findViewById(R.id.rl_price);
        categoryTextView = findViewById(R.id.tv_category);
        volumeTextView = findViewById(R.id.tv_volume);

        keyWordRecyclerView = findViewById(R.id.rv_keyWord_has);
        goodsClassRecyclerView = findViewById(R.id.rv_goods_class);
        goodsClassLayout = findViewById(R.id.fl_goods_class);
        hasSearchLayout = findViewById(R.id.ll_has_search);
        noSearchRecyclerView = findViewById(R.id.rv_no_search);
        noSearchLayout = findViewById(R.id.ll_no_search);
        loadingView = findViewById(R.id.zltv);
        defaultImageView = findViewById(R.id.default_img);
        reLoadTextView = findViewById(R.id.reLoad);
        noNetLayout = findViewById(R.id.no_net);

        // Routes the keyboard action to onEditorAction, which starts a new search.
        searchEditText.setOnEditorActionListener(this);

        if (goodsName != null) searchEditText.setText(goodsName);
    }

    /**
     * 获取搜索的列表信息(adapter和recyclerView包括综合、销量、价格和分类下拉列表均要用到)
     */
    private void loadSearchData() {
        // Hides the results, empty and no-network panels so that only the loading view shows until
        // a callback decides which panel comes back.
        hasSearchLayout.setVisibility(View.GONE);
        noSearchLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put(keyWordKey, goodsName);
        params.put(multipleSortKey, comprehensiveSort + "");
        params.put("salesVolume", volumeSort + "");
        params.put(priceKey, priceSort + "");
        params.put(goodsClassIdKey, goodsClassId + "");
        // The stored sid is sent only when it is non-empty, and only by this first search;
        // loadSortedGoods never sends it.
        String sid = AppUtils.getString("sid", "");
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }

        if (couponId != 0){
            params.put("couponId",couponId.toString());
        }

        // No page number is sent here; the Handler takes currentPage and totalPage from the page
        // object in the response.
        OkHttpUtils.post()
                .url("https://api.shop.example/appIndexController/searchSpu")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("SearchByKeyWordActivity", String.valueOf(e.getMessage()));
                        hasSearchLayout.setVisibility(View.GONE);
                        noSearchLayout.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("SearchByKeyWordActivity", response);
                        loadingView.setVisibility(View.GONE);
                        // Code valueOne tells the Handler to rebuild from scratch: class list,
                        // paging counters and either results or recommendations.
                        Message message = new Message();
                        message.what = valueOne;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }


    /**
     * 搜索结果为空是则显示推荐商品
     * 非空则显示含有分页和筛选功能的分页列表
     * 配置适配器adapter
     */
    private void refreshGoodsList() {
        // hasResult is set by the Handler just before this call, from whether spuList had at least
        // one item.
        if (hasResult) {
            hasSearchLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            // Runs on every non-empty result, so the sort bar listeners are bound only after the
            // first results arrive, and the category grid gets a fresh adapter over the latest
            // classList.
            initGoodsClass();
            // The results adapter and its scroll listener are created only once; later calls just
            // notify, because the adapter shares goodsList, which the Handler has already
            // refilled.
            if (spuAdapter == null) {
                spuAdapter = new GoodsListAdapter(this, goodsList, true);
                layoutManager = new GridLayoutManager(this, 2);
                keyWordRecyclerView.setLayoutManager(layoutManager);
                keyWordRecyclerView.setAdapter(spuAdapter);
                keyWordRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Fires only once scrolling stops with the last item on screen: with 10
                        // items, lastVisiblePosition 9 gives 9 + 1 == 10 and triggers a load.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == spuAdapter.getItemCount()) {
                            if (!loadingMore) {
                                //第一次进到当前页面时设置currentPage为1,之后currentPage将于分页对应
                                if (currentPage < totalPage) {
                                    Log.e("pager", "onScrollStateChanged: 进来了");
                                    loadingMore = true;
                                    // The page is advanced before the request is sent; onError
                                    // undoes it, so a failed page 2 leaves currentPage at 1 and
                                    // the next scroll retries page 2.
                                    currentPage++;
                                    // The adapter shows load state 2 while a page is in flight,
                                    // and state 1 once loading ends or no more pages remain.
                                    spuAdapter.setLoadState(2);
                                    loadSortedGoods(2);
                                } else {
                                    spuAdapter.setLoadState(1);
                                }
                            }
                        }

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    }
                });

            } else {
                spuAdapter.notifyDataSetChanged();
            }

        } else {
            noSearchLayout.setVisibility(View.VISIBLE);
            hasSearchLayout.setVisibility(View.GONE);
            // Shares the same goodsList object as spuAdapter, so whichever adapter is on screen
            // reflects the list's current contents.
            if (recommendAdapter == null) {
                recommendAdapter = new GoodsListAdapter(this, goodsList, false);
                noSearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                noSearchRecyclerView.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 综合和分类查询查询、销量、价格
     *
     * @param operation 消息类型(2加载更多, 3重新加载)
     */
    private void loadSortedGoods(final int operation) {
        // Sends the current filters with currentPage, so callers set currentPage first: 1 to
        // replace the list, or the next page to append.
        Map<String, String> params = new HashMap<>();
        params.put(keyWordKey, goodsName);
        params.put(multipleSortKey, comprehensiveSort + "");
        params.put(priceKey, priceSort + "");
        params.put(goodsClassIdKey, goodsClassId + "");
        params.put("salesVolume", volumeSort + "");
        params.put("currentPage", currentPage + "");
        if (couponId != 0){
            params.put("couponId",couponId.toString());
        }
        OkHttpUtils.get()
                .url("https://api.shop.example/appIndexController/searchBySort")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed page load clears the in-flight flag and rolls back the page
                        // number; a failed replace only shows a toast and keeps the old list.
                        if (operation == 2) {
                            loadingMore = false;
                            currentPage--;
                            spuAdapter.setLoadState(1);
                        } else {
                            ToastUtils.showToast("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("SearchBySort", response);
                        // loadingMore is cleared here, before the Handler appends the page, so a
                        // scroll that lands in between can already request the next page.
                        if (operation == 2) {
                            loadingMore = false;
                            spuAdapter.setLoadState(1);
                        }
                        Message message = new Message();
                        // The operation code travels as the message type, so the Handler appends
                        // for 2 and replaces for 3.
                        message.what = operation;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 分类列表（显隐由其触发调用控制）
     */
    private void initGoodsClass() {
        // These listeners are attached only here, so taps on the sort bar do nothing before the
        // first non-empty result.
        comprehensiveTextView.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        categoryTextView.setOnClickListener(this);
        volumeTextView.setOnClickListener(this);
        ClassListAdapter adapter = new ClassListAdapter(this, classList);
        goodsClassRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        goodsClassRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }


    /**
     * 将分类依据点入传参，从新加载新的商品列表
     */
    @Override
    public void onClassClick(int position) {
        // Keeps the current sort flags and only swaps the category, then reloads from page 1 and
        // replaces the list.
        goodsClassId = classList.get(position).getYgfGoodsClassId();
        goodsClassLayout.setVisibility(View.GONE);
        currentPage = 1;
        loadSortedGoods(valueThree);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.reLoad:
                loadSearchData();
                break;
            case R.id.tv_comprehensive:
                currentPage = 1;
                // Tapping comprehensive while it is already on does nothing: no request is sent
                // and the colors stay as they are.
                if (comprehensiveSort == 0) {
                    comprehensiveSort = 1;
                    priceSort = 0;
                    volumeSort = 0;
                    comprehensiveTextView.setTextColor(AppUtils.getColorById(R.color.select));
                    priceImageView.setImageResource(R.mipmap.gg3);
                    priceTextView.setTextColor(AppUtils.getColorById(R.color.major));
                    volumeTextView.setTextColor(AppUtils.getColorById(R.color.major));
                    loadSortedGoods(3);
                }

                break;
            case R.id.rl_price:
                currentPage = 1;
                // Cycles 0 → 1 → 2 → 1 → 2 and never returns to 0 by tapping; only a new search or
                // choosing comprehensive or volume resets it to 0.
                if (priceSort == 0) {
                    priceImageView.setImageResource(R.mipmap.gg1);
                    priceSort = 1;
                } else if (priceSort == 1) {
                    priceImageView.setImageResource(R.mipmap.gg2);
                    priceSort = 2;
                } else if (priceSort == 2){
                    priceSort = 1;
                    priceImageView.setImageResource(R.mipmap.gg1);
                }
                priceTextView.setTextColor(AppUtils.getColorById(R.color.select));
                comprehensiveTextView.setTextColor(AppUtils.getColorById(R.color.major));
                volumeTextView.setTextColor(AppUtils.getColorById(R.color.major));
                // Price sorting clears the comprehensive and volume flags but keeps goodsClassId,
                // so the category filter stays in effect.
                comprehensiveSort=0;
                volumeSort = 0;
                loadSortedGoods(3);
                break;
            case R.id.tv_category:
                // This only shows or hides the category grid; a request is sent only when a
                // category is picked in onClassClick.
                if (goodsClassLayout.getVisibility() == View.VISIBLE) {
                    goodsClassLayout.setVisibility(View.GONE);
                    categoryTextView.setTextColor(AppUtils.getColorById(R.color.major));
                } else if (goodsClassLayout.getVisibility() == View.GONE) {
                    goodsClassLayout.setVisibility(View.VISIBLE);
                    categoryTextView.setTextColor(AppUtils.getColorById(R.color.select));
                }
                break;
            case R.id.tv_volume:
                currentPage = 1;
                // Like comprehensive, this acts only when volume sorting is off, and it clears the
                // price and comprehensive flags.
                if (volumeSort == 0) {
                    volumeSort = 1;
                    priceSort = 0;
                    comprehensiveSort = 0;
                    volumeTextView.setTextColor(AppUtils.getColorById(R.color.select));
                    priceImageView.setImageResource(R.mipmap.gg3);
                    priceTextView.setTextColor(AppUtils.getColorById(R.color.major));
                    comprehensiveTextView.setTextColor(AppUtils.getColorById(R.color.major));
                    loadSortedGoods(3);
                }
                break;
        }
    }

    /**
     * 点击键盘搜索键，判断是否需要搜索，并进行搜索
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions fall through and return false, so the system handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = v.getText().toString();
            // On an invalid value the toast shows the typed text and the old keyword is kept.
            if (AppUtils.isValidValue(value)) {
                goodsName = v.getText().toString();
                // 关闭键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                loadingView.setVisibility(View.VISIBLE);
                // Filters are cleared before the new request so the new keyword goes out with
                // every sort flag and the category set to 0.
                resetFilters();
                loadSearchData();
                return true;
            } else {
                ToastUtils.showToast(value + "不可搜");
            }
        }
        return false;
    }

    /**
     * 当更新的搜索条件时将相关的排序规则置位
     */
    private void resetFilters() {
        // currentPage is left alone here because loadSearchData sends no page and the Handler
        // overwrites it from the response.
        comprehensiveSort = 0;
        priceSort = 0;
        goodsClassId = 0;
        volumeSort = 0;
        volumeTextView.setTextColor(AppUtils.getColorById(R.color.major));
        priceImageView.setImageResource(R.mipmap.gg3);
        priceTextView.setTextColor(AppUtils.getColorById(R.color.major));
        comprehensiveTextView.setTextColor(AppUtils.getColorById(R.color.major));
        goodsClassLayout.setVisibility(View.GONE);
        categoryTextView.setTextColor(AppUtils.getColorById(R.color.major));
    }

    /**
     * The handler is created while the activity is constructed, so it binds to that thread's
     * looper and applies responses on the thread that owns the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchByKeyWordBean bean;
            switch (msg.what) {
                case valueOne:
                    String json = (String) msg.obj;
                    bean = JsonUtils.fromJson(json, SearchByKeyWordBean.class);
                    // A body that does not parse shows the no-network panel instead of changing
                    // the list.
                    if (bean != null) {
                        noNetLayout.setVisibility(View.GONE);
                        //获取商品列表
                        List<GoodsBean> spuList = bean.getSpuList();
                        //推荐列表
                        List<GoodsBean> recommendList = bean.getRecommendList();
                        // 获取分类列表
                        classList = bean.getClassList();
                        pageBean = bean.getPage();

                        // The paging counters always come from the server, so the next load-more
                        // starts from the page that was actually returned.
                        currentPage = pageBean.getCurrentPage();
                        totalPage = pageBean.getTotalPage();

                        // An empty or missing spuList switches to the recommendation list in the
                        // same goodsList, and refreshGoodsList then shows the recommendation
                        // panel.
                        if (spuList != null && spuList.size() >= 1) {
                            hasResult = true;
                            goodsList.clear();
                            goodsList.addAll(spuList);
                            refreshGoodsList();
                        } else {
                            hasResult = false;
                            goodsList.clear();
                            goodsList.addAll(recommendList);
                            refreshGoodsList();
                        }
                    } else {
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Appends the next page to the shared list; when parsing fails the footer is set
                // back to load state 1 and the page number is left as it is.
                case valueTwo:
                    String result = (String) msg.obj;
                    bean = JsonUtils.fromJson(result, SearchByKeyWordBean.class);
                    if (bean != null) {
                        PageBean page = bean.getPage();
                        currentPage = page.getCurrentPage();
                        totalPage = page.getTotalPage();
                        goodsList.addAll(bean.getSpuList());
                        spuAdapter.notifyDataSetChanged();
                    } else {
                        spuAdapter.setLoadState(1);
                    }
                    break;
                // Replaces the whole list with the sorted or filtered first page and resets the
                // paging counters from the response.
                case valueThree:
                    //需求是点击哪一个加载哪一个对应的商品列表
                    String sortGoods = (String) msg.obj;
                    bean = JsonUtils.fromJson(sortGoods, SearchByKeyWordBean.class);
                    if (bean != null) {
                        goodsList.clear();
                        goodsList.addAll(bean.getSpuList());
                        spuAdapter.notifyDataSetChanged();
                        PageBean page = bean.getPage();
                        currentPage = page.getCurrentPage();
                        totalPage = page.getTotalPage();
                    }
                    break;
            }
        }
    };
}
