/*
 * Shows the "my sport" page: it sets its own layout, places SportFragment in it, and styles the
 * plan button. When it is launched with src "nt", it offers the user a dialog to open the sport
 * scene service. Accepting stores the sport_select flag, opens SportGuideActivity and closes this
 * page. The one dialog is kept in a field so it can be replaced or dismissed later, and the
 * visible time from onResume to onStop is reported.
 */
package com.vivo.assistant.sport.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.guide.activity.SportGuideActivity;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.os.ui.PreferenceActivityCompat;

public class SportActivity extends PreferenceActivityCompat {
    private TextView setPlanButton;
    private String source = null;
    private Dialog dialog;
    private long resumeElapsedTime = 0; //页面打开的时间戳
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, so the base class already has it when its
        // onCreate runs.
        setContentLayoutId(R.layout.activity_my_sport);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            replaceFragment(R.id.content, new SportFragment());
        }
        initPlanButton();
        Intent intent = getIntent();
        source = intent.getStringExtra("src");
        // TextUtils.equals accepts a null source, so a launch without the "src" extra simply skips
        // the prompt.
        if (TextUtils.equals(source , "nt")) {
            // Puts the localized sport name into the scene-service prompt text, then shows that
            // text in the dialog.
            String sceneTitle = String.format(getResources().getString(R.string.ai_scene_service_open_content),
                    getResources().getString(R.string.sport_sport));
            showOpenSceneTips(sceneTitle);
            SportFormatter.reportEvent("sp_new_nt", "我的运动页");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeElapsedTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long stopElapsedTime = SystemClock.elapsedRealtime();
        SportFormatter.reportPageDuration("运动设置", stopElapsedTime - resumeElapsedTime);
    }

    protected void initPlanButton() {
        setPlanButton = (TextView) findViewById(R.id.tv_set_plan_btn);
        // Only on the MonsterUi look is the button background swapped; otherwise the layout's own
        // background stays.
        if(ViewUtils.isMonsterUi()) {
            setPlanButton.setBackgroundResource(R.drawable.sport_shape_btn_bg_monsterui);
        }

    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any earlier dialog is dismissed first, so the field never holds more than one live dialog. A
     * failure while building or showing the dialog is logged instead of crashing the page.
     */
    private void showOpenSceneTips(String content) {
        SportFormatter.dismissDialog(dialog);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(content);
            builder.setPositiveButton(R.string.ai_scene_service_open, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SportActivity.this);
                    // The editor is final so the background task can commit it; the flag is
                    // written to disk off the UI thread.
                    final SharedPreferences.Editor mEditor = preferences.edit();
                    mEditor.putBoolean("sport_select", true);
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mEditor.commit();
                        }
                    }, 1);
                    Intent guidePageIntent = new Intent(SportActivity.this, SportGuideActivity.class);
                    guidePageIntent.setFlags(603979776);
                    guidePageIntent.putExtra("src", "nt");
                    startActivity(guidePageIntent);
                    // Finishing after the guide starts keeps this page from staying behind it.
                    finish();
                }
            });
            // A null listener on the negative button just lets the dialog close.
            builder.setNegativeButton(R.string.dialog_cancel, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
            dialog = builder.create();
            DialogUtils.showDialog(this, dialog);
        } catch (Exception e) {
            LogUtils.error("SportActivity", "showOpenSceneTips ", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed, so its window does not
        // outlive the activity.
        DialogUtils.dismissDialog(dialog);
    }
}
