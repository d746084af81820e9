/*
 * Shows a list of image URLs as ViewPager pages with one indicator point per page, and advances
 * one page every PLAY_INTERVAL milliseconds. setImagesUrl rebuilds the adapter and the points and
 * restarts play. Rotation runs only while the view is attached, more than one URL exists and
 * autoPlay is on, and it pauses while a finger is down. The playing flag and the self-reposting
 * playTask together keep at most one rotation callback queued, and page taps reach the listener as
 * page indexes.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: 网络图片分页显示, 底部指示点, 自动轮播, 点击回调图片下标
 */
public class FlyBanner extends FrameLayout {

    private static final long PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final List<String> urls = new ArrayList<>();
    private int pointDrawableResId;
    /**
     * Cleared for good by stopAutoPlay; nothing in this class sets it back.
     */
    private boolean autoPlay = true;
    /**
     * True while a playTask callback is queued or running; startPlay checks it so a second call
     * does not queue a parallel rotation.
     */
    private boolean playing;
    private OnItemClickListener onItemClickListener;

    /**
     * Moves to the next page, wrapping from the last back to the first (with 3 URLs: 0, 1, 2, 0),
     * then queues itself again; with one URL or none it stops reposting.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
                postDelayed(this, PLAY_INTERVAL);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(pointLayout, pointParams);
        // Keeps the indicator in step with the page, whether it changed by swipe or by playTask.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void setImagesUrl(List<String> imagesUrl) {
        // Play is stopped first so no queued callback advances the pager while its adapter and
        // points are being replaced.
        stopPlay();
        urls.clear();
        // The URLs are copied into the banner's own list, so later changes to the caller's list do
        // not reach the banner.
        urls.addAll(imagesUrl);
        viewPager.setAdapter(new BannerAdapter());
        createPoints();
        startPlay();
    }

    /**
     * Drawable of the indicator points; the current point is shown in its selected state.
     */
    public void setPointDrawableResId(int resId) {
        pointDrawableResId = resId;
        // Points are rebuilt at once so the new drawable is used.
        createPoints();
    }

    public void stopAutoPlay() {
        autoPlay = false;
        stopPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void createPoints() {
        pointLayout.removeAllViews();
        // No indicator is shown for a single image or none.
        if (urls.size() < 2) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            View point = new View(getContext());
            // A drawable is obtained for each point so each can hold its own selected state; the
            // default one sets no size, so its points fall back to 6dp square.
            Drawable drawable = pointDrawableResId != 0
                    ? ContextCompat.getDrawable(getContext(), pointDrawableResId) : defaultPointDrawable();
            int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dp(6);
            int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dp(6);
            point.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            pointLayout.addView(point, params);
        }
        // Marks the current page's point after a rebuild, since no page change fires for it.
        selectPoint(viewPager.getCurrentItem());
    }

    private Drawable defaultPointDrawable() {
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setColor(Color.WHITE);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(0x80FFFFFF);
        StateListDrawable drawable = new StateListDrawable();
        // The selected state must be added before the empty state set, which matches every state;
        // in the other order the selected look would never show.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            pointLayout.getChildAt(i).setSelected(i == position);
        }
    }

    private void startPlay() {
        // getWindowToken is null while detached, so a call from setImagesUrl before attachment
        // posts nothing and onAttachedToWindow starts play later.
        if (autoPlay && !playing && urls.size() > 1 && getWindowToken() != null) {
            playing = true;
            postDelayed(playTask, PLAY_INTERVAL);
        }
    }

    private void stopPlay() {
        playing = false;
        removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner pauses the rotation until it is lifted.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Converts dp to pixels rounded to the nearest: 3dp at density 1.5 gives (int)(4.5 + 0.5)
        // = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a new ImageView that is its own key in isViewFromObject, so destroyItem can
         * remove it directly. The click handler captures position, which is the index into urls.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
