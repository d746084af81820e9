/*
 * Form for applying for an organization card, shown inside a host that must implement
 * CardApplyCallback. The host supplies the cards through updateCards, which builds spinner choices
 * from each card's condition text and then fills saved values from applyBean. An application
 * passed through newInstance is read back in onActivityCreated. Choosing a spinner entry sets the
 * card id and condition on applyBean and reports the card to the host. The apply button checks the
 * inputs in a fixed order, copies them into applyBean and hands it to onCardApplied.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardOptionEnum;
import com.dravozo.ygapp.api.responseVo.charity.bean.ConditionBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback2.CardApplyCallback;
import com.dravozo.ygapp.yugongfang.fragment.BaseFragment;
import com.dravozo.ygapp.yugongfang.utils.FileUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 机构卡申请
 */
public class ApplyCompanyEditFragment extends BaseFragment {

    @BindView(R.id.tv_condition) TextView mTvCondition;
    @BindView(R.id.tv_spinner) Spinner mTvSpinner;
    @BindView(R.id.tv_company_name) TextView mTvCompanyName;
    @BindView(R.id.et_company_name) EditText mEtCompanyName;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.tv_identity) TextView mTvIdentity;
    @BindView(R.id.et_identity) EditText mEtIdentity;
    @BindView(R.id.tv_mobile) TextView mTvMobile;
    @BindView(R.id.et_mobile) EditText mEtMobile;
    @BindView(R.id.tv_upload_description) TextView mTvUploadDescription;
    @BindView(R.id.tv_hint) TextView mTvHint;
    @BindView(R.id.gv_img) GridSelectView mGvImg;
    @BindView(R.id.tv_invitation_number) TextView mTvInvitationNumber;

    /**
     * Host activity, set in onAttach. It receives card-selection, reset and submit events.
     */
    CardApplyCallback listener;
    Unbinder unbinder;
    List<CardBean> cardList;
    /**
     * Card of the chosen condition. It is null until updateCards runs, so onHiddenChanged reports
     * nothing before then.
     */
    CardBean selectedCard;
    /**
     * Form data that is restored from the arguments and updated by the spinner and the apply
     * button; this is the object sent to the host.
     */
    CardApplyBean applyBean;
    /**
     * Spinner entries, one per condition text. They are built in initViews, so this is null until
     * updateCards is called.
     */
    List<ConditionBean> conditionList;
    int invitationNumber;
    CardOptionEnum cardOption;

    public static ApplyCompanyEditFragment newInstance() {
        return new ApplyCompanyEditFragment();
    }

    /**
     * Passes an existing application and the card option as arguments; onActivityCreated reads
     * them back under the same keys.
     */
    public static ApplyCompanyEditFragment newInstance(CardApplyBean cardBean,CardOptionEnum cardOptionEnum) {
        ApplyCompanyEditFragment applyCompanyEditFragment = new ApplyCompanyEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("card_apply", cardBean);
        bundle.putSerializable("CardOptionEnum",cardOptionEnum);
        applyCompanyEditFragment.setArguments(bundle);
        return applyCompanyEditFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CardApplyCallback fails here with a NullPointerException,
        // rather than later on first use.
        if (context instanceof CardApplyCallback) {
            listener = (CardApplyCallback) context;
        } else {
            throw new NullPointerException("implements click");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_company_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments nothing is filled until updateCards runs. If updateCards has not run
        // yet, conditionList is null here, so fillApplyInfo skips the spinner and restores only
        // the text fields and pictures.
        if (getArguments() != null) {
            applyBean = (CardApplyBean) getArguments().getParcelable("card_apply");
            cardOption = (CardOptionEnum) getArguments().getSerializable("CardOptionEnum");
            fillApplyInfo();
        }
    }

    /**
     * Needs a non-null list because initViews iterates it. Each call rebuilds the choices and
     * refills the form.
     */
    public void updateCards(List<CardBean> list) {
        this.cardList = list;
        initViews();
        fillApplyInfo();
    }

    private void initViews() {
        // selectedCard starts as an empty CardBean, so onHiddenChanged can report it before any
        // spinner choice is made.
        selectedCard = new CardBean();
        // Keeps an application passed in the arguments and creates an empty one only when none
        // exists.
        if (null == applyBean) {
            applyBean = new CardApplyBean();
        }
        conditionList = new ArrayList<>();
        for (CardBean item : cardList) {
            if (item.getAgentCondition() == null) continue;
            // Full-width commas are turned into ASCII ones before splitting, so "A，B" and "A,B"
            // both yield two conditions tied to the same card. Cards without condition text add no
            // entries.
            String[] strs = item.getAgentCondition().replace("，", ",").split(",");
            for (String str : strs) {
                conditionList.add(new ConditionBean(str, item));
            }
        }
        //绑定适配器和值
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, conditionList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mTvSpinner.setAdapter(adapter);
        //绑定 Spinner 监听
        mTvSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes conditionList because the adapter was built from that same
                // list.
                ConditionBean conditionBean = conditionList.get(position);
                selectedCard = conditionBean.getCardBean();
                applyBean.setYgfCardId(selectedCard.getYgfCardId());
                applyBean.setApplyCondition(conditionBean.getCondition());
                listener.onCardLoaded(selectedCard);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //申请条件
        SpannableString conditionSpan = new SpannableString(getString(R.string.apply_condition));
        // Only the first character (range 0 to 1) of the label gets the color #E50011. The same is
        // done for the four labels below.
        conditionSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCondition.setText(conditionSpan);
        //机构名称
        SpannableString companyNameSpan = new SpannableString(getString(R.string.apply_company_name));
        companyNameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCompanyName.setText(companyNameSpan);
        //姓名
        SpannableString nameSpan = new SpannableString(getString(R.string.apply_charge_name));
        nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvName.setText(nameSpan);
        //身份证号
        SpannableString identitySpan = new SpannableString(getString(R.string.apply_identity));
        identitySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIdentity.setText(identitySpan);
        //手机号
        SpannableString mobileSpan = new SpannableString(getString(R.string.apply_mobile));
        mobileSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMobile.setText(mobileSpan);
        //上传图片描述
        String descriptionSpan = getString(R.string.apply_image_descrpition);
        SpannableString span = new SpannableString(descriptionSpan);
        // The appended text acts as a link that asks the host to reset through onReset.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onReset();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets only the text color and does not call super, so the link gets no underline.
                ds.setColor(getResources().getColor(R.color.dark_red));
            }
        };
        span.setSpan(clickableSpan, 0, descriptionSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mTvUploadDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // The plain description is set first and the clickable text is appended after it, so only
        // the appended part reacts to taps.
        mTvUploadDescription.setText( getString(R.string.upload_image_descrpition));
        mTvUploadDescription.append(span);
        // For a renewal the spinner is locked, so the condition and card restored by fillApplyInfo
        // cannot be changed.
        if(cardOption==CardOptionEnum.RENEWAL){
            mTvSpinner.setFocusable(false);
            mTvSpinner.setClickable(false);
            mTvSpinner.setEnabled(false);
        }
    }


    private void fillApplyInfo() {
        //已填了信息，就下拉到已填的
        if (conditionList != null && !conditionList.isEmpty()) {
            if (!TextUtils.isEmpty(applyBean.getApplyCondition())) {
                for (int i = 0; i < conditionList.size(); i++) {
                    if (applyBean.getApplyCondition().equals(conditionList.get(i).getCondition())) {
                        mTvSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        // Null fields are shown as empty text.
        mEtCompanyName.setText(applyBean.getName() == null ? "" : applyBean.getName());
        mEtName.setText(applyBean.getPrincipal() == null ? "" : applyBean.getPrincipal());
        mEtIdentity.setText(applyBean.getPid() == null ? "" : applyBean.getPid());
        mEtMobile.setText(applyBean.getPhoneNo() == null ? "" : applyBean.getPhoneNo());
        // Saved pictures are a comma-separated string, split into one grid image per part.
        if(!TextUtils.isEmpty(applyBean.getApplyPics())){
            mGvImg.setImages(applyBean.getApplyPics().split(","));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the current card to the host again each time this fragment is shown again.
        if (!hidden && selectedCard != null) {
            listener.onCardLoaded(selectedCard);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bt_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_apply:
                // Checks stop at the first failure with a toast, in this order: organization name,
                // person name, ID number, mobile, pictures. The ID number and mobile are checked
                // by length only, 18 and 11 characters.
                if (TextUtils.isEmpty(mEtCompanyName.getText().toString())) {
                    ToastUtils.showToast("请输入机构名");
                    return;
                } else if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showToast("请输入负责人名");
                    return;
                } else if (TextUtils.isEmpty(mEtIdentity.getText().toString())) {
                    ToastUtils.showToast("请输入身份证号");
                    return;
                } else if (mEtIdentity.getText().length() != 18) {
                    ToastUtils.showToast("身份证号输入有误");
                    return;
                } else if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                } else if (mEtMobile.getText().length() != 11) {
                    ToastUtils.showToast("手机号输入有误");
                    return;
                } else if (mGvImg.getImageList().isEmpty()) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                // The card id and condition were already set by the spinner; this step adds the
                // typed fields and the picture list before handing applyBean to the host.
                applyBean.setCardKind(1);
                applyBean.setApplyPicList(mGvImg.getImageList());
                applyBean.setName(mEtCompanyName.getText().toString());
                applyBean.setPrincipal(mEtName.getText().toString());
                applyBean.setPhoneNo(mEtMobile.getText().toString());
                applyBean.setPid(mEtIdentity.getText().toString());
                listener.onCardApplied(applyBean);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 201 carries a picked image URI, which is resolved to a file path and
            // added to the grid. A missing intent or URI adds nothing.
            case 201:
                if (data != null && data.getData() != null) {
                    String path = FileUtils.getPath(getContext(), data.getData());
                    mGvImg.addImage(path);
                    break;
                }
                break;
        }
    }

    /**
     * The value is always stored, but the label is updated only while the view is bound.
     * mTvInvitationNumber is null before onCreateView binds it and after onDestroyView unbinds it.
     */
    public void setInvitationNumber(int invitationNumber) {
        this.invitationNumber = invitationNumber;
        if (mTvInvitationNumber != null) {
            mTvInvitationNumber.setText(getString(R.string.has_invitation_number, invitationNumber));
        }
    }
}
