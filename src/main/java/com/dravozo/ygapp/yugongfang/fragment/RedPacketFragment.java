/*
 * Shows a list of red packets passed in through the fragment arguments, or an empty-state image
 * when the list is empty. onCreateView binds the views, reads the "datas" list and the "redPacket"
 * int, then chooses list or image. The adapter lives for one view and is dropped in onDestroyView.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.RedPacketAdapter;
import com.dravozo.ygapp.yugongfang.bean.UserRedPacketBean;

import java.util.ArrayList;

public class RedPacketFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.normal)
    ImageView mNormal;
    Unbinder unbinder;

    /**
     * The list is taken straight from the arguments, and the adapter holds this same instance.
     */
    private ArrayList<UserRedPacketBean.RedpacketData> redPackets;
    private int redPacketType;
    private RedPacketAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.red_packet_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getArguments must be set and hold the "datas" key; the list is not copied.
        Bundle bundle = getArguments();
        redPackets = bundle.getParcelableArrayList("datas");
        // Bundle.getInt yields 0 when "redPacket" is absent.
        redPacketType = bundle.getInt("redPacket");
        updateList();
        return view;
    }

    /**
     * With size 0 the list is hidden and mNormal is shown; with 3 items the list shows and the
     * adapter is created or notified.
     */
    private void updateList() {
        if (redPackets.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNormal.setVisibility(View.GONE);
            // Created once per view. Later calls only notify, because the adapter holds the same list
            // instance.
            if (adapter == null) {
                adapter = new RedPacketAdapter(redPackets, redPacketType, getContext());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNormal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared so that a recreated view builds a new adapter for its new RecyclerView instead
        // of only notifying the old one.
        adapter = null;
    }
}
