/* Plain stand-in for the zbar scanner's CaptureActivity (a camera that cannot be had here): it shows a plain view; a test hands it the scanned text with deliverScanResult and it finishes with that text under "extra_string", as the scanner did. */
package com.znq.zbarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String EXTRA_STRING = "extra_string";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("No camera here: nothing can be scanned");
        setContentView(view);
    }

    /** Finishes with the scanned text as the result (RESULT_OK, extra "extra_string"); going back instead gives no data. */
    public void deliverScanResult(String text) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STRING, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
