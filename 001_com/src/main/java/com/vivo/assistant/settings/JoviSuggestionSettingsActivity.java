/*
 * Hosts JoviSuggestionSettingsFragment under a toolbar and, on each resume, shows or hides a
 * banner depending on whether StatusBarAICardManager reports itself enabled. The banner text comes
 * from a styled string resource: each Annotation range gets a color and a ClickableSpan. Tapping
 * the banner layout opens HomeSettingsActivity with "high_light" set to 0.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.BasePreferenceActivity;
import com.vivo.assistant.ui.HomeSettingsActivity;

import app.log3.JoviLog;

public class JoviSuggestionSettingsActivity extends BasePreferenceActivity {
    public boolean hasStatusBarAiCard;
    public LinearLayout fragmentContainer;
    public JoviSuggestionSettingsFragment suggestionFragment;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // If the base onCreate throws, the activity logs the error, finishes and returns before
        // setContentView, so no layout or fragment is created.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            JoviLog.error("VivoAssistant.JoviSuggestionSettingsActivity", "super onCreate:error" + e);
            finish();
            return;
        }

        //set layout
        setContentView(R.layout.jovi_suggestion_settings_navigation_activity);

        //add toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.showInCenter(false);
        // The toolbar takes the title that the base class reports.
        toolbar.setTitle(super.getTitle());
        initToolbar();
        suggestionFragment = new JoviSuggestionSettingsFragment();
        // Replace leaves the container holding only this fragment. Commit is asynchronous, so the
        // fragment is attached after onCreate returns.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, suggestionFragment).commit();
        fragmentContainer = findViewById(R.id.fragment_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment reference is dropped on destroy.
        suggestionFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The enabled state is read again on every resume, so a change made in another screen
        // shows up when the user returns.
        hasStatusBarAiCard = StatusBarAICardManager.getInstance().isEnabled();
        JoviLog.debug("VivoAssistant.JoviSuggestionSettingsActivity", "onResume");
        LinearLayout bannerLayout = findViewById(R.id.banner_layout);
        if (!hasStatusBarAiCard) {
            //显示 banner
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setOnClickListener((View view) -> onBannerClick(view));
            // The cast needs the resource to carry styling markup. An unstyled string resource
            // comes back as a plain String, and the cast would then throw ClassCastException.
            SpannedString spanStr = (SpannedString) this.getText(R.string.optimize_style_suggest_text);
            SpannableString spannableStr = new SpannableString(spanStr);
            // Span positions are read from the original styled string and copied onto the mutable
            // copy, so each annotated range keeps its offsets.
            Annotation[] annotations = spanStr.getSpans(0, spanStr.length(), Annotation.class);
            for (Annotation annotation : annotations) {
                int start = spanStr.getSpanStart(annotation);
                int end = spanStr.getSpanEnd(annotation);
                int color = ContextCompat.getColor(this, R.color.banner_tip_color);
                spannableStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The ClickableSpan's onClick does nothing, and its draw state only turns the
                // underline off, leaving the color span to style the range.
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        paint.setUnderlineText(false);
                    }
                };
                spannableStr.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            TextView textView = findViewById(R.id.banner_text);
            textView.setText(spannableStr);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    public final void onBannerClick(View v) {
        // A banner tap always opens home settings with highlight id 0.
        openHomeSettings(0);
    }

    public void openHomeSettings(int id) {
        Intent intent = new Intent(this, HomeSettingsActivity.class);
        intent.putExtra("high_light", id);
        // FLAG_ACTIVITY_NEW_TASK is added to the intent before the settings screen starts, and the
        // id goes along as the "high_light" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
