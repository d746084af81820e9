/*
 * Builds a dialog that pages through a list of sign-log award entries in a ViewPager, with a row
 * of dot indicators under it. The Builder collects the list and a look-click listener, then
 * create() inflates the layout, forwards the adapter's award clicks to the listener, and keeps the
 * dots in step with the selected page through prePosition. The list must be set before create(),
 * which reads it once. The listener field is read only when an award is clicked, so it can also be
 * set after create().
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.AwardPagerAdapter;
import com.dravozo.ygapp.yugongfang.bean.UserSignBean;

import java.util.List;

public class AwardDialog extends Dialog {
    public AwardDialog(@NonNull Context context) {
        super(context);
    }

    public AwardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AwardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context mContext;
        private int growUpNum;
        private List<UserSignBean.SignLogBean> mSignLog;
        private OnClickLookListener mOnClickLookListener;
        /**
         * Index of the page whose dot is currently enabled; it starts at 0 because initPoint
         * leaves only the first dot enabled.
         */
        private int prePosition = 0;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setGrowUpNum(int growUpNum) {
            this.growUpNum = growUpNum;
            return this;
        }

        public Builder setAward(List<UserSignBean.SignLogBean> mSignLog) {
            this.mSignLog = mSignLog;
            return this;
        }

        public AwardDialog create() {
            // The content view is added to the dialog rather than kept apart, so
            // dialog.findViewById below can reach the inflated pager and dot row.
            final AwardDialog dialog = new AwardDialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_award, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewPager pager = dialog.findViewById(R.id.viewPager);
            final LinearLayout ll_point = dialog.findViewById(R.id.ll_point);
            AwardPagerAdapter awardPagerAdapter = new AwardPagerAdapter(mSignLog);
            pager.setAdapter(awardPagerAdapter);
            // Award clicks are passed on with the id the adapter reports. The Builder field is
            // read at click time, so a later setOnClickLookListener still takes effect.
            awardPagerAdapter.setOnAwardClickListener(new AwardPagerAdapter.AwardClickListener() {
                @Override
                public void onClick(int id) {
                    mOnClickLookListener.onClick(id);
                }
            });
            dialog.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Dots are drawn only for two or more entries; a single award page gets no indicator
            // row.
            if (mSignLog.size() > 1) {
                initPoint(ll_point, mSignLog.size(), mContext);
            }
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the enabled flag from the old dot to the new one. For example, going
                    // from page 0 to page 2 disables dot 0, sets prePosition to 2 and enables dot
                    // 2, so one dot stays enabled.
                    ll_point.getChildAt(prePosition).setEnabled(false);
                    prePosition = position;
                    ll_point.getChildAt(position).setEnabled(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            return dialog;
        }

        public Builder setOnClickLookListener(OnClickLookListener onClickLookListener) {
            mOnClickLookListener = onClickLookListener;
            return this;
        }

        /**
         * Adds count dot views of 30x30 pixels that share the point_select_award background, so
         * the enabled flag is what marks the current dot. Every dot after the first gets a
         * 20-pixel left gap and starts disabled, and all dots get a 20-pixel bottom margin.
         */
        private void initPoint(LinearLayout ll_point, int count, Context context) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
                if (i != 0) {
                    layoutParams.leftMargin = 20;
                    imageView.setEnabled(false);
                }
                layoutParams.bottomMargin = 20;
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.point_select_award);
                ll_point.addView(imageView);
            }
        }


        /**
         * Receives the id reported by AwardPagerAdapter, whatever the parameter is called.
         */
        public interface OnClickLookListener {
            void onClick(int position);
        }
    }
}
