/*
 * Shows one app's suggestion switch, whose on/off value is kept in preferences under the package
 * name. The title, list position and package come from the launching intent. Toggling saves the
 * value, posts a SwitchChangeEvent carrying the position so the list screen can refresh that row,
 * and informs SwitchStateController. Each resume after the first reloads the switch from
 * preferences.
 */
package com.vivo.assistant.settings.appsuggest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.torviria.widget.components.switches.VLoadingMoveBoolButton;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.express.ui.BaseExpressListBlurActivity;
import widget.RadiusUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import org.greenrobot.eventbus.EventBus;

import app.calendar2.PrefsUtils;

import app.log3.JoviLog;

import app.suggestion.util.SwitchChangeEvent;

public class SettingsDetailsActivity extends BaseExpressListBlurActivity {

    public VToolbar toolbar;
    public VListContent listContent;
    public String title;
    public int position;
    public String packageName;
    public boolean firstResume = true;
    public NestedScrollLayout nestedScrollLayout;
    public NestedScrollView nestedScrollView;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_details);
        // The intent must be read first because the toolbar title and the switch's preference key
        // come from it.
        parseIntent();
        initToolbarViews();
        // Runs after initToolbarViews, which looks up listContent.
        initListContent();
        initBlur(toolbar, nestedScrollView, nestedScrollLayout, NORMAL_MARGIN_TOP);
    }

    private void initToolbarViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setMaxEms(10);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(3859);
        toolbar.setTitleDividerVisibility(false);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        nestedScrollLayout = findViewById(R.id.nested_layout);
        nestedScrollView = findViewById(R.id.nest_scrollview);
        listContent = findViewById(R.id.card_item);
        listContent.c(false, false);
        listContent.h();
        listContent.e(RadiusUtils.getFilletRadius(), true, true, true, true);
    }

    public final void onNavigationClick(View view) {
        finish();
    }

    private void initListContent() {
        listContent.setWidgetType(3);
        updateSwitchState();
        listContent.setTitle(getString(R.string.switch_title));
        listContent.setSubtitle(getString(R.string.switch_subtitle));
    }

    public final void updateSwitchState() {
        // When no value is stored, the default of 1 shows the switch as on.
        int fetchSwitchStatus = (Integer) PrefsUtils.getValue(packageName, 1);
        JoviLog.info("SettingsDetailsActivity", "mPckName = " + packageName);
        VLoadingMoveBoolButton switchView = (VLoadingMoveBoolButton) listContent.getSwitchView();
        JoviLog.info("SettingsDetailsActivity", "switchView = " + switchView);
        // If the list item has no switch view, the switch state and listener are skipped without
        // any error.
        if (switchView != null) {
            // On the first call the checked state is set before any listener is attached, so
            // showing the stored value does not save or broadcast anything.
            switchView.setChecked(fetchSwitchStatus == 1);
            JoviLog.info("SettingsDetailsActivity", "status = " + fetchSwitchStatus);
            switchView.setCompatCheckedChangedListener(new VLoadingMoveBoolButton.e_2() {
                @Override
                public void a(VLoadingMoveBoolButton checkBox, boolean isChecked) {
                    JoviLog.debug("SettingsDetailsActivity", "app switch status: " + isChecked
                            + ", save: " + (isChecked ? 1 : 0));
                    // Saves 1 for on and 0 for off under the package name, the same key that
                    // getValue reads on the next resume.
                    PrefsUtils.putValue(packageName, isChecked ? 1 : 0);
                    EventBus.getDefault().post(new SwitchChangeEvent(isChecked ? 1 : 0, position
                                        , packageName));

                    SwitchStateController.notifyAppSuggestionChange(SettingsDetailsActivity.this,
                                        packageName,
                                        isChecked ? 1 : 0,
                                        1,
                                        8);
                }
            });
        }
    }

    public final void parseIntent() {
        try {
            title = getIntent().getStringExtra("title");
            // Defaults to -1 when the extra is missing, and that value is then sent in each
            // SwitchChangeEvent.
            position = getIntent().getIntExtra("position", -1);
            packageName = getIntent().getStringExtra("pckName");
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SettingsDetailsActivity", "prepare e: ", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after onCreate has already set the switch, so only later
        // resumes read preferences again.
        if (!firstResume) {
            updateSwitchState();
        } else {
            firstResume = false;
        }
    }
}
