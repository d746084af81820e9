/*
 * Drives the card application form: on create it requests the card list and the card rule over
 * EventBus, and those two replies decide which of up to three edit forms (personal, company, task)
 * are added to one container and which radio button is checked. The radio group shows the checked
 * form and hides the others. When a form submits through CardApplyCallback, the user confirms the
 * honesty dialog; then local pictures are compressed and uploaded on a background thread, and the
 * application request is sent. A successful reply opens the result screen, and the card list reply
 * also triggers the invite count request, whose number is pushed into every created form.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.request.charity.CardApplyRequest;
import com.dravozo.ygapp.api.request.charity.CardRequest;
import com.dravozo.ygapp.api.request.charity.CardRuleRequest;
import com.dravozo.ygapp.api.request.charity.InviteUserNumberRequest;
import com.dravozo.ygapp.api.request.common.UploadActivityImageRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardResponse;
import com.dravozo.ygapp.api.responseVo.charity.CardRuleResponse;
import com.dravozo.ygapp.api.responseVo.charity.InviteUserNumberResponse;
import com.dravozo.ygapp.api.responseVo.charity.UserCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardOptionEnum;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardRuleBean;
import com.dravozo.ygapp.api.responseVo.common.ImageResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.callback2.CardApplyCallback;
import com.dravozo.ygapp.yugongfang.utils.KeyboardUtil;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.ApplyDescDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.HonestyDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class CardApplyActivity extends BaseActivity implements CardApplyCallback {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_card_icon)
    ImageView mIvCardIcon;
    @BindView(R.id.rg_card_apply_type)
    RadioGroup mRgCardApplyType;
    @BindView(R.id.rb_personal)
    RadioButton mRbPersonal;
    @BindView(R.id.rb_company)
    RadioButton mRbCompany;
    @BindView(R.id.rb_task)
    RadioButton mRbTask;

    /**
     * Each form stays null until its init method decides the form is offered, so every later use
     * checks for null first.
     */
    ApplyPersonalEditFragment personalFragment;
    ApplyCompanyEditFragment companyFragment;
    ApplyTaskEditFragment taskFragment;

    /**
     * Read from the intent; NO_CARD and REAPPLY show the type chooser, RENEWAL shows only the form
     * for the existing card kind, and the value is stamped onto every submitted application.
     */
    CardOptionEnum cardOption;
    ArrayList<CardBean> cardList;
    /**
     * Set only by a successful getCardRule; onReset, onCardLoaded and findMatchingCard read it
     * without a null check, so they rely on the rule having arrived.
     */
    CardRuleBean cardRule;
    ApplyDescDialog applyDescDialog;
    /**
     * Existing application passed by startWithBean, null after start; its card kind (1 company, 2
     * personal, 3 task) picks the form to add and to check.
     */
    CardApplyBean cardApply;
    /**
     * Created only when the card rule reply succeeds, and shown on every submit.
     */
    HonestyDialog honestyDialog;
    /**
     * Stays 0 until the invite count reply arrives, and stays 0 if that reply fails.
     */
    int inviteNum = 0;
    /**
     * Rebuilt on each submit: remote and cached pictures are added while scanning the list, and
     * newly uploaded ones are appended afterwards.
     */
    List<UploadPicture> uploadedPictures = new ArrayList<>();
    /**
     * Every picture uploaded successfully during this activity's life, matched by local path, so
     * resubmitting after a failure does not upload it again.
     */
    List<UploadPicture> cachedPictures = new ArrayList<>();

    /**
     * With no application extra, cardApply stays null and each form is created blank through
     * newInstance().
     */
    public static void start(Context context, CardOptionEnum card) {
        Intent it = new Intent(context, CardApplyActivity.class);
        it.putExtra("CardOptionEnum", card);
        context.startActivity(it);
    }

    /**
     * The extra keys must match the ones initData reads, and the bean is read back with
     * getParcelableExtra.
     */
    public static void startWithBean(Context context, CardOptionEnum card, CardApplyBean cardApplyBean) {
        Intent it = new Intent(context, CardApplyActivity.class);
        it.putExtra("CardOptionEnum", card);
        it.putExtra("card_apply", cardApplyBean);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_apply);
        ButterKnife.bind(this);
        // Registration comes before initData starts the requests, so their replies reach the
        // subscribers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        mToolbarTitle.setText(R.string.upload_application_materials);
        mToolbar.setNavigationOnClickListener(v -> finish());
        cardOption = (CardOptionEnum) getIntent().getSerializableExtra("CardOptionEnum");
        cardList = new ArrayList<>();
        applyDescDialog = new ApplyDescDialog();

        cardApply = getIntent().getParcelableExtra("card_apply");
        // The two requests are independent and their replies can arrive in either order, which is
        // why getCardRule defers adding the task form and checks whether it already exists.
        new CardRequest(EventBus.getDefault()).loadCard().doRequest();
        new CardRuleRequest(EventBus.getDefault()).loadCardRule().doRequest();
    }

    /**
     * Called for the button losing its check and for the one gaining it; both calls hide all added
     * fragments, but only the checked call shows a form and commits. Switching from personal to
     * company leaves the first transaction uncommitted, and the second hides everything and shows
     * the company form.
     */
    @OnCheckedChanged({R.id.rb_personal, R.id.rb_company, R.id.rb_task})
    public void onApplyTypeCheck(CompoundButton button, boolean isChecked) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
        switch (button.getId()) {
            case R.id.rb_company:
                if (isChecked) {
                    transaction.show(companyFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.rb_personal:
                if (isChecked) {
                    transaction.show(personalFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.rb_task:
                if (isChecked) {
                    transaction.show(taskFragment).commitAllowingStateLoss();
                }
                break;
        }
        KeyboardUtil.hideKeyboard(this, mRgCardApplyType);
    }

    @Override
    public void onCardApplied(CardApplyBean card) {
        // Cleared so that a repeated submit does not add to the previous submit's list.
        uploadedPictures.clear();
        card.setOption(cardOption);
        // Local pictures that have not been uploaded yet
        List<UploadPicture> pending = new ArrayList<>();
        for (String apply : card.getApplyPicList()) {
            // A path containing either scheme anywhere in it counts as already on the server.
            if (apply.contains("http://") || apply.contains("https://")) {
                uploadedPictures.add(new UploadPicture(apply));
            } else {
                boolean uploaded = false;
                for (UploadPicture cachedPicture : cachedPictures) {
                    // A cached entry counts only once it holds a URL.
                    if (apply.equals(cachedPicture.getLocalPath()) && !TextUtils.isEmpty(cachedPicture.getUrl())) {
                        uploaded = true;
                        uploadedPictures.add(cachedPicture);
                        break;
                    }
                }

                if (!uploaded) {
                    UploadPicture localPicture = new UploadPicture();
                    localPicture.setLocalPath(apply);
                    pending.add(localPicture);
                }
            }
        }
        honestyDialog.show(getSupportFragmentManager(), HonestyDialog.class.getSimpleName());
        // The click listener is replaced on each submit, so confirming always uses the latest card
        // and pending list.
        honestyDialog.setSureClick(v -> {
            honestyDialog.dismiss();
            // Compression and uploads run off the main thread, and the application request is
            // started from this thread too.
            new Thread() {
                @Override
                public void run() {
                    if (!pending.isEmpty()) {
                        for (UploadPicture picture : pending) {
                            try {
                                // Luban returns files under the ignoreBy threshold (200 KB)
                                // without compressing them.
                                File file = Luban.with(CardApplyActivity.this)
                                        .ignoreBy(200)
                                        .get(picture.getLocalPath());
                                picture.setCompressedPath(file.getAbsolutePath());
                                ImageResponse response = new UploadActivityImageRequest().setFile(file).executeUpload();
                                // Only successful uploads enter the cache, so a later retry
                                // uploads just the failed picture and those after it.
                                if (response.isSuccess()) {
                                    picture.setUrl(response.getNextUrl());
                                    uploadedPictures.add(picture);
                                    cachedPictures.add(picture);
                                } else {
                                    ToastUtils.showToast("图片上传失败");
                                    // The first failure stops the loop and the application is not
                                    // sent; pictures uploaded before it stay cached.
                                    return;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("图片上传失败");
                                return;
                            }
                        }
                    }
                    // The picture list is rewritten only when every picture has a URL and there is
                    // at least one; with three pictures all uploaded the result is "u1,u2,u3".
                    if (uploadedPictures.size() == card.getApplyPicList().size() && uploadedPictures.size() > 0) {
                        // A comma goes before every URL, and substring(1) drops the first one:
                        // ",u1,u2" becomes "u1,u2".
                        StringBuffer picture = new StringBuffer();
                        for (UploadPicture uploadPicture : uploadedPictures) {
                            picture.append(",");
                            picture.append(uploadPicture.getUrl());
                        }
                        card.setApplyPics(picture.substring(1).toString());
                    }
                    new CardApplyRequest(EventBus.getDefault()).applyCard(card).doRequest();
                }
            }.start();
        });
    }

    @Override
    public void onReset() {
        applyDescDialog.setDesc(cardRule.getApplyDesc());
        applyDescDialog.show(getSupportFragmentManager(), ApplyDescDialog.class.getSimpleName());
    }


    /**
     * With the task form visible the invite count is checked against the rule's threshold,
     * otherwise against this card's; for example inviteNum 2 against a threshold of 5 shows the
     * toast.
     */
    @Override
    public void onCardLoaded(CardBean card) {
        Glide.with(this).load(card.getCardPic()).into(mIvCardIcon);
        if (taskFragment != null && !taskFragment.isHidden()) {
            if (inviteNum < cardRule.getInviteNum()) {
                ToastUtils.showToast("抱歉，您未获得申请资格。请查阅详细说明，完成任务后获得申请资格。");
            }
        } else {
            if (inviteNum < card.getInviteNum()) {
                ToastUtils.showToast("抱歉，您未获得申请资格。请查阅详细说明，完成任务后获得申请资格。");
            }
        }
    }

    /**
     * On success the result screen opens and this one finishes; on failure the server message is
     * shown and the form stays, so a resubmit reuses the cached uploads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadResult(UserCardResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showToast("提交成功");
            startActivity(new Intent(this, CardApplyResultActivity.class));
            finish();

        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }

    /**
     * Only forms that already exist receive the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteUserNumber(InviteUserNumberResponse response) {
        if (response.isSuccess()) {
            inviteNum = response.getData().getInviteNumber();
            if (personalFragment != null) {
                personalFragment.setInvitationNumber(inviteNum);
            }
            if (companyFragment != null) {
                companyFragment.setInvitationNumber(inviteNum);
            }
            if (taskFragment != null) {
                taskFragment.setInvitationNumber(inviteNum);
            }

        }

    }

    /**
     * Cards are appended, and the forms are handed this same list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardList(CardResponse cardResp) {
        if (cardResp.isSuccess()) {
            cardList.addAll(cardResp.getList());
            // With no cards no form is added and the invite count is never requested; a failed
            // reply still requests it.
            if (cardList.isEmpty()) {
                return;
            }
            showFragmentsForOption();
        }
        new InviteUserNumberRequest(EventBus.getDefault()).loadInviteUserNumber().doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardRule(CardRuleResponse cardResp) {
        if (cardResp.isSuccess()) {
            cardRule = cardResp.getData();
            // Runs on the main thread 1000 ms later, and does nothing if the fragment manager has
            // been destroyed by then.
            mRgCardApplyType.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A renewal of a task card may already have added the task form.
                    if (getSupportFragmentManager().isDestroyed() || taskFragment != null) {
                        return;
                    }
                    // Also shows or hides the task radio button, even when the form is not added
                    // below.
                    initTaskFragment();
                    // initTaskFragment leaves taskFragment null unless isGet is 1, so the form is
                    // added only then.
                    if (cardRule.getIsGet() == 1) {
                        // After the commit the form gets its matching card, and the checked button
                        // is chosen again now that the task form counts as added; findMatchingCard
                        // returns null if the card list has not arrived.
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_fragment, taskFragment)
                                .runOnCommit(() -> taskFragment.setCard(findMatchingCard()))
                                .runOnCommit(() -> selectCheckedType())
                                .commitAllowingStateLoss();
                    }
                }
            }, 1000);

            honestyDialog = new HonestyDialog();
            honestyDialog.setContent(cardRule.getIntegrity());
        }
    }

    /**
     * For a new application or a reapplication the chooser is shown and the personal and company
     * forms are added where offered; for a renewal the chooser is hidden and only the form for the
     * existing card kind is added.
     */
    private void showFragmentsForOption() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (cardOption) {
            case NO_CARD:
            case REAPPLY:
                mRgCardApplyType.setVisibility(View.VISIBLE);
                initCompanyFragment();
                initPersonalFragment();

                // initPersonalFragment leaves the field null when the cards give no personal
                // condition.
                if (personalFragment != null) {
                    transaction.add(R.id.fl_fragment, personalFragment)
                            .runOnCommit(() -> personalFragment.setCardList(cardList));
                }
                if (companyFragment != null) {
                    transaction.add(R.id.fl_fragment, companyFragment)
                            .runOnCommit(() -> companyFragment.updateCards(cardList));
                }
                // Selection runs after the commit so that getFragments already includes the new
                // forms.
                transaction.runOnCommit(() -> selectCheckedType()).commit();
                break;
            case RENEWAL:
                mRgCardApplyType.setVisibility(View.GONE);
                // A renewal without an application adds and commits nothing.
                if (cardApply != null) {
                    switch (cardApply.getCardKind()) {
                        case 1:
                            initCompanyFragment();
                            if (companyFragment != null) {
                                transaction.add(R.id.fl_fragment, companyFragment);
                                transaction.runOnCommit(() -> companyFragment.updateCards(cardList));
                            }
                            break;
                        case 2:
                            initPersonalFragment();
                            if (personalFragment != null) {
                                transaction.add(R.id.fl_fragment, personalFragment);
                                transaction.runOnCommit(() -> personalFragment.setCardList(cardList));
                            }
                            break;
                        case 3:
                            // taskFragment stays null unless the card rule has already loaded with
                            // isGet == 1. A task form the delayed commit already added is kept.
                            if (taskFragment == null) {
                                initTaskFragment();
                                if (taskFragment != null) {
                                    transaction.add(R.id.fl_fragment, taskFragment);
                                }
                            }
                            // The card is set whether the form was added here or earlier by the
                            // delayed commit.
                            if (taskFragment != null) {
                                transaction.runOnCommit(() -> taskFragment.setCard(findMatchingCard()));
                            }
                            break;
                    }
                    // A card kind outside 1 to 3 commits an empty transaction.
                    transaction.commit();
                }
                break;
        }
    }

    /**
     * Clearing first makes the later check() a real change, so onApplyTypeCheck runs and shows the
     * form. Without an application the order is personal, then company, then task; with only
     * company and task added, company is checked.
     */
    private void selectCheckedType() {
        mRgCardApplyType.clearCheck();
        // Only added forms count; a null or created but not added form never matches.
        List<Fragment> addedFragments = getSupportFragmentManager().getFragments();
        if (cardApply != null) {
            switch (cardApply.getCardKind()) {
                case 1:
                    if (addedFragments.contains(companyFragment)) {
                        mRgCardApplyType.check(R.id.rb_company);
                    }
                    break;
                case 2:
                    if (addedFragments.contains(personalFragment)) {
                        mRgCardApplyType.check(R.id.rb_personal);
                    }
                    break;
                case 3:
                    if (addedFragments.contains(taskFragment)) {
                        mRgCardApplyType.check(R.id.rb_task);
                    }
                    break;
            }
        } else {
            if (addedFragments.contains(personalFragment)) {
                mRgCardApplyType.check(R.id.rb_personal);
            } else if (addedFragments.contains(companyFragment)) {
                mRgCardApplyType.check(R.id.rb_company);
            } else if (addedFragments.contains(taskFragment)) {
                mRgCardApplyType.check(R.id.rb_task);
            }
        }
    }

    /**
     * The task form exists only when the rule has loaded with isGet equal to 1; otherwise its
     * button is hidden.
     */
    private void initTaskFragment() {
        if (cardRule != null && cardRule.getIsGet() == 1) {
            mRbTask.setVisibility(View.VISIBLE);
            if (cardApply == null) {
                taskFragment = ApplyTaskEditFragment.newInstance();
            } else {
                taskFragment = ApplyTaskEditFragment.newInstance(cardApply, cardOption);
            }
        } else {
            mRbTask.setVisibility(View.GONE);
        }
    }

    /**
     * Joins every card's agent condition; if the result is empty, for example two cards with ""
     * each, the company button is hidden and companyFragment stays null.
     */
    private void initCompanyFragment() {
        StringBuffer string = new StringBuffer();
        for (CardBean card : cardList) {
            string.append(card.getAgentCondition());
        }
        if (string.length() == 0) {
            mRbCompany.setVisibility(View.GONE);
        } else {
            if (cardApply == null) {
                companyFragment = ApplyCompanyEditFragment.newInstance();
            } else {
                companyFragment = ApplyCompanyEditFragment.newInstance(cardApply, cardOption);
            }
        }
    }

    /**
     * Same rule as initCompanyFragment, using each card's person condition and the personal
     * button.
     */
    private void initPersonalFragment() {
        StringBuffer string = new StringBuffer();
        for (CardBean card : cardList) {
            string.append(card.getPersonCondition());
        }
        if (string.length() == 0) {
            mRbPersonal.setVisibility(View.GONE);
        } else {
            if (cardApply == null) {
                personalFragment = ApplyPersonalEditFragment.newInstance();
            } else {
                personalFragment = ApplyPersonalEditFragment.newInstance(cardApply, cardOption);
            }
        }
    }

    /**
     * Returns the first card whose id equals the rule's card id, or null when none matches or
     * isGet is not 1.
     */
    private CardBean findMatchingCard() {
        for (CardBean cardBean : cardList) {
            if (cardRule.getYgfCardId() == cardBean.getYgfCardId() && cardRule.getIsGet() == 1) {
                return cardBean;
            }
        }
        return null;
    }

    /**
     * Results arrive at the activity and are passed to the form on screen, the one whose picture
     * grid asked for them; each form ignores request codes it did not start.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (personalFragment != null && !personalFragment.isHidden()) {
            personalFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (companyFragment != null && !companyFragment.isHidden()) {
            companyFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (taskFragment != null && !taskFragment.isHidden()) {
            taskFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delayed task-form runnable may still run after this; it checks isDestroyed before
        // touching fragments.
        EventBus.getDefault().unregister(this);
    }

    /**
     * One picture of a submission: a URL means it is on the server, and the local path identifies
     * it across submits.
     */
    class UploadPicture {
        private String url;
        private String compressedPath;
        private String localPath;

        /**
         * Used for pictures already on the server, which have no local path.
         */
        public UploadPicture(String url) {
            this.url = url;
        }

        public UploadPicture() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCompressedPath(String compressedPath) {
            this.compressedPath = compressedPath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }
    }
}
