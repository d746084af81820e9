/*
 * Shows the outcome of a card application: on create it requests the applicant's data over
 * EventBus, and the reply sets the toolbar title from the card status and puts the result form
 * that matches the card kind into one container.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.api.request.charity.ApplyDataRequest;
import com.dravozo.ygapp.api.responseVo.charity.ApplyDataResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardApplyResultActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    ApplyPersonalResultFragment personalResultFragment;
    ApplyCompanyResultFragment companyResultFragment;
    ApplyTaskResultFragment taskResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_apply_result);
        ButterKnife.bind(this);
        // Registered before the request is sent, so the reply reaches getApplyData; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        new ApplyDataRequest(EventBus.getDefault()).loadApplyData().doRequest();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getApplyData(ApplyDataResponse response) {
        if (response.isSuccess()) {
            // Statuses fall into three title groups; a status not listed leaves the title
            // unchanged.
            switch (response.getData().getCardStatus()) {
                case NO_CARD:
                case NO_PASS:
                    mToolbarTitle.setText("审核结果");
                    break;
                case AUDITING:
                    mToolbarTitle.setText("等待审核");
                    break;
                case INVALID:
                case STOP:
                case PASS:
                    mToolbarTitle.setText("我的资料");
                    break;
            }
            // Kind 1 gives the company result, 2 the personal one and 3 the task one; any other
            // kind creates no fragment.
            switch (response.getData().getCardKind()) {
                case 1:
                    companyResultFragment = ApplyCompanyResultFragment.newInstance(response.getData());
                    break;
                case 2:
                    personalResultFragment = ApplyPersonalResultFragment.newInstance(response.getData());
                    break;
                case 3:
                    taskResultFragment = ApplyTaskResultFragment.newInstance(response.getData());
                    break;
            }
            // The fields persist, so after a second reply of another kind several may be set; each
            // replace then swaps the container, and the last one set among company, personal and
            // task is shown.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (companyResultFragment != null) {
                transaction.replace(R.id.fl_fragment, companyResultFragment);
            }
            if (personalResultFragment != null) {
                transaction.replace(R.id.fl_fragment, personalResultFragment);
            }
            if (taskResultFragment != null) {
                transaction.replace(R.id.fl_fragment, taskResultFragment);
            }
            // When no fragment was created this commits an empty transaction.
            transaction.commit();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
