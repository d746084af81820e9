/*
 * Shows a two-page goods detail, with an upper scroll page of goods facts and a lower list of
 * detail images joined by a SlidingDetailsLayout. initViews binds every widget and registers the
 * page-change listener that swaps the pull-up and pull-down hints and turns the centre arrow. It
 * then calls loadGoodsImages, which takes URLs from extractImageUrls, adds one fixed image and
 * hands the shared imageUrls list to DetailHtmlAdapter on the lower page.
 */
package com.dravozo.ygapp.yugongfang.activity.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.coupon.DetailHtmlAdapter;
import com.dravozo.ygapp.yugongfang.view.detaillayout.PageOneScrollView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.PageRecycleView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.SlidingDetailsLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BargainGoodsActivity extends BaseActivity {

	private ImageView backButton;
	private ImageView shareButton;
	private ImageView homeButton;
	private ViewPager goodsViewPager;
	private TextView pagerNumView;
	private TextView goodsTitleView;
	private TextView goodsSubTitleView;

	private TextView bottomPriceView;
	private TextView originalPriceView;
	private TextView rulesView;
	private LinearLayout evaluateLayout;
	private TextView percentView;
	private ProgressBar progressBar;
	private TextView orderedNumView;
	private TextView helpNumView;

	private PageOneScrollView pageOneScrollView;
	private TextView pullUpView;
	private ImageView centerArrowView;
	private TextView pullDownView;
	private LinearLayout centerLayout;
	private PageRecycleView pageRecycleView;
	private SlidingDetailsLayout slidingDetailsLayout;
	private TextView oldBuyView;
	private TextView getOrDetailView;

	private DetailHtmlAdapter goodsImageAdapter;

	/**
	 * Filled by extractImageUrls and handed back by reference, so the adapter and every caller
	 * share this one list; matches from each call are appended, never replaced.
	 */
	private List<String> imageUrls = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bargain_goods);

		initViews();
	}

	/**
	 * 初始化页面变量
	 */
	private void initViews() {
		backButton = findViewById(R.id.iv_back);
		shareButton = findViewById(R.id.iv_share);
		homeButton = findViewById(R.id.iv_home);
		goodsViewPager = findViewById(R.id.viewPager);
		pagerNumView = findViewById(R.id.pager_num);
		goodsTitleView = findViewById(R.id.tv_goods_title);
		goodsSubTitleView = findViewById(R.id.tv_goods_sub_title);

		bottomPriceView = findViewById(R.id.tv_bottom_price);
		originalPriceView = findViewById(R.id.tv_goods_original_price);
		rulesView = findViewById(R.id.tv_rules);
		evaluateLayout = findViewById(R.id.ll_evaluate);
		percentView = findViewById(R.id.tv_persent);
		progressBar = findViewById(R.id.progressBar);
		orderedNumView = findViewById(R.id.tv_ordered_num);
		helpNumView = findViewById(R.id.tv_help_num);

		pageOneScrollView = findViewById(R.id.posv);
		pullUpView = findViewById(R.id.tv_shangla);
		centerArrowView = findViewById(R.id.iv_center_la);
		pullDownView = findViewById(R.id.tv_xiala);
		centerLayout = findViewById(R.id.ll_center);
		pageRecycleView = findViewById(R.id.prv);
		slidingDetailsLayout = findViewById(R.id.sdl);
		oldBuyView = findViewById(R.id.tv_old_buy);
		getOrDetailView = findViewById(R.id.tv_get_or_detail);

		// Only backBottom and backTop react; the other callbacks leave the hints and arrow as they
		// are.
		slidingDetailsLayout
				.setPositionChangListener(new SlidingDetailsLayout.PositionChangListener() {
					@Override
					public void onTop() {
					}

					@Override
					public void backBottom() {
						pullUpView.setVisibility(View.VISIBLE);
						pullDownView.setVisibility(View.GONE);
						// Turns the arrow half a turn about its own centre over 500 ms; fill-after
						// keeps it at 180 degrees once done, which is why backTop starts from 180
						// to turn it back.
						RotateAnimation animation = new RotateAnimation(0, 180,
								RotateAnimation.RELATIVE_TO_SELF, 0.5f,
								RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						animation.setInterpolator(new LinearInterpolator());
						animation.setDuration(500);
						animation.setRepeatCount(0);
						animation.setFillAfter(true);
						animation.setStartOffset(10);
						centerArrowView.setAnimation(animation);
					}

					@Override
					public void position(int position) {
					}

					@Override
					public void onBottom() {
					}

					@Override
					public void backTop() {
						// Mirror of backBottom: shows the pull-down hint and runs the arrow from
						// 180 back to 0 degrees.
						pullUpView.setVisibility(View.GONE);
						pullDownView.setVisibility(View.VISIBLE);
						RotateAnimation animation = new RotateAnimation(180, 0,
								RotateAnimation.RELATIVE_TO_SELF, 0.5f,
								RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						animation.setInterpolator(new LinearInterpolator());
						animation.setDuration(500);
						animation.setRepeatCount(0);
						animation.setFillAfter(true);
						animation.setStartOffset(10);
						centerArrowView.setAnimation(animation);
					}
				});

		loadGoodsImages();
	}

	/**
	 * 加载商品图片
	 */
	private void loadGoodsImages() {
		// The returned list is imageUrls itself, so the fixed image is added to the field too and
		// the adapter displays exactly these entries.
		List<String> urls = extractImageUrls("");
		urls
				.add("http://jc.mall.example/uploadFiles/uploadImgs/goodsPic/goodsPic//b158063d625e4649a451a6745b9557d2.png");
		// The first call builds the adapter and a vertical layout manager; later calls only
		// refresh it, which works because the adapter holds the same shared list.
		if (goodsImageAdapter == null) {
			goodsImageAdapter = new DetailHtmlAdapter(this, urls);
			pageRecycleView.setLayoutManager(new LinearLayoutManager(this));
			pageRecycleView.setAdapter(goodsImageAdapter);
		} else {
			goodsImageAdapter.notifyDataSetChanged();
		}
	}

	private List<String> extractImageUrls(String detailHtml) {

		Log.d("line", detailHtml);
		// The regex \" matches a double quote, so every quote becomes '!'; since '!' is outside
		// the path character class, a URL inside a quoted attribute ends right before its closing
		// quote instead of running on.
		detailHtml = detailHtml.replaceAll("\\\"", "!");
		// Matches an http address on the pattern's host followed by one or more slash-led segments
		// made of letters, digits, dots and hyphens.
		Pattern pUrl = Pattern
				.compile("http://[a-z]+.mall.example(/[a-zA-Z0-9\\.-]+)+");
		Matcher mUrl = pUrl.matcher(detailHtml);
		// Each find resumes after the previous match, so every URL in the text is appended in
		// order of appearance, duplicates included.
		while (mUrl.find()) {
			imageUrls.add(mUrl.group());
		}
		return imageUrls;
	}
}
