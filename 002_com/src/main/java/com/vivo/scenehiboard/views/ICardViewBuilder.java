/*
 * Builds a header view (icon, type title, collapse arrow and a small right-side title) for each
 * card in a list and wraps the card and its header in a CardAnimAdapter for the animated card
 * list. buildHeader inflates each header and records it per holder in mHeaderViewMap. It then
 * calls updateHeaderInfo, which looks that header up and sets its right-side title; when the
 * device is locked and the privacy switch is off, that title becomes a privacy hint. The
 * sport-health title is shared through two static fields: updateSportSkinTitle stores the text and
 * pushes it to the last remembered health title view, and onDestroyTitle clears both.
 */
package com.vivo.scenehiboard.views;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SceneHbInfo;
import com.vivo.assistant.ui.priberix.SportSkinHbInfo;
import com.vivo.cardanimation.ICardView;
import com.vivo.scenehiboard.PrivacyStateManager;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.adapter.CardAnimAdapter;
import com.vivo.scenehiboard.utils.ExtendHBUtils;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICardViewBuilder {
    private static final String TAG = ICardViewBuilder.class.getSimpleName();
    // 存放所有的头部View
    private List<View> mHeaderViewList;
    private Resources mRes;
    private Context mContext;
    /**
     * Maps each holder to the header built for it in buildHeader, so updateHeaderInfo can find the
     * header again; holders that did not pass through this builder's buildHeader get no title
     * update.
     */
    private Map<BaseViewHolder, View> mHeaderViewMap = new HashMap<>();
    /**
     * When non-empty, this static text replaces the card's own right title on a sport-health
     * header whose first sub-card is a complete SPORT_SKIN card; it is shared by all builder
     * instances.
     */
    private static String sportSkinTitle = null;
    /**
     * The right-title view of the last sport-health header handled by updateHeaderInfo, kept
     * static so updateSportSkinTitle can change it without a builder instance.
     */
    private static TextView mHealthTitleView = null;

    public ICardViewBuilder(Resources res, Context context) {
        mHeaderViewList = new ArrayList<View>();
        this.mRes = res;
        this.mContext = context;
        // Clears any skin title left by an earlier builder; mHealthTitleView is not reset here,
        // only in onDestroyTitle.
        sportSkinTitle = null;
    }

    /**
     * Returns null for an empty list, otherwise one adapter per item that did not throw. An item
     * that throws is logged and skipped, so the result can be shorter than the input and later
     * positions shift. defaultExpandCardIndex and hasMagenetSticker only decide which icon gets
     * tinted.
     */
    public List<ICardView> buildHeader(List<View> itemViewList, int defaultExpandCardIndex, boolean hasMagenetSticker) {
        if (Utils.isEmpty(itemViewList)) {
            // 没有卡片可以展示，直接返回
            LogUtils.i(TAG, "buildHeader itemViewList is empty");
            return null;
        }
        LogUtils.d(TAG, "itemViewSize = " + itemViewList.size());
        List<ICardView> carViews = new ArrayList<ICardView>();

        int size = itemViewList.size();
        for (int i = 0; i < size; i++) {
            ICardView cardItem = null;
            try {
                // ViewGroup的getTag是可以刷新的，不同的holder会有不同的tag
                ViewGroup vg = (ViewGroup)itemViewList.get(i);
                // Only items tagged with a BaseViewHolder get a real header; the rest get
                // placeholder views so the adapter still has every part set.
                if (vg.getTag() instanceof BaseViewHolder) {
                    BaseViewHolder baseViewHolder = (BaseViewHolder)vg.getTag();

                    // 获取XMLParser
                    XmlResourceParser xmlResourceParser =
                            mRes.getLayout(R.layout.list_scene_item_title_view_layout);
                    View headerView =
                            LayoutInflater.from(mContext).inflate(xmlResourceParser, null);

                    // Both the header and its inner background follow the white or gray theme
                    // chosen by mirafenBackGroundIsWhite.
                    headerView.setBackground(mRes.getDrawable(ViewManager
                            .mirafenBackGroundIsWhite() ? R.drawable.scene_title_bg_ffffff
                            : R.drawable.scene_title_bg_gray, null));
                    View headerBgView = headerView.findViewById(R.id.title_bg_view);
                    headerBgView.setBackground(mRes.getDrawable(ViewManager
                                    .mirafenBackGroundIsWhite() ? R.drawable.scene_title_bg
                                    : R.drawable.scene_title_bg_gray,
                            null));
                    // 如果是列表最后一行，改变头部的高度以及头部上方留空高度
                    if (i == (size - 1)) {
                        // For the last card, the background part becomes 53dp tall, and the top
                        // view becomes 48dp with a 7dp top margin, so the final header differs
                        // from the others.
                        RelativeLayout.LayoutParams headerBgViewParams =
                                (RelativeLayout.LayoutParams)headerBgView.getLayoutParams();
                        headerBgViewParams.height =
                                Utils.dpToPx(headerView.getContext(), 53.0F);
                        headerView.setLayoutParams(headerBgViewParams);
                        View topView = headerView.findViewById(R.id.top_view);
                        int marginTop = Utils.dpToPx(headerView.getContext(), 7.0F);
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams)topView.getLayoutParams();
                        params.height =
                                Utils.dpToPx(headerView.getContext(), 48.0F);
                        params.setMargins(0, marginTop, 0, 0);
                        topView.setLayoutParams(params);
                    }
                    ImageView icon = (ImageView)headerView.findViewById(R.id.icon);
                    TextView type = (TextView)headerView.findViewById(R.id.type);
                    ImageView mCollapseTextView =
                            (ImageView)headerView.findViewById(R.id.iv_collapse);
                    mCollapseTextView.setImageDrawable(
                            mRes.getDrawable(R.drawable.ic_mirafen_up_arrow));

                    int iconRes = ExtendHBUtils.getSceneIconRes(baseViewHolder.mHbCardDetail);
                    // -1 means no icon, so the icon view is left empty. The tint applies only with
                    // no magnet sticker and only to the default expanded card; for example, index
                    // 0 with hasMagenetSticker false tints the first card's icon with the express
                    // color.
                    if (iconRes != -1) {
                        Drawable drawable = mRes.getDrawable(iconRes, null);
                        icon.setImageDrawable(drawable);
                        if (hasMagenetSticker == false && i == defaultExpandCardIndex) {
                            int iconColor = mRes.getColor(R.color.icon_color_express);
                            drawable.setTint(iconColor);
                        }
                    }
                    type.setText(baseViewHolder.mHbCardDetail.type);
                    CardAnimAdapter cardAnimAdapter = new CardAnimAdapter(vg, baseViewHolder);
                    cardAnimAdapter.setHeaderView(headerView);
                    cardAnimAdapter.setHeaderIconView(icon);
                    cardAnimAdapter.setHeaderBgView(headerBgView);
                    cardAnimAdapter.setCloseView(mCollapseTextView);
                    cardAnimAdapter.setRightTitleTextView(
                            headerView.findViewById(R.id.small_right_text));
                    // The header must be in mHeaderViewMap before updateHeaderInfo runs below, or
                    // that call finds no header and sets no title.
                    mHeaderViewList.add(headerView);
                    mHeaderViewMap.put(baseViewHolder, headerView);
                    cardItem = cardAnimAdapter;
                    updateHeaderInfo(baseViewHolder);
                } else {
                    // A card without a holder gets blank placeholder views and a null holder, so
                    // the adapter never receives null parts.
                    CardAnimAdapter cardAnimAdapter = new CardAnimAdapter(vg, null);
                    cardAnimAdapter.setHeaderView(new View(vg.getContext()));
                    cardAnimAdapter.setHeaderIconView(new ImageView(vg.getContext()));
                    cardAnimAdapter.setHeaderBgView(new View(vg.getContext()));
                    cardAnimAdapter.setCloseView(new View(vg.getContext()));
                    cardAnimAdapter.setRightTitleTextView(new View(vg.getContext()));
                    cardItem = cardAnimAdapter;
                }
                carViews.add(cardItem);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return carViews;
    }

    /**
     * 刷新头部View的信息
     * 
     * @param baseViewHolder
     */
    public void updateHeaderInfo(BaseViewHolder baseViewHolder) {
        // Does nothing unless the holder, its card detail and a header built by buildHeader all
        // exist.
        if (baseViewHolder != null && baseViewHolder.mHbCardDetail != null) {
            View headerView = mHeaderViewMap.get(baseViewHolder);
            if (headerView != null) {
                TextView smallTitleRight =
                        (TextView)headerView.findViewById(R.id.small_right_text);
                if (smallTitleRight != null) {
                    String typeKey = baseViewHolder.mHbCardDetail.typeKey;
                    LogUtils.d(TAG, "typeKey: " + typeKey);
                    // 锁屏且隐私开关关闭时，右上角显示隐私提示文字
                    KeyguardManager mKeyguardManager = (KeyguardManager)mContext
                            .getSystemService(Context.KEYGUARD_SERVICE);
                    // Locked means the device currently needs credentials, as reported by
                    // KeyguardManager.isDeviceLocked.
                    boolean isLocked = mKeyguardManager.isDeviceLocked();
                    boolean switchState = PrivacyStateManager.getInstance().isPrivacySwitchOn();
                    // When locked with the privacy switch off, SCENE_SCHEDULE always shows the
                    // privacy hint. SCENE_SERVICE shows it only when some sub-card is EXPRESS_MAIN
                    // with id 1, or is COMMUTE. Every other type keeps whatever text the view
                    // already had.
                    if (isLocked == true && switchState == false) {
                        if ("SCENE_SCHEDULE".equals(typeKey)) {
                            smallTitleRight.setText(PrivacyStateManager.getInstance()
                                    .getPrivacySmallTitleRightText());
                        } else if ("SCENE_SERVICE".equals(typeKey)
                                && baseViewHolder.mHbCardDetail.hbCardInfo instanceof SceneHbInfo) {
                            SceneHbInfo hbInfo =
                                    (SceneHbInfo)baseViewHolder.mHbCardDetail.hbCardInfo;
                            if (!Utils.isEmpty(hbInfo.mHbCardList)) {
                                // Each matching sub-card sets the same hint text, so several
                                // matches give the same result as one.
                                for (int i = 0; i < hbInfo.mHbCardList.size(); i++) {
                                    HbCardDetail hbCardDetail = hbInfo.mHbCardList.get(i);
                                    String sceneTypeKey = hbCardDetail.typeKey;
                                    LogUtils.d(TAG, "sceneTypeKey: " + sceneTypeKey);
                                    // 快递卡片或者路况卡片，右上角换成隐私提示文字
                                    if (("EXPRESS_MAIN".equals(sceneTypeKey)
                                            && hbCardDetail.id == 1)
                                            || "COMMUTE".equals(sceneTypeKey)) {
                                        String smallRightTitle = PrivacyStateManager.getInstance()
                                                .getPrivacySmallTitleRightText();
                                        smallTitleRight.setText(smallRightTitle);
                                    }
                                }
                            }
                        }
                    } else {
                        // Unlocked, or the privacy switch is on: the card's own right title is
                        // shown, except for the sport-health handling below.
                        if ("SCENE_SPORTHEALTH".equals(typeKey)) {
                            try {
                                // Remembered before any check, so updateSportSkinTitle can reach
                                // this view even if no text is set below.
                                mHealthTitleView = smallTitleRight;
                                // A hbCardInfo that is not SceneHbInfo throws here; the catch
                                // below falls back to the card's own right title.
                                SceneHbInfo hbInfo =
                                        (SceneHbInfo)baseViewHolder.mHbCardDetail.hbCardInfo;
                                if (!Utils.isEmpty(hbInfo.mHbCardList)) {
                                    HbCardDetail hbCardDetail = null;
                                    // Only the first sub-card decides whether the skin title logic
                                    // applies.
                                    hbCardDetail = hbInfo.mHbCardList.get(0);
                                    if ("SPORT_SKIN".equals(hbCardDetail.typeKey)
                     && hbCardDetail.hbCardInfo instanceof SportSkinHbInfo) {
                                        SportSkinHbInfo sportSkinHbInfo = (SportSkinHbInfo)
                                                hbCardDetail.hbCardInfo;
                                        if (sportSkinHbInfo == null) return;
                                        // A skin card missing sport or skin-check data returns
                                        // early and leaves the previous text in place.
                                        if (sportSkinHbInfo.sportHbInfo == null ||
                                                sportSkinHbInfo.skinCheckHbInfo == null) {
                                            return;
                                        }
                                        // A stored skin title wins over the card's own title.
                                        if (!TextUtils.isEmpty(sportSkinTitle)) {
                                            smallTitleRight.setText(sportSkinTitle);
                                            return;
                                        }
                                        smallTitleRight.setText(baseViewHolder
                                            .mHbCardDetail.hbCardInfo.smallTitleRight);
                                    } else {
                                        // A non-skin first card clears the stored skin title, so a
                                        // later skin card starts again from its own title.
                                        sportSkinTitle = null;
                                        smallTitleRight.setText(baseViewHolder
                                            .mHbCardDetail.hbCardInfo.smallTitleRight);
                                    }
                                }
                            } catch (Exception e) {
                                smallTitleRight.setText(baseViewHolder
                                        .mHbCardDetail.hbCardInfo.smallTitleRight);
                                e.printStackTrace();
                            }
                        } else {
                            // Every other type shows the card's smallTitleRight directly.
                            smallTitleRight.setText(baseViewHolder.mHbCardDetail.hbCardInfo.smallTitleRight);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the text for later updateHeaderInfo calls and shows it at once on the remembered
     * health view, if there is one; because both fields are static, this affects every builder.
     */
    public static void updateSportSkinTitle(String titleRightText) {
        sportSkinTitle = titleRightText;
        if (mHealthTitleView != null) {
            mHealthTitleView.setText(titleRightText);
        }
    }
    
    /**
     * Drops the static title and the static view reference, so the view is no longer held after
     * the board is torn down.
     */
    public static void onDestroyTitle() {
         if (sportSkinTitle != null) {
             sportSkinTitle = null;
         }
         if (mHealthTitleView != null) {
             mHealthTitleView = null;
         }
    }
}
