/*
 * Collects the personal data for a card application and hands it to the hosting activity, which
 * must implement CardApplyCallback. The host supplies the available cards through setCardList.
 * Their person conditions are split into spinner entries, and picking one records the condition
 * and card id in the shared CardApplyBean and reports the card back. fillForm copies an existing
 * bean from the arguments into the spinner and text fields. The apply button validates the fields
 * before passing the completed bean to the callback, and picked images arrive through
 * onActivityResult.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.ImageView;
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

public class ApplyPersonalEditFragment extends BaseFragment {

    @BindView(R.id.tv_spinner)
    Spinner mTvSpinner;
    @BindView(R.id.iv_arrow_right)
    ImageView mIvArrowRight;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_identity)
    EditText mEtIdentity;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_upload_description)
    TextView mTvUploadDescription;
    @BindView(R.id.gv_img)
    GridSelectView mGvImg;

    @BindView(R.id.tv_invitation_number)
    TextView mTvInvitationNumber;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    Unbinder unbinder;
    /**
     * One entry per condition per card, in card order; spinner positions index straight into this
     * list.
     */
    List<ConditionBean> conditionList;
    /**
     * Last value given to setInvitationNumber; it reaches the view only if the view exists at that
     * moment.
     */
    int invitationNumber;
    List<CardBean> cardList;
    /**
     * The bean being filled in. It comes from the arguments when editing; otherwise initViews
     * creates an empty one.
     */
    CardApplyBean applyBean;
    /**
     * Card behind the current spinner choice. initViews starts it as an empty CardBean, so it is
     * non-null once the card list has arrived.
     */
    CardBean selectedCard;
    /**
     * RENEWAL locks the spinner in initViews.
     */
    CardOptionEnum cardOption;

    public static ApplyPersonalEditFragment newInstance() {
        return new ApplyPersonalEditFragment();
    }

    public static ApplyPersonalEditFragment newInstance(CardApplyBean cardApplyBean, CardOptionEnum cardOptionEnum) {

        Bundle args = new Bundle();
        args.putParcelable("card_apply", cardApplyBean);
        // The key "CardOptionEnum" must match the one read in onActivityCreated.
        args.putSerializable("CardOptionEnum", cardOptionEnum);
        ApplyPersonalEditFragment fragment = new ApplyPersonalEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    CardApplyCallback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is the only receiver of selection, reset and submit events, so attaching to any
        // other context throws at once.
        if (context instanceof CardApplyCallback) {
            listener = (CardApplyCallback) context;
        } else {
            throw new NullPointerException("implements click");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_personal_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments exist only with the two-argument newInstance; the no-argument version leaves
        // applyBean null until initViews creates it.
        if (getArguments() != null) {
            applyBean = getArguments().getParcelable("card_apply");
            cardOption = (CardOptionEnum) getArguments().getSerializable("CardOptionEnum");
            // conditionList may still be null here, in which case fillForm only fills the text
            // fields and images; setCardList calls it again to select the spinner entry.
            fillForm();
        }
    }

    /**
     * Must be called after the view is bound, since initViews touches the spinner and the labels.
     */
    public void setCardList(List<CardBean> cardList) {
        this.cardList = cardList;

        // initViews must run first because it builds conditionList and makes sure applyBean
        // exists, and fillForm reads both.
        initViews();
        fillForm();
    }


    private void initViews() {
        selectedCard = new CardBean();
        if (applyBean == null) {
            applyBean = new CardApplyBean();
        }

        conditionList = new ArrayList<>();
        for (CardBean bean : cardList) {
            // Cards without a person condition produce no spinner entries.
            if (bean.getPersonCondition() == null) {
                continue;
            }
            // Full-width commas are normalized before splitting, so "A，B,C" becomes three
            // conditions, each paired with this card.
            String[] conditions = bean.getPersonCondition().replace("，", ",").split(",");
            for (String condition : conditions) {
                conditionList.add(new ConditionBean(condition, bean));
            }
        }
        ArrayAdapter<ConditionBean> adapter = new ArrayAdapter<ConditionBean>(getContext(), R.layout.simple_spinner_item, conditionList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mTvSpinner.setAdapter(adapter);

        mTvSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes conditionList directly because the adapter was built from
                // that same list.
                ConditionBean conditionBean = conditionList.get(position);
                selectedCard = conditionBean.getCardBean();

                // The condition text and card id are stored in the bean right away, so the submit
                // handler never reads the spinner again.
                applyBean.setApplyCondition(conditionBean.getCondition());
                applyBean.setYgfCardId(selectedCard.getYgfCardId());
                listener.onCardLoaded(selectedCard);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SpannableString condition = new SpannableString(getString(R.string.apply_condition));
        // Only the first character of each label gets the fixed color.
        condition.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCondition.setText(condition);

        SpannableString name = new SpannableString(getString(R.string.apply_name));
        name.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvName.setText(name);

        SpannableString identity = new SpannableString(getString(R.string.apply_identity));
        identity.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIdentity.setText(identity);

        SpannableString mobile = new SpannableString(getString(R.string.apply_mobile));
        mobile.setSpan(new ForegroundColorSpan(Color.parseColor("#E50011")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMobile.setText(mobile);

        String str = getString(R.string.apply_image_descrpition);
        SpannableString ss = new SpannableString(str);
        // The whole appended description is clickable and asks the host to reset through onReset.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onReset();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Setting only the color, without calling super, keeps the default link color and
                // underline off this text.
                ds.setColor(getResources().getColor(R.color.dark_red));
            }
        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTvUploadDescription.setMovementMethod(LinkMovementMethod.getInstance());
        mTvUploadDescription.setText(getString(R.string.upload_image_descrpition));


        // Appended after the plain text, so only this part is clickable.
        mTvUploadDescription.append(ss);

        // In renewal mode the condition cannot be changed, so the spinner is disabled.
        if (cardOption == CardOptionEnum.RENEWAL) {
            mTvSpinner.setFocusable(false);
            mTvSpinner.setClickable(false);
            mTvSpinner.setEnabled(false);
        }
    }

    private void fillForm() {
        if (conditionList != null && !conditionList.isEmpty() && !TextUtils.isEmpty(applyBean.getApplyCondition())) {
            for (int i = 0; i < conditionList.size(); i++) {
                // Selects the first entry whose text equals the saved condition; if none matches,
                // the spinner keeps its current position.
                if (applyBean.getApplyCondition().equals(conditionList.get(i).getCondition())) {
                    mTvSpinner.setSelection(i);
                    break;
                }
            }
        }


        // Null bean values show as empty fields.
        mEtName.setText(applyBean.getName() == null ? "" : applyBean.getName());
        mEtIdentity.setText(applyBean.getPid() == null ? "" : applyBean.getPid());
        mEtMobile.setText(applyBean.getPhoneNo() == null ? "" : applyBean.getPhoneNo());

        // Saved pictures come as one comma-separated string, split into one entry per picture for
        // the grid.
        if (!TextUtils.isEmpty(applyBean.getApplyPics())) {
            mGvImg.setImages(applyBean.getApplyPics().split(","));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //重新显示时通知当前选中的卡
        if (!hidden && selectedCard != null) {
            listener.onCardLoaded(selectedCard);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.bt_apply)
    public void onClick() {
        // The checks run in order and stop at the first failure, showing one toast each.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(mEtIdentity.getText().toString())) {
            ToastUtils.showToast("请输入身份证号");
            return;
        }

        // Only the character count is checked: the ID must have exactly 18 characters and the
        // mobile number 11, so "12345678901" passes and "1234567890" does not.
        if (mEtIdentity.getText().length() != 18) {
            ToastUtils.showToast("身份证号输入有误");
            return;
        }

        if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
            ToastUtils.showToast("请输入手机号");
            return;
        }

        if (mEtMobile.getText().length() != 11) {
            ToastUtils.showToast("手机号输入有误");
            return;
        }

        // At least one image is required.
        if (mGvImg.getImageList().isEmpty()) {
            ToastUtils.showToast("请选择图片");
            return;
        }

        // The card kind is fixed at 2 for this personal form.
        applyBean.setCardKind(2);
        applyBean.setApplyPicList(mGvImg.getImageList());
        applyBean.setName(mEtName.getText().toString());
        applyBean.setPhoneNo(mEtMobile.getText().toString());
        applyBean.setPid(mEtIdentity.getText().toString());
        // Condition and card id were already set by the spinner listener.
        listener.onCardApplied(applyBean);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 201 is handled. A missing intent or URI is ignored; otherwise the URI
        // is resolved to a file path and added to the grid.
        if (requestCode == 201) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                //选择图片
                String fileName = FileUtils.getPath(getContext(), uri);
                mGvImg.addImage(fileName);
            }
        }
    }

    public void setInvitationNumber(int value) {
        this.invitationNumber = value;
        // Before the view is bound, or after it is unbound, only the field is updated.
        if (mTvInvitationNumber != null) {
            mTvInvitationNumber.setText(getString(R.string.has_invitation_number, invitationNumber));
        }
    }
}
