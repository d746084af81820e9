/*
 * Shows one web page full-screen under a toolbar whose navigation button closes the screen.
 * Callers go through launch, which stores the address as an intent extra that onCreate reads back
 * and loads into the WebView.
 */
package com.dravozo.ygapp.yugongfang.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

public class H5Activity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * The extra key written here must match the key onCreate reads, or the page opens blank.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("h5_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(view -> finish());
        String url = getIntent().getStringExtra("h5_url") ;
        // A missing or empty address skips all WebView setup, so the screen shows only the
        // toolbar.
        if(!TextUtils.isEmpty(url)){
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(url);
        }
    }

}
