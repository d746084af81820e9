/*
 * Shows the outcome of one card application, held in a CardApplyBean passed in through the
 * fragment arguments. newInstance stores the bean, onCreate reads it back, onCreateView inflates
 * and binds the views, and onActivityCreated fills them: the card picture, a result line built
 * first from the card status and then from the re-examination status, and the applicant's details
 * and pictures. The apply button appears only for the two failure states. Tapping it opens
 * CardApplyActivity in RENEWAL mode when re-examination failed, otherwise in REAPPLY mode, and
 * closes the host activity.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardOptionEnum;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardStatusEnum;
import com.dravozo.ygapp.api.responseVo.charity.bean.ReExamineEnum;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.fragment.BaseFragment;

public class ApplyTaskResultFragment extends BaseFragment {

    @BindView(R.id.iv_card_icon)  ImageView mIvCardIcon;//卡片图
    @BindView(R.id.tv_result)     TextView  mTvResult;//审核结果
    @BindView(R.id.tv_condition)  TextView  mTvCondition;//申请条件
    @BindView(R.id.tv_name)       TextView  mTvName;//姓名
    @BindView(R.id.tv_identity)   TextView  mTvIdentity;//身份证
    @BindView(R.id.tv_mobile)     TextView  mTvMobile;//手机号码
    @BindView(R.id.gv_img)        GridSelectView mGvImg;//图片
    @BindView(R.id.bt_apply)      Button    mBtApply;//申请
    /**
     * Holds the handle returned by ButterKnife.bind in onCreateView; onDestroyView unbinds through
     * it, so onCreateView must have run first.
     */
    Unbinder unbinder;

    /**
     * Set in onCreate from the arguments and read by both onActivityCreated and onClick; stays
     * null when the fragment was created without arguments.
     */
    CardApplyBean cardBean;

    /**
     * Putting the bean in the arguments bundle, rather than a field, lets the system restore it
     * when the fragment is re-created. The key "card_bean" must match the one read in onCreate.
     */
    public static ApplyTaskResultFragment newInstance(CardApplyBean cardBean) {
        ApplyTaskResultFragment fragment = new ApplyTaskResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("card_bean", cardBean);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardBean = getArguments().getParcelable("card_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_task_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide.with(getContext()).load(cardBean.getCardPic()).into(mIvCardIcon);
        // Both views start hidden, and the switches below only ever reveal them, so a status with
        // no matching case leaves them hidden. mTvResult is filled with append, so each matching
        // case adds to the text already there.
        mTvResult.setVisibility(View.GONE);
        mBtApply.setVisibility(View.GONE);
        // The whole result and details block is filled only when an apply condition exists;
        // otherwise only the card picture is shown.
        if (cardBean.getApplyCondition() != null) {
            CardStatusEnum cardStatusEnum = null;
            // A null card status becomes NO_CARD, which matches none of the cases below, so
            // nothing is appended for it.
            if (cardBean.getCardStatus() == null) {
                cardStatusEnum = CardStatusEnum.NO_CARD;
            } else {
                cardStatusEnum = cardBean.getCardStatus();
            }
            switch (cardStatusEnum) {
                case PASS:
                    // PASS appends a fixed literal in the default color, not the enum description.
                    mTvResult.append("已通过");
                    mTvResult.setVisibility(View.VISIBLE);
                    break;
                case NO_PASS: {
                    // The span runs from 0 to the description's length, so the whole description
                    // is red. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text
                    // appended after it, such as the bracketed failure reason.
                    SpannableString span = new SpannableString(cardStatusEnum.getDesc());
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, cardStatusEnum.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(span);
                    if(!TextUtils.isEmpty(cardBean.getFailDesc())){
                        mTvResult.append("("+cardBean.getFailDesc()+")");
                    }
                    mTvResult.setVisibility(View.VISIBLE);
                    // Only the two failure branches show the button, and both relabel it with the
                    // update_audit_data string.
                    mBtApply.setText(R.string.update_audit_data);
                    mBtApply.setVisibility(View.VISIBLE);
                    break;
                }
                case AUDITING:{
                    SpannableString span = new SpannableString(cardStatusEnum.getDesc());
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, cardStatusEnum.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(span);
                    mTvResult.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // The re-examination status is handled independently of the card status, and its text
            // is appended after the card-status text, so one result line can carry both.
            ReExamineEnum reExamineEnum = null;
            if (cardBean.getReStatus() == null) {
                // A null re-examination status becomes NO_APPLY, which has no case below and
                // appends nothing.
                reExamineEnum = ReExamineEnum.NO_APPLY;
            } else {
                reExamineEnum = cardBean.getReStatus();
            }
            switch (reExamineEnum) {
                case EXAMINE_WAIT:{
                    SpannableString span = new SpannableString(reExamineEnum.getDesc());
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, reExamineEnum.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(span);
                    mTvResult.setVisibility(View.VISIBLE);
                    break;
                }
                case EXAMINE_FAIL: {
                    SpannableString span = new SpannableString(reExamineEnum.getDesc());
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, reExamineEnum.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(span);
                    if(!TextUtils.isEmpty(cardBean.getFailDesc())){
                        mTvResult.append("("+cardBean.getFailDesc()+")");
                    }
                    mTvResult.setVisibility(View.VISIBLE);
                    mBtApply.setText(R.string.update_audit_data);
                    mBtApply.setVisibility(View.VISIBLE);
                    break;
                }
            }
            mTvCondition.setText(getString(R.string.apply_condition_result, cardBean.getApplyCondition()));
            mTvName.setText(getString(R.string.apply_charge_name_result, cardBean.getName()));
            mTvIdentity.setText(getString(R.string.apply_identity_result, cardBean.getPid()));
            mTvMobile.setText(getString(R.string.apply_mobile_result, cardBean.getPhoneNo()));
            // The pictures arrive as one comma-separated string; splitting "a,b" yields two
            // entries, each added to the grid.
            mGvImg.addImages(cardBean.getApplyPics().split(","));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button listener; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_apply)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_apply:
                // The null status is defaulted the same way as in onActivityCreated, so only an
                // explicit EXAMINE_FAIL leads to RENEWAL.
                ReExamineEnum reExamineEnum = null;
                if (cardBean.getReStatus() == null) {
                    reExamineEnum = ReExamineEnum.NO_APPLY;
                } else {
                    reExamineEnum = cardBean.getReStatus();
                }
                // A card status of NO_PASS with no re-examination failure leads to REAPPLY, while
                // a failed re-examination leads to RENEWAL; in both cases the same bean is passed
                // on.
                if (reExamineEnum == ReExamineEnum.EXAMINE_FAIL) {
                    CardApplyActivity.startWithBean(getContext(), CardOptionEnum.RENEWAL, cardBean);
                } else {
                    CardApplyActivity.startWithBean(getContext(), CardOptionEnum.REAPPLY, cardBean);
                }
                // Closing the host activity means going back does not return to this outdated
                // result.
                getActivity().finish();
                break;
        }
    }
}
