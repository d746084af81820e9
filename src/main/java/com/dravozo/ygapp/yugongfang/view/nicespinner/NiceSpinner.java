package com.dravozo.ygapp.yugongfang.view.nicespinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * 下拉选择框: 显示当前选中项, 点击弹出其余各项; 选中后回调的 position 是数据集中的下标
 */
public class NiceSpinner extends AppCompatTextView {

    private final ListPopupWindow popupWindow;
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private NiceSpinnerBaseAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        setSingleLine(true);
        setCompoundDrawablesWithIntrinsicBounds(null, null, createArrow(density), null);
        setCompoundDrawablePadding((int) (8 * density));

        popupWindow = new ListPopupWindow(context);
        popupWindow.setModal(true);
        popupWindow.setAnchorView(this);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is not listed, so rows from it on stand for the next item.
                if (position >= adapter.selectedIndex && position < adapter.getCount()) {
                    position++;
                }
                adapter.setSelectedIndex(position);
                setText(spinnerTextFormatter.format(String.valueOf(adapter.getItemInDataset(position))));
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private ShapeDrawable createArrow(float density) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(10, 0);
        path.lineTo(5, 6);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 10, 6));
        arrow.getPaint().setColor(Color.parseColor("#999999"));
        arrow.setIntrinsicWidth((int) (10 * density));
        arrow.setIntrinsicHeight((int) (6 * density));
        return arrow;
    }

    /**
     * Shows the list with its first item selected.
     */
    public <T> void attachDataSource(List<T> list) {
        adapter = new NiceSpinnerAdapter<>(getContext(), list, getCurrentTextColor(), 0, spinnerTextFormatter);
        adapter.setSelectedIndex(0);
        popupWindow.setAdapter(adapter);
        if (!list.isEmpty()) {
            setText(spinnerTextFormatter.format(String.valueOf(list.get(0))));
        }
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isEnabled() && adapter != null && adapter.getCount() > 0) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The data list may have been changed by the caller since the last showing.
                adapter.notifyDataSetChanged();
                popupWindow.setWidth(getWidth());
                popupWindow.show();
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        popupWindow.dismiss();
        super.onDetachedFromWindow();
    }
}
