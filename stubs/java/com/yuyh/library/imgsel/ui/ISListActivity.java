// Stand-in for the imgsel gallery picker's screen: no gallery can be shown here, so it finishes at
// once; the pick (RESULT_OK with the string-array-list extra "result") is answered by the host.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.os.Bundle;

public class ISListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
