/*
 * Binds CardApplyActivity's seven view fields by id and routes check changes of the three radio
 * buttons to onApplyTypeCheck; unbind clears the fields and detaches those listeners.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CardApplyActivity_ViewBinding implements Unbinder {
  private CardApplyActivity activity;

  /**
   * Kept so that unbind can remove the check listeners from the same views.
   */
  private View personalView;
  private View companyView;
  private View taskView;

  @UiThread
  public CardApplyActivity_ViewBinding(final CardApplyActivity target, View source) {
    this.activity = target;

    // Each lookup fails with an exception naming the field when the view is missing from the
    // layout or has another type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mIvCardIcon'", ImageView.class);
    target.mRgCardApplyType = Utils.findRequiredViewAsType(source, R.id.rg_card_apply_type, "field 'mRgCardApplyType'", RadioGroup.class);
    View personalButton;
    // The description names both the field and the method, since this button serves both.
    personalButton = Utils.findRequiredView(source, R.id.rb_personal, "field 'mRbPersonal' and method 'onApplyTypeCheck'");
    target.mRbPersonal = Utils.castView(personalButton, R.id.rb_personal, "field 'mRbPersonal'", RadioButton.class);
    personalView = personalButton;
    ((CompoundButton) personalButton).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Called for both the check and the uncheck of each button, with isChecked telling them
        // apart.
        target.onApplyTypeCheck(button, isChecked);
      }
    });
    View companyButton;
    companyButton = Utils.findRequiredView(source, R.id.rb_company, "field 'mRbCompany' and method 'onApplyTypeCheck'");
    target.mRbCompany = Utils.castView(companyButton, R.id.rb_company, "field 'mRbCompany'", RadioButton.class);
    companyView = companyButton;
    ((CompoundButton) companyButton).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onApplyTypeCheck(button, isChecked);
      }
    });
    View taskButton;
    taskButton = Utils.findRequiredView(source, R.id.rb_task, "field 'mRbTask' and method 'onApplyTypeCheck'");
    target.mRbTask = Utils.castView(taskButton, R.id.rb_task, "field 'mRbTask'", RadioButton.class);
    taskView = taskButton;
    ((CompoundButton) taskButton).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onApplyTypeCheck(button, isChecked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CardApplyActivity target = this.activity;
    // A second unbind fails, because the first one clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIvCardIcon = null;
    target.mRgCardApplyType = null;
    target.mRbPersonal = null;
    target.mRbCompany = null;
    target.mRbTask = null;

    ((CompoundButton) personalView).setOnCheckedChangeListener(null);
    // Dropping the views releases them together with the activity.
    personalView = null;
    ((CompoundButton) companyView).setOnCheckedChangeListener(null);
    companyView = null;
    ((CompoundButton) taskView).setOnCheckedChangeListener(null);
    taskView = null;
  }
}
