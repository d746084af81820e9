/*
 * Lists the user's red packets from the caller's redPacket extra and returns the choice. Tapping a
 * packet sends it back at once with selectRedPacketCode. The checked button toggles a do-not-use
 * flag, which is reported with cancelRedPacketCode only when leaving by the back button. It
 * extends Activity directly rather than BaseActivity.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.RedPacketAdapter;
import com.dravozo.ygapp.yugongfang.bean.UserRedPacketBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.ArrayList;

public class ChooseRedPacketActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private ImageView checkedButton; //不使用红包
    private RecyclerView recyclerView;
    private RedPacketAdapter adapter;
    private ArrayList<UserRedPacketBean.RedpacketData> redPackets;
    /**
     * These result codes are public static and not final, so any code can change them; callers
     * compare the returned code against these fields.
     */
    public static int selectRedPacketCode = 203;
    public static int cancelRedPacketCode = 204;
    /**
     * True while the do-not-use image is shown; it has effect only when leaving through the back
     * button.
     */
    private boolean noRedPacketChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_red_packet);
        redPackets = getIntent().getParcelableArrayListExtra("redPacket");
        initViews();
    }

    private void initViews(){
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        checkedButton = findViewById(R.id.checked);
        recyclerView = findViewById(R.id.recyclerView);
        backButton.setOnClickListener(this);
        checkedButton.setOnClickListener(this);
        titleText.setText("红包");
        // initViews runs once from onCreate, so adapter is always null here and the first branch
        // is the one taken.
        if(adapter == null){
            adapter = new RedPacketAdapter(redPackets,0,this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        adapter.setListener(new RedPacketAdapter.OnPacketClickListener() {
            @Override
            public void onPacketClick(final int position) {
                // position indexes redPackets, the same list given to the adapter, and the chosen
                // entry goes back as the selectRedPacket extra.
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        UserRedPacketBean.RedpacketData redpacketData = redPackets.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("selectRedPacket",redpacketData);
                        setResult(selectRedPacketCode,intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                // With the flag off no result is set, so the caller gets the default canceled
                // result.
                if (noRedPacketChecked){
                    setResult(cancelRedPacketCode);
                }
                finish();
                break;
            case R.id.checked:
                // Each tap flips the flag and swaps the image to match its new state.
                if (!noRedPacketChecked){
                    noRedPacketChecked = !noRedPacketChecked;
                    checkedButton.setImageResource(R.mipmap.bushiyonghongbaoxuanze);
                }else {
                    noRedPacketChecked = !noRedPacketChecked;
                    checkedButton.setImageResource(R.mipmap.bushiyonghongbao);
                }
                break;
        }
    }
}
