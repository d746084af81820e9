/*
 * Builds the home recommendation list as one RecyclerView whose rows are different modules: a
 * banner with shortcuts, a seckill strip, a goods grid, a flash pager, a new-goods grid and any
 * number of channel rows. getItemViewType looks each position up in viewTypeMap, and
 * onCreateViewHolder turns that type into a layout and holder. onBindViewHolder then dispatches on
 * the holder's class to one bind method per module. The data lists, type numbers, channelOffset
 * and itemCount are fields these methods read, so they must be set before the list lays out. Two
 * flags let the seckill and flash timers start at most once per adapter.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.adapter.manager.FullyLinearLayoutManager;
import com.dravozo.ygapp.yugongfang.bean.GoodsBean;
import com.dravozo.ygapp.yugongfang.bean.home.ChannelAndItemsAndSpusBean;
import com.dravozo.ygapp.yugongfang.bean.home.ItemBean;
import com.dravozo.ygapp.yugongfang.bean.home.YgfGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsData;
import com.dravozo.ygapp.yugongfang.bean.seckill.SecKillGoodsBean;
import com.dravozo.ygapp.yugongfang.listener.OnHomeItemListener;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.ScrollBar;
import com.dravozo.ygapp.yugongfang.view.countdownview.FlashCountDownView;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HomeRecommendAdapter extends RecyclerView.Adapter {

    Context context;
    List<ItemBean> bannerItems;
    private List<ChannelAndItemsAndSpusBean> channelList;
    private ActivityMsData seckillData;
    private List<YgfGoodsBean> ygfGoodsList;
    private List<GoodsBean> newGoodsList;
    /**
     * Maps a list position to its view type. Positions with no entry fall back to the default type
     * returned by getItemViewType.
     */
    private Map<Integer, Integer> viewTypeMap;
    /**
     * The five type numbers are matched in onCreateViewHolder. channelOffset is subtracted from a
     * position to index channelList. itemCount is returned as the row count.
     */
    private int bannerViewType,seckillViewType,ygfViewType,flashViewType,newViewType,channelOffset,itemCount;
    private LayoutInflater inflater;
    OnHomeItemListener listener;
    /**
     * Stays true until a seckill timer has actually started. A bind whose remaining time is zero
     * or negative leaves it set, so the next bind tries again.
     */
    private boolean countdownPending = true;
    HomeRecommendCallback callback;
    /**
     * Shared decoration, added at most once to the banner's module list.
     */
    DividerItemDecoration itemDecoration;
    int moduleSpacing;
    /**
     * Width for one of five module entries, recomputed on every banner bind.
     */
    int moduleItemWidth;
    /**
     * Cleared after the first flash bind, so the countdown view is started once for the adapter's
     * lifetime.
     */
    private boolean flashTimerPending = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type fields are compared in this order. A viewType equal to none of them, such as
        // the default from getItemViewType, gets the channel row layout. Rows are inflated with
        // attachToRoot false because RecyclerView attaches them itself.
        if (viewType == bannerViewType){
            View view = inflater.inflate(R.layout.item_home_banner, parent, false);
            return new BannerViewHolder(this, view);
        }else if(viewType == seckillViewType){
            View view = inflater.inflate(R.layout.item_home_seckill, parent, false);
            return new SeckillViewHolder(this, view);
        }else if(viewType == ygfViewType){
            View view = inflater.inflate(R.layout.item_home_ygf_goods, parent, false);
            return new YgfGoodsViewHolder(this, view);
        }else if(viewType == flashViewType){
            View view = inflater.inflate(R.layout.item_home_flash, parent, false);
            return new FlashViewHolder(this, view);
        }else if(viewType == newViewType){
            View view = inflater.inflate(R.layout.item_home_new, parent, false);
            return new NewViewHolder(this, view);
        }else{
            View view = inflater.inflate(R.layout.item_home_fang, parent, false);
            return new FangViewHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by viewType, so each holder class reaches exactly one
        // bind method. position is passed along because channel rows use it to pick their data.
        if(holder instanceof BannerViewHolder){
            bindBanner((BannerViewHolder)holder,position);
        }else if(holder instanceof SeckillViewHolder){
            bindSeckill((SeckillViewHolder)holder,position);
        }else if(holder instanceof  YgfGoodsViewHolder){
            bindYgfGoods((YgfGoodsViewHolder)holder,position);
        }else if(holder instanceof FlashViewHolder){
            bindFlash((FlashViewHolder)holder,position);
        }else if(holder instanceof  FangViewHolder){
            bindFang((FangViewHolder)holder,position);
        }else if(holder instanceof  NewViewHolder){
            bindNew((NewViewHolder)holder,position);
        }
    }

    private void bindNew(NewViewHolder holder, int position) {
        // The click listener and a new NewGoodsAdapter are created on every bind, so a recycled
        // holder shows newGoodsList as it is at bind time. The grid has three columns.
        holder.mRlNewName.setOnClickListener(new NewNameClickListener(this));
        NewGoodsAdapter newGoodsAdapter = new NewGoodsAdapter(context,newGoodsList);
        holder.mRvNew.setLayoutManager(new GridLayoutManager(context,3));
        // The count check stops a recycled holder from gaining one more divider on each rebind.
        if(holder.mRvNew.getItemDecorationCount()<1){
            holder.mRvNew.addItemDecoration(new DividerItemDecoration(context,1,1,R.color.divider_item_gray_line));
        }
        holder.mRvNew.setAdapter(newGoodsAdapter);
    }

    private void bindBanner(BannerViewHolder holder, int position) {
        // Collects one picture URL per banner item, in list order. An empty bannerItems list hides
        // the banner instead of showing it with no images.
        List<String> bannerImageData = new ArrayList<>();
        for(ItemBean item:bannerItems){
            bannerImageData.add(item.getItemPicUrl());
        }
        holder.mFlyBanner.setPointDrawableResId(R.drawable.point_sel);
        if(!bannerImageData.isEmpty()){
            holder.mFlyBanner.setVisibility(View.VISIBLE);
            holder.mFlyBanner.setImagesUrl(bannerImageData);
            holder.mFlyBanner.setOnItemClickListener(new BannerItemClickListener(this));
        }else{
            holder.mFlyBanner.setVisibility(View.GONE);
        }
        // Screen width minus 28 dp, split five ways with integer division. On a 1080 px screen
        // where 28 dp is 84 px, this gives (1080 - 84) / 5 = 199 px.
        moduleItemWidth = (ScreenUtils.getWidth(context)-(ScreenUtils.dip2px(28,context)))/5;
        if(holder.mRvModule.getItemDecorationCount()<1){
            holder.mRvModule.addItemDecoration(itemDecoration);
        }
        ChannelAdapter moduleAdapter = new ChannelAdapter(this,context,R.layout.item_home_module,channelList);
        holder.mRvModule.setAdapter(moduleAdapter);
        holder.mSvModule.setScrollView(holder.mRvModule);

        // Four shortcut entries only show a toast. The coupon entry opens CouponCenterActivity
        // through the adapter's context.
        holder.mLLCommodityFunction.setOnClickListener(v->{
            ToastUtils.showToast("暂未开放");
        });
        holder.mLLBargainFunction.setOnClickListener(v->{
            ToastUtils.showToast("暂未开放");
        });
        holder.mLLAssembleFunction.setOnClickListener(v->{
            ToastUtils.showToast("暂未开放");
        });
        holder.mLLRegimentFunction.setOnClickListener(v->{
            ToastUtils.showToast("暂未开放");
        });
        holder.mLLCouponFunction.setOnClickListener(v->{
            context.startActivity(new Intent(context,CouponCenterActivity.class));
        });

    }

    private void bindSeckill(SeckillViewHolder holder, int position) {
        // With no seckill data the row is both collapsed to zero height and hidden, so it takes no
        // space. Both changes are undone below when data exists, which matters because holders are
        // recycled between binds.
        if(seckillData==null){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height=0;
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setVisibility(View.VISIBLE);

        List<SecKillGoodsBean> goodsList = seckillData.getGoodsList();
        if(countdownPending){
            // The remaining time comes from the data's hour, minute and second fields. Only a
            // positive result starts a timer.
            long millisInFuture = com.dravozo.ygapp.yugongfang.utils.TimeUtils
                    .toMillis("",seckillData.getHour(),seckillData.getMin(),seckillData.getSec());
            if(millisInFuture>0) {
                // The running timer is kept in the countdown view's tag. That lets it be found and
                // cancelled before its replacement starts, so one timer ticks per view.
                if(holder.countDownView.getTag()!=null){
                    CountDownTimer countDownTimer = (CountDownTimer) holder.countDownView.getTag();
                    countDownTimer.cancel();
                }
                // Ticks every 1000 ms until millisInFuture runs out.
                CountDownTimer countDownTimer = new SeckillCountDownTimer(this, millisInFuture, 1000, holder);
                holder.countDownView.setTag(countDownTimer);
                countDownTimer.start();
                countdownPending = false;
            }
        }

        holder.tvTitle.setText(seckillData.getTitle());
        holder.tvTimeTitle.setText(seckillData.getTimeTitle());
        // A new adapter and a horizontal layout manager are set on every bind, so the goods strip
        // reflects goodsList at bind time.
        SeckillGoodsAdapter seckillAdapter = new SeckillGoodsAdapter(context,goodsList);
        holder.rvGoods.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvGoods.setAdapter(seckillAdapter);
        holder.moreView.setOnClickListener(new SeckillMoreClickListener(this));
    }

    private void bindYgfGoods(YgfGoodsViewHolder holder, int position) {
        // A null or empty list collapses the row the same way as the seckill row. The other path
        // restores WRAP_CONTENT height and visibility for recycled holders.
        if(ygfGoodsList==null||ygfGoodsList.size()<=0){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height=0;
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setVisibility(View.VISIBLE);
        YgfGoodsAdapter ygfGoodsAdapter = new YgfGoodsAdapter(context,ygfGoodsList);
        holder.rvGoods.setLayoutManager(new GridLayoutManager(context,2));
        // Guarded like the other decorations, so rebinding the two-column grid does not add
        // spacing again.
        if(holder.rvGoods.getItemDecorationCount()<1){
            holder.rvGoods.addItemDecoration(new DividerItemDecoration(context,1,20,R.color.background));
        }
        holder.rvGoods.setAdapter(ygfGoodsAdapter);
    }

    private void bindFlash(FlashViewHolder holder,int position){
        // The countdown gets a fixed down time and starts only on the first flash bind. Later
        // binds skip it, even with a newly created holder.
        if(flashTimerPending){
            holder.mCountDownView.setDownTime(16000000L);
            holder.mCountDownView.startDownTimer();
            flashTimerPending=false;
        }
        // The pager gets a new adapter on each bind. addPointIndicators adds its dots only while
        // the container is empty.
        FlashPageAdapter mFlashPageAdapter = new FlashPageAdapter(context);
        holder.mViewPager.setAdapter(mFlashPageAdapter);
        addPointIndicators(holder.mLlPoint,4,context);
        holder.mViewPager.addOnPageChangeListener(new FlashPageChangeListener(this, holder));
    }

    private void addPointIndicators(LinearLayout llPoint,int count,Context context) {
        // Returns early if dots already exist, so rebinding a holder does not duplicate them.
        if(llPoint.getChildCount()!=0){
            return;
        }
        // Builds count dots of 30 x 30 px, each with a 20 px bottom margin. Every dot after the
        // first also gets a 20 px left gap and starts disabled. With count 4 this gives one
        // enabled dot followed by three disabled ones.
        for(int i =0;i<count;i++){
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
            if(i!=0){
                params.leftMargin= 20;
                imageView.setEnabled(false);
            }
            params.bottomMargin = 20;
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.point_selector);
            llPoint.addView(imageView);
        }
    }

    private void bindFang(FangViewHolder holder,int position){
        // Channel rows come after the fixed modules, so the position is shifted back by
        // channelOffset. With an offset of 5, position 7 reads channelList index 2. A position
        // below the offset or past the list's end throws IndexOutOfBoundsException.
        ChannelAndItemsAndSpusBean fang = channelList.get(position - channelOffset);//根据位置获取对应bean
        String name = fang.getChannelName();
        String icon_url=fang.getIconUrl();
        Glide.with(context).load(icon_url).into(holder.mIvIcon);
        holder.mTvFang.setText(name);//标题
        holder.mRlFangName.setOnClickListener(new FangNameClickListener(this,fang));//标题点击监听
        //设置图片集合数据
        List<String> bannerImageData = new ArrayList<>();
        List<ItemBean> items = fang.getItems();
        // Only the first four item pictures feed the banner, though the loop still walks the whole
        // list.
        for(int i =0;i<items.size();i++){
            if(i<4){
                bannerImageData.add(items.get(i).getItemPicUrl());
            }
        }
        // A channel with no items hides its banner rather than showing an empty one.
        if(bannerImageData.size()!=0){
            holder.mFlyBanner.setVisibility(View.VISIBLE);
            holder.mFlyBanner.setImagesUrl(bannerImageData);
            holder.mFlyBanner.stopAutoPlay();
            // The listener receives the full item list, not just the pictures shown.
            holder.mFlyBanner.setOnItemClickListener(new FangBannerItemClickListener(this,items));
        }else{
            holder.mFlyBanner.setVisibility(View.GONE);
        }
        List<GoodsBean> sps = fang.getSpus();
        FangGoodsAdapter fangGoodsAdapter = new FangGoodsAdapter(context,sps);
        // Spus are laid out two per row, in a new adapter on every bind.
        holder.mRvFang.setLayoutManager(new GridLayoutManager(context,2));
        holder.mRvFang.setAdapter(fangGoodsAdapter);
    }

    @Override
    public int getItemCount() {
        // This value must stay consistent with viewTypeMap, channelOffset and channelList, or
        // bindFang reads outside the channel list.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Scans every key instead of calling get. Each Integer key is unboxed for the == test, so
        // values match by number, not by boxed identity.
        for(Integer in:viewTypeMap.keySet()){
            if(in==position){
                return viewTypeMap.get(in);
            }
        }
        //未在映射中的位置使用默认类型
        return 5;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flyBanner)
        FlyBanner mFlyBanner;
        @BindView(R.id.rv_module)
        RecyclerView mRvModule;
        @BindView(R.id.sv_module)
        ScrollBar mSvModule;
        @BindView(R.id.ll_commodity_function)
        LinearLayout mLLCommodityFunction;
        @BindView(R.id.ll_bargain_function)
        LinearLayout mLLBargainFunction;
        @BindView(R.id.ll_assemble_function)
        LinearLayout mLLAssembleFunction;
        @BindView(R.id.ll_regiment_function)
        LinearLayout mLLRegimentFunction;
        @BindView(R.id.ll_coupon_function)
        LinearLayout mLLCouponFunction;
        final HomeRecommendAdapter adapter;

        public BannerViewHolder(HomeRecommendAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Channel row holder, bound the same way. Its iv_more and iv_icon lookups search only within
     * its own row.
     */
    public static class FangViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fang)
        TextView mTvFang;
        @BindView(R.id.rl_fang_name)
        RelativeLayout mRlFangName;
        @BindView(R.id.flyBanner)
        FlyBanner mFlyBanner;
        @BindView(R.id.rv_fang)
        RecyclerView mRvFang;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        final HomeRecommendAdapter adapter;
        public FangViewHolder(HomeRecommendAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Flash module holder. bindFlash starts its countdown view once and fills its pager and dot
     * container.
     */
    public static class FlashViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_flash)
        TextView mTvFlash;
        @BindView(R.id.tv_day)
        TextView mTvLastDay;
        @BindView(R.id.tv_day_state)
        TextView mTvLastDayState;
        @BindView(R.id.tv_today)
        TextView mTvToday;
        @BindView(R.id.tv_today_state)
        TextView mTvTodayState;
        @BindView(R.id.tv_nextday)
        TextView mTvNextDay;
        @BindView(R.id.tv_nextday_state)
        TextView mTvNextDayState;
        @BindView(R.id.tv_state)
        TextView mFlashState;
        @BindView(R.id.cdv_flash)
        FlashCountDownView mCountDownView;
        @BindView(R.id.viewPager)
        ViewPager mViewPager;
        @BindView(R.id.ll_point)
        LinearLayout mLlPoint;
        final HomeRecommendAdapter adapter;
        public FlashViewHolder(HomeRecommendAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * New-goods holder. Its title row gets a click listener, and its list gets a three-column grid
     * on each bind.
     */
    public static class NewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_new)
        TextView mTvNew;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.rl_new_name)
        RelativeLayout mRlNewName;
        @BindView(R.id.rv_new)
        RecyclerView mRvNew;
        final HomeRecommendAdapter adapter;
        public NewViewHolder(HomeRecommendAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
