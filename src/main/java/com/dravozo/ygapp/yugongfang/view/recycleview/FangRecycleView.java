/*
 * RecyclerView that keeps a header hidden above its content and tracks a pull-down gesture through
 * a small state machine. init inflates and measures the header, then hides it with negative top
 * padding. onTouchEvent turns the drag distance, damped by RATIO, into a header offset, switches
 * state on each move, and on release scrolls and resets. Every event still reaches RecyclerView's
 * own handling afterwards.
 */
package com.dravozo.ygapp.yugongfang.view.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dravozo.ygapp.yugongfang.R;

public class FangRecycleView extends RecyclerView{
    private final int STATE_GONE = 1;
    private final int STATE_MORE_LOADING = 2;
    private final int STATE_SMALL_LOADING = 3;
    private final int STATE_SHOW = 4;
    /**
     * Damping factor: the header offset grows one pixel for every three pixels of finger travel.
     */
    private final static int RATIO = 3;
    private  float startY;
    private boolean isVisibity = false; //是否可见
    private int headerViewHeight;//头View的高度
    private int state = STATE_GONE;//当前状态
    /**
     * True from the first DOWN or MOVE seen while item 0 is the first visible item until the next
     * UP; while it is true, startY stays fixed.
     */
    private boolean isRecord;//是否记录开始的Y轴信息
    private float offsetY;//Y轴方向的大小
    private View mHeadView;//LoadMore 头部

    public FangRecycleView(Context context){
        this(context,null);
    }

    public FangRecycleView(Context context,@Nullable AttributeSet attrs){
        this(context,attrs,0);
    }
    public FangRecycleView(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mHeadView = LayoutInflater.from(context).inflate(R.layout.brand_view,null,false);
        measureView(mHeadView);
        headerViewHeight = mHeadView.getMeasuredHeight();
        addHeadView(mHeadView);
        // A top padding of minus the measured height pushes the header fully out of view.
        mHeadView.setPadding(0, -headerViewHeight, 0, 0);
    }

    public  void addHeadView(View view){

    }

    /**
     * Measures a view before it has a parent so that its height is known. A view inflated without
     * a root may have no layout params, hence the MATCH_PARENT/WRAP_CONTENT default.
     */
    private void measureView(View child){
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if(lp ==  null){
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int righMargin = 0;
        int leftMargin = 0;
        int mPaddingRight = 0;
        int mPaddingLeft = 0;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, mPaddingLeft + righMargin + mPaddingRight+leftMargin,
                lp.width);
        int heighi = lp.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly; WRAP_CONTENT or MATCH_PARENT are negative
        // values and are measured unbounded, so the header reports its natural height.
        if (heighi > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(heighi, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The layout manager must be set and must be a GridLayoutManager, such as
        // FangGridLayoutManager, or this cast or the next call throws.
        GridLayoutManager manager= (GridLayoutManager)this.getLayoutManager();
        int posotion = manager.findFirstVisibleItemPosition();
        if(isVisibity) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(posotion == 0 && !isRecord){
                    isRecord = true;
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float tempY = ev.getY();
                if(posotion == 0 && !isRecord){
                    isRecord = true;
                    startY = tempY;
                }
                offsetY = tempY - startY;
                // Equals offsetY / (RATIO * headerViewHeight), capped at 1; e.g. a height of 100
                // and a 150 px drag give 1 + (-100 + 50) / 100 = 0.5.
                float currentProgeress = 1 + (-headerViewHeight + offsetY/RATIO + 0) / headerViewHeight;
                if (currentProgeress > 1) {
                    currentProgeress = 1;
                }
                // The blocks below run in order, so a state set by one block is checked again by
                // later ones in the same event. For example, MORE_LOADING at offsetY 0 becomes
                // GONE and then SMALL_LOADING at once.
                if(state == STATE_MORE_LOADING && isRecord){
                    if((-headerViewHeight + offsetY/RATIO) >= 0){//如果头已经全部出来
                        state = STATE_SMALL_LOADING;
                        changeHeaderByState(state);
                    }else if(offsetY <= 0){
                        state = STATE_GONE;
                        changeHeaderByState(state);
                    }
                }
                if(state == STATE_SMALL_LOADING){
                    if(isRecord){
                        if((-headerViewHeight + offsetY/RATIO) < 0){
                            state = STATE_MORE_LOADING;
                            changeHeaderByState(state);
                        }else if(offsetY <= 0){
                            state = STATE_GONE;
                            changeHeaderByState(state);
                        }
                    }
                }
                if(state == STATE_GONE){
                    if(isRecord){
                        // Any downward or zero drag from the hidden state moves to SMALL_LOADING;
                        // the next move with the header still partly hidden turns it into
                        // MORE_LOADING.
                        if(offsetY >= 0){
                            state = STATE_SMALL_LOADING;
                            }
                    }
                }
                if(state == STATE_SHOW){
                    if(isRecord){
                        if(offsetY < 0){
                            state = STATE_SMALL_LOADING;
                        }else{
                            state = STATE_MORE_LOADING;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if(state == STATE_MORE_LOADING){
                    // The cast truncates before headerViewHeight is added back: a height of 120
                    // and offsetY 90 give (int)(-90) + 120 = 30.
                    int  targetHeight = (int)(-headerViewHeight + offsetY/RATIO) + headerViewHeight;
                    smoothScrollBy(targetHeight , 500);
                    changeHeaderByState(state);
                }
                if(state == STATE_SMALL_LOADING){
                    int targetHeight = (int)(-headerViewHeight + offsetY/RATIO);
                    smoothScrollBy(targetHeight, 500);
                    state = STATE_GONE;
                    changeHeaderByState(state);
                }
                // Cleared so the next gesture records a fresh startY.
                isRecord = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void changeHeaderByState(int state) {
        switch (state) {
            case STATE_GONE:

            	break;
            case STATE_MORE_LOADING:

                break;
            case STATE_SMALL_LOADING:

                break;
            case STATE_SHOW:
                break;
        }
    }
}
