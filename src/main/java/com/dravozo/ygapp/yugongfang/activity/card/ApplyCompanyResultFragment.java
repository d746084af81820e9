/*
 * Shows the outcome of a company card application held in a CardApplyBean passed in through the
 * fragment arguments. newInstance packs the bean into the Bundle, onCreate reads it back,
 * onCreateView inflates and binds the views, and onActivityCreated fills them from the bean. The
 * result line and the apply button start hidden, and only pending or failed audit states reveal
 * them. Tapping the button opens CardApplyActivity with the same bean and closes the host
 * activity, so a rejected applicant can edit the data and send it again.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class ApplyCompanyResultFragment extends BaseFragment {

    @BindView(R.id.iv_card_icon)
    ImageView mIvCardIcon;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.gv_img)
    GridSelectView mGvImg;

    @BindView(R.id.bt_apply)
    Button mBtApply;

    /**
     * Application read from the "card_bean" argument. onActivityCreated and onClick use it without
     * a null check, so the fragment is expected to be created through newInstance with a non-null
     * bean.
     */
    CardApplyBean cardApplyBean;


    public static ApplyCompanyResultFragment newInstance(CardApplyBean cardApplyBeans) {

        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putParcelable("card_bean", cardApplyBeans);
        ApplyCompanyResultFragment fragment = new ApplyCompanyResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardApplyBean = getArguments().getParcelable("card_bean");
        }
    }

    /**
     * Set in onCreateView and released in onDestroyView; unbinding clears every bound view field.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_company_result, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The card image is loaded even when the rest of the bean is skipped below.
        Glide.with(getContext()).load(cardApplyBean.getCardPic()).into(mIvCardIcon);
        // Both views are hidden first, so only the status branches below decide whether they
        // appear.
        mTvResult.setVisibility(View.GONE);
        mBtApply.setVisibility(View.GONE);
        // With no apply condition, only the card image is shown; the status text, labels and
        // images stay blank.
        if (cardApplyBean.getApplyCondition() != null) {
            CardStatusEnum statusEnum = cardApplyBean.getCardStatus();
            // A missing status is treated as NO_CARD, which appends nothing.
            if (statusEnum == null) {
                statusEnum = CardStatusEnum.NO_CARD;
            }
            switch (statusEnum) {
                case NO_CARD:

                    break;
                case AUDITING:
                    // The status description is colored red over its full length and appended
                    // rather than set, so text from the re-examination switch can follow it.
                    SpannableString spannableString = new SpannableString(statusEnum.getDesc());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, statusEnum.getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(spannableString);
                    mTvResult.setVisibility(View.VISIBLE);
                    break;
                case PASS:
                    mTvResult.append("已通过");
                    mTvResult.setVisibility(View.VISIBLE);
                    break;
                case NO_PASS:
                    spannableString = new SpannableString(statusEnum.getDesc());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, statusEnum.getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(spannableString);
                    // The failure reason is added in parentheses only when present, e.g.
                    // description "X" and reason "Y" show as "X(Y)".
                    if (!TextUtils.isEmpty(cardApplyBean.getFailDesc())) {
                        mTvResult.append("(" + cardApplyBean.getFailDesc() + ")");
                    }
                    mTvResult.setVisibility(View.VISIBLE);
                    // Only NO_PASS here and EXAMINE_FAIL below make the button visible; its click
                    // handler then picks the follow-up mode.
                    mBtApply.setText(R.string.update_audit_data);
                    mBtApply.setVisibility(View.VISIBLE);
                    break;
            }


            // Both switches append to the same TextView, so a NO_PASS card whose re-examination
            // also failed shows both descriptions one after the other. A null re-status counts as
            // NO_APPLY and adds nothing.
            ReExamineEnum reExamineEnum = cardApplyBean.getReStatus() == null ? ReExamineEnum.NO_APPLY : cardApplyBean.getReStatus();
            switch (reExamineEnum) {
                case EXAMINE_WAIT:
                    SpannableString spannableString = new SpannableString(reExamineEnum.getDesc());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, reExamineEnum.getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(spannableString);
                    mTvResult.setVisibility(View.VISIBLE);
                    break;
                case EXAMINE_FAIL:
                    spannableString = new SpannableString(reExamineEnum.getDesc());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, reExamineEnum.getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvResult.append(spannableString);
                    if (!TextUtils.isEmpty(cardApplyBean.getFailDesc())) {
                        mTvResult.append("(" + cardApplyBean.getFailDesc() + ")");
                    }
                    mTvResult.setVisibility(View.VISIBLE);

                    mBtApply.setText(R.string.update_audit_data);
                    mBtApply.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
            // Each label is a formatted string resource with the bean value inserted into it.
            mTvCondition.setText(getString(R.string.apply_condition_result, cardApplyBean.getApplyCondition()));
            mTvCompanyName.setText(getString(R.string.apply_company_name_result, cardApplyBean.getName()));
            mTvName.setText(getString(R.string.apply_charge_name_result, cardApplyBean.getPrincipal()));
            mTvIdentity.setText(getString(R.string.apply_identity_result, cardApplyBean.getPid()));
            mTvMobile.setText(getString(R.string.apply_mobile_result, cardApplyBean.getPhoneNo()));

            // Picture paths are stored as one comma-separated string, e.g. "a.jpg,b.jpg" becomes
            // two entries for the grid.
            mGvImg.addImages(cardApplyBean.getApplyPics().split(","));

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment no longer holds the destroyed view's
        // widgets.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_apply:
                // A failed re-examination opens the form in RENEWAL mode; any other state,
                // including a plain NO_PASS with no re-status, opens it in REAPPLY mode.
                ReExamineEnum reExamineEnum = cardApplyBean.getReStatus() == null ? ReExamineEnum.NO_APPLY : cardApplyBean.getReStatus();
                if (reExamineEnum == ReExamineEnum.EXAMINE_FAIL) {
                    CardApplyActivity.startWithBean(getContext(), CardOptionEnum.RENEWAL, cardApplyBean);
                } else {
                    CardApplyActivity.startWithBean(getContext(), CardOptionEnum.REAPPLY, cardApplyBean);
                }
                // The host activity is finished so the result screen is not left behind the
                // reopened form.
                getActivity().finish();
                break;
        }
    }
}
