/*
 * Lists the shipment packages passed in as a parcelable array list under "LogisticsLook" and shows
 * how many there are. setupList copies the packages into displayList, which the adapter owns.
 * Tapping a package opens LogisticsTrackActivity with the code, name, sendCode and expressId
 * extras, which that activity reads.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.order.LogisticsPackageAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.SendListBean;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LogisticsLookActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private RecyclerView recyclerView;
    private TextView packageNumText;
    /**
     * This is the list exactly as received. It is null if the extra is missing.
     */
    private List<SendListBean> sendList;
    /**
     * This is the adapter's backing list. It is never null, so the count still shows 0 when no
     * packages were passed.
     */
    private List<SendListBean> displayList = new ArrayList<>();
    private LogisticsPackageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_look);
        initViews();
        backButton.setOnClickListener(this);
        titleText.setText("查看物流");
        sendList = getIntent().getParcelableArrayListExtra("LogisticsLook");
        setupList();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        packageNumText = findViewById(R.id.tv_package_num);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setupList() {
        if (sendList != null){
            displayList.clear();
            displayList.addAll(sendList);
        }
        // For example, three packages display as "共3个包裹".
        packageNumText.setText("共"+displayList.size()+"个包裹");
        if (adapter == null){
            adapter = new LogisticsPackageAdapter(this,displayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The divider is added only inside the first-time branch, so calling setupList again
            // does not stack extra dividers.
            recyclerView.addItemDecoration(new DividerItemDecoration(this,
                    1,20, R.color.light_gray));
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        // Clicks index into sendList, which matches displayList position for position because it
        // was copied in full and in order. The extra keys must match those LogisticsTrackActivity
        // reads.
        adapter.setListener(new LogisticsPackageAdapter.OnPackageClickListener() {
            @Override
            public void onPackageClick(int position) {
                /**跳转到物流追踪*/
                Intent intent = new Intent(LogisticsLookActivity.this,LogisticsTrackActivity.class);
                intent.putExtra("code",sendList.get(position).getCode());
                intent.putExtra("name",sendList.get(position).getName());
                intent.putExtra("sendCode",sendList.get(position).getShipperCode());
                intent.putExtra("expressId",sendList.get(position).getYgfExpressId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is acted on.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
