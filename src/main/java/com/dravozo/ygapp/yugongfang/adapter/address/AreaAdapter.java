/*
 * Lists area entries for an address picker and highlights one row as selected. getView reuses
 * recycled rows through an AreaHolder kept in the view tag and shows each area's text. The row at
 * selectedPosition is coloured login_press and every other row major. Callers read the chosen
 * entry with getArea and move the highlight with setSelectedPosition.
 */
package com.dravozo.ygapp.yugongfang.adapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.address.AreaBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<AreaBean> areas;
    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position; a value
     * outside 0..count-1 highlights no row.
     */
    private int selectedPosition = 0;

    public AreaAdapter(Context context, List<AreaBean> areas){
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public AreaBean getArea(int position){
        return areas.get(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows repaint in the new colour when the list next redraws them,
        // for example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.address_item,parent,false);
            holder = new AreaHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (AreaHolder)convertView.getTag();
        }
        holder.nameText.setText(areas.get(position).getText());
        // Both branches set a colour because a recycled view may still carry the highlight from
        // the row it showed before.
        if(position == selectedPosition){
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.login_press));
        }else{
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.major));
        }
        return convertView;
    }

    class AreaHolder{
        public TextView nameText;

        public AreaHolder(View view){
            nameText = view.findViewById(R.id.tv_address);
        }
    }
}
