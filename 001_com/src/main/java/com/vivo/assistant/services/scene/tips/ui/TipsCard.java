/*
 * Builds tip cards and handles taps on them. Each builder fills a list CardInfo and a MiraFen
 * TipsHbInfo from one TipsInfo. It wraps both in a NotificationCard, hands the card to
 * SceneCardController, then asks MiraFenManager to refresh. There are three builders: sport and
 * offline tips keyed by position, rest reminders keyed by tip id, and operation tips whose title
 * and module id come from the current operation config. Every listener they attach calls back into
 * onClicked with the tapped area. onClicked either records a dismissal in PreferenceHelper and
 * deletes the tip, or opens a page. It then reports statistics, and for some sport tips it also
 * sends a page-jump report.
 */
package com.vivo.assistant.services.scene.tips.ui;

import android.content.Context;
import android.content.Intent;
import com.vivo.assistant.R;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import app.transit.AppUtils;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.model.CardClickListener;
import com.vivo.assistant.controller.notification.model.CardInfo;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.net.push.TipsInfo;
import com.vivo.assistant.services.operation.config.OperationConfigManager;
import com.vivo.assistant.services.operation.helper.OperationModuleHelper;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentGuideActivity;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportPraiseUtils;
import com.vivo.assistant.services.scene.sport.SportRankingActivity;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.sport.weeklysport.SportWeekSummaryActivity;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsUtils;
import com.vivo.assistant.services.scene.tips.util.TipsCreateFactoryUtil;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.TipsHbInfo;
import com.vivo.assistant.util.SceneDateUtils;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * Builds tips cards for the notification list and MiraFen, and handles taps on them. Behaviour is
 * chosen by the integer type in TipsInfo.
 */
public class TipsCard {
    /**
     * Log tag shared by every method here, including the anonymous listeners, which reach it as
     * TipsCard.TAG or directly.
     */
    private static final String TAG = "TipsCard";

    public void createTipsCard(Context context, int position, TipsInfo tipsInfo, boolean isMiraFen) {
        TipsInfo info = tipsInfo;
        // When OnlineTipsUtils reports an offline entertainment tip, the tip with id 2 is deleted
        // before the new card is built. createOpsTipsCard does the same thing but with id 3.
        if (OnlineTipsUtils.isHasOfflineEntertainmentTips()) {
            TipsCreateFactoryUtil.deleteTipsId(2, false, false);
        }
        int i = position;
        // The list card and the MiraFen card are built from the same info. getCardInfo and
        // getHbCardInfo branch on type the same way, so a new type has to be added to both.
        NotificationCard card = new NotificationCardBuilder().setTag("TIPS").setIcon(R.drawable.ic_express_title).setType(context.getString(R.string.express)).setCardInfo(getCardInfo(context, info)).setCategory("tips").setHbCardInfo(getHbCardInfo(context, info)).build();
        CommonLogger.d(TAG, "createTipsCard: ");
        // The card is keyed by the caller's position. MiraFen is refreshed afterwards so it shows
        // the new card.
        SceneCardController.getInstance().putCard(i, card);
        MiraFenManager.getInstance().refreshCards();
    }

    /**
     * Picks the MiraFen text by type. Type 1 gets a fixed string and type 2 formats its content
     * into sport_rank_tip. Type 5 uses the content as is. Every other type, including 4, 6 and 7,
     * formats the content into praise_tips_count. For example, type 2 with content "8000" gives
     * sport_rank_tip filled with "8000" and the check button text.
     */
    private TipsHbInfo getHbCardInfo(Context context, TipsInfo info) {
        TipsHbInfo tipsHbInfo = new TipsHbInfo();
        CommonLogger.d(TAG, "getHbCardInfo: " + info.getType());
        if (info.getType() == 1) {
            tipsHbInfo.mTipContent = context.getString(R.string.week_summary_reminder);
        } else if (info.getType() == 2) {
           tipsHbInfo.mTipContent = context.getString(R.string.sport_rank_tip, info.getContent());
   
        } else if (info.getType() == 5) {
            tipsHbInfo.mTipContent = info.getContent();
        } else {
            tipsHbInfo.mTipContent = context.getString(R.string.praise_tips_count, info.getContent());
            CommonLogger.d(TAG, "tips info: " + info.getContent());
        }
        // The button text depends only on whether the type is 5, so it is chosen separately from
        // the content.
        if (info.getType() == 5) {
            tipsHbInfo.mBtnText = context.getString(R.string.travel_detail);
        } else {
            tipsHbInfo.mBtnText = context.getString(R.string.check);
        }
        // Type and id are copied onto the MiraFen info; these are the two tip values that
        // onClicked takes besides the area and the source flag.
        tipsHbInfo.mType = info.getType();
        tipsHbInfo.mId = info.getId();
        return tipsHbInfo;
    }

    /**
     * Gives the same content and button choices as getHbCardInfo, plus an icon. Type 5 gets the
     * offline entertainment icon and every other type gets the sport icon. The three listeners
     * carry the tip into onClicked.
     */
    private CardInfo getCardInfo(Context context, TipsInfo info) {
        CardInfo cardInfo = new CardInfo();
        CommonLogger.d(TAG, "getCardInfo: " + info.getType());
        if (info.getType() == 5) {
            cardInfo.mDrawableId = R.drawable.ic_offline_entertainment;
        } else {
            cardInfo.mDrawableId = R.drawable.ic_sport_title;
        }
        if (info.getType() == 1) {
            cardInfo.mTipContent = context.getString(R.string.week_summary_reminder);
        } else if (info.getType() == 2) {
           cardInfo.mTipContent = context.getString(R.string.sport_rank_tip, info.getContent());
   
        } else if (info.getType() == 5) {
            cardInfo.mTipContent = info.getContent();
        } else {
            cardInfo.mTipContent = context.getString(R.string.praise_tips_count, info.getContent());
        }
        if (info.getType() == 5) {
            cardInfo.mBtnText = context.getString(R.string.travel_detail);
        } else {
            cardInfo.mBtnText = context.getString(R.string.check);
        }
        // All three listeners pass isMiraFen as false, so pages opened from this card get "src"
        // set to "主页面".
        cardInfo.contentListener = new CardClickListener() {
            public void onClick(Context context) {
                CommonLogger.d(TipsCard.TAG, "mContentListerer");
                TipsCard.this.onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.CONTENT);
            }
        };
        cardInfo.btnListener = new CardClickListener() {
            public void onClick(Context context) {
                CommonLogger.d(TipsCard.TAG, "mTipsListerer");
                TipsCard.this.onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.BTN);
            }
        };
        cardInfo.deleteListener = new CardClickListener() {
            public void onClick(Context context) {
                CommonLogger.d(TipsCard.TAG, "mDeleteListerer");
                TipsCard.this.onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.DELETE);
            }
        };
        return cardInfo;
    }

    /**
     * Works in three phases. It first derives two statistics labels: subName from the tapped area
     * and type2 from the tip type. It then takes either the dismiss branch or the open branch, and
     * finally sends a sport page-jump report for non-delete taps. No switch below has a case for
     * type 6, so a type 6 tap only computes its report name and logs.
     */
    public void onClicked(Context context, int type, boolean isMiraFen, int id, AREA_TYPE areaType) {
        CommonLogger.i(TAG, "onclicked fromMirafen = " + isMiraFen + " AREA_TYPE = " + areaType);
        String subName = "查看";
        String type2 = "";
        switch (areaType) {
            case CONTENT:
                subName = "内容";
                break;
            case BTN:
                subName = "查看";
                break;
            case DELETE:
                subName = "关闭";
                break;
            default:
                break;
        }
        // Only types 1 and 4 set this name. The final report needs it to be non-empty, so a type 2
        // tap never sends a page-jump report.
        String defalut_applistname = "";
        if (type == 1) {
            type2 = "运动周报";
            defalut_applistname = "运动周报";
        } else if (type == 2) {
            type2 = "运动步数";
        } else if (type == 4) {
            // The praise label includes the live count: a count of 12 gives "运动点赞_12".
            type2 = "运动点赞_" + SportPraiseUtils.getInstance().getPraiseCount();
            defalut_applistname = "排行榜";
        } else if (type == 6) {
            type2 = OperationModuleHelper.getReportName(context);
        } else if (type == 5) {
            type2 = "离线娱乐上线";
        } else if (type == 7) {
            type2 = "休息";
        }
        // Dismiss branch. Today's date is formatted as "yyyy-MM-dd" for every type, but only types
        // 1 and 2 store it. Each handled type reports the click and then deletes the tip by id
        // before MiraFen refreshes, so the removed card disappears there too.
        if (areaType == AREA_TYPE.DELETE) {
            String date = SceneDateUtils.formatDate(SceneDateUtils.getDate(System.currentTimeMillis()), "yyyy-MM-dd");
            CommonLogger.i(TAG, "date = " + date);
            switch (type) {
                case 1:
                case 2:
                    // Types 1 and 2 write the same preference key, so dismissing either one
                    // overwrites the date recorded for the other.
                    PreferenceHelper.getInstance().putString("sport_delete_date", date);
                    StatisticsUtils.reportClick("TIPS", "tips", subName, type2, "", isMiraFen);
                    TipsCreateFactoryUtil.deleteTipsId(id, false, true);
                    MiraFenManager.getInstance().refreshCards();
                    break;
                case 4:
                    // Stores both a dismissed flag and the praise count at the moment of
                    // dismissal, with the count saved as a string: a count of 12 is stored as
                    // "12".
                    PreferenceHelper.getInstance().putBoolean("sport_up_delete_flag", true);
                    PreferenceHelper.getInstance().putString("sport_up_delete_count", String.valueOf(SportPraiseUtils.getInstance().getPraiseCount()));
                    StatisticsUtils.reportClick("TIPS", "tips", subName, type2, "", isMiraFen);
                    TipsCreateFactoryUtil.deleteTipsId(id, false, true);
                    MiraFenManager.getInstance().refreshCards();
                    break;
                case 5:
                    StatisticsUtils.reportClick("TIPS", "tips", subName, "离线娱乐上线", "", isMiraFen);
                    TipsCreateFactoryUtil.deleteTipsId(id, false, true);
                    MiraFenManager.getInstance().refreshCards();
                    break;
                case 7:
                    StatisticsUtils.reportClick("TIPS", "tips", subName, "休息", "", isMiraFen);
                    // Unlike the other delete cases, type 7 passes false as the last deleteTipsId
                    // argument.
                    TipsCreateFactoryUtil.deleteTipsId(id, false, false);
                    MiraFenManager.getInstance().refreshCards();
                    break;
                default:
                    break;
            }
        } else {
            // Open branch. Types 1, 2 and 4 put a "src" extra on the intent. It comes from
            // MirafenHelper's source when isMiraFen is true and is "主页面" otherwise. Statistics are
            // reported only after startActivity returns.
            switch (type) {
                case 1: {
                    Intent intent = new Intent(context, SportWeekSummaryActivity.class);
                    if (isMiraFen) {
                        intent.putExtra("src", MirafenHelper.getInstance().getSource());
                    } else {
                        intent.putExtra("src", "主页面");
                    }
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    StatisticsUtils.reportClick("TIPS", "tips", subName, type2, null, isMiraFen);
                    break;
                }
                case 2: {
                    Intent intent = new Intent(context, SportRankingActivity.class);
                    if (isMiraFen) {
                        intent.putExtra("src", MirafenHelper.getInstance().getSource());
                    } else {
                        intent.putExtra("src", "主页面");
                    }
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    StatisticsUtils.reportClick("TIPS", "tips", subName, type2, null, isMiraFen);
                    break;
                }
                case 4: {
                    // A type 4 tap deletes the praise tip before opening the ranking page, so
                    // opening it also removes the card. Its intent also gets a different flag
                    // value from types 1 and 2.
                    TipsCreateFactoryUtil.deleteTipsId(id, false, false);
                    Intent intent2 = new Intent(context, SportRankingActivity.class);
                    if (isMiraFen) {
                        intent2.putExtra("src", MirafenHelper.getInstance().getSource());
                    } else {
                        intent2.putExtra("src", "主页面");
                    }
                    intent2.addFlags(268468224);
                    context.startActivity(intent2);
                    StatisticsUtils.reportClick("TIPS", "tips", subName, type2, null, isMiraFen);
                    break;
                }
                // Type 5 sends "page_from" instead of "src". If starting the activity throws, the
                // exception is printed and no statistics are reported for the tap.
                case 5:
                    try {
                        CommonLogger.d(TAG, "startActivity OfflineEntertainmentGuideActivity");
                        Intent intent3 = new Intent(context, OfflineEntertainmentGuideActivity.class);
                        intent3.putExtra("page_from", "tips");
                        intent3.addFlags(268435456);
                        context.startActivity(intent3);
                        // For type 5 a button tap is reported as "详情" instead of subName's "查看";
                        // content taps use "内容" as usual.
                        if (areaType == AREA_TYPE.CONTENT) {
                            StatisticsUtils.reportClick("TIPS", "tips", "内容", type2, "", isMiraFen);
                        } else if (areaType == AREA_TYPE.BTN) {
                            StatisticsUtils.reportClick("TIPS", "tips", "详情", type2, "", isMiraFen);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                // A type 7 tap only reports the click. It opens no page and keeps the tip.
                case 7:
                    StatisticsUtils.reportClick("TIPS", "tips", subName, "休息", "", isMiraFen);
                    break;
                default:
                    break;
            }
        }
        // Page-jump report, sent only for non-delete taps of types 1 and 4. It also needs a
        // non-null open id from VivoAccountManager. A type 1 tap with an open id reports "运动周报"
        // together with the current praise count info.
        if (areaType != AREA_TYPE.DELETE) {
            switch (type) {
                case 1:
                case 2:
                case 4:
                    String openid = VivoAccountManager.getInstance().getAccountBean().getOpenId();
                    if (openid != null && !TextUtils.isEmpty(defalut_applistname)) {
                        SportDataReportUtil.reportPageJumpWithInfo("", openid, defalut_applistname, SportPraiseUtils.getInstance().getPraiseCountInfo());
                        break;
                    }
            }
        }
    }

    /**
     * Rest reminder card. Unlike createTipsCard it is keyed by info.getId() rather than a
     * position. Neither the list card nor the MiraFen card sets button text.
     */
    public void createRestCard(Context context, TipsInfo info, boolean isMiraFen, BaseHbCardInfo baseHbCardInfo) {
        // The same remind icon is used for the list card, the MiraFen card and the card header.
        // The content is the pushed text without any formatting.
        CardInfo cardInfo = new CardInfo();
        cardInfo.mDrawableId = R.drawable.remind_title_icon;
        cardInfo.mTipContent = info.getContent();
        // Taps route through onClicked with the info's own type, so what they do depends entirely
        // on that type's branches there.
        cardInfo.contentListener = new CardClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mContentListerer");
                TipsCard.this.onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.CONTENT);
            }
        };
        cardInfo.btnListener = new CardClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mTipsListerer");
                TipsCard.this.onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.BTN);
            }
        };
        cardInfo.deleteListener = new CardClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mDeleteListerer");
                TipsCard.this.onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.DELETE);
            }
        };
        // Besides the text, the MiraFen info gets the drawable and the type and id that onClicked
        // needs.
        TipsHbInfo tipsHbInfo = new TipsHbInfo();
        tipsHbInfo.mDrawableId = R.drawable.remind_title_icon;
        tipsHbInfo.mTipContent = info.getContent();
        tipsHbInfo.mType = info.getType();
        tipsHbInfo.mId = info.getId();
        NotificationCard card = new NotificationCardBuilder().setTag("TIPS").setIcon(R.drawable.remind_title_icon).setType(context.getString(R.string.remind_card_title)).setCardInfo(cardInfo).setCategory("tips").setHbCardInfo(tipsHbInfo).build();
        CommonLogger.d(TAG, "createTipsCard: ");
        SceneCardController.getInstance().putCard(info.getId(), card);
        MiraFenManager.getInstance().refreshCards();
    }

    /**
     * 创建运营模块相关提醒卡片
     */
    public void createOpsTipsCard(Context context, int position, TipsInfo info, boolean isMiraFen) {
        // Same offline entertainment check as in createTipsCard, but here it deletes the tip with
        // id 3.
        if (OnlineTipsUtils.isHasOfflineEntertainmentTips()) {
            TipsCreateFactoryUtil.deleteTipsId(3, false, false);
        }
        // The header title is read from the current operation config each time a card is built, so
        // it follows whichever config is current at that moment.
        String title = OperationConfigManager.getInstance(context).getCurrentConfig().getTitle();
        // Unlike createTipsCard, the text and icon here do not depend on the tip type. Both infos
        // come from the fixed-content ops builders.
        NotificationCard card = new NotificationCardBuilder().setTag("TIPS")
                    .setIcon(R.drawable.string_icon)
                    .setType(title)
                    .setCardInfo(getOpsCardInfo(context, info))
                    .setCategory("tips")
                    .setHbCardInfo(getOpsHbCardInfo(context, info))
                    .build();
        CommonLogger.d(TAG, "createTipsCard: ");
        SceneCardController.getInstance()
            .putCard(position, card);
        MiraFenManager.getInstance().refreshCards();
    }

    /**
     * 获得运营消息的卡片信息
     */
    private CardInfo getOpsCardInfo(Context context, TipsInfo info) {
        // Icon, content and button text are fixed resources. The info supplies only the type and
        // id that the listeners forward to onClicked.
        CardInfo cardInfo = new CardInfo();
        cardInfo.mDrawableId = R.drawable.ic_card_thanksgiving;
        cardInfo.mTipContent = context.getString(R.string.operation_mother_day_tips_hit_content);
        cardInfo.mBtnText = context.getString(R.string.check);
        cardInfo.contentListener = new CardClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mContentListerer");
                onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.CONTENT);
            }
        };
        cardInfo.btnListener = new CardClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mTipsListerer");
                onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.BTN);
            }
        };
        // The close control maps to DELETE, so onClicked's dismiss branch decides whether anything
        // is deleted for this tip's type.
        cardInfo.deleteListener = new CardClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mBtnClickListerer");
                onClicked(context, info.getType(), false, info.getId(), AREA_TYPE.DELETE);
            }
        };
        return cardInfo;
    }

    /**
     * 获得运营消息的 Mirafen 卡片信息
     */
    private TipsHbInfo getOpsHbCardInfo(Context context, TipsInfo info) {
        // Mirrors getOpsCardInfo's fixed icon, content and button so that the list card and the
        // MiraFen card match.
        TipsHbInfo tipsHbInfo = new TipsHbInfo();
        tipsHbInfo.mDrawableId = R.drawable.ic_card_thanksgiving;
        tipsHbInfo.mTipContent = context.getString(R.string.operation_mother_day_tips_hit_content);
        tipsHbInfo.mBtnText = context.getString(R.string.check);
        tipsHbInfo.mType = info.getType();
        tipsHbInfo.mId = info.getId();
        // Ties the MiraFen card to the module id of the current operation config item.
        tipsHbInfo.opsModuleId = OperationConfigManager.getInstance(context).getCurrentConfig().getModuleId();
        return tipsHbInfo;
    }

    /**
     * Which part of a card was tapped. DELETE selects onClicked's dismiss branch. CONTENT and BTN
     * both take the open branch and differ only in the statistics label.
     */
    public enum AREA_TYPE {
        CONTENT,
        BTN,
        DELETE
    }
}
