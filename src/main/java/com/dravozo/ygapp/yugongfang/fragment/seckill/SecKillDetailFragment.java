/*
 * Renders a flash-sale product page from a GoodsDetailBean. The page has a picture pager with a
 * page counter, title and prices, a countdown, the first user comment and a horizontal hot-goods
 * list. Below a pull-to-reveal divider it shows the product's detail images. onCreateView inflates
 * the layout, finds the views, reads the "GoodsDetailBean" argument and runs bindData, and
 * setGoodsDetail reruns bindData with new data. bindData fills the widgets, registers listeners
 * and finally extracts image URLs from the detail HTML for the lower list. Taps and scroll
 * callbacks are forwarded to the host, which must be a SecKillDetailActivity for the casts to
 * succeed.
 */
package com.dravozo.ygapp.yugongfang.fragment.seckill;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.activity.SecKillDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimplePageChangeListener;
import com.dravozo.ygapp.yugongfang.adapter.coupon.CommentPicAdapter;
import com.dravozo.ygapp.yugongfang.adapter.coupon.DetailHtmlAdapter;
import com.dravozo.ygapp.yugongfang.adapter.coupon.GoodsHotsAdapter;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommentPicBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CommetData;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsDetailBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsPicBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpuDetailBean;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.CouponDialogFragment;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.GoodsPicPagerAdapter;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.ServiceFragment;
import com.dravozo.ygapp.yugongfang.view.MyGridView;
import com.dravozo.ygapp.yugongfang.view.StarBar;
import com.dravozo.ygapp.yugongfang.view.countdownview.DetailCountDownView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.PageOneScrollView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.PageRecycleView;
import com.dravozo.ygapp.yugongfang.view.detaillayout.SlidingDetailsLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 秒杀商品详情
 */

public class SecKillDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated with no parent on each onCreateView call. findViews reads every widget from it.
     */
    private View rootView;

    private ViewPager  viewPager;
    private TextView pagerNumText;
    private ImageView chooseReasonIcon;
    private DetailCountDownView countDownView;
    private TextView titleText;
    private TextView subTitleText;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView evaluateNumText;
    private TextView seeEvaluationText;
    private LinearLayout evaluateLayout;
    private RelativeLayout chooseSpecLayout;
    private TextView specTitleText;
    private TextView service1Text;
    private TextView service2Text;
    private TextView service3Text;
    private TextView service4Text;
    private RelativeLayout serviceLayout;
    private TextView evaluationCountText;
    private TextView praiseRateText;
    private RelativeLayout evaluationEntryLayout;
    private ImageView headImage;
    private TextView nickNameText;
    private ImageView vipGradeImage;
    private StarBar starBar;
    private TextView evaluationTimeText;
    private TextView commentText;
    private MyGridView evaluationGrid;
    private LinearLayout commentLayout;
    private RecyclerView hotGoodsRecycler;

    /**
     * Upper page. Its scroll listener reports an alpha that the host applies to its navigation
     * bar.
     */
    private PageOneScrollView pageScrollView;
    private TextView pullUpText;
    private ImageView centerArrow;
    private TextView pullDownText;
    private LinearLayout centerLayout;
    /**
     * Lower page, listing the detail image URLs that extractImageUrls pulls out of the mobile
     * detail HTML.
     */
    private PageRecycleView pageRecycler;

    /**
     * Container that moves between the upper and lower pages and reports, through backBottom and
     * backTop, which side it settled on.
     */
    private SlidingDetailsLayout slidingLayout;

    /**
     * Backing list for the comment picture grid. It is cleared and refilled in place each time
     * bindData finds pictures.
     */
    private List<CommentPicBean> commentPics = new ArrayList<>();
    private CommentPicAdapter commentPicAdapter;
    private boolean isLoaded = false;
    private GoodsDetailBean goodsDetail;
    /**
     * Refilled from getHotSpuList on every bind, then handed to a newly created hot-goods adapter.
     */
    private List<GoodsBean> hotGoods = new ArrayList<>();
    private GoodsPicPagerAdapter pictureAdapter;
    /**
     * Refilled from getPictureList on every bind. Its size drives the page counter.
     */
    private List<GoodsPicBean> pictures = new ArrayList<>();
    private DetailHtmlAdapter mobileDetailAdapter;
    /**
     * Returned by extractImageUrls on every call, so the detail adapter and every later extraction
     * share this one list object.
     */
    private List<String> detailImageUrls = new ArrayList<>();

    public SecKillDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sec_kill,null);
        findViews();

        Bundle arguments = getArguments();
        // Requires arguments containing a "GoodsDetailBean" parcelable, because bindData
        // dereferences it immediately.
        goodsDetail = arguments.getParcelable("GoodsDetailBean");

        // Must follow findViews, since bindData writes into the found views.
        bindData();
        return rootView;
    }

    private void findViews() {
        viewPager = rootView.findViewById(R.id.viewPager);
        pagerNumText = rootView.findViewById(R.id.pager_num);
        chooseReasonIcon = rootView.findViewById(R.id.iv_choose_reason);
        countDownView = rootView.findViewById(R.id.dcdv);
        titleText = rootView.findViewById(R.id.tv_goods_title);
        subTitleText = rootView.findViewById(R.id.tv_goods_sub_title);
        priceText = rootView.findViewById(R.id.tv_goods_price);
        originalPriceText = rootView.findViewById(R.id.tv_goods_original_price);
        evaluateNumText = rootView.findViewById(R.id.tv_evaluat_num);
        seeEvaluationText = rootView.findViewById(R.id.tv_see_evaluation);
        evaluateLayout = rootView.findViewById(R.id.ll_evaluate);
        chooseSpecLayout = rootView.findViewById(R.id.rl_choose_spec);
        specTitleText = rootView.findViewById(R.id.textView2);
        service1Text = rootView.findViewById(R.id.tv_service1);
        service2Text = rootView.findViewById(R.id.tv_service2);
        service3Text = rootView.findViewById(R.id.tv_service3);
        service4Text = rootView.findViewById(R.id.tv_service4);
        serviceLayout = rootView.findViewById(R.id.rl_service);
        evaluationCountText = rootView.findViewById(R.id.tv_evaluation_num);
        praiseRateText = rootView.findViewById(R.id.tv_evaluation_percent);
        evaluationEntryLayout = rootView.findViewById(R.id.rl_evaluation);
        headImage = rootView.findViewById(R.id.iv_head_img);
        nickNameText = rootView.findViewById(R.id.tv_nick_name);
        vipGradeImage = rootView.findViewById(R.id.iv_vip_grade);
        starBar = rootView.findViewById(R.id.star_bar);
        evaluationTimeText = rootView.findViewById(R.id.tv_evaluation_time);
        commentText = rootView.findViewById(R.id.tv_comment);
        evaluationGrid = rootView.findViewById(R.id.gv_evaluation);
        commentLayout = rootView.findViewById(R.id.ll_comment);
        hotGoodsRecycler = rootView.findViewById(R.id.rv_hot_goods);

        pageScrollView = rootView.findViewById(R.id.posv);
        pullUpText = rootView.findViewById(R.id.tv_shangla);
        centerArrow = rootView.findViewById(R.id.iv_center_la);
        pullDownText = rootView.findViewById(R.id.tv_xiala);
        centerLayout = rootView.findViewById(R.id.ll_center);
        pageRecycler = rootView.findViewById(R.id.prv);

        slidingLayout = rootView.findViewById(R.id.sdl);
    }

    /**
     * Replaces the data and rebinds the whole page. It is usable only after onCreateView, since
     * bindData touches the views.
     */
    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        bindData();
    }

    private void bindData() {
        SpuDetailBean spuDetail = goodsDetail.getSpuDatail();
        titleText.setText(spuDetail.getGoodsName());
        subTitleText.setText(spuDetail.getSubhead());
        // Prices are concatenated after a yuan sign as they come, e.g. an app price of 99.9 gives
        // "¥99.9".
        priceText.setText("¥" + spuDetail.getGoodsAppPrice());
        originalPriceText.setText("¥" + spuDetail.getGoodsMarketPrice());

        // setFlags replaces all paint flags with strike-through, so the market price is drawn
        // crossed out.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Five stars is only a default. When comments exist, the first comment's score overwrites
        // it further down.
        starBar.setStarMark(5.0f);

        //计算当前界面的透明度
        pageScrollView.setOnPageScrollTransparentListener(new PageOneScrollView.OnPageScrollTransparentListener() {
            // Forwards the scroll-derived alpha to the host activity, which must be a
            // SecKillDetailActivity.
            @Override
            public void onTransparent(float alpha) {
                ((SecKillDetailActivity)getActivity()).setNavAlpha(alpha);
            }
        });

        //倒计时
        long serviceTime = 600000;
        // The countdown length is a fixed value here rather than one read from goodsDetail, and
        // the timer is restarted on every bind.
        countDownView.setDownTime(serviceTime);
        countDownView.startDownTimer();

        //评论
        List<CommentBean> comments = goodsDetail.getCommentList();
        CommetData  commentData = goodsDetail.getCommentData();
        // The comment section appears only for a non-empty list. The summary texts additionally
        // need commentData, which may be null on its own.
        if (comments != null && comments.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);

            if (commentData != null) {
                // For example, an all-count of 12 gives "用户评论(12)".
                evaluationCountText.setText("用户评论(" + commentData.getAllNum() + ")");
                praiseRateText.setText(commentData.getPraise() + "好评");
            }

            //展示第一条评论
            CommentBean commentBean = comments.get(0);
            // Glide shows the app placeholder until the avatar arrives, and caches both the source
            // and the transformed image on disk.
            Glide.with(getContext()).load(commentBean.getUserHeadPic())
                    .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(headImage);

            // When isCustom is 0 the nickname comes from the comment itself. Any other value uses
            // the nickname from getCustomPerson.
            if (commentBean.getIsCustom() == 0) {
                String nickName = null;
                try {
                    if (!TextUtils.isEmpty(commentBean.getNickName())) {
                        // Nicknames arrive URL-encoded in UTF-8, e.g. "a%20b" or "a+b" both become
                        // "a b". An empty name leaves nickName null, which shows no text.
                        nickName = URLDecoder.decode(commentBean.getNickName(), "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required on every Java platform, so this catch exists only
                    // to satisfy the checked exception.
                    e.printStackTrace();
                }
                nickNameText.setText(nickName);
            } else {
                String nickName = null;
                try {
                    // There is no empty check on this branch, so the custom person and its
                    // nickname must be non-null.
                    nickName = URLDecoder.decode(commentBean.getCustomPerson().getNickName(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                nickNameText.setText(nickName);
            }


            evaluationTimeText.setText(commentBean.getCommentTime());
            commentText.setText(commentBean.getCpmmentContent());
            starBar.setIntegerMark(true);
            starBar.setStarMark(commentBean.getScore());
            if (commentData != null) {
                evaluateNumText.setText(commentData.getAllNum() + "");
            }
            evaluationEntryLayout.setOnClickListener(this);
            // Grades outside 1 to 5 leave the badge image as it was.
            setVipGrade(commentBean.getYgfUserLevelId());

            //展示评论图片
            List<CommentPicBean> commentPicList = commentBean.getCommentPicList();
            if (commentPicList != null && commentPicList.size() > 0) {
                evaluationGrid.setVisibility(View.VISIBLE);
                // Refilled in place because the grid adapter is built with commentPics once, and
                // on later binds it is only notified.
                commentPics.clear();
                commentPics.addAll(commentPicList);

                if (commentPicAdapter == null) {
                    commentPicAdapter = new CommentPicAdapter(getContext(), commentPics);
                    evaluationGrid.setAdapter(commentPicAdapter);
                } else {
                    commentPicAdapter.notifyDataSetChanged();
                }
            } else {
                evaluationGrid.setVisibility(View.GONE);
            }

        } else {
            // With no comments the section is hidden, and the header counters show an empty state
            // with a zero count.
            commentLayout.setVisibility(View.GONE);
            evaluationCountText.setText("暂无评论");
            praiseRateText.setText("");
            evaluateNumText.setText("0");
        }

        //热销推荐
        hotGoods.clear();
        // getHotSpuList must not return null. A new adapter and layout manager are created on
        // every bind.
        hotGoods.addAll(goodsDetail.getHotSpuList());
        GoodsHotsAdapter hotsAdapter = new GoodsHotsAdapter(getContext(), hotGoods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        hotGoodsRecycler.setLayoutManager(layoutManager);
        hotGoodsRecycler.setAdapter(hotsAdapter);

        //顶部展示图片
        pictures.clear();
        pictures.addAll(goodsDetail.getPictureList());
        // The counter starts on page one, e.g. three pictures show "1/3". With no pictures the
        // counter is hidden.
        if (pictures.size() > 0) {
            pagerNumText.setVisibility(View.VISIBLE);
            pagerNumText.setText("1/" + pictures.size());
        } else {
            pagerNumText.setVisibility(View.GONE);
        }
        pictureAdapter = new GoodsPicPagerAdapter(getContext(), pictures);
        viewPager.setAdapter(pictureAdapter);
        viewPager.addOnPageChangeListener(new SimplePageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager positions start at zero, so position 2 of 3 pictures reads "3/3".
                pagerNumText.setText((position + 1) + "/" + pictureAdapter.getCount());
            }
        });

        //绑定事件
        chooseSpecLayout.setOnClickListener(this);
        // Each of these taps is routed through onClick and dispatched by view id.
        chooseReasonIcon.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);

        //绑定滚动监听
        slidingLayout.setPositionChangListener(new SlidingDetailsLayout.PositionChangListener() {
            @Override
            public void position(int isTop) {

            }

            // backBottom shows the pull-up hint and turns the arrow from 0 to 180 degrees about
            // its center over 500 ms. backTop below reverses both.
            @Override
            public void backBottom() {
                pullUpText.setVisibility(View.VISIBLE);
                pullDownText.setVisibility(View.GONE);
                RotateAnimation ra = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                ra.setInterpolator(new LinearInterpolator());
                ra.setDuration(500);
                ra.setRepeatCount(0);
                ra.setFillAfter(true);// 保持结束时的状态
                ra.setStartOffset(10);//执行前的等待时间
                // setAnimation only attaches the animation, so it plays the next time the arrow is
                // drawn. setFillAfter keeps the final angle afterwards.
                centerArrow.setAnimation(ra);
            }

            @Override
            public void backTop() {
                pullUpText.setVisibility(View.GONE);
                pullDownText.setVisibility(View.VISIBLE);
                RotateAnimation ra = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                ra.setInterpolator(new LinearInterpolator());
                ra.setDuration(500);
                ra.setRepeatCount(0);
                ra.setFillAfter(true);// 保持结束时的状态
                ra.setStartOffset(10);//执行前的等待时间
                centerArrow.setAnimation(ra);
            }

            @Override
            public void onTop() {

            }

            @Override
            public void onBottom() {

            }
        });

        bindDetailImages();

    }

    /**
     * Returns the container, the upper page and the detail list to their tops.
     */
    public void scrollAllToTop() {
        slidingLayout.scrollToTop();
        pageScrollView.scrollToTop();
        pageRecycler.scrollToTop();
    }

    /**
     * Moves the container and the upper page to their bottoms, while the detail list is reset to
     * its top.
     */
    public void scrollAllToBottom() {
        slidingLayout.scrollToBottom();
        pageScrollView.scrollToBottom();
        pageRecycler.scrollToTop();
    }

    @Override
    public void onClick(View v) {
        // These casts assume the host is a SecKillDetailActivity. Any other host throws
        // ClassCastException.
        switch (v.getId()) {
            case R.id.iv_choose_reason:
                ((SecKillDetailActivity)getActivity()).showSelectReason();
                break;
            case R.id.ll_evaluate:
            case R.id.rl_evaluation:
                ((SecKillDetailActivity)getActivity()).showEvaluate();
                break;
            case R.id.rl_choose_spec:
                ((SecKillDetailActivity)getActivity()).showSpecPanel();
                break;
            case R.id.rl_coupons:
                CouponDialogFragment couponDialog = new CouponDialogFragment();
                Bundle couponArgs = new Bundle();
                // The raw cast requires getCoupon to return an ArrayList of parcelables, which is
                // stored under the "coupon" key.
                ArrayList coupons = (ArrayList) goodsDetail.getCoupon();
                couponArgs.putParcelableArrayList("coupon", coupons);
                couponDialog.setArguments(couponArgs);
                couponDialog.show(getFragmentManager(), "GoodsCouponsFragment");
                break;
            case R.id.rl_service:
                ServiceFragment serviceFragment = new ServiceFragment();
                serviceFragment.show(getFragmentManager(), "GoodsServiceFragment");
                break;
        }
    }

    private void bindDetailImages() {

        // Requires the spu detail to carry non-null mobile detail HTML.
        List<String> mobileDetails = extractImageUrls(goodsDetail.getSpuDatail().getMobileDetail());
        // The first call creates the adapter and the layout manager. Later calls only notify,
        // because extractImageUrls has already refilled the same list the adapter was built with.
        if (mobileDetailAdapter == null) {
            mobileDetailAdapter = new DetailHtmlAdapter(getContext(), mobileDetails);
            pageRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            pageRecycler.setAdapter(mobileDetailAdapter);
        } else {
            mobileDetailAdapter.notifyDataSetChanged();
        }
    }

    private List<String> extractImageUrls(String htmlString) {

        Log.d("line", htmlString);

        // The regex \" matches a literal double quote, so every quote becomes '!'. Neither
        // character can occur inside a match.
        htmlString = htmlString.replaceAll("\\\"", "!");
        Pattern p_img = Pattern.compile("http://[a-z]+.shop.example(/[a-zA-Z0-9\\.-]+)+");
        Matcher m_img = p_img.matcher(htmlString);
        // Cleared before collecting, so the shared list holds only this call's URLs, in the order
        // they appear in the HTML.
        detailImageUrls.clear();
        while (m_img.find()) {
            detailImageUrls.add(m_img.group());
        }
        return detailImageUrls;
    }

    /**
     * Maps grades 1 to 5 to badge drawables loaded through Glide. Any other value returns without
     * touching the image.
     */
    public void setVipGrade(int grade) {
        switch (grade) {
            case 1://铁牌会员
                Glide.with(getContext()).load(R.mipmap.tiepaihuiyuan).into(vipGradeImage);
                break;
            case 2://铜牌会员
                Glide.with(getContext()).load(R.mipmap.tongpaihuiyuan).into(vipGradeImage);
                break;
            case 3://银牌会员
                Glide.with(getContext()).load(R.mipmap.yinpaihuiyuan).into(vipGradeImage);
                break;
            case 4://金牌会员
                Glide.with(getContext()).load(R.mipmap.jinpaihuiyuan).into(vipGradeImage);
                break;
            case 5://钻石会员
                Glide.with(getContext()).load(R.mipmap.zuanshihuiyuan).into(vipGradeImage);
                break;
            default:
                return;
        }
    }

}
