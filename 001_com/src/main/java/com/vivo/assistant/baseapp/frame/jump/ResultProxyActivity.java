/*
 * Intermediate activity that launches a wrapped intent for a result and passes what comes back to
 * ActivityResultInvoke under the caller's token. onCreate reads the token, request code and target
 * intent from its extras. If the intent is missing or cannot be started, it finishes at once and
 * reports ERROR_RESULT_CODE with null data. Otherwise onActivityResult finishes and forwards the
 * received codes and data.
 */
package com.vivo.assistant.baseapp.frame.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ResultProxyActivity extends Activity {
    /**
     * Reported with null data when there is no target intent or starting it throws.
     */
    private static final int ERROR_RESULT_CODE = -1;
    public static String INTENT_KEY_REQUEST_TOKEN = "request_token";
    public static String INTENT_KEY_REQUEST_CODE = "request_code";
    public static String INTENT_KEY_REQUEST_INTENT = "request_intent";
    private int token;
    private int request_code;
    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取token和requestCode以及intent
        token = getIntent().getIntExtra(INTENT_KEY_REQUEST_TOKEN, 0);
        // Missing extras default to 0 for both the token and the request code.
        request_code = getIntent().getIntExtra(INTENT_KEY_REQUEST_CODE, 0);
        intent = getIntent().getParcelableExtra(INTENT_KEY_REQUEST_INTENT);

        if (intent != null) {
            try {
                // Reuses the caller's request code, so the result comes back with the same code.
                startActivityForResult(intent, request_code);
            } catch (Exception e) {
                finish();
                ActivityResultInvoke.getInstance().notifyActivityResult(token, request_code,
                        ERROR_RESULT_CODE, null);
            }

        } else {
            finish();
            ActivityResultInvoke.getInstance().notifyActivityResult(token, request_code,
                    ERROR_RESULT_CODE, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes before notifying, as the failure paths in onCreate also do.
        finish();
        ActivityResultInvoke.getInstance().notifyActivityResult(token, requestCode, resultCode, data);
    }
}
