/*
 * Builds a guide card whose tap opens an authorization page inside the app. The constructor reads
 * the authorization type once, finds the four text views and the image, and applies typefaces and
 * font-size limits. It then sets the title according to that type. The click listener on the
 * no-bind layout calls jumpToAuthorization, which uses the same stored type to pick the target URI
 * and the report label. If itemView is null, the constructor returns early and leaves every view
 * field null.
 */
package com.vivo.assistant.train.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FtBuild;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.train.R;

import railway.sdk.SydeToSdk;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.LineHighlightSpan;
import app.log3.TypefaceUtils;
import train.report.TrainDataReport;
import app.resource.ResourceUtils;

import java.util.ArrayList;

public class TrainMainGuideViewHolder extends RecyclerView.ViewHolder {
    public final String TAG = "CrgecentMainGuideViewHolder";
    public Context mContext;
    public ImageView guideImage;
    public TextView titleView;
    public TextView emptyView;
    public TextView summaryView;
    public TextView auView;
    public RelativeLayout noBindLayout;
    /**
     * Set only in the constructor and read again on each click, so the title and the jump target
     * follow the same branch unless the public field is changed from outside.
     */
    public int authorizationType;

    public TrainMainGuideViewHolder(final Context context, View itemView) {
        super(itemView);
        JoviLog.debug(TAG, "CrgecentMainGuideViewHolder");
        mContext = context;
        // Returning here also skips installing the click listener, so a row built from a null view
        // has no tap handler.
        if(itemView == null){
            JoviLog.debug(TAG, "CrgecentMainGuideViewHolder view == null");
            return;
        }
        authorizationType = SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion());
        titleView = (TextView) itemView.findViewById(R.id.crgecent_guide_empty_title);
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(80));
        emptyView = (TextView) itemView.findViewById(R.id.crgecent_guide_empty);
        emptyView.setTypeface(TypefaceUtils.getSystemTypeface(80));

        summaryView = (TextView) itemView.findViewById(R.id.crgecent_guide_empty_summary);
        summaryView.setTypeface(TypefaceUtils.getSystemTypeface(60));

        auView = (TextView) itemView.findViewById(R.id.crgecent_guide_au);
        auView.setTypeface(TypefaceUtils.getSystemTypeface(60));

        guideImage = (ImageView) itemView.findViewById(R.id.crgecent_guide);
        NightModeSettings.setNightMode(guideImage, 0);
        // Must run after all four text views are found, since applyTypefaces passes each of them
        // to DensityUtils2.limitFontSizes.
        applyTypefaces();
        SpannableString turnOnSpanInfo = new SpannableString(context.getString(R.string.crgecent_guide_card_turn_on));
        // 33 = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        turnOnSpanInfo.setSpan(new LineHighlightSpan(context.getColor(R.color.color_guide_glide_line), 4, -1), 0, turnOnSpanInfo.length(), 33);
        auView.setText(turnOnSpanInfo);
        noBindLayout = (RelativeLayout) itemView.findViewById(R.id.crgecent_no_bind_main);
        noBindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAuthorization();
            }
        });
        // Night mode recolours only the title and the empty text; the summary and au views keep
        // the colours from their layout.
        if (NightModeSettings.isNightModeUsed(mContext)) {
            titleView.setTextColor(mContext.getColor(R.color.white_ffffff_dark_90_ffffff));
            emptyView.setTextColor(mContext.getColor(R.color.white_ffffff_dark_90_ffffff));
        }
        // Types 1 and 3 use the 12306 authorization flow
        if (authorizationType == 1 || authorizationType == 3) {
            titleView.setText(context.getString(R.string.railroad_unauthorized_title));
        } else {
            titleView.setText(context.getString(R.string.crgecent_train_title));
        }
    }

    private void applyTypefaces() {
        ArrayList<TextView> arrayList = new ArrayList();
        arrayList.add(this.titleView);
        arrayList.add(this.emptyView);
        arrayList.add(this.summaryView);
        arrayList.add(this.auView);
        DensityUtils2.limitFontSizes(this.mContext, arrayList);
    }

    /**
     * Builds a VIEW intent for the chosen URI and starts it in a fresh task. Any exception from
     * building or starting the intent is logged and swallowed. The click is reported afterwards
     * whether or not the launch succeeded, with jumpText set to 12306_pms or crgt_gd by the branch
     * taken.
     */
    public final void jumpToAuthorization() {
        JoviLog.debug(TAG, "toBoundImpl");
        String jumpText = null;
        try {
            Uri data;
            if (authorizationType == 1 || authorizationType == 3) {
                data = Uri.parse("assistant://app.assistant.example/authorization?&to=authorization_12306&from=guide_card_assistant");
                jumpText = "12306_pms";
            } else {
                data = Uri.parse("assistant://assistant.example/guide?to=crgcentauthorization&from=guidecard");
                jumpText = "crgt_gd";
            }
            Intent intent = new Intent("android.intent.action.VIEW", data);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(268468224);
            intent.setPackage(mContext.getPackageName());
            mContext.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "onClick jump auth error:" + e.getMessage());
        }
        TrainDataReport.reportCardClickEvent("", "empty/empty", jumpText, "", "", "", "", ResourceUtils.getString(R.string.notranslate_immediately_open), "", ResourceUtils.getString(R.string.train_card_guide_setting), "", "");
    }
}
