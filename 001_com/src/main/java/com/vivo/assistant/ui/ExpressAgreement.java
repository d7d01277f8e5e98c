/*
 * Shows a fixed agreement text in a scrolling TextView under a title bar with a back button.
 * onCreate inflates the layout and sets the title. It then joins fifteen string resources, in
 * order, into one SpannableStringBuilder, making the even-numbered parts two through fourteen
 * bold.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.vivo.common.BbkTitleView;

public class ExpressAgreement extends Activity {
    /**
     * The left button shows the back icon and is handled by a TitleBackListener given this
     * activity.
     */
    private void initTitleView(String title) {
        BbkTitleView titleView = (BbkTitleView) findViewById(R.id.title_view);
        titleView.showLeftButton();
        titleView.setCenterText(title);
        titleView.setLeftButtonClickListener(new TitleBackListener(this));
        titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        titleView.setLeftButtonEnable(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initTitleView and the content lookup, which find their views in this
        // layout.
        this.setContentView(R.layout.express_agreement);
        initTitleView(getResources().getString(R.string.express_agreement_title));
        TextView content = (TextView) findViewById(R.id.content);
        // Parts are appended in numeric order; changing that order changes both the text and which
        // runs are bold.
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        textSpan.append(getResources().getString(R.string.express_agreement_content1));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading into text appended right after
        // it, so content3 stays regular.
        textSpan.append(getResources().getString(R.string.express_agreement_content2),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.append(getResources().getString(R.string.express_agreement_content3));
        textSpan.append(getResources().getString(R.string.express_agreement_content4),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.append(getResources().getString(R.string.express_agreement_content5));
        textSpan.append(getResources().getString(R.string.express_agreement_content6),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.append(getResources().getString(R.string.express_agreement_content7));
        textSpan.append(getResources().getString(R.string.express_agreement_content8),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: content9 is regular and content10 bold; the pattern holds through content14.
        textSpan.append(getResources().getString(R.string.express_agreement_content9));
        textSpan.append(getResources().getString(R.string.express_agreement_content10),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.append(getResources().getString(R.string.express_agreement_content11));
        textSpan.append(getResources().getString(R.string.express_agreement_content12),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.append(getResources().getString(R.string.express_agreement_content13));
        textSpan.append(getResources().getString(R.string.express_agreement_content14),
                new StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last part is plain, so the text ends in regular weight.
        textSpan.append(getResources().getString(R.string.express_agreement_content15));
        content.setText(textSpan);
        // ScrollingMovementMethod lets the TextView scroll its own text by touch when the text is
        // longer than the view.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
