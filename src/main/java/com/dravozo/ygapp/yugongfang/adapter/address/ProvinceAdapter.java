/*
 * Lists province entries for an address picker and marks one as selected. getView reuses recycled
 * rows through a ProvinceHolder stored in the view tag. It sets each province's text, coloured
 * login_press for the row at selectedPosition and major for all others. getProvince gives the
 * entry at a row, and setSelectedPosition changes which row is marked.
 */
package com.dravozo.ygapp.yugongfang.adapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.address.ProvinceBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter{

    private Context context;
    private List<ProvinceBean> provinces;
    /**
     * Initially 0, so the first province is marked until a caller picks another; a position beyond
     * the list marks no row.
     */
    private int selectedPosition = 0;

    public ProvinceAdapter(Context context,List<ProvinceBean> provinces){
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return getProvince(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ProvinceBean getProvince(int position){
        return provinces.get(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Just records the index; the colour change becomes visible once the list rebinds its
        // rows, for example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.address_item,parent,false);
            holder = new ProvinceHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ProvinceHolder)convertView.getTag();
        }
        holder.nameText.setText(provinces.get(position).getText());
        // Both colours are set explicitly so a recycled view does not keep the highlight from the
        // row it last displayed.
        if(position == selectedPosition){
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.login_press));
        }else{
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.major));
        }
        return convertView;
    }

    class ProvinceHolder{
        public TextView nameText;

        public ProvinceHolder(View view){
            nameText = view.findViewById(R.id.tv_address);
        }
    }
}
