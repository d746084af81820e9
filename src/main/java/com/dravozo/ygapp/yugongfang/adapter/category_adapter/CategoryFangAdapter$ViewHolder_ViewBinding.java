/*
 * Connects each view field of a CategoryFangAdapter.ViewHolder to its widget in an inflated item
 * layout, and later clears those links. The constructor looks up every id under the given root
 * view and casts it to the field's widget type. unbind drops the holder reference and nulls the
 * same fields, so it can succeed only once per binding object.
 */
package com.dravozo.ygapp.yugongfang.adapter.category_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CategoryFangAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private CategoryFangAdapter.ViewHolder target;

  @UiThread
  public CategoryFangAdapter$ViewHolder_ViewBinding(CategoryFangAdapter.ViewHolder target, View v) {
    this.target = target;
    // Each lookup searches the passed root view by id and requires a view of the given class; the
    // quoted field text is used only in the error raised when the view is missing or of another
    // type, so a layout lacking any of these ids fails here rather than leaving a null field.
    target.mIvGoods = Utils.findRequiredViewAsType(v, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvReason1 = Utils.findRequiredViewAsType(v, R.id.tv_reason1, "field 'mTvReason1'", TextView.class);
    target.mTvReason12 = Utils.findRequiredViewAsType(v, R.id.tv_reason12, "field 'mTvReason12'", TextView.class);
    target.mTvReason2 = Utils.findRequiredViewAsType(v, R.id.tv_reason2, "field 'mTvReason2'", TextView.class);
    target.mTvReason22 = Utils.findRequiredViewAsType(v, R.id.tv_reason22, "field 'mTvReason22'", TextView.class);
    target.mTvReason3 = Utils.findRequiredViewAsType(v, R.id.tv_reason3, "field 'mTvReason3'", TextView.class);
    target.mTvReason32 = Utils.findRequiredViewAsType(v, R.id.tv_reason32, "field 'mTvReason32'", TextView.class);
    target.mChooseReason = Utils.findRequiredViewAsType(v, R.id.choose_reason, "field 'mChooseReason'", LinearLayout.class);
    target.mMark1 = Utils.findRequiredViewAsType(v, R.id.mark1, "field 'mMark1'", TextView.class);
    target.mMark2 = Utils.findRequiredViewAsType(v, R.id.mark2, "field 'mMark2'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(v, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(v, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(v, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFangAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the reference first makes any later unbind take the exception branch above.
      this.target = null;
      target.mIvGoods = null;
      target.mTvReason1 = null;
      target.mTvReason12 = null;
      target.mTvReason2 = null;
      target.mTvReason22 = null;
      target.mTvReason3 = null;
      target.mTvReason32 = null;
      target.mChooseReason = null;
      target.mMark1 = null;
      target.mMark2 = null;
      target.mIvMore = null;
      target.mTvName = null;
      target.mTvPrice = null;
    }
  }
}
