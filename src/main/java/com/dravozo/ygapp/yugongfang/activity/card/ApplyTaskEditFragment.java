/*
 * Edit form for a card application (condition, name, identity number, mobile number and uploaded
 * images) that hands its result to the hosting activity through CardApplyCallback. onAttach
 * requires the host to implement that interface. newInstance may carry a CardApplyBean and a
 * CardOptionEnum, which onActivityCreated reads and copies into the fields; setCard later stores
 * the CardBean, styles the labels and refills the fields. onClick checks the input in order and,
 * when all checks pass, copies it into cardApply and passes it to onCardApplied. onActivityResult
 * adds picked images to the grid, and onHiddenChanged reports the stored card to the host again
 * each time the fragment is shown.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardOptionEnum;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback2.CardApplyCallback;
import com.dravozo.ygapp.yugongfang.fragment.BaseFragment;
import com.dravozo.ygapp.yugongfang.utils.FileUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;

public class ApplyTaskEditFragment extends BaseFragment {

    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_spinner)
    TextView mTvSpinner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.et_identity)
    EditText mEtIdentity;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_upload_description)
    TextView mTvUploadDescription;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.gv_img)
    GridSelectView mGvImg;
    @BindView(R.id.tv_invitation_number)
    TextView mTvInvitationNumber;
    Unbinder binding;
    /**
     * Hosting activity cast in onAttach; it receives onReset, onCardLoaded and onCardApplied, and
     * is used without null checks.
     */
    CardApplyCallback listener;
    /**
     * Application being edited, taken from the arguments, or a new empty bean created in
     * styleLabels when none was given; onClick writes the form values back into it.
     */
    CardApplyBean cardApply;
    /**
     * Null unless passed to newInstance; RENEWAL locks the condition selector in styleLabels.
     */
    CardOptionEnum option;
    /**
     * Last value given to setInvitationNumber.
     */
    int invitationNumber;
    /**
     * Set through setCard; onClick reads its ygfCardId and onHiddenChanged passes it back to the
     * host.
     */
    CardBean card;

    public ApplyTaskEditFragment() {

    }

    /**
     * Leaves the arguments unset, so onActivityCreated reads nothing and the form stays empty
     * until setCard runs.
     */
    public static ApplyTaskEditFragment newInstance() {

        ApplyTaskEditFragment fragment = new ApplyTaskEditFragment();
        return fragment;
    }

    public static ApplyTaskEditFragment newInstance(CardApplyBean card, CardOptionEnum option) {

        ApplyTaskEditFragment fragment = new ApplyTaskEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("card_apply", card);
        args.putSerializable("CardOptionEnum", option);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails immediately when the host does not implement CardApplyCallback, because later
        // calls use listener directly.
        if (!(context instanceof CardApplyCallback)) {
            throw new NullPointerException("implements click");
        }
        listener = (CardApplyCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_task_edit, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, cardApply stays null until setCard creates it in styleLabels.
        if (getArguments() != null) {

            cardApply = getArguments().getParcelable("card_apply");
            option = (CardOptionEnum) getArguments().getSerializable("CardOptionEnum");

            populateFields();
        }
    }

    /**
     * Views must already be bound when this is called. styleLabels runs before populateFields
     * because it creates cardApply when that is still null.
     */
    public void setCard(CardBean card) {
        this.card = card;
        styleLabels();
        populateFields();
    }

    /**
     * 改变部分属性的样式
     */
    private void styleLabels() {
        // Creating an empty bean here gives populateFields and onClick a non-null object once
        // setCard has run.
        if (cardApply == null) cardApply = new CardApplyBean();

        // 字体高亮
        SpannableString spannableString = new SpannableString(getString(R.string.apply_condition));
        // The span covers the range 0 to 1 (end exclusive), so only the first character of each
        // label is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCondition.setText(spannableString);

        SpannableString name = new SpannableString(getString(R.string.apply_name));
        name.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvName.setText(name);

        SpannableString identity = new SpannableString(getString(R.string.apply_identity));
        identity.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIdentity.setText(identity);

        SpannableString mobile = new SpannableString(getString(R.string.apply_mobile));
        mobile.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMobile.setText(mobile);

        String text = getString(R.string.apply_image_descrpition);
        SpannableString span = new SpannableString(text);
        // Tapping the appended text asks the host to reset through onReset; updateDrawState paints
        // it in the dark red resource color.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onReset();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.dark_red));
            }
        };
        span.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // be drawn but not react.
        mTvUploadDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // setText followed by append puts the plain upload description first and the clickable
        // text right after it.
        mTvUploadDescription.setText(getString(R.string.upload_image_descrpition));
        mTvUploadDescription.append(span);

        // For a renewal the condition selector is made non-focusable, non-clickable and disabled,
        // so the existing condition is kept.
        if (option == CardOptionEnum.RENEWAL) {
            mTvSpinner.setFocusable(false);
            mTvSpinner.setClickable(false);
            mTvSpinner.setEnabled(false);
        }
    }

    /**
     * Null values become empty strings before setText, and the image grid is filled only from a
     * non-empty comma-separated picture list.
     */
    private void populateFields() {

        mEtName.setText(cardApply.getName() == null ? "" : cardApply.getName());
        mEtIdentity.setText(cardApply.getPid() == null ? "" : cardApply.getPid());
        mEtMobile.setText(cardApply.getPhoneNo() == null ? "" : cardApply.getPhoneNo());

        if (!TextUtils.isEmpty(cardApply.getApplyPics())) {
            mGvImg.setImages(cardApply.getApplyPics().split(","));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the card only when becoming visible and only after setCard has stored one.
        if (!hidden && this.card != null) {
            listener.onCardLoaded(this.card);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * 申请入口
     */
    @OnClick(R.id.bt_apply)
    public void onClick() {

        // Checks run in order and stop at the first failure with a single toast: name, identity
        // number present and exactly 18 characters, mobile present and exactly 11 characters, then
        // at least one image. For example, a 17-character identity number shows the identity error
        // even when the mobile field is also empty.
        if (TextUtils.isEmpty(mEtName.getText())) {
            ToastUtils.showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mEtIdentity.getText())) {
            ToastUtils.showToast("请输入身份证号");
        } else if (mEtIdentity.getText().length() != 18) {
            ToastUtils.showToast("身份证号输入有误");
        } else if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
            ToastUtils.showToast("请输入手机号");
        } else if (mEtMobile.getText().length() != 11) {
            ToastUtils.showToast("手机号输入有误");
        } else if (mGvImg.getImageList().isEmpty()) {
            ToastUtils.showToast("请选择图片");
        } else {
            // Card kind is fixed at 3 here, and card must already have been set through setCard
            // for getYgfCardId to be read.
            cardApply.setCardKind(3);
            cardApply.setYgfCardId(card.getYgfCardId());
            cardApply.setApplyPicList(mGvImg.getImageList());
            // The condition is taken from the selector's displayed text, not from a separate
            // value.
            cardApply.setApplyCondition(mTvSpinner.getText().toString());
            cardApply.setName(mEtName.getText().toString());
            cardApply.setPhoneNo(mEtMobile.getText().toString());
            cardApply.setPid(mEtIdentity.getText().toString());

            listener.onCardApplied(cardApply);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // an image picked for the upload grid
        if (requestCode == 201 && data != null && data.getData() != null) {
            String path = FileUtils.getFilePath(getContext(), data.getData());
            mGvImg.addImage(path);
        }
    }

    public void setInvitationNumber(int invitationNumber) {
        this.invitationNumber = invitationNumber;
        // The view is null before onCreateView and after onDestroyView; the number is still stored
        // in the field in that case.
        if (mTvInvitationNumber != null) {
            this.mTvInvitationNumber.setText(getString(R.string.has_invitation_number, invitationNumber));
        }
    }
}
