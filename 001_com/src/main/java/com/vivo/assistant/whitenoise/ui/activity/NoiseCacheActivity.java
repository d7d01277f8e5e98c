/*
 * Settings screen for the music cache. It shows the current limit and cached size, offers a choice
 * dialog between the 50-megabyte limit and no caching, and offers a confirm dialog that clears the
 * cache. NoiseManager stores the limit and clears and sizes the cache. This activity mirrors the
 * limit in cacheLimit and keeps a tentative choice in pendingLimit until OK commits it. Clicks,
 * dialog exposures and the time between onResume and onStop are reported to NoiseStatistics.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.DialogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.manager.NoiseManager;
import com.vivo.assistant.whitenoise.statistics.NoiseStatistics;
import com.vivo.os.mvp.BaseActivity;

/**
 * <p> 情绪健康-设置界面
 */
public class NoiseCacheActivity extends BaseActivity implements View.OnClickListener {

    private TextView limitText;
    private TextView cacheText;
    /**
     * limitDialog is rebuilt on every showCacheLimitDialog call, while clearDialog is built once
     * and reused; both are released in onDestroy.
     */
    AlertDialog limitDialog, clearDialog;
    /**
     * cacheLimit mirrors the stored limit, maxLimit is the only non-zero option offered, and
     * pendingLimit holds the dialog's choice until OK.
     */
    long cacheLimit, maxLimit, pendingLimit;
    // 统计用
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noise_cache);

        limitText = (TextView) findViewById(R.id.tv_limit);
        cacheText = (TextView) findViewById(R.id.tv_cache);
        TextView selectText = (TextView) findViewById(R.id.tv_select);
        TextView clearText = (TextView) findViewById(R.id.tv_clear);
        selectText.setOnClickListener(this);
        clearText.setOnClickListener(this);

        // Back reports a click and then goes through onBackPressed rather than finish.
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoiseStatistics.reportClick("设置页", "后退",
                        "情绪健康主页", "");
                onBackPressed();
            }
        });


        // 最大50M
        maxLimit = NoiseStatistics.megabytesToBytes(50);
        cacheLimit = NoiseManager.getInstance().getCacheLimit();

        // Shown with Android's file-size formatter, which turns the byte count into a readable
        // size string.
        limitText.setText(Formatter.formatFileSize(this, cacheLimit));
        // If reading the cache size throws, the stack trace is printed and cacheText keeps its
        // layout text.
        try {
            cacheText.setText(NoiseManager.getInstance().getCacheSizeText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // System colors are applied only on API level S or later with system colors enabled, and
        // each one only if its resource id resolves to non-zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ViewUtils.isSystemColorEnabled()) {
            if(ViewUtils.getSystemColorId("system_neutral1_50") != 0){
                ViewUtils.applyBackgroundColor(selectText,true,ViewUtils.getSystemColorId("system_neutral1_50"));
                ViewUtils.applyBackgroundColor(clearText,true,ViewUtils.getSystemColorId("system_neutral1_50"));
            }
            if (ViewUtils.getSystemColorId("system_accent1_600") != 0) {
                selectText.setTextColor(ResourceUtils.getColor(ViewUtils.getSystemColorId(
                        "system_accent1_600")));
                clearText.setTextColor(ResourceUtils.getColor(ViewUtils.getSystemColorId(
                        "system_accent1_600")));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.vivo.assistant.utils.DialogUtils.release(limitDialog);
        com.vivo.assistant.utils.DialogUtils.release(clearDialog);
    }

    @Override
    protected void onResume() {
        // 统计用
        startTime = SystemClock.elapsedRealtime();
        super.onResume();
    }

    /**
     * The duration runs from the latest onResume, so each visit is reported separately.
     */
    @Override
    protected void onStop() {
        NoiseStatistics.reportDuration("设置页", SystemClock.elapsedRealtime() - startTime);
        super.onStop();
    }

    /**
     * currentItem 0 preselects the 50-megabyte entry and 1 the no-cache entry; pendingLimit is
     * reset from cacheLimit so that a choice abandoned by Cancel or an outside touch never carries
     * over.
     */
    public void showCacheLimitDialog(int currentItem) {
        pendingLimit = cacheLimit;

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setSingleChoiceItems(new String[]{Formatter.formatFileSize(this, maxLimit),
                    ResourceUtils.getString(R.string.noise_no_cache)}, currentItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Re-tapping the option that matches pendingLimit returns without reporting.
                    // Any non-zero pendingLimit counts as the first option, so with a stored
                    // 20-megabyte limit, tapping item 0 changes nothing while item 1 sets 0.
                    if (pendingLimit != 0 && which == 0) {
                        return;
                    } else if (pendingLimit == 0 && which == 1) {
                        return;
                    } else if (which == 0) {
                        pendingLimit = maxLimit;
                        NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "设置页", "音乐缓存上限", "确定", "50M");
                    } else {
                        pendingLimit = 0;
                        NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "设置页", "音乐缓存上限", "确定", "0M");
                    }
                }
            });
            builder.setTitle(getString(R.string.noise_cache_limit));
            builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only dismisses, so the stored limit and cacheLimit stay unchanged.
                    DialogUtils.dismiss(limitDialog);
                    NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "设置页", "音乐缓存上限", "取消", "");
                }
            });
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK commits pendingLimit to NoiseManager and to the label; if no item was
                    // tapped it still equals the old cacheLimit, so nothing changes.
                    cacheLimit = pendingLimit;
                    NoiseManager.getInstance().setCacheLimit(cacheLimit);
                    limitText.setText(Formatter.formatFileSize(NoiseCacheActivity.this, cacheLimit));
                }
            });
            limitDialog = builder.create();
            WindowManager.LayoutParams lp = limitDialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Touching outside closes the dialog as Cancel does, but without reporting a click.
            limitDialog.setCanceledOnTouchOutside(true);
            NoiseStatistics.reportDialogExposure("EMOTIONAL_WELLBEING", "设置页", "音乐缓存上限");
            DialogUtils.show(NoiseCacheActivity.this, limitDialog);
        } catch (Exception ex) {
        }
    }

    public void showClearCacheDialog() {
        // Built on first use only; later calls show the same dialog again, while the exposure is
        // reported on every call.
        if (clearDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setNegativeButton(R.string.sport_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.dismiss(clearDialog);
                    NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "设置页", "清除音乐缓存", "取消", "");
                }
            }).setPositiveButton(R.string.history_clear, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.dismiss(clearDialog);
                    // After clearing, the label is set straight to a formatted zero rather than
                    // reading the cache size again.
                    NoiseManager.getInstance().clearCache();
                    cacheText.setText(Formatter.formatFileSize(NoiseCacheActivity.this, 0));
                    NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "设置页", "清除音乐缓存", "确定", "");
                }
            });
            clearDialog = builder.create();
            clearDialog.setTitle(getString(R.string.noise_cache_clear));
        }
        NoiseStatistics.reportDialogExposure("EMOTIONAL_WELLBEING", "设置页", "清除音乐缓存");
        DialogUtils.show(this, clearDialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select) {
            NoiseStatistics.reportClick("设置页", "选择", "", "");
            // A stored limit of 0 preselects the no-cache entry (index 1); any other value
            // preselects index 0.
            showCacheLimitDialog(cacheLimit != 0 ? 0 : 1);
        } else if (id == R.id.tv_clear) {
            NoiseStatistics.reportClick("设置页", "清除", "", "");
            showClearCacheDialog();
        }
    }
}
