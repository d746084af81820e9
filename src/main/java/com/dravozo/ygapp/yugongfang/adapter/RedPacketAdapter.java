/*
 * Lists the user's red packets in a RecyclerView, each drawn by a RedPacketView filled with the
 * amount, end time, name and description. One expiry flag, fixed at construction, applies to every
 * row. Taps are reported by position to an optional listener.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.UserRedPacketBean;
import com.dravozo.ygapp.yugongfang.view.RedPacketView;

import java.util.ArrayList;

public class RedPacketAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the caller; the count and each bind read it directly.
     */
    private ArrayList<UserRedPacketBean.RedpacketData> packets;
    /**
     * 0 marks every packet as timed out and any other value marks none. It cannot be changed after
     * construction, so showing the other state needs a new adapter.
     */
    private int timeOutState;
    private Context context;
    private OnPacketClickListener listener;

    public RedPacketAdapter(ArrayList<UserRedPacketBean.RedpacketData> redpacketDatas, int timeOutState, Context context) {
        this.packets = redpacketDatas;
        this.timeOutState = timeOutState;
        this.context = context;
    }

    public interface OnPacketClickListener {
        void onPacketClick(int position);
    }

    class RedPacketViewHolder extends RecyclerView.ViewHolder {
        public RedPacketView packetView;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            packetView = itemView.findViewById(R.id.redPacketView);
        }
    }

    public RedPacketViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.red_packet_item, parent, false);
        RedPacketViewHolder viewHolder = new RedPacketViewHolder(root);
        return viewHolder;
    }

    public void bindHolder(final RedPacketViewHolder holder, final int position) {
        if (timeOutState == 0) {
            holder.packetView.setTimeOut(true);
        } else {
            holder.packetView.setTimeOut(false);
        }

        holder.packetView.setRedpacketMoney(packets.get(position).getRedpacketMoney());
        holder.packetView.setTimeTo(packets.get(position).getActiveEndTime());
        holder.packetView.setRedpacketName(packets.get(position).getRedpacketName());
        holder.packetView.setRedpacketDesc(packets.get(position).getRedpacketDesc());
        // Captures the position at bind time; with a null listener a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPacketClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RedPacketViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return packets.size();
    }

    /**
     * Can be set before or after the rows are bound, because the click handler reads the field at
     * tap time.
     */
    public void setListener(OnPacketClickListener listener) {
        this.listener = listener;
    }
}
