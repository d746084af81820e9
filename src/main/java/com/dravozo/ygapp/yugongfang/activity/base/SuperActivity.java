/*
 * A FragmentActivity whose only behavior is to show the activity_super layout as its content.
 */
package com.dravozo.ygapp.yugongfang.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dravozo.ygapp.yugongfang.R;

public class SuperActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super);
    }
}
