/*
 * Shows the guide card that asks the user to authorize express tracking. The constructor first
 * queries the account open ID; initViews then looks up the views and picks the texts by whether
 * that ID is empty. With no ID it shows the plain auth prompt and hides the third line. With an ID
 * it names the account, shows the third line with a clickable privacy link from
 * setPrivacyAgreement, and offers auto-auth. Tapping the unbound layout asks ExpressAuth to start
 * authorization, and setData only recolors the texts for night mode.
 */
package com.vivo.assistant.express.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.express.ExpressUtils;
import app.log3.DebouncedClickListener;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TypefaceUtils;

import account.AccountManager2;

import express2.ExpressAuth;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.express.R;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.List;

public class ExpressOSGuideContentViewHolder extends RecyclerView.ViewHolder{

    public static String TAG = "ExpressOSGuideContentViewHolder";

    public TextView emptyView;
    public TextView secondText;
    public TextView thirdText;
    public TextView authView;
    public RelativeLayout noBindLayout;

    public ImageView guideImage;
    public String account;
    public Context context;

    public ExpressOSGuideContentViewHolder(Context context, int viewType, View itemView) {
        super(itemView);
        this.context = context;
        // The account must be set before initViews runs, because initViews branches on it. If
        // these two lines were swapped, the field would still be null at that point and the
        // no-account branch would always be taken.
        account = AccountManager2.getInstance().queryOpenId(context, true);
        initViews(itemView);
        // This runs after initViews, so all four TextViews are already assigned when their font
        // sizes are capped.
        adaptTextColors();

        noBindLayout = itemView.findViewById(R.id.express_no_bind_main);
        noBindLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View v) {
                JoviLog.debug(TAG, "click expressAutoAuth");
                // The click starts authorization by passing 2 to startAuth.
                ExpressAuth.getInstance().startAuth(2);
            }
        });
    }

    private void adaptTextColors() {
        List<TextView> texts = new ArrayList<>();
        texts.add(emptyView);
        texts.add(authView);
        texts.add(secondText);
        texts.add(thirdText);
        DensityUtils2.limitFontSizes(context, texts);
    }

    public final void initViews(View view) {
        emptyView = view.findViewById(R.id.tv_empty);
        secondText = view.findViewById(R.id.text_second);
        thirdText = view.findViewById(R.id.text_third);
        authView = view.findViewById(R.id.tv_guide_au);
        guideImage = view.findViewById(R.id.iv_guide);
        emptyView.setTypeface(TypefaceUtils.getSystemTypeface(70));
        authView.setTypeface(TypefaceUtils.getSystemTypeface(60));

        NightModeSettings.setNightMode(guideImage, 0);
        // TextUtils.isEmpty treats both null and "" as no account, so a query that returns nothing
        // lands on the prompt branch.
        if(TextUtils.isEmpty(account)){
            secondText.setText(context.getString(R.string.express_auth));
            thirdText.setVisibility(View.GONE);
            authView.setText(context.getString(R.string.go_to_auth));
        }else{
            secondText.setText(context.getString(R.string.express_correlation_account, account));
            thirdText.setVisibility(View.VISIBLE);
            // setPrivacyAgreement writes into thirdText, so it is called only in the branch that
            // makes thirdText visible.
            setPrivacyAgreement();
            authView.setText(context.getString(R.string.auto_auth));
        }
    }

    public void setData(ICardBean iCardBean) {
        JoviLog.debug(TAG, "setData");
        // Colors are set here only when night mode is in use; in day mode this method changes no
        // color. The null checks leave a missing second or third line uncolored instead of
        // failing.
        if(NightModeSettings.isNightModeUsed(context)){
            emptyView.setTextColor(context.getColor(R.color.white));
            authView.setTextColor(context.getColor(R.color.white));
            if(secondText != null){
                secondText.setTextColor(context.getColor(R.color.color_A6FFFFFF));
            }
            if(thirdText != null){
                thirdText.setTextColor(context.getColor(R.color.color_A6FFFFFF));
            }
        }
    }

    public final void setPrivacyAgreement(){
        //隐私声明文案
        String agreement = context.getString(R.string.express_explain_agreement_default);
        // The agreement text is inserted into the service sentence, so indexOf below can find it
        // and place the spans over it.
        String msgStr = context.getString(R.string.express_track_service, agreement);
        //隐私声明点击
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JoviLog.debug(TAG, "privacyClickSpan onClick");
                ExpressUtils.jumpToPrivacyPage(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Using the paint's linkColor makes the link follow the text's link color, and the
                // underline marks it as clickable.
                ds.setColor(ds.linkColor);         // 作用：颜色
                ds.setUnderlineText(true);         // 作用：添加下划线
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder(msgStr);
        try {
            // If the formatted sentence does not contain the agreement text, start is -1 and
            // setSpan throws. The catch then logs the error, and the sentence is shown without a
            // link or color. For example, an 8-character agreement found at index 20 is spanned
            // from 20 to 28.
            int start = msgStr.indexOf(agreement);
            int end = start + agreement.length();
            int color = context.getColor(R.color.color_1C1C1C);
            // In night mode the dark span color is replaced with white so the link stays readable.
            if (NightModeSettings.isNightModeUsed(context)) {
                color = context.getColor(R.color.white);
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            //设置部分文字点击事件
            builder.setSpan(privacyClickSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "[setMsgStyle] e : ", e);
        }

        // LinkMovementMethod is what routes taps to the ClickableSpan. Without it the link text
        // still renders, but tapping it does nothing.
        thirdText.setMovementMethod(LinkMovementMethod.getInstance());
        thirdText.setText(builder);
    }
}
