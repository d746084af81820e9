/*
 * Renders a list of sign-in award records for a ListView-style widget, one row per entry in the
 * list handed to the constructor. getView reuses recycled row views, keeping their looked-up
 * TextViews in a SignLogHolder stored as the view's tag. It fills the time from the record's day
 * and time, and the label and amount from its award type.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.AllSignLogBean;

import java.util.List;

public class SignLogAdapter extends BaseAdapter{

    /**
     * Held by reference, not copied; getCount and getView read it live, so changes to the list
     * appear once the owning view refreshes.
     */
    private List<AllSignLogBean.SignLogBean> items;

    public SignLogAdapter(List<AllSignLogBean.SignLogBean> items){
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they do not stay attached to a record if the list
        // changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignLogHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // cached in the tag; otherwise the tag already holds the holder built for that view.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_log_item,parent,false);
            holder = new SignLogHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SignLogHolder) convertView.getTag();
        }
        AllSignLogBean.SignLogBean signLogBean = items.get(position);
        holder.timeText.setText(signLogBean.getAwardDay() + "  " +signLogBean.getAwardTime());

        // Award types 1, 2 and 3 each get their own label and amount suffix. The (int) cast prints
        // the amount without a fractional part, so an amount of 12.8 would show as +12.
        switch (signLogBean.getAwardType()){
            case 1:
                holder.typeText.setText("获取愚公币");
                holder.numText.setText("+" + (int)signLogBean.getAwardNum() + "愚公币");
                break;
            case 2:
                holder.typeText.setText("获取成长值");
                holder.numText.setText("+" + (int)signLogBean.getAwardNum() + "点成长值");
                break;
            case 3:
                holder.typeText.setText("获取优惠券");
                holder.numText.setText("+" + (int)signLogBean.getAwardNum() + "元优惠券");
                break;
            default:
                break;
        }
        return convertView;
    }

    class SignLogHolder{
        public TextView timeText;
        public TextView numText;
        public TextView typeText;

        public SignLogHolder(View view){
            timeText = view.findViewById(R.id.time);
            numText = view.findViewById(R.id.num);
            typeText = view.findViewById(R.id.type);
        }
    }
}
