/*
 * Shows a list of race matches in an expandable card, with one inflated race_item row per
 * RaceBean, or a single prompt text when the list is null or empty. setViewInfo clears and
 * rebuilds the rows on each bind, and addItemView fills one row's time, team names, scores,
 * colours, icons and two optional buttons. Scores arrive as text: the raw text is displayed, while
 * score parses it to compare the two sides for colour. Button taps and scene entry go to the
 * shared callback with action codes 100, 101 and 1001.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.RaceHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;

import java.util.Iterator;

public class RaceViewHolder extends BaseSceneViewHolder {
    /**
     * Status values compared with RaceBean.status. Any other value leaves the status text colour
     * unchanged and shows "-" for both scores.
     */
    private final int STATUS_NOT_START = 1;
    private final int STATUS_PROCESSING = 2;
    private final int STATUS_FINISH = 3;

    private TextView noCollect;
    private LinearLayout listLayout;
    private Drawable iconDef;
    private int picWidth;
    private int picHeight;

    public RaceViewHolder(Context context, Resources res, BtnClickCallback btnClickCallback) {
        super(context, res, btnClickCallback);
        addExpandView(R.layout.list_card_expand);
        noCollect = (TextView)mExpandView.findViewById(R.id.no_content);
        listLayout = (LinearLayout)mExpandView.findViewById(R.id.list_layout);
        iconDef = mRes.getDrawable(R.drawable.race_card_team_icon, null);
        // Team icons are requested at 14 dp converted to pixels; at density 3.0 that is 42 by 42.
        picWidth = (int) (14 * mRes.getDisplayMetrics().density);
        picHeight = (int) (14 * mRes.getDisplayMetrics().density);
    }

    @Override
    public void setViewInfo(HbCardDetail cardInfo) {
        super.setViewInfo(cardInfo);
        RaceHbInfo info = (RaceHbInfo)cardInfo.hbCardInfo;
        // A missing or empty list shows the prompt text and returns before the rows are touched,
        // so rows from an earlier bind stay in listLayout but hidden.
        if (info.itemList == null || info.itemList.size() <= 0) {
            listLayout.setVisibility(View.GONE);
            noCollect.setVisibility(View.VISIBLE);
            noCollect.setText(info.addRaceText);
            return;
        } else {
            if (noCollect != null) {
                noCollect.setVisibility(View.GONE);
            }

            listLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first; otherwise every bind would append another copy of each
            // match.
            listLayout.removeAllViews();
            int i = 0;
            Iterator<RaceHbInfo.RaceBean> iterator = info.itemList.iterator();
            while (iterator.hasNext()) {
                RaceHbInfo.RaceBean bean = iterator.next();
                // i counts rows from 1, so i < size is false only for the last row. With 3
                // matches, rows 1 and 2 show their divider and row 3 does not.
                i++;
                addItemView(bean, i < info.itemList.size());
            }
        }

    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_scene_interest);
    }

    private void addItemView(final RaceHbInfo.RaceBean bean, boolean isShow) {
        ViewGroup itemView = (ViewGroup)AssistantResources.getLayout(
                LayoutInflater.from(mContext), mRes, R.layout.race_item);
        TextView timeTxt = (TextView)itemView.findViewById(R.id.time);
        ImageView icon1 = (ImageView)itemView.findViewById(R.id.teamA_imageView);
        ImageView icon2 = (ImageView)itemView.findViewById(R.id.teamB_imageView);
        TextView tName1 = (TextView)itemView.findViewById(R.id.teamA_name_textView);
        TextView tName2 = (TextView)itemView.findViewById(R.id.teamB_name_textView);
        TextView tScore1 = (TextView)itemView.findViewById(R.id.teamA_score_textView);
        TextView tScore2 = (TextView)itemView.findViewById(R.id.teamB_score_textView);
        TextView statusView = (TextView)itemView.findViewById(R.id.status_view);
        TextView scriptView = (TextView)itemView.findViewById(R.id.script_Textview);
        TextView videoView = (TextView)itemView.findViewById(R.id.video_TextView);

        View divider = itemView.findViewById(R.id.divider_view);
        // The divider colour follows the board background: one colour on white, a gray one
        // otherwise.
        if (ViewManager.mirafenBackGroundIsWhite()) {
            divider.setBackgroundColor(mRes.getColor(R.color.race_divider_color));
        } else {
            divider.setBackgroundColor(mRes.getColor(R.color.race_divider_gray_color));
        }
        statusView.setText(bean.statusText);
        initStatusColor(statusView,bean.status);

        if (isShow) {
            divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the last row keeps the divider's space.
            divider.setVisibility(View.INVISIBLE);
        }

        timeTxt.setText(bean.time);
        // A pre-score, when present, goes in brackets after the team name: team "A" with pre-score
        // "2" reads "A ( 2 )".
        if (!TextUtils.isEmpty(bean.preScoreA)) {
            tName1.setText(bean.teamA + " ( " + bean.preScoreA + " )");
        } else {
            tName1.setText(bean.teamA);
        }

        if (!TextUtils.isEmpty(bean.preScoreB)) {
            tName2.setText(bean.teamB + " ( " + bean.preScoreB + " )");
        } else {
            tName2.setText(bean.teamB);
        }

        if (!TextUtils.isEmpty(bean.scriptText)) {
            scriptView.setVisibility(View.VISIBLE);
            scriptView.setText(bean.scriptText);
            scriptView.setBackground(mRes.getDrawable(R.drawable.race_btn_bg));
            // The listener captures this row's bean, so each row's button reports its own match id
            // and league name. Code 100 is the script button and 101 is the video button.
            scriptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("id", bean.matchId);
                    data.putString("name", bean.leagueName);
                    mBtnCallBack.onClick(mHbCardDetail, 100, data);
                }
            });
        } else {
            scriptView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.videoText)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setText(bean.videoText);
            videoView.setBackground(mRes.getDrawable(R.drawable.race_btn_bg));
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("id", bean.matchId);
                    data.putString("name", bean.leagueName);
                    mBtnCallBack.onClick(mHbCardDetail, 101, data);
                }
            });
        }  else {
            videoView.setVisibility(View.GONE);
        }

        // Each side is compared with the other, so the two score arguments swap between the A and
        // B lines. getScoreColor is always passed false here, so scores never take the attention
        // colour.
        tName1.setTextColor(getTeamColor(bean.attentionA,bean.status, score(bean.scoreA), score(bean.scoreB)));
        tName2.setTextColor(getTeamColor(bean.attentionB,bean.status, score(bean.scoreB), score(bean.scoreA)));
        tScore1.setTextColor(getScoreColor(false,bean.status, score(bean.scoreA), score(bean.scoreB)));
        tScore2.setTextColor(getScoreColor(false,bean.status, score(bean.scoreB), score(bean.scoreA)));
        // Scores are shown only for races in progress or finished. Overtime text goes in brackets:
        // scoreA "2" with overtime "4" shows "2(4)".
        if (bean.status == STATUS_PROCESSING || bean.status == STATUS_FINISH) {
            tScore1.setVisibility(View.VISIBLE);
            tScore2.setVisibility(View.VISIBLE);

            StringBuilder scoreA = new StringBuilder(String.valueOf(bean.scoreA));
            StringBuilder scoreB = new StringBuilder(String.valueOf(bean.scoreB));
            if (!TextUtils.isEmpty(bean.overTimeScoreA)) {
                scoreA.append("(").append(bean.overTimeScoreA).append(")");
            }

            if (!TextUtils.isEmpty(bean.overTimeScoreB)) {
                scoreB.append("(").append(bean.overTimeScoreB).append(")");
            }
            tScore1.setText(scoreA);
            tScore2.setText(scoreB);
        } else {
            tScore1.setText("-");
            tScore2.setText("-");
        }

        // The load is skipped for an empty URL, so the ImageView keeps whatever the inflated
        // layout gives it.
        if (!TextUtils.isEmpty(bean.iconAUrl)) {
            ImageLoaderUtils.getInstance(mContext).loadImage(bean.iconAUrl, icon1, iconDef, picWidth, picHeight);
        }

        if (!TextUtils.isEmpty(bean.iconBUrl)) {
            ImageLoaderUtils.getInstance(mContext).loadImage(bean.iconBUrl, icon2, iconDef, picWidth, picHeight);
        }

        // Rows are appended in the list's iteration order.
        listLayout.addView(itemView);
    }

    /**
     * Entering the scene sends action code 1001 with an empty bundle through the same callback.
     */
    @Override
    protected void enterJoviScene() {
        Bundle data = new Bundle();
        mBtnCallBack.onClick(mHbCardDetail, 1001, data);
    }

    /**
     * Not started and any unknown status use the win colour, and in progress uses the status
     * colour. Finished uses the lose colour only when this side scored less; a tie such as 1 to 1
     * keeps the win colour.
     */
    private int getScoreColor(boolean isAttention, int status, int foucesScore, int otherScore) {
        if (isAttention) {
            return mRes.getColor(R.color.race_attention_color);
        } else if (status == STATUS_NOT_START) {
            return mRes.getColor(R.color.race_win_color);
        } else if (status == STATUS_PROCESSING) {
            return mRes.getColor(R.color.race_status_color);
        } else if (status == STATUS_FINISH) {
            if (foucesScore < otherScore) {
                return mRes.getColor(R.color.race_lose_color);
            } else {
                return mRes.getColor(R.color.race_win_color);
            }
        }
        return mRes.getColor(R.color.race_win_color);
    }

    /**
     * Attention takes priority. Otherwise the colour changes to race_lose_color only for a
     * finished race where this team's score is lower.
     */
    private int getTeamColor(boolean isAttention, int status, int foucesScore, int otherScore) {
        if (isAttention) {
            return mRes.getColor(R.color.race_attention_color);
        } else if (status == STATUS_FINISH && (foucesScore < otherScore)) {
            return mRes.getColor(R.color.race_lose_color);
        } else {
            return mRes.getColor(R.color.race_win_color);
        }
    }

    /**
     * The app sends scores as text; one that is not a number counts as 0.
     */
    private static int score(String text) {
        // trim lets " 3 " parse as 3. Null text throws NullPointerException, which this catch also
        // turns into 0, as it does for "" or "3-1".
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Unlike the score colour, an unknown status sets no colour here, so the text keeps the
     * layout's colour.
     */
    private void initStatusColor(TextView statusView, int status) {
        if (status == STATUS_NOT_START) {
            statusView.setTextColor(mRes.getColor(R.color.race_win_color));
        } else if (status == STATUS_PROCESSING) {
            statusView.setTextColor(mRes.getColor(R.color.race_status_color));
        } else if (status == STATUS_FINISH) {
            statusView.setTextColor(mRes.getColor(R.color.race_lose_color));
        }
    }
}
