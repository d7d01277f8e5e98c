/*
 * Builds the two dialogs of a permission prompt: a car-mode alert whose message holds two tappable
 * phrases, and a full-screen bottom sheet listing seven permission title and description pairs.
 * showAlertDialog stores the caller's DialogClickCallBack, and the alert's buttons and the two
 * spans report through it with codes 0 (refuse), 1 (confirm), 2 (privacy phrase) and 3 (white-list
 * phrase). Tapping the white-list phrase also opens the list sheet through showListDialog. The
 * open dialogs and the list's recycler config live in fields, which the dismiss methods and the
 * sheet's button clear. When the alert reports a dismiss and the context is an Activity, that
 * activity is finished.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.permission.PermissionListAdapter;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;
import app.log3.ThemeIconUtils;

import veldevia.MirafenUtils;

import task.SafeRunnable;

import cardialog.BaseCarModeDialog;
import dialog.CarModeDialog;
import cardialog.DialogActionListener;

import v4.ObriVikPoolBuilder;
import v4.ObriVikPoolImpl;

import pair.StringPair;

public class PermissionDialogUtil {
    public Context context;
    public CarModeDialog alertDialog;
    /**
     * Assigned only in showAlertDialog and called without a null check by the spans, buttons and
     * action listener, so showAlertDialog must run before any of them can fire.
     */
    public DialogClickCallBack callBack;
    /**
     * Kept across showListDialog calls and reused only while it is bound to the same list view.
     * The sheet's button sets it to null so the next sheet builds a new one.
     */
    public ObriVikPoolImpl recyclerConfig;
    public d_2 listDialog;

    public PermissionDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * Wraps the given list view in a builder with zero padding on all four sides and the builder's
     * defaults. showListDialog calls it when no config is bound to its freshly inflated list.
     */
    public final ObriVikPoolImpl createRecyclerConfig(VRecyclerView VRecyclerView) {
        // 创建并配置 RecyclerConfig
        return new ObriVikPoolBuilder(VRecyclerView)
                .setPadding(0, 0, 0, 0)
                .applyDefaults()
                .build();
    }

    /**
     * The field is cleared only when the sheet is showing, so a sheet that exists but is hidden
     * stays referenced.
     */
    public void dismissListDialog() {
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
            listDialog = null;
        }
    }

    /**
     * Unlike dismissListDialog, this dismisses without checking isShowing and always clears the
     * field when it was set.
     */
    public void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Always returns seven entries in this fixed order. Only the first description depends on
     * isMirafenInstalled.
     */
    public final List<StringPair> buildPermissionItems() {
        List<StringPair> datas = new ArrayList<>();
        // Only the first row's description depends on this check, and PermitDialogActivity makes
        // the same check for its third text line.
        if (MirafenUtils.isMirafenInstalled(context)) {
            datas.add(new StringPair(context.getString(R.string.widget_list_permission_title),
                    context.getString(R.string.widget_list_permission_desc)));
        } else {
            datas.add(new StringPair(context.getString(R.string.widget_list_permission_title),
                    context.getString(R.string.widget_list_permission_desc_two)));
        }
        datas.add(new StringPair(context.getString(R.string.siri_setting_phone),
                context.getString(R.string.phone_permission_description)));
        datas.add(new StringPair(context.getString(R.string.setting_storage),
                context.getString(R.string.external_storage_permission_description)));
        datas.add(new StringPair(context.getString(R.string.setting_location),
                context.getString(R.string.location_permission_description)));
        datas.add(new StringPair(context.getString(R.string.setting_microphone),
                context.getString(R.string.microphone_permission_description)));
        datas.add(new StringPair(context.getString(R.string.setting_camera),
                context.getString(R.string.camera_permission_description)));
        datas.add(new StringPair(context.getString(R.string.permission_health),
                context.getString(R.string.permission_health_description)));

        return datas;
    }

    public boolean isAlertDialogShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    /**
     * Fills the assistant_permission template with the app name, the privacy phrase and the
     * white-list phrase. It then finds the last two inside the result and marks each one as a
     * ClickableSpan plus a ForegroundColorSpan in the theme's button color.
     */
    public final SpannableStringBuilder buildPrivacySpannable() {
        String hasDialogContent =
                String.format(
                        context.getString(R.string.assistant_permission),
                        context.getString(R.string.app_name),
                        context.getString(R.string.permission_privacy),
                        context.getString(R.string.permission_white_list));
        SpannableStringBuilder spanContent = new SpannableStringBuilder(hasDialogContent);
        // indexOf returns the first occurrence. If the template or the app name already contains
        // the phrase earlier, the span lands there. If the phrase is absent, the start is -1 and
        // setSpan throws. Example: a 4-character phrase found at index 10 gives the range 10 to
        // 14.
        int privacyStartIndex = hasDialogContent.indexOf(context.getString(R.string.permission_privacy));
        int privacyEndIndex = privacyStartIndex + context.getString(R.string.permission_privacy).length();
        int permitStartIndex = hasDialogContent.indexOf(context.getString(R.string.permission_white_list));
        int permitEndIndex = permitStartIndex + context.getString(R.string.permission_white_list).length();
        // Reports code 2 only; opening the privacy page is left to the callback.
        ClickableSpan privacyClickSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppLog.debug("PermissionDialogUtil", "privacyClickSpan onClick");
                        callBack.click(2);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the phrase in the paint's link color without the default
                        // underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };

        // Opens the permission list sheet first, then reports code 3 to the callback.
        ClickableSpan permitClickSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppLog.debug("PermissionDialogUtil", "permitClickSpan onClick");
                        showListDialog();
                        callBack.click(3);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
        spanContent.setSpan(privacyClickSpan, privacyStartIndex, privacyEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanContent.setSpan(permitClickSpan, permitStartIndex, permitEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The color spans cover the same ranges as the click spans, so both phrases take the
        // theme's button color.
        spanContent.setSpan(new ForegroundColorSpan(ThemeIconUtils.getButtonColor(context)),
                privacyStartIndex, privacyEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(ThemeIconUtils.getButtonColor(context)),
                permitStartIndex, permitEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanContent;
    }

    /**
     * Does nothing while an alert is already showing, and in that case the previous callback is
     * kept. Each button reports its code (1 confirm, 0 refuse) to the callback and then forwards
     * the dialog and button id to clickListener when one is given.
     */
    public void showAlertDialog(DialogClickCallBack callBack, DetachableClickListener clickListener) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        this.callBack = callBack;
        BaseCarModeDialog.CarModeDialogBuilder builder = new BaseCarModeDialog.CarModeDialogBuilder(context);
        builder.setIcon(context.getDrawable(R.drawable.icon_side_audio));
        builder.setMessage(buildPrivacySpannable());
        builder.setPositiveText(context.getString(R.string.confirm_text));
        builder.setNegativeText(context.getString(R.string.title_not_open));
        builder.setPositiveButton(context.getString(R.string.confirm_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.click(1);
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                    }
                });
        builder.setNegativeButton(context.getString(R.string.title_not_open),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.click(0);
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                    }
                });
        // The dialog must exist before setActionListener, so the listener is attached after create
        // and show.
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        //监听弹窗事件
        alertDialog.setActionListener(new DialogActionListener() {

            // Mirrors the button handlers: negative reports 0, positive reports 1, and both
            // forward to clickListener when it is not null.
            @Override
            public void onNegative(DialogInterface dialog, int which) {
                callBack.click(0);
                if (clickListener != null) {
                    clickListener.onClick(dialog, which);
                }
            }

            @Override
            public void onPositive(DialogInterface dialog, int which) {
                callBack.click(1);
                if (clickListener != null) {
                    clickListener.onClick(dialog, which);
                }
            }

            // A context that is not an Activity is left untouched on dismiss.
            @Override
            public void onDismiss() {
                // 弹窗关闭时 关闭弹窗所对应的activity
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Does nothing while a sheet is showing. Otherwise it builds a sheet titled with the
     * white-list string and one button, and fills a list with buildPermissionItems.
     */
    public void showListDialog() {
        if (listDialog != null && listDialog.isShowing()) {
            return;
        }
        e_2 sheetDialogBuilder =
                new e_2(context, -1);
        //设置标题
        sheetDialogBuilder.L(R.string.permission_white_list);
        // Dismisses the sheet and clears both fields, so the next showListDialog starts with a new
        // recycler config.
        sheetDialogBuilder.H(R.string.minelin_restore_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listDialog != null) {
                    listDialog.dismiss();
                    listDialog = null;
                }

                if (recyclerConfig != null) {
                    recyclerConfig = null;
                }
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_list, null);
        VRecyclerView recyclerView = view.findViewById(R.id.sheet_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PermissionListAdapter adapter = new PermissionListAdapter(context, buildPermissionItems());
        recyclerView.setAdapter(adapter);

        // Each sheet inflates a new layout, so this list view is never the one an older config
        // holds. The check below therefore creates a new config on each call.
        recyclerView.setVerticalScrollBarEnabled(false);

        // A config left over from an earlier dialog is reused only while it is bound to this list
        // view; each new list view gets its own.
        if (recyclerConfig == null || recyclerConfig.recyclerView != recyclerView) {
            recyclerConfig = createRecyclerConfig(recyclerView);
        }
        // The config is enabled at once. setActive is posted to the view's message queue, so it
        // runs only after the current call has returned.
        recyclerConfig.setEnabled(true);
        recyclerView.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                recyclerConfig.setActive(true);
            }
        });
        //设置View
        sheetDialogBuilder.O(view);
        d_2 sheetDialog = sheetDialogBuilder.c();
        // The field is set before show so that isShowing checks in this class see the new sheet.
        listDialog = sheetDialog;
        listDialog.setCanceledOnTouchOutside(false);
        listDialog.z(true);
        // -1 is MATCH_PARENT for both width and height, which makes the sheet window fill the
        // screen.
        listDialog.getWindow().setLayout(-1, -1);
        sheetDialog.show();
        sheetDialog.r().setScrollable(false);
    }

    /**
     * Receives 0 for refuse, 1 for confirm, 2 for the privacy phrase and 3 for the white-list
     * phrase.
     */
    public interface DialogClickCallBack {
        void click(int i);
    }
}
