/*
 * Grid layout manager whose vertical scrolling is scaled by a settable speed ratio; the default of
 * 1.0 leaves scrolling unchanged.
 */
package com.dravozo.ygapp.yugongfang.view.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FangGridLayoutManager  extends GridLayoutManager{

    private double speedRatio = 1.0F;

    public FangGridLayoutManager(Context context, int spans){
        super(context,spans);
    }

    public FangGridLayoutManager(Context context,AttributeSet attr,int defstyle,int defstyleres){
        super(context,attr,defstyle,defstyleres);
    }
    public FangGridLayoutManager(Context context,int spans,int orientation,boolean reverse ){
        super(context,spans,orientation,reverse);
    }

    // 按比例缩放滚动距离；完全消耗时返回原始 dy
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,RecyclerView.State state) {
    	// E.g. dy 10 at ratio 0.5 scrolls 5. If all 5 are consumed the method reports 10, so the
    	// full request counts as used; otherwise the partial scaled amount is returned, such as 3
    	// at a list edge.
    	int result = super.scrollVerticallyBy((int)(dy * this.speedRatio), recycler, state);
    	return result == (int)(dy * this.speedRatio) ? dy : result;
    }

    public void setSpeedRatio(double ratio) {
        this.speedRatio = ratio;
    }
}
