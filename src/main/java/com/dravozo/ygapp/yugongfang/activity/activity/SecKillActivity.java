/*
 * Shows the flash-sale screen: a horizontal strip of time slots, a countdown for the selected
 * slot, that slot's goods and a cart badge. onCreate records a page visit, binds views and calls
 * loadActivityData, whose reply goes through messageHandler to bindActivityData. Tapping a slot
 * calls chooseTime, whose reply refreshes the countdown and goods through refreshTimeData, and any
 * countdown that finishes reloads the page through loadActivityData. timeList and goodsList are
 * owned here and handed to the adapters, so they are cleared and refilled in place and the
 * adapters only notified.
 */
package com.dravozo.ygapp.yugongfang.activity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.CartActivity;
import com.dravozo.ygapp.yugongfang.adapter.seckill.SeckillGoodsAdapter;
import com.dravozo.ygapp.yugongfang.adapter.seckill.SeckillTimeAdapter;
import com.dravozo.ygapp.yugongfang.event.EmptyState;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AddToCartBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AttentionBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsTimesBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.UpdateActMsTimesBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.LoginUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.countdownview.CouponCountDownView;
import com.dravozo.ygapp.yugongfang.view.countdownview.OnCountDownTimerListener;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SecKillActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private ImageView cartButton;
	private TextView titleView;
	private TextView cartNumView;

	private TextView stateView;
	private RecyclerView timeRecyclerView;
	private CouponCountDownView countDownView;
	private RecyclerView goodsRecyclerView;

	private LinearLayout contentLayout;
	private ImageView defaultImageView;
	private TextView reloadView;
	private RelativeLayout noNetLayout;
	private ZLoadingView loadingView;
	private RelativeLayout noOrderLayout;

	private SeckillTimeAdapter timeAdapter;
	private SeckillGoodsAdapter goodsAdapter;

	/**
	 * Passed by reference to SeckillTimeAdapter and SeckillGoodsAdapter; refills must change these
	 * lists in place for notifyDataSetChanged to show new data.
	 */
	private List<ActivityMsTimesBean> timeList = new ArrayList<>();
	private List<ActivityMsGoodsBean> goodsList = new ArrayList<>();

	/**
	 * Last parsed page payload; bindActivityData reads it, so it must be set and checked before
	 * that call.
	 */
	private ActivityMsBean activityData;

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String concat = (String) msg.obj;
				activityData = JsonUtils.fromJson(concat, ActivityMsBean.class);
				// Content is shown only when the payload has selected-slot data and at least one
				// slot; bindActivityData relies on this because it indexes timeList with the
				// adapter's selected position. Anything else, including a null parse result, shows
				// the empty-order layout.
				if (activityData != null
						&& activityData.getActivityMsTimeData() != null
						&& activityData.getActivityMsTimes() != null
						&& activityData.getActivityMsTimes().size() > 0) {
					noNetLayout.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					noOrderLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					bindActivityData();
				} else {
					contentLayout.setVisibility(View.GONE);
					noOrderLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sec_kill);

		// Records a visit tagged page=act_ms before any view work.
		HashMap<String, String> params = new HashMap<>();
		params.put("page", "act_ms");
		PageVisitUtils.recordPageVisit(params);

		initViews();
		loadActivityData();
	}

	/**
	 * 初始化页面变量
	 */
	private void initViews() {
		backButton = findViewById(R.id.iv_back);
		titleView = findViewById(R.id.tv_name);
		cartButton = findViewById(R.id.iv_cart);
		cartNumView = findViewById(R.id.tv_cart_num);
		stateView = findViewById(R.id.tv_state);
		timeRecyclerView = findViewById(R.id.rv_time);
		countDownView = findViewById(R.id.ccdv);
		goodsRecyclerView = findViewById(R.id.rv_goods);

		contentLayout = findViewById(R.id.ll_content);
		defaultImageView = findViewById(R.id.default_img);
		reloadView = findViewById(R.id.reLoad);
		noNetLayout = findViewById(R.id.no_net);
		loadingView = findViewById(R.id.zltv);
		noOrderLayout = findViewById(R.id.rl_no_order);

		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		cartButton.setOnClickListener(this);
		// Of the views registered here, onClick only reacts to back and cart; clicks on the others
		// match no case.
		timeRecyclerView.setOnClickListener(this);
		stateView.setOnClickListener(this);
		countDownView.setOnClickListener(this);
		goodsRecyclerView.setOnClickListener(this);
		reloadView.setOnClickListener(this);
	}

	/**
	 * 加载活动数据
	 */
	private void loadActivityData() {
		Map<String, String> params = new HashMap<>();
		// The saved session id goes with every request made by this screen.
		params.put("sid", AppUtils.getString("sid", ""));

		OkHttpUtils.post()
				.url("https://app.mall.example/appIndexController/goActivityMsPage")
				.params(params).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Failure switches to the no-network layout on the main thread and rewires
						// the reload view so a tap retries the whole page load.
						AppUtils.postToMainThread(new Runnable() {

							@Override
							public void run() {
								noOrderLayout.setVisibility(View.GONE);
								loadingView.setVisibility(View.GONE);
								noNetLayout.setVisibility(View.VISIBLE);
								contentLayout.setVisibility(View.GONE);
								reloadView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												loadActivityData();
											}
										});
							}
						});
					}

					@Override
					public void onResponse(String response, int id) {
						handleResponse(response, id);
					}

					public void handleResponse(String response, int id) {
						// Hands the raw body to messageHandler instead of parsing here; parsing
						// and binding both happen in handleMessage.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = response;
						messageHandler.sendMessage(msg);
					}
				});
	}

	/**
	 * 绑定活动数据
	 */
	private void bindActivityData() {
		List<ActivityMsTimesBean> activityMsTimes = activityData
				.getActivityMsTimes();
		// Cleared even when the payload has no slots, so a reload never leaves stale slots behind.
		timeList.clear();
		if (activityMsTimes != null && activityMsTimes.size() > 0) {
			timeList.addAll(activityMsTimes);
		}
		if (timeAdapter == null) {
			timeAdapter = new SeckillTimeAdapter(this, timeList);
			timeRecyclerView.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));
			timeRecyclerView.setAdapter(timeAdapter);
		} else {
			timeAdapter.notifyDataSetChanged();
		}

		// Re-registered on every bind, replacing the previous listener; a slot tap redraws the
		// strip, then asks the server for that slot through chooseTime.
		timeAdapter
				.setTimeClickListener(new SeckillTimeAdapter.OnTimeClickListener() {
					@Override
					public void onTimeClick(long id, View view) {
						timeAdapter.notifyDataSetChanged();
						chooseTime(id, view);
					}
				});

		// Both countdowns compare clock times of day: each string is parsed with ':' as separator,
		// and the difference of the two parsed values becomes the countdown length.
		String now = TimeUtils.formatDate(new Date().getTime(), "HH:mm:ss");
		ActivityMsTimesBean activityMsTimesBean = timeList.get(timeAdapter
				.getSelectedPosition());
		if (activityMsTimesBean != null) {
			// startState 1 counts down to the slot's end time and any other value counts down to
			// its start time; in both cases the finish callback cancels the timer and reloads the
			// page to fetch the next slot state.
			if (activityMsTimesBean.getStartState() == 1) {
				stateView.setText("距结束还剩");
				long endDuration = TimeUtils.parseDuration(
						activityMsTimesBean.getEndTime(), ":");
				long nowDuration = TimeUtils.parseDuration(now, ":");
				countDownView.setDownTime(endDuration - nowDuration);
				countDownView.startDownTimer();
				countDownView
						.setDownTimerListener(new OnCountDownTimerListener() {
							@Override
							public void onFinish() {
								countDownView.cancelDownTimer();
								loadActivityData();
							}
						});
			} else {
				stateView.setText("距开始还剩");
				String startTime = activityMsTimesBean.getStartTime();
				long nowDuration = TimeUtils.parseDuration(now, ":");
				long startDuration = TimeUtils.parseDuration(startTime, ":");
				countDownView.setDownTime(startDuration - nowDuration);
				countDownView.startDownTimer();
				countDownView
						.setDownTimerListener(new OnCountDownTimerListener() {
							@Override
							public void onFinish() {
								countDownView.cancelDownTimer();
								loadActivityData();
							}
						});
			}
		}

		ActivityMsTimesBean activityMsTimeData = activityData
				.getActivityMsTimeData();
		// Goods come from the selected-slot data, not from the slot list; a missing goods list
		// leaves the view empty.
		goodsList.clear();
		if (activityMsTimeData != null) {
			// This local shadows the field, hence this.goodsList on the add.
			List<ActivityMsGoodsBean> goodsList = activityMsTimeData
					.getGoodsList();
			if (goodsList != null) {
				this.goodsList.addAll(goodsList);
			}
		}
		if (goodsAdapter == null) {
			goodsAdapter = new SeckillGoodsAdapter(this, goodsList);
			goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			goodsRecyclerView.addItemDecoration(new DividerItemDecoration(this,
					1, 2, R.color.ccc));
			goodsRecyclerView.setAdapter(goodsAdapter);
		} else {
			goodsAdapter.notifyDataSetChanged();
		}

		cartButton.setOnClickListener(this);
		goodsAdapter
				.setCollectListener(new SeckillGoodsAdapter.OnCollectClickListener() {
					@Override
					public void onCollectClick(int position, ImageView view,
							int ygfGoodsSpuId, int ygfGoodsSkuId) {
						collectGoods(position, view, ygfGoodsSpuId,
								ygfGoodsSkuId);
					}
				});

		// The badge starts from the count in the page payload; addToCart later overwrites it with
		// the server's updated count.
		updateCartCount(activityData.getShopCount());
		goodsAdapter
				.setAddCartListener(new SeckillGoodsAdapter.OnAddCartClickListener() {
					@Override
					public void onAddCartClick(int ygfGoodsSkuId, View view) {
						// Add-to-cart goes ahead only when LoginUtils.checkLogin returns true.
						if (LoginUtils.checkLogin(SecKillActivity.this)) {
							addToCart(ygfGoodsSkuId, view);
						}
					}
				});
	}

	/**
	 * 加入购物车
	 */
	private void addToCart(int ygfGoodsSkuId, final View view) {

		Map<String, String> params = new HashMap<>();
		params.put("sid", AppUtils.getString("sid", ""));
		params.put("num", "1");
		params.put("ygfGoodsSkuId", ygfGoodsSkuId + "");
		// Disabled while the request is in flight so repeated taps cannot add the same item twice;
		// both callbacks enable it again.
		view.setEnabled(false);
		OkHttpUtils.post()
				.url("https://app.mall.example/appGoodsDetailController/addShopping")
				.params(params).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						view.setEnabled(true);
					}

					@Override
					public void onResponse(String response, int id) {
						handleResponse(response, id);
					}

					public void handleResponse(String response, int id) {
						view.setEnabled(true);
						Log.d("addToCart", response);
						final AddToCartBean data = JsonUtils.fromJson(response,
								AddToCartBean.class);
						if (data != null) {
							// errorCode 0 means the add succeeded: an EmptyState event goes to the
							// default EventBus and the badge is set from shoppingCount on the main
							// thread. The server message is shown as a toast whether or not it
							// succeeded.
							if (data.getErrorCode() == 0) {
								EventBus.getDefault().post(new EmptyState());
								AppUtils.postToMainThread(new Runnable() {
									@Override
									public void run() {
										updateCartCount(data.getShoppingCount());
									}
								});
							}
							ToastUtils.showToast(data.getMessage());
						}
					}
				});
	}

	/**
	 * 选择时间
	 */
	private void chooseTime(long id, final View view) {
		Map<String, String> params = new HashMap<>();
		params.put("sid", AppUtils.getString("sid", ""));
		params.put("ygfMsTimeId", id + "");
		// Blocks further taps on the tapped slot view until the reply arrives; both the success
		// and error paths enable it again.
		view.setEnabled(false);
		OkHttpUtils.post()
				.url("https://app.mall.example/appIndexController/chooseMsTime")
				.params(params).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						view.setEnabled(true);
					}

					@Override
					public void onResponse(String response, int id) {
						handleResponse(response, id);
					}

					public void handleResponse(String response, int id) {
						view.setEnabled(true);
						final UpdateActMsTimesBean updateActMsTimesBean = JsonUtils
								.fromJson(response,
										UpdateActMsTimesBean.class);
						// A reply with slot data cancels the running countdown and rebinds from
						// it; a reply without it cancels the countdown and reloads the whole page.
						// A null parse result changes nothing.
						if (updateActMsTimesBean != null) {
							if (updateActMsTimesBean.getActivityMsTimeData() != null) {
								AppUtils.postToMainThread(new Runnable() {
									@Override
									public void run() {
										countDownView.cancelDownTimer();
										refreshTimeData(updateActMsTimesBean);
									}
								});
							} else {
								countDownView.cancelDownTimer();
								loadActivityData();
							}
						}
					}
				});
	}

	/**
	 * 刷新时间数据
	 */
	private void refreshTimeData(UpdateActMsTimesBean data) {
		ActivityMsTimesBean activityMsTimeData = data.getActivityMsTimeData();
		if (activityMsTimeData != null) {
			if (activityMsTimeData.getStartState() == 1) {
				stateView.setText("距结束还剩");
				// A seconds field of at most two characters is combined with hour and minute into
				// a countdown, so a sec of 45 (length 2) takes this branch; anything longer resets
				// the selection to the first slot and reloads the page.
				if (activityMsTimeData.getSec().length() < 3) {
					long downTime = TimeUtils.toMillis("",
							activityMsTimeData.getHour(),
							activityMsTimeData.getMin(),
							activityMsTimeData.getSec());
					// Zero or negative time leaves the timer stopped, so no reload is triggered
					// from it.
					if (downTime > 0) {
						countDownView.setDownTime(downTime);
						countDownView.startDownTimer();
						countDownView
								.setDownTimerListener(new OnCountDownTimerListener() {
									@Override
									public void onFinish() {
										countDownView.cancelDownTimer();
										loadActivityData();
									}
								});
					}
				} else {
					timeAdapter.setSelectedPosition(0);
					loadActivityData();
				}
			} else {
				// Same steps as the running-slot branch, but under the start-countdown label.
				stateView.setText("距开始还剩");
				if (activityMsTimeData.getSec().length() < 3) {
					long downTime = TimeUtils.toMillis("",
							activityMsTimeData.getHour(),
							activityMsTimeData.getMin(),
							activityMsTimeData.getSec());
					if (downTime > 0) {
						countDownView.setDownTime(downTime);
						countDownView.startDownTimer();
						countDownView
								.setDownTimerListener(new OnCountDownTimerListener() {
									@Override
									public void onFinish() {
										countDownView.cancelDownTimer();
										loadActivityData();
									}
								});
					}
				} else {
					timeAdapter.setSelectedPosition(0);
					loadActivityData();
				}
			}
		}

		// Refills the shared goods list from the new slot data; when that data is null the list
		// ends up empty.
		goodsList.clear();
		if (activityMsTimeData != null) {
			List<ActivityMsGoodsBean> goodsList = activityMsTimeData
					.getGoodsList();
			if (goodsList != null) {
				this.goodsList.addAll(goodsList);
			}
		}
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * Badge rule: zero or less hides it, 1 to 99 shows the number, more than 99 shows 99+; for
	 * example 5 shows 5 and 150 shows 99+.
	 */
	public void updateCartCount(int count) {
		if (count <= 0) {
			cartNumView.setVisibility(View.GONE);
		} else if (count > 99) {
			cartNumView.setVisibility(View.VISIBLE);
			cartNumView.setText("99+");
		} else {
			cartNumView.setVisibility(View.VISIBLE);
			cartNumView.setText(count + "");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_cart:
			// Opens CartActivity only after LoginUtils.checkLogin passes.
			if (LoginUtils.checkLogin(this)) {
				startActivity(new Intent(this, CartActivity.class));
			}
			break;
		}
	}

	/**
	 * 收藏商品
	 */
	public void collectGoods(int position, final ImageView view,
			int ygfGoodsSpuId, int ygfGoodsSkuId) {

		String sid = AppUtils.getString("sid", "");
		String oid = AppUtils.getString("oid", "");
		// Without a session id no request is made; checkLogin is called for its login handling and
		// the method returns.
		if (TextUtils.isEmpty(sid)) {
			LoginUtils.checkLogin(SecKillActivity.this);
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("sid", sid);
		params.put("oid", oid);
		params.put("ygfGoodsSkuId", ygfGoodsSkuId + "");
		params.put("ygfGoodsSpuId", ygfGoodsSpuId + "");

		OkHttpUtils.post()
				.url("https://app.mall.example/appGoodsDetailController/collectionGoods")
				.params(params).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String response, int id) {
						handleResponse(response, id);
					}

					public void handleResponse(String response, int id) {
						Log.d("CollectionGoods", response);
						final AttentionBean data = JsonUtils.fromJson(response,
								AttentionBean.class);
						if (data != null) {
							if (data.getErrorCode() == 0) {
								ToastUtils.showToast(data.getMessage());
								// On success the toast shows the server message and the icon
								// follows the new state: isAttention 0 selects guanzhu2, any other
								// value guanzhu3.
								if (data.getIsAttention() == 0) {
									view.setImageResource(R.mipmap.guanzhu2);
								} else {
									view.setImageResource(R.mipmap.guanzhu3);
								}
							}
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its finish callback cannot start a reload after the screen is
		// gone.
		if (countDownView != null) {
			countDownView.cancelDownTimer();
		}
	}
}
