/*
 * Shows the read-only outcome of a personal card application carried in a CardApplyBean.
 * newInstance puts the bean in the arguments under "card_bean", and onCreate reads it back.
 * onCreateView binds the views through ButterKnife. onActivityCreated then fills them: the card
 * image through Glide, a status text built from the card status and then the re-examination
 * status, and the submitted condition, name, identity number, phone and pictures. The apply button
 * stays hidden unless one of those statuses calls for resubmission. Tapping it opens
 * CardApplyActivity with RENEWAL or REAPPLY and finishes the host activity.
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

public class ApplyPersonalResultFragment extends BaseFragment {

    @BindView(R.id.iv_card_icon)
    ImageView mIvCardIcon;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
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
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * clears the bound view fields.
     */
    Unbinder binding;
    /**
     * Application being shown, read from the arguments in onCreate; the later lifecycle and click
     * methods dereference it directly.
     */
    CardApplyBean cardBean;


    /**
     * The framework recreates fragments through a public no-argument constructor, which is why the
     * bean travels through the arguments Bundle rather than a constructor parameter.
     */
    public ApplyPersonalResultFragment(){

    }

    public static ApplyPersonalResultFragment newInstance(CardApplyBean bean) {

        ApplyPersonalResultFragment fragment = new ApplyPersonalResultFragment();
        Bundle args = new Bundle();
        // Stored as a Parcelable under "card_bean", the same key onCreate reads, so the bean is
        // restored with the arguments when the fragment is recreated.
        args.putParcelable("card_bean",bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){

            cardBean = getArguments().getParcelable("card_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_personal_result,container,false);
        binding = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Glide.with(getContext()).load(cardBean.getCardPic()).into(mIvCardIcon);

        // Both views start hidden; the switches below make them visible only for statuses that
        // have something to show.
        mTvResult.setVisibility(View.GONE);
        mBtApply.setVisibility(View.GONE);

        // When the application has no condition recorded, only the card image is filled in and the
        // text views keep their layout defaults.
        if(cardBean.getApplyCondition()!=null){
                // A missing card status is treated as NO_CARD, so it lands in the resubmission
                // branch with the apply button shown.
                CardStatusEnum cardStatus = cardBean.getCardStatus() == null ? CardStatusEnum.NO_CARD : cardBean.getCardStatus();
                switch (cardStatus){
                    case AUDITING:
                        SpannableString spannableString = new SpannableString(cardStatus.getDesc());
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // append adds to whatever text the view already holds, so the card-status
                        // text and the re-examination text below end up joined in the same view.
                        mTvResult.append(spannableString);
                        mTvResult.setVisibility(View.VISIBLE);
                        break;
                    case PASS:
                        mTvResult.append("已通过");
                        mTvResult.setVisibility(View.VISIBLE);
                        break;
                    // NO_CARD and NO_PASS share a branch: red status description, then the fail
                    // reason if present, and the apply button relabelled. For a description "D"
                    // and fail reason "R" the view reads "D  (R)".
                    case NO_CARD:
                    case NO_PASS:
                        mBtApply.setText(R.string.update_audit_data);
                        mBtApply.setVisibility(View.VISIBLE);
                        mTvResult.setVisibility(View.VISIBLE);
                        SpannableString string = new SpannableString(cardStatus.getDesc());
                        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),0,cardStatus.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvResult.append(string);
                        if(!TextUtils.isEmpty(cardBean.getFailDesc())) {
                            mTvResult.append("  (" + cardBean.getFailDesc() + ")");
                        }
                        break;
                }
                // A missing re-examination status becomes NO_APPLY, which matches neither case
                // below, so only the card-status text remains.
                ReExamineEnum reExamineStatus = cardBean.getReStatus() == null ? ReExamineEnum.NO_APPLY : cardBean.getReStatus();
                switch (reExamineStatus){
                    case EXAMINE_WAIT:
                        SpannableString spannableString = new SpannableString(reExamineStatus.getDesc());
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),0,reExamineStatus.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvResult.append(spannableString);
                        mTvResult.setVisibility(View.VISIBLE);
                        break;
                    // A failed re-examination shows the red description, the fail reason in
                    // brackets without leading spaces, and the apply button, which onClick then
                    // treats as a renewal.
                    case EXAMINE_FAIL:
                        SpannableString failStatusText = new SpannableString(reExamineStatus.getDesc());
                        failStatusText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),0,reExamineStatus.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvResult.append(failStatusText);
                        if(!TextUtils.isEmpty(cardBean.getFailDesc()))
                            mTvResult.append("("+cardBean.getFailDesc()+")");
                        mTvResult.setVisibility(View.VISIBLE);
                        mBtApply.setText(R.string.update_audit_data);
                        mBtApply.setVisibility(View.VISIBLE);
                        break;
                }

                // Each line is a formatted string resource with the bean value substituted into
                // it.
                mTvCondition.setText(getString(R.string.apply_condition_result, cardBean.getApplyCondition()));
                mTvName.setText(getString(R.string.apply_charge_name_result, cardBean.getName()));
                mTvIdentity.setText(getString(R.string.apply_identity_result, cardBean.getPid()));
                mTvMobile.setText(getString(R.string.apply_mobile_result, cardBean.getPhoneNo()));
                // applyPics holds comma-separated picture entries; split gives one array element
                // per entry, so "a,b" yields two images in the grid.
                mGvImg.setImages(cardBean.getApplyPics().split(","));
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields so they do not point at views that have been
        // destroyed.
        binding.unbind();
    }

    @OnClick(R.id.bt_apply)
    public void onClick(View view) {
        // Only bt_apply is bound to this handler, so the id check passes for every click that
        // reaches it.
        if (view.getId() == R.id.bt_apply) {
            // Uses the same NO_APPLY default as onActivityCreated: only a failed re-examination
            // opens RENEWAL, and every other status, including a missing one, opens REAPPLY.
            ReExamineEnum reStatus = cardBean.getReStatus() == null ? ReExamineEnum.NO_APPLY : cardBean.getReStatus();
            if (reStatus == ReExamineEnum.EXAMINE_FAIL) {
                CardApplyActivity.startWithBean(getContext(), CardOptionEnum.RENEWAL, cardBean);
            } else {
                CardApplyActivity.startWithBean(getContext(), CardOptionEnum.REAPPLY, cardBean);
            }
            // The host activity is finished after the next one is started, so this result screen
            // is not returned to.
            getActivity().finish();
        }
    }
}
