/*
 * Connects CardActivity's twelve annotated view fields to views in its layout and attaches click
 * listeners to four of them, bt_apply, bt_change, tv_task and tv_data, each calling the activity's
 * single onClick, which tells them apart by id. Each lookup fails with an exception when the id is
 * missing from the layout or the view has the wrong type. unbind nulls every field, detaches the
 * four listeners and throws if called a second time.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CardActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener after the
   * activity's fields have been nulled.
   */
  private View viewBtApply;

  private View viewBtChange;

  private View viewTvTask;

  private View viewTvData;

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'mTvInviteNumber'", TextView.class);
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    target.mTvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'mTvCardDesc'", TextView.class);
    // Each clickable view is found once and used both for its field and for its listener.
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onClick'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", Button.class);
    viewBtApply = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'mBtChange' and method 'onClick'");
    target.mBtChange = Utils.castView(view, R.id.bt_change, "field 'mBtChange'", Button.class);
    viewBtChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_task and tv_data are TextViews, not buttons, yet they are bound to the mBtTask and
    // mBtData fields and handle clicks the same way.
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'mBtTask' and method 'onClick'");
    target.mBtTask = Utils.castView(view, R.id.tv_task, "field 'mBtTask'", TextView.class);
    viewTvTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'mBtData' and method 'onClick'");
    target.mBtData = Utils.castView(view, R.id.tv_data, "field 'mBtData'", TextView.class);
    viewTvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching views that
    // have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.title = null;
    target.mToolbar = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvInviteNumber = null;
    target.mIvCard = null;
    target.mTvCardDesc = null;
    target.mBtApply = null;
    target.mBtChange = null;
    target.mBtTask = null;
    target.mBtData = null;

    // Clearing all four listeners removes the only references these views hold back to the
    // activity through the listeners.
    viewBtApply.setOnClickListener(null);
    viewBtApply = null;
    viewBtChange.setOnClickListener(null);
    viewBtChange = null;
    viewTvTask.setOnClickListener(null);
    viewTvTask = null;
    viewTvData.setOnClickListener(null);
    viewTvData = null;
  }
}
