/*
 * Pages through a list of sign-in award records, inflating one of three layouts per page according
 * to the record's award type and showing the award amount in it. Each page's ll_chakan view
 * forwards that record's award type to the listener set through setOnAwardClickListener. The
 * listener is read at click time, so it can be set after pages exist. Pages are added to the
 * container when created and removed when destroyed, and the page view itself is the key object
 * that isViewFromObject compares.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.UserSignBean;

import java.util.List;

public class AwardPagerAdapter extends PagerAdapter {


    private AwardClickListener onAwardClickListener;
    /**
     * The caller's list is stored as is, so getCount and instantiateItem always read its current
     * contents.
     */
    private List<UserSignBean.SignLogBean> awardList;

    public AwardPagerAdapter(List<UserSignBean.SignLogBean> awardList) {
        this.awardList = awardList;
    }

    @Override
    public int getCount() {
        return awardList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view as the page key, so an identity check is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = null;
        // Types 1, 2 and 3 each pick a layout with its own number TextView; e.g. type 2 with
        // awardNum 5 inflates award_type_growup and shows "5".
        int awardType = awardList.get(position).getAwardType();
        switch (awardType){
            case 1:
                // Inflated without a root, so the layout root's own layout params are not taken
                // from the container; addView below attaches it.
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.award_type_ygb, null);
                TextView ygbNum = view.findViewById(R.id.ygbNum);
                ygbNum.setText(awardList.get(position).getAwardNum()+"");
                break;
            case 2:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.award_type_growup, null);
                TextView growupNum = view.findViewById(R.id.growupNum);
                growupNum.setText(awardList.get(position).getAwardNum()+"");
                break;
            case 3:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.award_type_yhj, null);
                TextView yhjNum = view.findViewById(R.id.yhjNum);
                yhjNum.setText(awardList.get(position).getAwardNum()+"");
                break;
        }
        // Each of the three layouts must contain ll_chakan; the click looks up the record at the
        // captured position when it fires.
        view.findViewById(R.id.ll_chakan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAwardClickListener!=null){
                    onAwardClickListener.onClick(awardList.get(position).getAwardType());
                }
            }
        });
        // A PagerAdapter must add the page view itself; destroyItem removes this same object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
       container.removeView((View) object);
    }

    public interface AwardClickListener{
        void onClick(int type);
    }

    public void setOnAwardClickListener(AwardClickListener onAwardClickListener) {
        this.onAwardClickListener = onAwardClickListener;
    }
}
