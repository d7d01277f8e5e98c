/*
 * Builds and fills a card that holds a sport panel and a skin-check panel inside one custom scroll
 * view. The constructor inflates the shell, then the scroll container with its two root layouts,
 * and then each panel's views, in that order because each panel is added into a root found in the
 * step before. setViewInfo takes the combined card data, keeps the sport and skin infos in fields,
 * and redraws both panels. The sport panel switches between a live workout view and a daily step
 * summary, and the skin panel between a guide view and the latest check result. Every user action,
 * scrolling included, is forwarded to the base class's button callback with the current card
 * detail, a numeric action code and an optional Bundle.
 */
package com.vivo.scenehiboard.views.sporthealth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SkinCheckHbInfo;
import com.vivo.assistant.ui.priberix.SportHbInfo;
import com.vivo.assistant.ui.priberix.SportSkinHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.SportLittleCircleView;
import com.vivo.scenehiboard.SportProgressButton;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.DensityUtil;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.ShapeUtil;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.CustomMirafenScrollView;
import com.vivo.scenehiboard.views.ICardViewBuilder;
import com.vivo.scenehiboard.views.TextBorderSpan;
import com.vivo.scenehiboard.views.dialog.SkinCheckDialogUtils;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

/**
 * Most child views are looked up once during construction and kept in fields, so an update only
 * rewrites their text, images and visibility. The step summary is the exception: it is inflated
 * again on every update.
 */
public class SportSkinViewHolder extends BaseSceneViewHolder {
	private final static String TAG = "SportSkinViewHolder";
	private View mLongPressLayout;
	private View mSportTimeConsumeDivider;
	private View mSportSpeedTimeDivider;
	private ViewGroup mSportPauseLayout, mSportEndLayout, mSportContinueLayout;
	/**
	 * Text color state list loaded once and shared by the pause, continue, start-sport and
	 * my-sport buttons.
	 */
	private ColorStateList mBtnCsl;
	/**
	 * Exactly one of mDetailLayout and mSportLayout is visible after initSportData, chosen by
	 * SportHbInfo.isSportState.
	 */
	private View mDetailLayout;
	private View mSportLayout;
	/**
	 * Container that initStepLayout empties and refills with a freshly inflated step summary on
	 * each update.
	 */
	private ViewGroup mStepLayout;
	private TextView mSkinGradeTv;
	private TextView mGradeUnitTv;
	private TextView mDetectTitleTv;
	private TextView mDetectArrowTv;
	private TextView mSkinAgeTv;
	private TextView mSkinAgeDesTv;
	private TextView mSkinTextureTv;
	private TextView mSkinTextureDesTv;
	private TextView mSkinColorTv;
	private TextView mSkinColorDesTv;
	private TextView mMySportView;
	private TextView mStartSportView;
	private ImageView mExercisingBgView;
	private ImageView mLittleManRuningView;
	private LinearLayout mSportItemRootLayout;
	/**
	 * Sport and skin data from the most recent setViewInfo call. The scroll callback reads them
	 * for the title, and the skin click handlers check them for null.
	 */
	private SportHbInfo mSportHbInfo;
	private SkinCheckHbInfo mSkinCheckHbInfo;
	private CustomMirafenScrollView mCustomMirafenScrollView;
	private LinearLayout mSportSkinRootLayout;
	/**
	 * Chosen once in findCommonView from the background color mode and set as the background of
	 * both the sport root and the skin root, so both share this one Drawable.
	 */
	private Drawable mContentBg;
	private TextView mSportDistanceUnitView;
	private TextView mDistanceView;
	private TextView mSportSpeedUnitView;
	private TextView mSportSpeedView;
	private TextView mSportTimeUnitView;
	private TextView mSportTimeView;
	private TextView mSportConsumeUnitView;
	private TextView mSportConsumeView;
	private ImageView mGpsImageView;
	private RelativeLayout mInitLayout;
	private LinearLayout mDetectLayout;
	private TextView mPolicyDesTv;
	private TextView mGuideHeaderTv;
	private TextView mAtmosphereDesTv;
	private TextView mBtDetectTv;
	private TextView mDetectRecordTv;
	private TextView mDetectSuggestTv;
	private TextView mGoodManagerTv;
	/**
	 * Skin-grade circle, created once in findSkinView and updated by initLittleCircleView. It is
	 * separate from the step circle that initStepLayout creates locally under the same name.
	 */
	private SportLittleCircleView mLittleCircleView;
	private TextView mJoviTipsTv;

	/**
	 * Values of SportHbInfo.gpsStatus matched by the switch in initSportView. Any other value
	 * leaves the GPS icon as it was.
	 */
	private final int GPS_CLOSE = 1;
	private final int GPS_DISABLE = 2;
	private final int GPS_OK = 3;
	private final int GPS_BAD = 4;
	/**
	 * Only TYPE_RUNNING is compared in initSportView, and every other sportType gets the cycling
	 * figure.
	 */
	private final int TYPE_RUNNING = 0;
	private final int TYPE_CYCLING = 1;
	/**
	 * Label inside mLongPressLayout. Its text comes from sportLongEndText and is set once, when
	 * the end button is first built.
	 */
	private TextView mLongPressTextView;
	/**
	 * Two empty roots inside the scrolled item layout. findSportView fills the first and
	 * findSkinView fills the second.
	 */
	private LinearLayout mSportRootLayout;
	private LinearLayout mSkinRootLayout;

	public SportSkinViewHolder(Context context, Resources res,
			BtnClickCallback btnCallBack) {
		// The base class must run first, because it supplies mContext, mRes, mBtnCallBack and the
		// views used below.
		super(context, res, btnCallBack);
		addSportSkinView(R.layout.sport_skin_layout);
		// findCommonView has to run before findSportView and findSkinView, since it creates
		// mContentBg and looks up mSportRootLayout and mSkinRootLayout, which both later steps
		// use.
		findCommonView();
		findSportView();
		findSkinView();
	}

	private void findCommonView() {
		// A white background gets the light content drawable and any other background gets the
		// gray one, and the choice is made only once, at construction.
		if (ViewManager.mirafenBackGroundIsWhite())
			mContentBg = mRes.getDrawable(R.drawable.scene_schedule_bg, null);
		else
			mContentBg = mRes.getDrawable(R.drawable.scene_schedule_gray_bg,
					null);
		mCustomMirafenScrollView = new CustomMirafenScrollView(mContext);
		mCustomMirafenScrollView.setHorizontalScrollBarEnabled(false);
		// Overscroll effects are turned off, and the layout direction is forced to left-to-right
		// so the order of the two panels does not flip under right-to-left locales.
		mCustomMirafenScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mCustomMirafenScrollView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		mSportSkinRootLayout = mCustomView.findViewById(R.id.ll_sport_skin_root);
		// This single layout holds both panel roots and becomes the one child of the scroll view.
		ViewGroup ll = (ViewGroup) AssistantResources.getLayout(
				LayoutInflater.from(mContext), mRes,
				R.layout.sport_skin_item_layout);
		mSportRootLayout = ll.findViewById(R.id.sport_root_ll);
		mSkinRootLayout = ll.findViewById(R.id.skin_root_ll);
		mCustomMirafenScrollView.addView(ll);
		// Clears whatever the shell layout placed in this container, so the scroll view is its
		// only child.
		mSportSkinRootLayout.removeAllViews();
		mSportSkinRootLayout.addView(mCustomMirafenScrollView);
		// Called by the scroll view with a type code when the user scrolls between panels. The
		// code is reported through the callback and also picks which panel's small title is shown.
		mCustomMirafenScrollView
				.setCardScrollInterface(new CustomMirafenScrollView.CardScrollInterface() {
					@Override
					public void cardScrollListener(int type) {
						LogUtils.d(TAG, "type=" + type);
						// The bundle carries the scroll type plus three flags for the receiver.
						// Action code 10000 is sent for every scroll, whatever the type.
						Bundle mBundle = new Bundle();
						mBundle.putInt("key_sport_skin_scroll", type);
						mBundle.putBoolean("data_report", true);
						mBundle.putBoolean("key_form_user", false);
						mBundle.putBoolean("only_expose", true);
						mBtnCallBack.onClick(mHbCardDetail, 10000, mBundle);
						// 4006 对应皮肤检测卡片，其他为运动卡片
						ICardViewBuilder.updateSportSkinTitle(type == 4006 ? mSkinCheckHbInfo.smallTitleRight : mSportHbInfo.smallTitleRight);
					}
				});
	}

	private void findSportView() {//运动卡片
		// Inflates the sport panel through AssistantResources with this holder's own Resources,
		// and then collects its live-workout and detail views.
		ViewGroup contentLayout = (ViewGroup) AssistantResources.getLayout(
				LayoutInflater.from(mContext), mRes,
				R.layout.sport_item_layout);
		mDetailLayout = contentLayout.findViewById(R.id.detail_layout);
		mSportLayout = contentLayout.findViewById(R.id.sport_layout);
		mStepLayout = (ViewGroup) contentLayout
				.findViewById(R.id.step_layout);
		mDistanceView = (TextView) contentLayout
				.findViewById(R.id.sporting_distance_view);
		mSportDistanceUnitView = (TextView) contentLayout
				.findViewById(R.id.sport_distance_count_unit_view);
		mSportSpeedView = (TextView) contentLayout
				.findViewById(R.id.speed_count_view);
		mSportSpeedUnitView = (TextView) contentLayout
				.findViewById(R.id.speed_count_unit_view);
		mSportSpeedTimeDivider = (View) contentLayout
				.findViewById(R.id.divider_speed_time);
		mSportTimeConsumeDivider = (View) contentLayout
				.findViewById(R.id.divider_time_consume);
		mSportTimeView = (TextView) contentLayout
				.findViewById(R.id.time_count_view);
		mSportTimeUnitView = (TextView) contentLayout
				.findViewById(R.id.time_count_unit_view);
		mSportConsumeView = (TextView) contentLayout
				.findViewById(R.id.consume_count_view);
		mSportConsumeUnitView = (TextView) contentLayout
				.findViewById(R.id.consume_count_unit_view);
		mSportPauseLayout = (ViewGroup) contentLayout
				.findViewById(R.id.sport_pause_layout);
		mSportEndLayout = (ViewGroup) contentLayout
				.findViewById(R.id.sport_end_layout);
		mSportContinueLayout = (ViewGroup) contentLayout
				.findViewById(R.id.sport_continue_layout);
		// The long-press layout is handed to the end button in initEndLayout, and its label gets
		// its own background here, once.
		mLongPressLayout = contentLayout.findViewById(R.id.sport_long_end_layout);
		mLongPressTextView = mLongPressLayout.findViewById(R.id.sport_long_end_Textview);
		mLongPressTextView.setBackground(mRes.getDrawable(R.drawable.sport_card_end_bg, null));
		mGpsImageView = (ImageView) contentLayout
				.findViewById(R.id.gps_imageView);
		mExercisingBgView = (ImageView) contentLayout
				.findViewById(R.id.iv_sport_exercising_bg);
		mLittleManRuningView = (ImageView) contentLayout
				.findViewById(R.id.iv_little_man_running);
		mBtnCsl = mRes.getColorStateList(R.color.btn_more_color, null);
		// Only the non-white background mode recolors the two stat dividers. White mode keeps the
		// layout's colors.
		if (!ViewManager.mirafenBackGroundIsWhite()) {
			mSportSpeedTimeDivider.setBackgroundColor(Color.parseColor("#1A000000"));
			mSportTimeConsumeDivider.setBackgroundColor(Color.parseColor("#1A000000"));
		}
		Utils.setVivoMedium(mDistanceView, mContext);
		Utils.setVivoMedium(mSportSpeedView, mContext);
		Utils.setVivoMedium(mSportTimeView, mContext);
		Utils.setVivoMedium(mSportConsumeView, mContext);
		mSportItemRootLayout = contentLayout
				.findViewById(R.id.sport_item_root_ll);
		// Replaces any earlier content of the sport root, so the root holds only this panel.
		mSportRootLayout.removeAllViews();
		mSportRootLayout.addView(contentLayout);
		mSportRootLayout.setBackground(mContentBg);
		// A tap anywhere on the sport item, outside the child views that consume their own clicks,
		// opens the sport main page via code 106.
		mSportItemRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				enterSportMain();
			}
		});
	}

	@Override
	public void setViewInfo(HbCardDetail cardInfo) {
		// The base class sees cardInfo even when it is null. Only the panel updates below are
		// skipped.
		super.setViewInfo(cardInfo);
		if (cardInfo == null) {
			return;
		}
		// The cast assumes hbCardInfo is a SportSkinHbInfo, and any other type throws
		// ClassCastException.
		SportSkinHbInfo sportSkinHbInfo = (SportSkinHbInfo) cardInfo.hbCardInfo;
		if (sportSkinHbInfo == null) {
			return;
		}
		SportHbInfo sportHbInfo = sportSkinHbInfo.sportHbInfo;
		SkinCheckHbInfo skinCheckHbInfo = sportSkinHbInfo.skinCheckHbInfo;
		// If either part of the data is missing, neither panel is updated, so the card keeps
		// showing what the last complete update drew.
		if (sportHbInfo == null || skinCheckHbInfo == null) {
			return;
		}
		initSportData(sportHbInfo);
		initSkinData(skinCheckHbInfo);
		// Only a refresh resets the scroll position and sets the title to the sport title. Regular
		// updates leave both untouched.
		if (sportSkinHbInfo.isRefresh) {
			initScrollView();
			ICardViewBuilder.updateSportSkinTitle(sportHbInfo.smallTitleRight);
		}
	}

	private void initScrollView() {
		// post defers initScroll to the view's UI message queue, so it runs after this update has
		// finished instead of in the middle of it.
		mCustomMirafenScrollView.post(new Runnable() {
			@Override
			public void run() {
				mCustomMirafenScrollView.initScroll();
			}
		});
	}

	private void initSportData(SportHbInfo sportHbInfo) {
		LogUtils.d(TAG, "initSportData");
		// The base class's top view stays hidden on every update.
		mTopView.setVisibility(View.GONE);
		// Stored before either branch runs, so that the scroll callback's title lookup sees the
		// latest data.
		mSportHbInfo = sportHbInfo;
		if (mSportHbInfo.isSportState) {
			initSportView(sportHbInfo);
			mSportLayout.setVisibility(View.VISIBLE);
			mDetailLayout.setVisibility(View.GONE);
		} else {
			mSportLayout.setVisibility(View.GONE);
			mDetailLayout.setVisibility(View.VISIBLE);
			initDetialView(sportHbInfo);
		}
	}

	private void initSportView(SportHbInfo hbCardInfo) {
		// initDistanceView ignores an empty distance, so the last shown distance stays in place.
		initDistanceView(hbCardInfo.sportDistance);
		mExercisingBgView.setBackground(mRes.getDrawable(R.drawable.sport_card_running_bg));
		// A sportType of 0 shows the running figure, and any other value, for example 1, shows the
		// cycling figure.
		if (hbCardInfo.sportType == TYPE_RUNNING) {
			mLittleManRuningView.setBackground(mRes.getDrawable(R.drawable.ic_svg_sport_card_little_man_running));
		} else {
			mLittleManRuningView.setBackground(mRes.getDrawable(R.drawable.ic_svg_sport_card_little_man_cycling));
		}
		mSportDistanceUnitView.setText(hbCardInfo.sportDistanceUnit);
		mSportSpeedView.setText(hbCardInfo.sportSpeed);
		mSportSpeedUnitView.setText(hbCardInfo.sportSpeedUnit);
		mSportTimeView.setText(hbCardInfo.sportTime);
		mSportTimeUnitView.setText(hbCardInfo.sportTimeUnit);
		mSportConsumeView.setText(hbCardInfo.sportConsume);
		mSportConsumeUnitView.setText(hbCardInfo.sportConsumeUnit);
		// Layout params with full width, a 22dp height and centered gravity. Of the three button
		// helpers, only initEndLayout uses them, when it adds its button.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				Utils.dpToPx(mContext, 22));
		lp.gravity = Gravity.CENTER;
		LogUtils.d(TAG, "initSportView, mSportIsPause = " + hbCardInfo.mSportIsPause);
		// A paused workout shows the end and continue buttons. A running one shows only the pause
		// button.
		if (hbCardInfo.mSportIsPause) {
			mSportPauseLayout.setVisibility(View.GONE);
			mSportEndLayout.setVisibility(View.VISIBLE);
			mSportContinueLayout.setVisibility(View.VISIBLE);
			initEndLayout(hbCardInfo, lp);
			initContinueLayout(hbCardInfo, lp);
		} else {
			mSportPauseLayout.setVisibility(View.VISIBLE);
			mSportEndLayout.setVisibility(View.GONE);
			mSportContinueLayout.setVisibility(View.GONE);
			initPauseLayout(hbCardInfo, lp);
		}
		// Codes 2, 3 and 4 all show the same GPS icon, and code 1 hides it.
		switch (hbCardInfo.gpsStatus) {
			case GPS_CLOSE:
				mGpsImageView.setVisibility(View.GONE);
				break;
			case GPS_DISABLE:
				mGpsImageView.setVisibility(View.VISIBLE);
				mGpsImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_gps, null));
				break;
			case GPS_OK:
				mGpsImageView.setVisibility(View.VISIBLE);
				mGpsImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_gps, null));
				break;
			case GPS_BAD:
				mGpsImageView.setVisibility(View.VISIBLE);
				mGpsImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_gps, null));
				break;
			default:
				break;
		}
	}

	private void initContinueLayout(SportHbInfo hbCardInfo, LinearLayout.LayoutParams lp) {//继续按钮
		// Looked up from the whole card view tree, not from the sport panel layout. Each call sets
		// the listener again, replacing the one from before.
		TextView btnView = mCustomView.findViewById(R.id.tv_continue);
		btnView.setText(hbCardInfo.sportContinueBtn);
		btnView.setTextColor(mBtnCsl);
		btnView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
		btnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 102 asks the receiver to continue the paused workout.
				mBtnCallBack.onClick(mHbCardDetail,
						102, null);
			}
		});
	}

	private void initEndLayout(SportHbInfo hbCardInfo, LinearLayout.LayoutParams lp) {
		// The end button is created only once. Later paused updates keep that first button and its
		// texts, so a new sportEndBtn or sportLongEndText is not applied.
		if (mSportEndLayout.getChildCount() >= 1) {// 已经创建可以直接返回
			return;
		}
		SportProgressButton btnView = new SportProgressButton(mContext);
		mLongPressTextView.setText(hbCardInfo.sportLongEndText);
		btnView.setMaxLines(1);
		btnView.setTextSize(12);
		btnView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
		btnView.setEllipsize(TextUtils.TruncateAt.END);
		// The end text, -1, the long-press listener and the long-press layout go to
		// SportProgressButton. Code 101 is sent on a long press only.
		btnView.setClickListener(hbCardInfo.sportEndBtn, -1, new SportProgressButton.ClickListener() {
			@Override
			public void onLongClick(View v) {
				mBtnCallBack.onClick(mHbCardDetail,
						101, null);
			}

		}, mLongPressLayout);
		mSportEndLayout.addView(btnView, lp);//添加长按结束按钮
	}

	private void initPauseLayout(SportHbInfo hbCardInfo, LinearLayout.LayoutParams lp) {
		TextView btnView = mCustomView.findViewById(R.id.tv_pause);
		btnView.setText(hbCardInfo.sportPauseBtn);
		btnView.setTextColor(mBtnCsl);
		btnView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
		btnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 100 asks the receiver to pause the workout.
				mBtnCallBack.onClick(mHbCardDetail,
						100, null);
			}
		});
	}

	private void initDetialView(SportHbInfo hbCardInfo) {
		initStepLayout(hbCardInfo);
	}

	private void initStepLayout(SportHbInfo hbCardInfo) {
		// Clears the previous summary first, so each call leaves exactly one item view in
		// mStepLayout.
		mStepLayout.removeAllViews();
		XmlResourceParser parser = mRes
				.getLayout(R.layout.item_sport_step_layout);
		ViewGroup itemView = (ViewGroup) LayoutInflater.from(mContext)//卡片步数布局
				.inflate(parser, null);
		// steps stays 0 when the text fails to parse, for example when it is null or contains
		// separators. Then the font-shrink rule below does not apply, but the raw text is still
		// shown.
		int steps = 0;
		try {
			steps = Integer.valueOf(hbCardInfo.steps);
		} catch (Exception e) {
		}
		RelativeLayout littleCircleViewRl = itemView
				.findViewById(R.id.rl_sport_circle);
		RelativeLayout.LayoutParams littleCircleViewLp = new RelativeLayout.LayoutParams(Utils.dpToPx(mContext, 92), Utils.dpToPx(mContext, 92));
		// A new circle view and pointer bitmap are created on every update, since the whole item
		// is rebuilt.
		SportLittleCircleView mLittleCircleView = new SportLittleCircleView(mContext);
		mLittleCircleView.setColors(mRes.getColor(R.color.sport_little_circle_arc_start),
				mRes.getColor(R.color.sport_little_circle_arc_end),
				mRes.getColor(R.color.sport_little_circle_bg),
				mRes.getColor(R.color.sport_little_circle_pointer));
		littleCircleViewRl.addView(mLittleCircleView, littleCircleViewLp);
		Bitmap pointerBitmap = BitmapFactory.decodeResource(mRes, R.drawable.sport_little_circle_pointer);
		mLittleCircleView.setBitmap(pointerBitmap);
		// The raw steps and aims strings are passed directly, so parsing them is left to the
		// circle view.
		mLittleCircleView.setStep(hbCardInfo.steps, hbCardInfo.aims);

		TextView distanceView = (TextView) itemView
				.findViewById(R.id.distance_view);
		TextView distanceCountView = (TextView) itemView
				.findViewById(R.id.distance_count_view);
		TextView calorieView = (TextView) itemView
				.findViewById(R.id.calorie_view);
		TextView calorieCountView = (TextView) itemView
				.findViewById(R.id.calorie_count_view);
		View divider = (View) itemView
				.findViewById(R.id.divider_distance_calorie);
		// In non-white mode the distance/calorie divider gets a darker tint. White mode keeps the
		// layout color.
		if (!ViewManager.mirafenBackGroundIsWhite()) {
			divider.setBackgroundColor(Color.parseColor("#1F2C2C2C"));
		}
		distanceView.setText(hbCardInfo.distanceText);
		Utils.setVivoMedium(distanceCountView, mContext);
		Utils.setVivoMedium(calorieCountView, mContext);
		distanceCountView.setText(hbCardInfo.distance);
		calorieView.setText(hbCardInfo.calorieText);
		calorieCountView.setText(hbCardInfo.calorie);

		TextView rankView = (TextView) itemView.findViewById(R.id.rank_view);
		// Code 103 is sent when the ranking entry is tapped.
		rankView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBtnCallBack.onClick(mHbCardDetail,
						103, null);
			}
		});
		TextView mRedPointView = (TextView) itemView
				.findViewById(R.id.red_point);//未读红点
		// The red badge is styled in code as a rounded rectangle with white 10sp text, at least
		// 15dp wide and at most 15dp tall.
		ShapeUtil.setRoundRectBg(mContext, mRedPointView, 8, Color.parseColor("#FC3D41"));
		mRedPointView.setGravity(Gravity.CENTER);
		mRedPointView.setPadding(DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 1), DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 1));
		mRedPointView.setMinWidth(DensityUtil.dip2px(mContext, 15));
		mRedPointView.setMaxHeight(DensityUtil.dip2px(mContext, 15));
		mRedPointView.setTextSize(10);
		mRedPointView.setTextColor(Color.WHITE);
		// An empty rankingText hides both the ranking entry and its badge. Otherwise the ranking
		// entry gets its colors, text and left and right icons.
		if (!TextUtils.isEmpty(hbCardInfo.rankingText)) {
			rankView.setVisibility(View.VISIBLE);
			ColorStateList rankTextColorStateList =
					mRes.getColorStateList(R.color.btn_sport_rank_color, null);
			rankView.setTextColor(rankTextColorStateList);
			rankView.setText(hbCardInfo.rankingText);
			Drawable left = mRes.getDrawable(R.drawable.sport_rank_selector);
			Drawable right = mRes.getDrawable(R.drawable.sport_rank_arrow_selector);
			// Bounds must be set before setCompoundDrawables, which uses them as given. Here they
			// are the icons' intrinsic sizes.
			left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
			right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
			rankView.setCompoundDrawablePadding(Utils.dpToPx(mContext, 5.0f));
			rankView.setCompoundDrawables(left, null, right, null);//添加TextView左边和右边的drawable
			// The ranking entry was just made visible, so updateRedPointView always runs its count
			// logic here.
			updateRedPointView(rankView, mRedPointView, hbCardInfo.unReadLikeCount);//添加未读数字红点
		} else {
			rankView.setVisibility(View.GONE);
			mRedPointView.setVisibility(View.GONE);
		}
		TextView stepTodayView = itemView.findViewById(R.id.tv_today_title);
		stepTodayView.setText(hbCardInfo.todayStepTitle);
		TextView stepView = (TextView) itemView.findViewById(R.id.step_view);
		stepView.setText(hbCardInfo.stepsText);
		stepView = itemView.findViewById(R.id.step_count_view);
		// Numbers with six or more digits shrink the font to 24 × 5 / digit count sp. For example,
		// 100000 has 6 digits and gives 20sp, and 1234567 has 7 digits and gives about 17.1sp.
		// Smaller counts keep the layout size.
		if (steps >= 100000) {
			int StepCountLen = String.valueOf(steps).length();
			stepView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f / StepCountLen * 5);//步数字体缩小一圈
		}
		Utils.setVivoMedium(stepView, mContext);
		stepView.setText(hbCardInfo.steps);

		// The distance/calorie block gets the gray background in non-white mode and the light one
		// otherwise.
		LinearLayout disAndCalLayout = itemView.findViewById(R.id.ll_distance_calorie);
		if (!ViewManager.mirafenBackGroundIsWhite())
			disAndCalLayout.setBackgroundDrawable(mRes.getDrawable(R.drawable.sport_card_distance_gray_bg, null));
		else
			disAndCalLayout.setBackgroundDrawable(mRes.getDrawable(R.drawable.sport_card_distance_bg, null));
		// These fields are reassigned to the new item's buttons on every rebuild.
		mStartSportView = itemView.findViewById(R.id.tv_start_sport);
		mMySportView = itemView.findViewById(R.id.tv_my_sport);
		mStartSportView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
		mMySportView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
		mStartSportView.setText(hbCardInfo.btn2);
		mStartSportView.setTextColor(mBtnCsl);
		mMySportView.setText(hbCardInfo.btn1);
		mMySportView.setTextColor(mBtnCsl);
		mMySportView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBtnCallBack.onClick(mHbCardDetail, 1, null);//我的运动
			}
		});
		mStartSportView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBtnCallBack.onClick(mHbCardDetail, 2, null);//开始运动
			}
		});

		// The new item fills the width of mStepLayout and is centered in it.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mStepLayout.addView(itemView, lp);
	}

	private void enterSportMain() {//进入运动主页
		mBtnCallBack.onClick(mHbCardDetail,
				106, null);
	}

	private void initDistanceView(String distance) {
		// Null or empty input returns early and keeps the previous text.
		if (TextUtils.isEmpty(distance))
			return;
		mDistanceView.setText(distance);
	}

	private void updateRedPointView(View rankView, TextView redPoint, int count) {
		// Does nothing while the ranking entry is hidden. Otherwise a count of 0 or less makes the
		// badge INVISIBLE, so it still takes up its space.
		if (rankView.getVisibility() == View.VISIBLE) {
			redPoint.setVisibility(View.VISIBLE);
			if (count <= 0) {
				redPoint.setVisibility(View.INVISIBLE);
				return;
			}
			// Counts from 1 to 99 are shown as digits. For example, 100 or more shows "99+".
			if (count <= 99)
				redPoint.setText(count + "");
			else {
				redPoint.setText("99+");
			}
		}
	}

	private void initSkinData(SkinCheckHbInfo skinCheckHbInfo) {
		LogUtils.d(TAG, "initSkinData");
		// The null case shows the guide view, filled from any info stored by an earlier call. If
		// none was ever stored, initGuideLayout only logs and returns.
		if (skinCheckHbInfo == null) {
			initShowGuideView(true);
			return;
		}
		// Must be stored before the calls below, because each of them reads this field rather than
		// taking a parameter.
		mSkinCheckHbInfo = skinCheckHbInfo;
		// 是否需要检测默认界面
		boolean isShowGuideView = mSkinCheckHbInfo.hasCheckRecord ? false : true;
		// The guide view is shown only when there is no check record. Otherwise the result layout
		// is shown.
		initShowGuideView(isShowGuideView);
		initLittleCircleView();
		initDetectRecordView();
		initDetectButtonView();
	}

	private void findSkinView() {
		ViewGroup skinLayout = (ViewGroup) AssistantResources.getLayout(
				LayoutInflater.from(mContext), mRes,
				R.layout.skin_item_layout);
		// Also hides the base top view here, so it stays hidden from construction on.
		mTopView.setVisibility(View.GONE);
		mDetectLayout = skinLayout.findViewById(R.id.skin_layout);
		// Created once with its own colors and pointer bitmap. Later updates only change its
		// value.
		mLittleCircleView = new SportLittleCircleView(mContext);
		//皮肤检测小精灵
		RelativeLayout littleCircleViewRl = skinLayout
				.findViewById(R.id.skin_circle_view_ll);
		RelativeLayout.LayoutParams littleCircleViewLp = new RelativeLayout.LayoutParams(Utils.dpToPx(mContext, 92), Utils.dpToPx(mContext, 92));
		mLittleCircleView.setColors(mRes.getColor(R.color.color_FF62FFF2), mRes.getColor(R.color.color_FF4CA9FF),
				mRes.getColor(R.color.color_FFF9FAFF),
				mRes.getColor(R.color.sport_little_circle_pointer));
		Bitmap pointerBitmap = BitmapFactory.decodeResource(mRes, R.drawable.green_circle_pointer);
		mLittleCircleView.setBitmap(pointerBitmap);
		// Emptying the container first ensures this circle view is its only child.
		littleCircleViewRl.removeAllViews();
		littleCircleViewRl.addView(mLittleCircleView, littleCircleViewLp);
		mSkinGradeTv = skinLayout.findViewById(R.id.tv_grade);
		mGradeUnitTv = skinLayout.findViewById(R.id.tv_grade_unit);
		mDetectTitleTv = skinLayout.findViewById(R.id.report_time);
		mDetectArrowTv = skinLayout.findViewById(R.id.tv_detect_arrow);
		mJoviTipsTv = skinLayout.findViewById(R.id.tv_jovi_content);
		//检测报告的背景容器
		LinearLayout hbSkinContentLl = skinLayout.findViewById(R.id.ll_skin_report);
		hbSkinContentLl.setBackground(mRes.getDrawable(R.drawable.sport_skin_card_distance_bg));
		mSkinAgeTv = skinLayout.findViewById(R.id.skin_age);
		mSkinAgeDesTv = skinLayout.findViewById(R.id.tv_skin_age_des);
		mSkinTextureTv = skinLayout.findViewById(R.id.skin_texture);
		mSkinTextureDesTv = skinLayout.findViewById(R.id.skin_texture_des);
		mSkinColorTv = skinLayout.findViewById(R.id.skin_color);
		mSkinColorDesTv = skinLayout.findViewById(R.id.skin_color_des);
		mDetectRecordTv = skinLayout.findViewById(R.id.detect_record_button);
		mDetectSuggestTv = skinLayout.findViewById(R.id.detect_suggest_button);
		mGoodManagerTv = skinLayout.findViewById(R.id.goods_manager_button);
		mInitLayout = skinLayout.findViewById(R.id.init_layout);
		mPolicyDesTv = skinLayout.findViewById(R.id.tv_policy_des);
		mGuideHeaderTv = skinLayout.findViewById(R.id.guide_header);
		ImageView guideProtraitIv = skinLayout.findViewById(R.id.guide_portrait);
		guideProtraitIv.setImageDrawable(mRes.getDrawable(R.drawable.skin_check_guide_icon));
		mAtmosphereDesTv = skinLayout.findViewById(R.id.atmosphere_description);
		mBtDetectTv = skinLayout.findViewById(R.id.bt_detect);
		// All these views share one listener, which tells them apart by view id.
		setOnClickListener(mDetectLayout, mDetectArrowTv,
				mDetectRecordTv, mDetectSuggestTv, mGoodManagerTv,
				mInitLayout, mPolicyDesTv, mBtDetectTv);
		// Only the three bottom action buttons get the dock text colors and background here.
		setTextViewColor(mDetectRecordTv, mDetectSuggestTv, mGoodManagerTv);
		mBtDetectTv
				.setBackground(mRes
						.getDrawable(R.drawable.skin_button_guide_background));
		mSkinRootLayout.removeAllViews();
		mSkinRootLayout.addView(skinLayout);
		mSkinRootLayout.setBackground(mContentBg);
	}

	private void initShowGuideView(boolean isShowGuideView) {
		LogUtils.d(TAG, "initShowGuideView isShowGuideView = "
				+ isShowGuideView);
		// Exactly one of the guide layout and the result layout is visible. The guide text is
		// filled in only when the guide is shown.
		if (isShowGuideView) {
			mInitLayout.setVisibility(View.VISIBLE);
			initGuideLayout();
			mDetectLayout.setVisibility(View.GONE);
		} else {
			mInitLayout.setVisibility(View.GONE);
			mDetectLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initGuideLayout() {
		// Leaves the guide texts as they are when no skin info has been stored yet.
		if (mSkinCheckHbInfo == null) {
			LogUtils.d(TAG, "mSkinCheckHbInfo = null");
			return;
		}
		// guidePolicyShow picks the guide title and description and shows the policy link.
		// Otherwise the default texts are used and the link is hidden.
		if (mSkinCheckHbInfo.guidePolicyShow) {
			mGuideHeaderTv.setText(mSkinCheckHbInfo.guideTitleText);
			mAtmosphereDesTv
					.setText(mSkinCheckHbInfo.guideDescriptionText);
			mPolicyDesTv.setVisibility(View.VISIBLE);
			mPolicyDesTv.setText(getPolicySp());
		} else {
			mGuideHeaderTv.setText(mSkinCheckHbInfo.defaultTitleText);
			mAtmosphereDesTv
					.setText(mSkinCheckHbInfo.defaultDescriptionText);
			mPolicyDesTv.setVisibility(View.GONE);
		}
		// The detect button text is the same in both branches.
		mBtDetectTv.setText(mSkinCheckHbInfo.defaultBtnText);
	}

	private Spannable getPolicySp() {
		String spStr = mSkinCheckHbInfo.guideAgreementText + " "
				+ mSkinCheckHbInfo.guidePolicy;
		// indexOf finds the first occurrence of the policy text. For example, "Read the" plus
		// "Privacy Policy" makes "Read the Privacy Policy", colored from 9 to 23.
		int start = spStr.indexOf(mSkinCheckHbInfo.guidePolicy);
		int end = spStr.length();
		Spannable spannable = new SpannableString(spStr);
		spannable.setSpan(new ForegroundColorSpan(mRes.getColor(R.color.card_color_scene_service)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	private void initLittleCircleView() {
		int grade = mSkinCheckHbInfo.skinGrade;
		// The grade is passed as the step and 100 as the aim. For example, a grade of 78 passes
		// "78" and "100".
		mLittleCircleView.setStep(String.valueOf(grade), String.valueOf(100));
		mSkinGradeTv.setText(String.valueOf(grade));
		Utils.setVivoMedium(mSkinGradeTv, mContext);
		mGradeUnitTv.setText(mSkinCheckHbInfo.gradeUnit);
	}

	private void initDetectRecordView() {
		// Copies the check title, arrow text and the three metric/description pairs straight from
		// the info, without any formatting.
		mDetectTitleTv.setText(mSkinCheckHbInfo.detectionTitleNew);
		mDetectArrowTv.setText(mSkinCheckHbInfo.detectButtonArrow);
		mSkinAgeTv.setText(mSkinCheckHbInfo.age);
		mSkinAgeDesTv.setText(mSkinCheckHbInfo.ageDes);
		mSkinTextureTv.setText(mSkinCheckHbInfo.skinTexture);
		mSkinTextureDesTv.setText(mSkinCheckHbInfo.skinTextureDes);
		mSkinColorTv.setText(mSkinCheckHbInfo.skinColor);
		mSkinColorDesTv.setText(mSkinCheckHbInfo.skinColorDes);
	}

	private void initTipsView() {
		// With non-empty tips, the bordered tip text is built. In both branches the tips view ends
		// up GONE.
		if (!TextUtils.isEmpty(mSkinCheckHbInfo.tips)) {
			setTipsText(mSkinCheckHbInfo.tipsTitle, mSkinCheckHbInfo.tips);
			mJoviTipsTv.setVisibility(View.GONE);
		} else {
			mJoviTipsTv.setVisibility(View.GONE);
		}
	}

	private void initDetectButtonView() {
		// Sets the labels of the three action buttons, which are styled in findSkinView.
		mDetectRecordTv.setText(mSkinCheckHbInfo.detectRecordButton);
		mDetectSuggestTv.setText(mSkinCheckHbInfo.detectSuggestButton);
		mGoodManagerTv.setText(mSkinCheckHbInfo.goodManagerButton);
	}

	private void setTipsText(String tipsTitle, String tips) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		// The title is padded with one space on each side, and two more spaces separate it from
		// the tips. For example, title "Tip" gives ss " Tip " of length 5, and the border span
		// covers characters 0 to 5.
		String ss = " " + tipsTitle + " ";
		spannableString.append(ss + "  " + tips);
		TextBorderSpan bgColorSpan = new TextBorderSpan(mRes, R.color.color_9933DBF4,
				Utils.dpToPx(mContext, 2), ss);
		// SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end join the bordered title.
		spannableString.setSpan(bgColorSpan, 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mJoviTipsTv.setText(spannableString);
	}

	private void setOnClickListener(View... views) {
		// Every view passed in gets the same mClickListener.
		for (View view : views) {
			view.setOnClickListener(mClickListener);
		}
	}

	private void setTextViewColor(TextView... textViews) {
		for (TextView textView : textViews) {
			// The color list is loaded again for each view, so each button gets its own instance
			// plus the shared dock background resource.
			ColorStateList colorStateList = mRes
					.getColorStateList(R.color.dock_btn_text_color, null);
			textView.setTextColor(colorStateList);
			textView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background));
		}
	}

	/**
	 * Dispatches skin-panel clicks by view id. Ids that are not listed fall to default and do
	 * nothing.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both skin_layout and init_layout send code 4000, but only skin_layout adds card_type
			// "skin".
			switch (v.getId()) {
				case R.id.skin_layout:
					Bundle bundle = new Bundle();
					bundle.putString("card_type", "skin");
					mBtnCallBack.onClick(mHbCardDetail,
							4000, bundle);
					//皮肤检测容器的点击事件
					break;
				case R.id.tv_detect_arrow:// 检测按钮
					jumpCameraActivity(true, false);
					break;
				// The record and suggestion actions (4002, 4003) are sent only after skin info has
				// been stored, while the goods action (4004) is always sent.
				case R.id.detect_record_button:
					// 检测记录
					if (mSkinCheckHbInfo != null)
						mBtnCallBack.onClick(mHbCardDetail,
								4002, null);
					break;
				case R.id.detect_suggest_button:
					// 护肤建议
					if (mSkinCheckHbInfo != null)
						mBtnCallBack.onClick(mHbCardDetail,
								4003, null);
					break;
				case R.id.goods_manager_button:
					// 商品管理
					mBtnCallBack.onClick(mHbCardDetail,
							4004, null);
					break;
				case R.id.init_layout:// 没有检测信息，进入检测详情页（引导示图）
					mBtnCallBack.onClick(mHbCardDetail,
							4000, null);
					break;
				// The guide's detect button uses the guide path, so card_type is left out of the
				// bundle.
				case R.id.bt_detect:
					// 检测
					jumpCameraActivity(true, true);
					break;
				// The policy dialog opens only when skin info exists, because its title, content
				// and button text come from that info.
				case R.id.tv_policy_des:
					// 隐私政策
					if (mSkinCheckHbInfo != null) {
						SkinCheckDialogUtils.showSkinCheckPolicyDialog(mContext,
								mRes, mSkinCheckHbInfo.dialogPolicyTitle,
								mSkinCheckHbInfo.dialogPolicyContent,
								mSkinCheckHbInfo.dialogPolicyBtn);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Both callers pass isChecked as true. card_type "skin" is added only for the non-guide arrow
	 * button, and both paths send code 4001.
	 */
	private void jumpCameraActivity(boolean isChecked, boolean isGuide) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("flowNetwork_check", isChecked);
		if (!isGuide) {
			bundle.putString("card_type", "skin");
		}
		mBtnCallBack.onClick(mHbCardDetail, 4001,
				bundle);
	}

	@Override
	public void onDestroy() {
		// Only these five references are cleared. Every other view field still points at its view.
		try {
			if (mCustomMirafenScrollView != null) {
				mCustomMirafenScrollView = null;
			}
			if (mSportSkinRootLayout != null) {
				mSportSkinRootLayout = null;
			}
			if (mSkinCheckHbInfo != null) {
				mSkinCheckHbInfo = null;
			}
			if (mSportHbInfo != null) {
				mSportHbInfo = null;
			}
			if (mLittleCircleView != null) {
				mLittleCircleView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
