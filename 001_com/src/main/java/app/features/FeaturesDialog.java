/*
 * Shows a bottom-anchored dialog that lists new features and offers two buttons. The constructor
 * keeps the activity weakly and applies a themed style. On first show, onCreate inflates the
 * layout, binds the views through initCustomView and sizes the window. setData feeds the shared
 * FeatureAdapter either before or after that point, because the adapter exists from construction.
 * Each click is reported to the optional DialogReportListener before the dialog acts. show reports
 * which buttons are visible, and onDetachedFromWindow removes the listeners and cancels the shared
 * loaders.
 */
package app.features;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.tips.FeatureInfoFetcher;
import tips.util.ImageLoader2;
import app.util3.Logger;
import tips.util.ObjectInfo;
import tips.util.TipsLib;
import ui.prompt.PromptListener;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.callback.DialogReportListener;
import com.vivo.tipssdk.data.bean.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Dialog弹窗
 *
 */
public class FeaturesDialog extends Dialog {
    /**
     * 标题文字
     */
    public TextView titleView;
    /**
     * 功能列表
     */
    public ListView featuresList;
    /**
     * 了解更多按钮
     */
    public TextView knowMoreButton;
    /**
     * 继续使用按钮
     */
    public TextView continueButton;
    /**
     * Activity弱引用
     */
    public WeakReference<Activity> activityRef;
    /**
     * 数据id
     */
    public int dataId;
    /**
     * 数据
     */
    public List<Function> features = new ArrayList<>();
    /**
     * 接口回调
     */
    public DialogReportListener reportListener;

    /**
     * 功能列表适配器
     */
    public FeatureAdapter adapter = new FeatureAdapter();
    /**
     * Set in onCreate and read by initCustomView, so binding can only run after inflation.
     */
    public View rootView;

    /**
     * dialog
     *
     * @param activity activity
     */
    public FeaturesDialog(Activity activity) {
        // The dialog style is resolved by name from the activity's resources.
        super(activity, TipsLib.getResourceId(activity, "style", "tips_sdk_dialog_features"));
        // Every later use checks the reference for null and gives up when the activity has been
        // collected.
        activityRef = new WeakReference<Activity>(activity);
        Logger.info("FeaturesDialog", "FeaturesDialog constructor excuted = " + ObjectInfo.describe(this, false));
    }

    /**
     * Makes the window a full-width, content-height sheet pinned to the bottom with no offset. It
     * does nothing if the activity is gone or there is no window.
     */
    public final void adjustWindow() {
        if (activityRef == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    /**
     * 初始化自定义view
     *
     * @param activity activity
     */
    public final void initCustomView(Activity activity) {
        Logger.info("FeaturesDialog", "FeaturesDialog initCustomView excuted");
        titleView = rootView.findViewById(TipsLib.getResourceId(activity, "id", "tips_sdk_dialog_title"));
        featuresList = rootView.findViewById(TipsLib.getResourceId(activity, "id", "tips_sdk_features"));
        knowMoreButton = rootView.findViewById(TipsLib.getResourceId(activity, "id", "tips_sdk_know_more"));
        continueButton = rootView.findViewById(TipsLib.getResourceId(activity, "id", "tips_sdk_continue_btn"));
        knowMoreButton.setOnClickListener(knowMoreClickListener);
        knowMoreButton.setGravity(Gravity.CENTER_VERTICAL);
        knowMoreButton.setIncludeFontPadding(false);
        continueButton.setOnClickListener(continueClickListener);

        String name = TipsLib.getAppLabel(activity);
        String newFeatureHintDefault = activity.getString(TipsLib.getResourceId(activity, "string", "tips_sdk_new_function"));
        // When the app label is non-empty it fills the tips_sdk_new_features format string;
        // otherwise the plain tips_sdk_new_function text is used.
        String dialogTitlePrefix = !TextUtils.isEmpty(name) ? String.format(activity.getString(TipsLib.getResourceId(activity, "string", "tips_sdk_new_features")), name) : newFeatureHintDefault;
        titleView.setText(dialogTitlePrefix);
        featuresList.setAdapter(adapter);
        // The "know more" button appears only when TipsLib.isTipsInstalled reports true; later,
        // show reads this visibility to decide which event to report.
        knowMoreButton.setVisibility(TipsLib.isTipsInstalled(activity) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置上报接口
     *
     * @param listener 接口
     */
    public void setReportListener(DialogReportListener listener) {
        reportListener = listener;
    }

    /**
     * 了解更多点击回调
     */
    public View.OnClickListener knowMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is reported before any navigation, so the listener sees it even when the
            // click then returns early.
            if (reportListener != null) {
                reportListener.knowMoreClick(v);
                Logger.info("FeaturesDialog", "know more button clicked");
            }
            // Supported devices set the learn-more flag and then enter through TipsSdk. Other
            // devices open the article for dataId, but a dataId of 0 returns before dismiss, so
            // the dialog stays open.
            if (TipsLib.isTipsSupported(v.getContext())) {
                TipsLib.setLearnMore(true);
                TipsSdk.getInstance().enterTips();
            } else {
                if (dataId == 0) {
                    return;
                }
                TipsLib.openArticleDetail(v.getContext(), dataId);
            }
            // The dialog is dismissed only when it is still showing.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    /**
     * 退出点击回调
     */
    public View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the click, then closes the dialog if it is still showing.
            if (reportListener != null) {
                reportListener.continueClick(v);
                Logger.info("FeaturesDialog", "continue button clicked");
            }
            if (isShowing()) {
                dismiss();
            }
        }
    };

    /**
     * 设置显示数据
     *
     * @param info 数据
     * @param id   id
     */
    public void setData(List<Function> info, int id) {
        // Null or empty info keeps the previous features, but dataId is overwritten every time.
        // For example, four functions with id 12 store all four, and the adapter displays only the
        // first three.
        if (info != null && info.size() > 0) {
            features.clear();
            features.addAll(info);
        }
        dataId = id;
        adapter.setItems(features);
        Logger.info("FeaturesDialog", "setData id = " + this.dataId + ",info = " + this.features);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the activity gone, this returns before calling super or building any content.
        if (activityRef == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A failure during inflation or view binding is logged, and the window is still adjusted
        // afterwards.
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            rootView = inflater.inflate(TipsLib.getResourceId(activity, "layout", "tips_sdk_layout_dialog"), null);
            setContentView(rootView);
            initCustomView(activity);
        } catch (Exception e) {
            Logger.error("FeaturesDialog", e);
        }

        adjustWindow();
        // A tap outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the dialog if the window detaches while it is still showing.
        if (isShowing()) {
            dismiss();
        }
        // Removes the click listeners from the buttons so the views no longer hold references to
        // the anonymous listeners, which capture this dialog.
        if (knowMoreButton != null && knowMoreClickListener != null) {
            knowMoreButton.setOnClickListener(null);
        }
        if (continueButton != null && continueClickListener != null) {
            continueButton.setOnClickListener(null);
        }
        // Dropping the listener stops any further reports from this dialog.
        reportListener = null;
        // Calls cancel on the shared ImageLoader2 and FeatureInfoFetcher singletons.
        ImageLoader2.getInstance().cancelAll();
        FeatureInfoFetcher.getInstance().cancel();
        Logger.info("FeaturesDialog", "FeaturesDialog onDetachedFromWindow");
    }

    @Override
    public void show() {
        // super.show comes first because the first show runs onCreate, which binds the buttons.
        // Checking visibility before that would find null buttons and report knowMoreGone.
        super.show();
        if (reportListener != null) {
            boolean knowMoreBtnVisible = knowMoreButton != null && knowMoreButton.getVisibility() == View.VISIBLE;
            if (knowMoreBtnVisible) {
                reportListener.knowMoreShow();
                Logger.info("FeaturesDialog", "know more button is visible");
            } else {
                reportListener.knowMoreGone();
                Logger.info("FeaturesDialog", "know more button is invisible");
            }
            // Only the visible case is reported for the continue button; no event is sent when it
            // is hidden or null.
            boolean continueBtnVisible = continueButton != null && continueButton.getVisibility() == View.VISIBLE;
            if (continueBtnVisible) {
                reportListener.continueShow();
                Logger.info("FeaturesDialog", "continue button is visible");
            }
        }
    }
}
