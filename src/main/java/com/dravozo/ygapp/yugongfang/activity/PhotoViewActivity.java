/*
 * Full-screen image viewer with a black status bar. initData reads a list of image URLs and a
 * start index from the intent, gives the URLs to PhotoPagerAdapter, jumps to the start page
 * without animation and keeps an "n/total" counter in step with the pager through a page-change
 * listener.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.PhotoPagerAdapter;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    private PhotoViewPager viewPager;
    private TextView tvImageCount;

    private List<String> picUrls;
    private PhotoPagerAdapter adapter;
    public static final String TAG = "PhotoViewActivity";
    /**
     * Zero-based pager position, shown one-based in the counter; position 2 out of 5 URLs reads
     * "3/5".
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        StatusBarCompat.setStatusBarColor(this, AppUtils.getColorById(R.color.black), false);
        initViews();
        initData();
    }

    private void initViews() {
        viewPager = findViewById(R.id.view_pager_photo);
        tvImageCount = findViewById(R.id.tv_image_count);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing start index defaults to 0, the first image.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        picUrls = intent.getStringArrayListExtra("PicUrl");
        adapter = new PhotoPagerAdapter(picUrls, this);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the page instead of scrolling through the ones before
        // it.
        viewPager.setCurrentItem(currentPosition, false);
        tvImageCount.setText((currentPosition + 1) + "/" + picUrls.size());

        // Without this listener the counter would keep showing the start page after the user
        // swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvImageCount.setText((currentPosition + 1) + "/" + picUrls.size());
            }
        });
    }
}
