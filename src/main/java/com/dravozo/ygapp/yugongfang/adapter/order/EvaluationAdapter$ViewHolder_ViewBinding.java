/*
 * Binds the views of one evaluation list item to the fields of EvaluationAdapter.ViewHolder. The
 * constructor looks up each view by id under the item's root, checks its type and assigns it.
 * unbind later nulls every field and the target, and it may run only once.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.MyGridView;
import com.dravozo.ygapp.yugongfang.view.StarBar;

public class EvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; cleared by unbind so a second call can be detected.
   */
  private EvaluationAdapter.ViewHolder target;

  @UiThread
  public EvaluationAdapter$ViewHolder_ViewBinding(EvaluationAdapter.ViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType searches the item root for the id and casts it; the quoted field name
    // is used in the exception raised when the view is absent or of another type.
    target.mIvGoods = Utils.findRequiredViewAsType(view,
        R.id.iv_goods
        , "field 'mIvGoods'"
        , ImageView.class);

    target.mTvGoodsName = Utils.findRequiredViewAsType(view,
        R.id.tv_goods_name
        , "field 'mTvGoodsName'"
        , TextView.class);

    target.mTvSpecNum = Utils.findRequiredViewAsType(view,
        R.id.tv_spec_num
        , "field 'mTvSpecNum'"
        , TextView.class);

    target.mStarBar = Utils.findRequiredViewAsType(view,
        R.id.star_bar
        , "field 'mStarBar'"
        , StarBar.class);

    target.mTvRating = Utils.findRequiredViewAsType(view,
        R.id.tv_rating
        , "field 'mTvRating'"
        , TextView.class);

    target.mEtEvaluationContent = Utils.findRequiredViewAsType(view,
        R.id.et_evaluation_content
        , "field 'mEtEvaluationContent'"
        , EditText.class);

    target.mGvEvaluation = Utils.findRequiredViewAsType(view,
        R.id.gv_evaluation
        , "field 'mGvEvaluation'"
        , MyGridView.class);

    target.mTvCommit = Utils.findRequiredViewAsType(view,
        R.id.tv_commit
        , "field 'mTvCommit'"
        , TextView.class);

    target.mTvTime = Utils.findRequiredViewAsType(view,
        R.id.tv_time
        , "field 'mTvTime'"
        , TextView.class);

    target.mTvEvaluationContent = Utils.findRequiredViewAsType(view,
        R.id.tv_evaluation_content
        , "field 'mTvEvaluationContent'"
        , TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's view references so they are no longer reachable through it.
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvSpecNum = null;
    target.mStarBar = null;
    target.mTvRating = null;
    target.mEtEvaluationContent = null;
    target.mGvEvaluation = null;
    target.mTvCommit = null;
    target.mTvTime = null;
    target.mTvEvaluationContent = null;
  }
}
