/*
 * Fills a product detail screen from a GoodsDetailBean. The bean is read from the fragment
 * arguments when the view is created, or passed in later through setGoodsDetail. bindData pushes
 * its fields into views cached by initViews: the price or flash-sale countdown, coupons,
 * promotions, the first comment, hot goods, the picture pager and the HTML detail list. It also
 * sends a member-card request, whose GoodsCardResponse comes back through the default EventBus to
 * callBack, so the fragment stays registered from onCreateView until onDestroyView. Clicks, page
 * scrolling and sliding-page position changes are forwarded to the host GoodsDetailActivity.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.request.charity.GoodsCardRequest;
import com.dravozo.ygapp.api.responseVo.charity.GoodsCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.GoodsCardBean;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.PhotoViewActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimplePageChangeListener;
import com.dravozo.ygapp.yugongfang.adapter.coupon.CommentPicAdapter;
import com.dravozo.ygapp.yugongfang.adapter.coupon.DetailHtmlAdapter;
import com.dravozo.ygapp.yugongfang.adapter.coupon.GoodsHotsAdapter;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentPicBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommetData;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CouponBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CutListBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsDetailBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsPicBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpuDetailBean;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.CouponDialogFragment;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.GoodsPicPagerAdapter;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.ServiceFragment;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;
import com.dravozo.ygapp.yugongfang.view.MyGridView;
import com.dravozo.ygapp.yugongfang.view.StarBar;
import com.dravozo.ygapp.yugongfang.view.countdownview.DetailCountDownView;
import com.dravozo.ygapp.yugongfang.view.countdownview.OnCountDownTimerListener;
import com.dravozo.ygapp.yugongfang.view.detaillayout.PageOneScrollView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.PageRecycleView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.SlidingDetailsLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */

public class GoodsDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * The inflated layout. Every view lookup in initViews goes through it, so it must be set
     * before initViews runs.
     */
    private View rootView;
    private boolean hasData = false;
    // ----------------- 商品信息 ---------------
    private ViewPager viewPager;
    /**
     * pagerNumText shows the picture position as "current/total". pullUpText and pullDownText are
     * swapped by the backBottom and backTop callbacks of the sliding layout.
     */
    private TextView pagerNumText, couponsText, specText, service1Text, service2Text, service3Text,
            service4Text, evaluationNumText, evaluationPercentText, nickNameText, evaluationTimeText,
            commentText, activityNumText, pullUpText, pullDownText, endTimeText, salesPromotionText;
    private TextView coupons2Text, activityStateText,secKillText,evaluatNumText;
    private ImageView chooseReasonImage, headImage, vipGradeImage;
    private TextView goodsTitleText, goodsSubTitleText, goodsPriceText, goodsOriginalPriceText,seeEvaluationText;
    private StarBar starBar;
    /**
     * Runs the flash-sale countdown. When it finishes it asks the host activity to reload, and
     * onDestroyView cancels it.
     */
    private DetailCountDownView countDownView;
    private RecyclerView hotGoodsList;
    /**
     * Recreated on each bindData call. The pager listener reads its getCount for the total shown
     * in pagerNumText.
     */
    private GoodsPicPagerAdapter picturesAdapter;
    private LinearLayout evaluateLayout,commentLayout;
    private RelativeLayout chooseSpecLayout, couponsLayout, salesPromotionLayout, serviceLayout,
            evaluationLayout;
    //-----------平滑滑块----------
    private PageOneScrollView pageOneScrollView;
    private PageRecycleView pageRecycleView;
    /**
     * Switches between the first page (pageOneScrollView) and the detail page (pageRecycleView).
     * Its position callbacks choose which tab the host activity shows.
     */
    private SlidingDetailsLayout slidingDetailsLayout;
    //-------------数据--------------
    private GoodsDetailBean goodsDetail;
    /**
     * Backing list shared with commentPicAdapter. It is cleared and refilled in place so the
     * adapter keeps the same reference and only needs notifyDataSetChanged; the grid click handler
     * also reads it at click time.
     */
    private List<CommentPicBean> commentPics=new ArrayList<>();

    /**
     * Backing list for the horizontal hot-goods list, refilled from the bean on every bind.
     */
    private List<GoodsBean> hotSpuList = new ArrayList<>();
    private List<GoodsPicBean> pictures = new ArrayList<>();//轮播图数据
    private List<String> imageUrls = new ArrayList<>();

    private MyGridView evaluationGrid;
    private CommentPicAdapter commentPicAdapter;
    private DetailHtmlAdapter detailAdapter;
    /**
     * Holds exactly one item: all img tags from the mobile detail HTML joined into one string,
     * shown by detailAdapter.
     */
    private List<String> detailModel = new ArrayList<>();

    private LinearLayout  centerLayout,secKillLayout,cardLayout;
    private ImageView centerLaImage;
    private TextView cardDiscountText;
    /**
     * The order matters. Views are found first, the subscriber is registered before bindData sends
     * the card request, and the bean is read before binding. getArguments must return a Bundle
     * holding the bean under "GoodsDetailBean", or bindData fails on null.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        EventBus.getDefault().register(this);
        initViews();
        goodsDetail = getArguments().getParcelable("GoodsDetailBean");
        bindData();
        return rootView;
    }

    /**
     * Caches every view reference used later. It must run before bindData, which writes into these
     * fields without null checks.
     */
    private void initViews() {
        viewPager = rootView.findViewById(R.id.viewPager);
        pagerNumText =  rootView.findViewById(R.id.pager_num);

        chooseReasonImage =  rootView.findViewById(R.id.iv_choose_reason);
        goodsTitleText =  rootView.findViewById(R.id.tv_goods_title);
        goodsSubTitleText =  rootView.findViewById(R.id.tv_goods_sub_title);
        goodsPriceText =  rootView.findViewById(R.id.tv_goods_price);
        goodsOriginalPriceText =  rootView.findViewById(R.id.tv_goods_original_price);
        evaluatNumText =  rootView.findViewById(R.id.tv_evaluat_num);
        seeEvaluationText =  rootView.findViewById(R.id.tv_see_evaluation);
        evaluateLayout = rootView.findViewById(R.id.ll_evaluate);

        chooseSpecLayout =  rootView.findViewById(R.id.rl_choose_spec);
        couponsText =  rootView.findViewById(R.id.tv_coupons);
        coupons2Text = rootView.findViewById(R.id.tv_coupons2);
        couponsLayout =  rootView.findViewById(R.id.rl_coupons);
        salesPromotionText =  rootView.findViewById(R.id.tv_sales_promotion);
        salesPromotionLayout = rootView.findViewById(R.id.rl_sales_promotion);

        service1Text = rootView.findViewById(R.id.tv_service1);
        service2Text = rootView.findViewById(R.id.tv_service2);
        service3Text = rootView.findViewById(R.id.tv_service3);
        service4Text = rootView.findViewById(R.id.tv_service4);
        serviceLayout = rootView.findViewById(R.id.rl_service);

        evaluationNumText = rootView.findViewById(R.id.tv_evaluation_num);
        evaluationPercentText = rootView.findViewById(R.id.tv_evaluation_percent);
        evaluationLayout = rootView.findViewById(R.id.rl_evaluation);

        headImage = rootView.findViewById(R.id.iv_head_img);
        nickNameText = rootView.findViewById(R.id.tv_nick_name);
        vipGradeImage = rootView.findViewById(R.id.iv_vip_grade);

        starBar = rootView.findViewById(R.id.star_bar);

        evaluationTimeText = rootView.findViewById(R.id.tv_evaluation_time);
        commentText = rootView.findViewById(R.id.tv_comment);
        hotGoodsList = rootView.findViewById(R.id.rv_hot_goods);
        //滑块
        pageOneScrollView =  rootView.findViewById(R.id.posv);
        pullUpText = rootView.findViewById(R.id.tv_shangla);
        pullDownText = rootView.findViewById(R.id.tv_xiala);
        centerLayout = rootView.findViewById(R.id.ll_center);
        pageRecycleView = rootView.findViewById(R.id.prv);
        slidingDetailsLayout =  rootView.findViewById(R.id.sdl);
        //评论
        commentLayout= rootView.findViewById(R.id.ll_comment);
        evaluationGrid = rootView.findViewById(R.id.gv_evaluation);
        centerLaImage = rootView.findViewById(R.id.iv_center_la);

        //活动
        secKillLayout= rootView.findViewById(R.id.ll_sec_kill);
        secKillText= rootView.findViewById(R.id.tv_sec_kill);
        activityStateText= rootView.findViewById(R.id.tv_activity_state);
        activityNumText= rootView.findViewById(R.id.tv_activity_num);
        endTimeText= rootView.findViewById(R.id.tv_end_time);
        countDownView= rootView.findViewById(R.id.dcdv);
        cardLayout= rootView.findViewById(R.id.ll_card);
        cardDiscountText = rootView.findViewById(R.id.tv_card_discount);

        specText = rootView.findViewById(R.id.tv_spec);
    }

    /**
     * Replaces the bean and rebinds the whole screen, so it only works after onCreateView has
     * found the views. Each call sends a new card request and installs the listeners again.
     */
    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        bindData();
    }

    /**
     * Binds in this order: the card request, then price, activity and countdown, title, header
     * transparency, coupons, promotions, comments, hot goods, pictures, click targets, sliding
     * callbacks, and last the HTML detail.
     */
    private void bindData() {
        SpuDetailBean spuDatail = goodsDetail.getSpuDatail();
        // Sent first and asynchronous; the result arrives later in callBack on the main thread.
        new GoodsCardRequest(EventBus.getDefault()).loadGoodsCard(spuDatail.getYgfGoodsSkuId()).doRequest();
        int activityType = spuDatail.getActivityType();
        int isStart = spuDatail.getIsStart();
        // Activity type 3 with isStart not equal to 2 takes the flash-sale branch. For example,
        // isStart 1 shows "running" with a countdown to the end, isStart 0 shows "not started"
        // with a countdown to the start, and isStart 2 falls through to normal pricing.
        if (activityType == 3&&isStart!=2) {//活动
            secKillLayout.setVisibility(View.VISIBLE);
            secKillText.setVisibility(View.VISIBLE);
            goodsPriceText.setText("¥" + spuDatail.getActivityPrice());
            goodsOriginalPriceText.setText("¥" +spuDatail.getGoodsMarketPrice());
            // One millisecond duration built from the server's day, hour, minute and second
            // fields. Both countdown cases below use it.
            long countDownTime = TimeUtils.toMillis(spuDatail.getDay(), spuDatail.getHour(), spuDatail.getMin(), spuDatail.getSec());
            if (isStart == 1) {
                activityStateText.setText("此商品正在参加秒杀中");
                activityNumText.setText("仅剩" + spuDatail.getRemainderNum() + "件");
                endTimeText.setText("距结束还剩");
                countDownView.setDownTime(countDownTime);
                countDownView.startDownTimer();
            } else {
                activityStateText.setText("秒杀活动未开始");
                activityNumText.setText("仅剩" + spuDatail.getRemainderNum() + "件");
                endTimeText.setText("距开始还剩");
                countDownView.setDownTime(countDownTime);
                countDownView.startDownTimer();//开启新的倒计时
            }
            // When the countdown ends, the timer is cancelled and the host reloads the goods
            // detail. The instanceof check skips this when getActivity returns null or another
            // type, which happens once the fragment is detached.
            countDownView.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    countDownView.cancelDownTimer();
                    if(getActivity() instanceof GoodsDetailActivity){
                        GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
                        if(activity!=null){
                            activity.loadGoodsDetail();
                        }
                    }
                }
            });
        } else {//非活动
            secKillLayout.setVisibility(View.GONE);
            secKillText.setVisibility(View.GONE);

            goodsPriceText.setText("¥" +spuDatail.getGoodsAppPrice());
            // A market price of 0 leaves the original-price label untouched and without
            // strike-through. Only a non-zero market price is shown as the crossed-out old price.
            if (spuDatail.getGoodsMarketPrice()!=0){
                goodsOriginalPriceText.setText("¥" +spuDatail.getGoodsMarketPrice());
                goodsOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }
        goodsTitleText.setText(spuDatail.getGoodsName());
        goodsSubTitleText.setText(spuDatail.getSubhead());
        // Default full rating; the comment branch below overwrites it with the first comment's
        // score.
        starBar.setStarMark(5.0f);

        //计算头部透明度
        pageOneScrollView.setOnPageScrollTransparentListener(new PageOneScrollView.OnPageScrollTransparentListener() {
            @Override
            public void onTransparent(float transparency) {
                ((GoodsDetailActivity)getActivity()).setTransparency(transparency);
            }
        });

        //优惠券
        List<CouponBean> coupon = goodsDetail.getCoupon();
        // Only the first two coupons are summarised. Amounts are cast to int, which truncates: a
        // minimum of 100.0 and a reduction of 10.5 show as "满100-10". Tapping the row opens the
        // full list.
        if (coupon != null && coupon.size() > 0) {
            couponsLayout.setVisibility(View.VISIBLE);
            couponsLayout.setOnClickListener(this);
            CouponBean couponBean = coupon.get(0);
            couponsText.setText("满" + (int)couponBean.getGoodsMinPrice() + "-" + (int)couponBean.getReduceMoney());
            if (coupon.size() > 1) {
                coupons2Text.setText("满" + (int)coupon.get(1).getGoodsMinPrice() + "-" + (int)coupon.get(1).getReduceMoney());
            } else {
                // With a single coupon the second label is hidden.
                coupons2Text.setVisibility(View.GONE);
            }
        } else {
            couponsLayout.setVisibility(View.GONE);
        }

        //促销服务
        List<CutListBean> cutList = goodsDetail.getCutList();
        // Promotions are joined into one multi-line label. Type 1 uses the full-reduction text
        // with max and cut, type 2 the gift text with max and cutName, and other types add
        // nothing. The isEmpty check on the buffer puts a newline only before entries after the
        // first written one, so the types [3, 1, 2] give two lines with no leading break.
        if (cutList != null && cutList.size() > 0) {
            salesPromotionLayout.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (CutListBean cut : cutList)
                if (TextUtils.isEmpty(sb))
                    switch (cut.getType()) {
                        case 1:
                            sb.append(getString(R.string.full_reduction_desc_without_less, cut.getMax(), cut.getCut()));
                            break;
                        case 2:
                            sb.append(getString(R.string.full_give_desc_without_less, cut.getMax(), cut.getCutName()));
                            break;
                    }
                else
                    switch (cut.getType()) {
                        case 1:
                            sb.append("\n" + getString(R.string.full_reduction_desc_without_less, cut.getMax(), cut.getCut()));
                            break;
                        case 2:
                            sb.append("\n" + getString(R.string.full_give_desc_without_less, cut.getMax(), cut.getCutName()));
                            break;
                    }
            salesPromotionText.setText(sb.toString());
        } else {
            salesPromotionLayout.setVisibility(View.GONE);
        }

        //评论
        List<CommentBean> commentList = goodsDetail.getCommentList();
        CommetData commentData = goodsDetail.getCommentData();
        // Only the first comment is shown in full. The count and praise header needs commentData
        // as well, and keeps its layout text when commentData is null.
        if (commentList != null && commentList.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            if (commentData!=null){
                evaluationNumText.setText("用户评论(" + commentData.getAllNum() + ")");
                evaluationPercentText.setText(commentData.getPraise() + "好评");
            }
            CommentBean commentBean = commentList.get(0);
            // Loads the commenter's avatar with a placeholder and without disk caching.
            Glide.with(getContext())
                    .load(commentBean.getUserHeadPic())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(headImage);
            // isCustom 0 takes the nickname from the comment itself; any other value takes it from
            // getCustomPerson, which must then be non-null. Names are URL-decoded as UTF-8, and an
            // empty name leaves null, which the TextView shows as empty text.
            if (commentBean.getIsCustom()==0){
                String nickName = null;
                try {
                    if (!TextUtils.isEmpty(commentBean.getNickName())) {
                        nickName = URLDecoder.decode(commentBean.getNickName(), "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                nickNameText.setText(nickName);
            }else{
                String nickName = null;
                try {
                    if (!TextUtils.isEmpty(commentBean.getCustomPerson().getNickName())) {
                        nickName = URLDecoder.decode(commentBean.getCustomPerson().getNickName(), "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                nickNameText.setText(nickName);
            }
            evaluationTimeText.setText(commentBean.getCommentTime());
            commentText.setText(commentBean.getCpmmentContent());
            // Switches the star bar to whole-number marks before applying the comment's score over
            // the default set earlier.
            starBar.setIntegerMark(true);
            starBar.setStarMark(commentBean.getScore());//分数
            if (commentData!=null){
                evaluatNumText.setText(commentData.getAllNum()+"");
            }
            evaluationLayout.setOnClickListener(this);
            // Picks the badge image from the commenter's level; see setVipGrade.
            setVipGrade(commentBean.getYgfUserLevelId());
            List<CommentPicBean> commentPicList = commentBean.getCommentPicList();
            // The picture grid is shown only when the first comment has pictures; otherwise it is
            // hidden.
            if (commentPicList!=null && commentPicList.size()>0){
                evaluationGrid.setVisibility(View.VISIBLE);
                commentPics.clear();
                commentPics.addAll(commentPicList);
                if (commentPicAdapter==null){
                    commentPicAdapter = new CommentPicAdapter(getContext(),commentPics);
                    evaluationGrid.setAdapter(commentPicAdapter);
                }else{
                    commentPicAdapter.notifyDataSetChanged();
                }
                // The URL list is built at click time from commentPics, so it matches what the
                // grid shows. The tapped position becomes the starting index in the photo viewer.
                evaluationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                        ArrayList<String> picUrls =new ArrayList<>();
                        for (CommentPicBean commentPicBean:commentPics){
                            picUrls.add(commentPicBean.getPicUrl());
                        }
                        intent.putStringArrayListExtra("PicUrl",picUrls);
                        intent.putExtra("currentPosition",position);
                        startActivity(intent);
                    }
                });
            }else{
                evaluationGrid.setVisibility(View.GONE);
            }
        } else {
            // With no comments the section is hidden and the counters get placeholder text; the
            // review count shows "0".
            commentLayout.setVisibility(View.GONE);
            evaluationNumText.setText("暂无评论");
            evaluationPercentText.setText("");
            evaluatNumText.setText("0");
        }

        //热销商品
        hotSpuList.clear();
        // getHotSpuList must not be null, because addAll throws on a null collection. A new
        // adapter and layout manager are created on every bind.
        hotSpuList.addAll(goodsDetail.getHotSpuList());
        GoodsHotsAdapter adapter = new GoodsHotsAdapter(getContext(), hotSpuList);
        hotGoodsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        hotGoodsList.setAdapter(adapter);


        pictures.clear();
        pictures.addAll(goodsDetail.getPictureList());
        // The label starts at "1/N" for N pictures and is hidden when there are none.
        if(pictures.size() > 0){
            pagerNumText.setVisibility(View.VISIBLE);
            pagerNumText.setText("1/" + pictures.size());
        }else{
            pagerNumText.setVisibility(View.GONE);
        }
        picturesAdapter = new GoodsPicPagerAdapter(getContext(), pictures);
        viewPager.setAdapter(picturesAdapter);
        viewPager.addOnPageChangeListener(new SimplePageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The pager position is zero-based, so selecting position 2 of 5 pictures shows
                // "3/5".
                pagerNumText.setText((position + 1) + "/" + picturesAdapter.getCount());
            }
        });


        // The spec row, the reason image, the service row and the evaluation entry all route to
        // onClick. The coupon and comment rows are wired only when their data exists.
        chooseSpecLayout.setOnClickListener(this);
        chooseReasonImage.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);

        //详情监听 位置改变
        slidingDetailsLayout.setPositionChangListener(new SlidingDetailsLayout.PositionChangListener() {
            @Override
            public void position(int currentPosition) {
                // Position 0 is the goods page and switches the host to the goods tab; any other
                // position switches it to the detail tab. The instanceof check skips both when the
                // fragment is detached.
                if(currentPosition==0){
                    if(getActivity() instanceof GoodsDetailActivity){
                        ((GoodsDetailActivity)getActivity()).showGoodsTab();
                    }
                }else{
                    if(getActivity() instanceof GoodsDetailActivity){
                        ((GoodsDetailActivity)getActivity()).showDetailTab();
                    }
                }
            }

            @Override
            public void backBottom() {
                pullUpText.setVisibility(View.VISIBLE);
                pullDownText.setVisibility(View.GONE);
                // Flips the center arrow from 0 to 180 degrees around its own center over 500 ms.
                // fillAfter keeps it flipped after the animation ends.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(500);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setStartOffset(10);
                centerLaImage.setAnimation(rotateAnimation);

            }

            @Override
            public void backTop() {
                pullUpText.setVisibility(View.GONE);
                pullDownText.setVisibility(View.VISIBLE);
                // Reverses the backBottom rotation from 180 back to 0 degrees and swaps the pull
                // hints back.
                RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(500);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setStartOffset(10);
                centerLaImage.setAnimation(rotateAnimation);
            }

            @Override
            public void onBottom() {

            }

            @Override
            public void onTop() {

            }

        });

        // Runs last and again reads the spu detail, here for its mobile HTML.
        setupMobileDetail();
    }

    /**
     * Returns the sliding layout and both inner scrollers to their tops, so the screen shows the
     * goods page from its start.
     */
    public void scrollToTop(){
        slidingDetailsLayout.scrollToTop();
        pageOneScrollView.scrollToTop();
        pageRecycleView.scrollToTop();

    }
    /**
     * Moves the sliding layout and the first page to the bottom but resets the detail list to its
     * top, so the detail page opens at its beginning.
     */
    public void scrollToBottom(){
        slidingDetailsLayout.scrollToBottom();
        pageOneScrollView.scrollToBottom();
        pageRecycleView.scrollToTop();
    }



    /**
     * Dispatches by view id. Every activity call casts getActivity to GoodsDetailActivity, so the
     * fragment must be hosted by it when a click arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_spec://选择规格
                ((GoodsDetailActivity) getActivity()).showSpecPanel();
                break;
            case R.id.iv_choose_reason://选择原因图片
                ((GoodsDetailActivity) getActivity()).showSelectReasonTab();
                break;
            case R.id.rl_coupons://优惠券详情
                CouponDialogFragment couponDialogFragment = new CouponDialogFragment();
                Bundle bundleCoupon = new Bundle();
                // Hands the full coupon list to the dialog through its arguments. The cast needs
                // the list to be an ArrayList of Parcelable beans at runtime, and this row is only
                // clickable when the list is non-empty.
                bundleCoupon.putParcelableArrayList("coupon", (ArrayList<? extends Parcelable>) goodsDetail.getCoupon());
                couponDialogFragment.setArguments(bundleCoupon);
                couponDialogFragment.show(getFragmentManager(), "GoodsCouponsFragment");
                break;
            case R.id.rl_service://特色服务详情
                new ServiceFragment().show(getFragmentManager(), "GoodsServiceFragment");
                break;
            // The evaluation row and the evaluate layout both open the same evaluation tab.
            case R.id.rl_evaluation://进入评价页
                ((GoodsDetailActivity) getActivity()).showEvaluateTab();
                break;
            case R.id.ll_evaluate://进入评价页
                ((GoodsDetailActivity) getActivity()).showEvaluateTab();
                break;
        }
    }

    /**
     * The detail HTML is reduced to its image tags and stored as the single list item. The adapter
     * and layout manager are created on the first call and reused afterwards with a data refresh.
     */
    private void setupMobileDetail() {
        String mobileDetail = goodsDetail.getSpuDatail().getMobileDetail();

        detailModel.clear();
        detailModel.add(extractImgTags(mobileDetail));
        if (detailAdapter == null) {
            detailAdapter = new DetailHtmlAdapter(getContext(), detailModel);
            pageRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            pageRecycleView.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyDataSetChanged();
        }
    }

    //提取img中的标签
    private String extractImgTags(String htmlString) {
        // Matches only self-closing img tags that end in "/>". In "<p><img src=a.jpg/></p><img
        // src=b.jpg>" only the first tag is kept. htmlString must be non-null, because
        // Pattern.matcher throws on null.
        Pattern pattern = Pattern.compile("(<img[^>]*/>)");
        Matcher matcher = pattern.matcher(htmlString);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Writes each matched tag to standard output before appending it.
            System.out.println("img标签===》" + matcher.group());
            sb.append(matcher.group());
        }
        // Matches are concatenated with nothing between them; HTML with no matching tags yields an
        // empty string.
        return sb.toString();
    }

    /**
     * Levels 1 to 5 each load their own badge image. Any other value loads nothing, so the view
     * keeps whatever it showed before.
     */
    public void setVipGrade(int YgfUserLevel){
        switch (YgfUserLevel){
            case 1:
                Glide.with(getContext()).load(R.mipmap.tiepaihuiyuan).into(vipGradeImage);
                break;
            case 2:
                Glide.with(getContext()).load(R.mipmap.tongpaihuiyuan).into(vipGradeImage);
                break;
            case 3:
                Glide.with(getContext()).load(R.mipmap.yinpaihuiyuan).into(vipGradeImage);
                break;
            case 4:
                Glide.with(getContext()).load(R.mipmap.jinpaihuiyuan).into(vipGradeImage);
                break;
            case 5:
                Glide.with(getContext()).load(R.mipmap.zuanshihuiyuan).into(vipGradeImage);
                break;
        }
    }

    /**
     * Runs on the main thread, so it can touch views directly. Any GoodsCardResponse posted on the
     * default bus while the fragment is registered lands here: success shows the card row with its
     * name and discount, and failure hides the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(GoodsCardResponse response){
        if (response.isSuccess()){
            GoodsCardBean cardBean = response.getData();
            cardLayout.setVisibility(View.VISIBLE);
            cardDiscountText.setText("示例"+ cardBean.getCardName() +"用户可以享受"+cardBean.getDisCount()+"折");
        }else{
            cardLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Unregistering pairs with the registration in onCreateView, so each recreated view registers
     * only once. Cancelling the countdown stops its finish callback from reloading the activity
     * after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if(countDownView!=null){
            countDownView.cancelDownTimer();
        }

    }
}
