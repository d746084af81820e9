/*
 * Callback with one method each for an applied card, a loaded card and a reset.
 */
package com.dravozo.ygapp.yugongfang.callback2;

import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardBean;

public interface CardApplyCallback {

    void onCardApplied(CardApplyBean cardApplyBean);

    void onCardLoaded(CardBean cardBean);

    void onReset();

}
