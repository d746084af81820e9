/*
 * Grid view that, when its own layout height is wrap_content, measures all its rows instead of
 * being limited to the height its parent offers.
 */
package com.garrenor.view.image.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class AutoHeightGridView extends GridView {
    public AutoHeightGridView(Context context) {
        super(context);
    }


    public AutoHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取布局宽高
        ViewGroup.LayoutParams params = getLayoutParams();
        //自定义自适应，xml中设置宽高为 wrap_content 时，高为自适应
        boolean autoHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        //初始化
        int expandSpec = heightMeasureSpec;

        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit. AT_MOST with that huge bound lets GridView report the full height of every row.
        if (autoHeight) { //是否设置了该选项
            //自适应模式设为对内容最大的模式
            expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }

        //按计算后的高度规格测量
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
