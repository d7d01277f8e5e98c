/*
 * Base activity whose onCreate inflates the layout given by the subclass's getLayoutId, so each
 * subclass only supplies that resource id.
 */
package com.vivo.tipssdk.view.author;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    private static final String TAG = "BaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();
}
