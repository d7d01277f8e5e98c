/*
 * Settings screen for the lucky-money envelope feature, built on the blur preference activity with
 * an EnvelopeFragment as its content. onCreate may leave at once: if the base setup throws, if the
 * first-run agreement is still pending (opens the guide), or if the AI card feature is disabled
 * (opens the main activity). Otherwise it looks up the scroll view, bottom bar and mask view. A
 * title tap scrolls back to the top. The help sentence is turned into tappable links that open the
 * help page and report the tap. Every finish, the early exits included, plays the close
 * transition.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.widget.privacycompliance.ClickableSpanTextView;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneyDataReportUtil;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneyHelpActivity;

import app.auth.UiAuthUtils;
import app.resource.ResourceUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;

public class EnvelopeActivity extends BaseBlurPreferenceActivity {

    public static final String TAG = "EnvelopeActivity";
    /**
     * Kept so the activity holds the fragment instance it created.
     */
    public EnvelopeFragment envelopeFragment;
    public View bottomBar;
    public NestedScrollView mScrollView;
    /**
     * Looks the view up on first use, so it also works if called before onCreate assigns the
     * field.
     */
    public NestedScrollView getNestedScrollView(){
        if (mScrollView == null){
            mScrollView = findViewById(R.id.envelope_scrollview);
        }
        return mScrollView;
    }
    /**
     * Assigned in onCreate; null before that and after an early exit.
     */
    public View maskView;
    public View getMaskView() {
        return maskView;
    }

    /**
     * Null until onCreate reaches its lookup.
     */
    public View getBottomBar() {
        return bottomBar;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_envelope;
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        JoviLog.debug(TAG, "getPreferenceFragment success");
        envelopeFragment = new EnvelopeFragment();
        return envelopeFragment;
    }

    @Override
    public String getTitleText() {
        return super.getTitle().toString();
    }

    /**
     * Reads the help string with its markup and turns each Annotation range into a link that opens
     * LuckyMoneyHelpActivity and reports the click, plus a span using the theme button colour. The
     * cast expects the resource to carry markup. If there are no annotations, the plain text is
     * shown.
     */
    public final void setHelpTipsStyle(Context context) {
        if (null == maskView) {
            return;
        }
        final ClickableSpanTextView helpText = maskView.findViewById(R.id.text_help_tips);
        SpannedString spanHelpTips = (SpannedString) context.getText(R.string.lucky_money_guide_enable_tips);
        SpannableString spannableStringHelpTips = new SpannableString(spanHelpTips);

        Annotation[] annotations = spanHelpTips.getSpans(0, spanHelpTips.length(), Annotation.class);
        for (Annotation annotation : annotations) {
            int start = spanHelpTips.getSpanStart(annotation);
            int end = spanHelpTips.getSpanEnd(annotation);
            JoviLog.debug(TAG, "setHelpTipsStyle: skipStart = " + start + ", skipEnd = " + end);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(EnvelopeActivity.this, LuckyMoneyHelpActivity.class);
                    startActivity(intent);
                    ActivityTransitions.overrideOpenAnimation(EnvelopeActivity.this);
                    LuckyMoneyDataReportUtil.reportLuckyMoneyHelpClick(ResourceUtils.getString(R.string.envelope_envelope_settings), ResourceUtils.getString(R.string.lucky_money_open_main_provider), null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default link underline, so the range is marked by colour alone.
                    ds.setUnderlineText(false);
                }
            };
            spannableStringHelpTips.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(ThemeIconUtils.getButtonColorAssistant(this));
            spannableStringHelpTips.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
        helpText.setText(spannableStringHelpTips);
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish.
        super.finish();
        ActivityTransitions.overrideCloseAnimation(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the base setup fails, the activity logs and closes before any view lookups run.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            JoviLog.error(TAG,"super onCreate:error"+e);
            finish();
            return;
        }
        // 第一次进入未同意管理界面。
        boolean isFirst = UiAuthUtils.isFirstInNotAgreed(this);
        // Until the user has agreed, the settings page is replaced by the guide, marked as opened
        // from settings.
        if (isFirst) {
            JoviLog.debug(TAG, "onCreate isNoPermissionGranted to EnvelopeActivity");
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("from_settings",true);
            startActivity(intent);
            finish();
            return;
        }
        // AICard关闭状态跳转到首页并关闭当前页。
        if (!StatusBarAICardManager.getInstance().isEnabled()){
            JoviLog.error(TAG, "AICard is not Enable, jump to MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("enter_from","EnvelopeActivity");
            startActivity(intent);
            finish();
            return;
        }
        mScrollView = findViewById(R.id.envelope_scrollview);

        // 标题点击事件
        toolbar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mScrollView) {
                    // Scrolls by the negative of the offset plus the top padding. For example,
                    // with scrollY 600 and padding 24, it scrolls by -624.
                    mScrollView.smoothScrollBy(0,
                            - (mScrollView.getScrollY() + mScrollView.getPaddingTop())); // 滚动到顶部
                }
            }
        });
        bottomBar = findViewById(R.id.layout_bottom);

        LinearLayout linearLayoutEnvelopeSettings = findViewById(R.id.linearLayout_envelope_settings);
        G2CornerUtil.setViewG2Corner(linearLayoutEnvelopeSettings, UiUtils.getFilletRadius());

        maskView = findViewById(R.id.mask_view);
        // The mask starts fully transparent.
        VBlurUtils.setMaterialAlpha(maskView, 0f);
        // This must come after maskView is assigned; otherwise the method returns without styling.
        setHelpTipsStyle(this);

        ImageView goHelpImage2 = bottomBar.findViewById(R.id.image_go_help_2);
        ImageView goHelpImage1 = bottomBar.findViewById(R.id.image_go_help_1);

        TextView textViewMessage = findViewById(R.id.txt_message);
        StringBuilder sb = new StringBuilder(textViewMessage.getText());
        // A line break goes after the first full-width comma. For example, "AB，CD" gives index 3
        // and "AB，\nCD". With no comma, indexOf returns -1, so the break is inserted at the start.
        int insertIndex = sb.indexOf("，") + 1; // 获取"，"的位置，并在其后插入"\n"
        sb.insert(insertIndex, "\n");
        textViewMessage.setText(sb.toString());
        NightModeSettings.setNightMode(textViewMessage, 0);
        NightModeSettings.setNightMode(goHelpImage2, 0);
        NightModeSettings.setNightMode(goHelpImage1, 0);
    }
}
