/*
 * Fills three title/detail TextView pairs from a goods bean's three recommendation strings, each
 * written as a title and a detail joined by "@".
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.widget.TextView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

public class RecommendReasonUtils {

    /**
     * 绑定推荐理由
     */
    public static void bindRecommendReasons(TextView reasonTitle1,TextView reasonDetail1,TextView reasonTitle2,TextView reasonDetail2,TextView reasonTitle3,TextView reasonDetail3,GoodsBean bean){
        // E.g. "Quiet@Under 30 dB" sets the title "Quiet" and the detail "Under 30 dB". Without an
        // "@" the views keep their old text, and anything after a second "@" is ignored; a null
        // reason throws.
        String[] title1 = bean.getRecommendReason1().split("@");
        if(title1!=null && title1.length>1){
            reasonTitle1.setText(title1[0]);
            reasonDetail1.setText(title1[1]);
        }

        String[] title2 = bean.getRecommendReason2().split("@");
        if(title2!=null && title2.length>1){
            reasonTitle2.setText(title2[0]);
            reasonDetail2.setText(title2[1]);
        }

        String[] title3 = bean.getRecommendReason3().split("@");
        if(title3!=null && title3.length>1){
            reasonTitle3.setText(title3[0]);
            reasonDetail3.setText(title3[1]);
        }
    }
}
