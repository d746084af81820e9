/*
 * Search entry screen: it loads a default hint, keyword suggestions, hot words and the user's
 * history from the server. It then hands the chosen keyword to SearchByKeyWordActivity and closes.
 * onCreate records the page visit, wires the buttons and calls loadSearchWords, which switches
 * between the loading, content and no-network views and calls showSearchData on success.
 * showSearchData builds the history and hot-word chips and only then attaches the editor listener,
 * text watcher and character filter to the input. Chip taps, suggestion taps and the keyboard
 * search action all end in startSearch.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.KeyWordAdapter;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SearchBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ZLoadingView loadingView;
    private ImageView defaultImage;
    private TextView reloadButton;
    private RelativeLayout noNetLayout;
    private EditText searchInput;
    private TextView backButton;
    private RecyclerView suggestList;
    private ImageView deleteHistoryButton;
    /**
     * The last parsed reply from loadSearchWords; it is replaced on every load.
     */
    private SearchBean searchData;
    private FlowLayout historyFlowLayout;
    private LinearLayout historyLayout;
    private FlowLayout hotFlowLayout;
    private LinearLayout hotSearchLayout;
    private LinearLayout recordLayout;
    private FrameLayout contentFrame;
    /**
     * Full keyword list from the reply, assigned in showSearchData; the text watcher filters it
     * into suggestions.
     */
    private List<String> keyWords;
    private KeyWordAdapter suggestAdapter;

    /**
     * The suggestion adapter is built on this list object, so the watcher clears and refills it in
     * place instead of replacing it.
     */
    private List<String> suggestions = new ArrayList<>();
    private InputFilter charFilter = new InputFilter() {
        // Matches any single character outside the allowed set: ASCII letters, digits, the CJK
        // ideograph range 4E00–9FA5, underscore, the listed full-width punctuation and angle
        // brackets.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_\\（\\）\\《\\》\\——\\；\\，\\。\\“\\”\\<\\>\\！]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the inserted text as typed, and returning "" drops all of it.
            // Because the whole source is checked, one disallowed character rejects the entire
            // insertion: pasting "a b" discards all three characters, since the space is not
            // allowed, and shows the toast.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.showToast("只能输入汉字,英文，数字");
                return "";
            }
        }
    };


    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Empty input brings back the history and hot-word panel; any text swaps it for the
            // suggestion list.
            if (TextUtils.isEmpty(s)) {
                recordLayout.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
            } else {
                recordLayout.setVisibility(View.GONE);
                suggestList.setVisibility(View.VISIBLE);
            }
            // Case-sensitive substring match on the trimmed input. Example: keyWords ["green tea",
            // "tea set", "rice"] and input " tea " give "tea", which keeps the first two. An empty
            // trimmed input matches every keyword, because contains("") is true, but the list is
            // hidden in that case.
            String content = s.toString().trim();
            suggestions.clear();
            for (String str : keyWords) {
                if (str.contains(content)) {
                    suggestions.add(str);
                }
            }
            // The adapter and layout manager are created on the first keystroke and only notified
            // after that.
            if (suggestAdapter == null) {
                suggestAdapter = new KeyWordAdapter(SearchActivity.this, suggestions);
                suggestList.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                suggestList.setAdapter(suggestAdapter);
            } else {
                suggestAdapter.notifyDataSetChanged();
            }
            // The click listener reads suggestions at click time, so it picks the word shown at
            // that position after the latest filtering.
            suggestAdapter.setListener(new KeyWordAdapter.OnKeyWordClickListener() {
                @Override
                public void onKeyWordClick(int position) {
                    startSearch(suggestions.get(position));
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        // 记录进入页面访问
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "search_index");
        PageVisitUtils.recordPageVisit(params);
        reloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteHistoryButton.setOnClickListener(this);
        // 加载数据
        loadSearchWords();
    }

    private void initViews() {
        loadingView = findViewById(R.id.zltv);
        defaultImage = findViewById(R.id.default_img);
        reloadButton = findViewById(R.id.reLoad);
        noNetLayout = findViewById(R.id.no_net);
        searchInput = findViewById(R.id.et_hotWord);
        backButton = findViewById(R.id.tv_back);
        suggestList = findViewById(R.id.recyclerView);
        deleteHistoryButton = findViewById(R.id.delete_history);
        historyFlowLayout = findViewById(R.id.historyFlowLayout);
        historyLayout = findViewById(R.id.ll_history);
        hotFlowLayout = findViewById(R.id.flowLayout);
        hotSearchLayout = findViewById(R.id.ll_hot_search);
        recordLayout = findViewById(R.id.ll_record);
        contentFrame = findViewById(R.id.fl_content);
    }

    private void loadSearchWords() {
        loadingView.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The sid is sent only when one is stored, so users who are not logged in still get the
        // search words without a sid parameter.
        if (!TextUtils.isEmpty(AppUtils.getString("sid", ""))) {
            params.put("sid", AppUtils.getString("sid", ""));
        }
        OkHttpUtils.post().url("https://app.shop.example/appIndexController/searchWord").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingView.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                Log.d("onError", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse", response);
                searchData = JsonUtils.fromJson(response, SearchBean.class);
                // An unparsable reply is handled like a network failure and shows the reload
                // layout.
                if (searchData == null) {
                    loadingView.setVisibility(View.GONE);
                    contentFrame.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // A non-zero errorCode also shows the reload layout; only errorCode 0 shows the
                // content and builds the views.
                if (searchData.getErrorCode() == 0) {
                    loadingView.setVisibility(View.GONE);
                    contentFrame.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                    showSearchData();
                } else {
                    loadingView.setVisibility(View.GONE);
                    contentFrame.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showSearchData() {
        SearchBean.DefaultWordBean defaultWord = searchData.getDefaultWord();
        keyWords = searchData.getKeyWordList();
        List<SearchBean.WordNumMaxListBean> wordNumMaxList = searchData.getWordNumMaxList();
        final List<SearchBean.HistoryListBean> historyList = searchData.getHistoryList();
        if (historyList != null && historyList.size() != 0) {
            historyLayout.setVisibility(View.VISIBLE);
            addHistoryViews(historyList);
        } else {
            historyLayout.setVisibility(View.GONE);
        }

        // The default word becomes the hint, which onEditorAction searches for when the input is
        // empty.
        searchInput.setHint(defaultWord.getWordName());
        // The input listeners are attached only after the data arrives, because the text watcher
        // loops over keyWords, which is set just above.
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setFilters(new InputFilter[]{charFilter});
        addHotViews(wordNumMaxList);
    }

    private void addHistoryViews(final List<SearchBean.HistoryListBean> historyList) {
        for (final SearchBean.HistoryListBean history : historyList) {
            // Each chip gets its own margin params. The dimensions are read from resources and
            // truncated to int, for both the margins and the padding.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) getResources().getDimension(R.dimen.x15);
            params.rightMargin = (int) getResources().getDimension(R.dimen.x15);
            params.topMargin = (int) getResources().getDimension(R.dimen.y5);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.y5);
            TextView textView = new TextView(this);
            textView.setText(history.getWordName());
            textView.setTextColor(AppUtils.getColorById(R.color.major));
            textView.setPadding((int) getResources().getDimension(R.dimen.x15),
                    (int) getResources().getDimension(R.dimen.y5), (int) getResources().getDimension(R.dimen.x15),
                    (int) getResources().getDimension(R.dimen.y5));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.major_bg));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSearch(history.getWordName());
                }
            });
            historyFlowLayout.addView(textView, params);
        }
    }

    private void addHotViews(List<SearchBean.WordNumMaxListBean> wordNumMaxList) {
        // An index loop is used because the first two hot words get a different style.
        for (int i = 0; i < wordNumMaxList.size(); i++) {
            final String word = wordNumMaxList.get(i).getWordName();
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) getResources().getDimension(R.dimen.x15);
            params.rightMargin = (int) getResources().getDimension(R.dimen.x15);
            params.topMargin = (int) getResources().getDimension(R.dimen.y5);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.y5);
            TextView textView = new TextView(this);
            textView.setText(word);
            textView.setPadding((int) getResources().getDimension(R.dimen.x15),
                    (int) getResources().getDimension(R.dimen.y5), (int) getResources().getDimension(R.dimen.x15),
                    (int) getResources().getDimension(R.dimen.y5));
            // Indexes 0 and 1 get the mrak colour and the mark_corner_bg background; all later
            // words use the same major style as the history chips.
            if (i < 2) {
                textView.setTextColor(AppUtils.getColorById(R.color.mrak));
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.mark_corner_bg));
            } else {
                textView.setTextColor(AppUtils.getColorById(R.color.major));
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.major_bg));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSearch(word);
                }
            });
            hotFlowLayout.addView(textView, params);
        }
    }

    private void startSearch(String keyWord) {
        // Keywords that AppUtils.isValidValue rejects are not searched, and the toast names the
        // rejected keyword.
        if (AppUtils.isValidValue(keyWord)) {
            Intent intent = new Intent(this, SearchByKeyWordActivity.class);
            intent.putExtra("GoodsName", keyWord);
            startActivity(intent);
            // This screen is closed so that going back from the results skips it.
            finish();
        } else {
            ToastUtils.showToast(keyWord + "不可搜");
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchTxt = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(searchTxt)) {
                startSearch(searchTxt);
            } else {// 输入框的文字为空
                // Empty input falls back to the hint. This listener is attached in showSearchData
                // after the hint is set, so the hint holds the default word.
                searchTxt = searchInput.getHint().toString();
                startSearch(searchTxt);
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling of it
        // still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.delete_history:
                Map<String, String> params = new HashMap<>();
                params.put("sid", AppUtils.getString("sid", ""));
                // Only errorCode 0 hides the history section and toasts; the chips stay in
                // historyFlowLayout but are no longer visible.
                OkHttpUtils.post().url("https://app.shop.example/appIndexController/deleteHistoryWord").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("DeleteHistoryWord", response);
                        MessageBean message = JsonUtils.fromJson(response, MessageBean.class);
                        if (message == null) {
                            return;
                        }
                        if (message.getErrorCode() == 0) {
                            historyLayout.setVisibility(View.GONE);
                            ToastUtils.showToast("清空成功");
                        }
                    }
                });
                break;
            case R.id.reLoad:
                // Retries the full load from the no-network layout, with the loading view shown
                // again.
                loadSearchWords();
                break;
        }
    }

}
