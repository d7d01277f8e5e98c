/*
 * Shows a flight or train ticket card in its own full-screen overlay window above the lock screen
 * and reports its progress to a VIPC caller. The expected order is attachContext, then init, which
 * loads the ticket data, builds the window and card views and adds the window, then showDialog,
 * which animates the card in. Screen off, unlock, the dismiss broadcast, the back key, a tap
 * outside the card and a screen mode change all lead to dismissWithAnimation, whose ObriVikCard
 * callback removes the window. The shared int state runs 0 (idle), 1 (window set up), 2 (shown)
 * and 3 (dismissed), and init, showDialog and the receiver calls check it. Each stage reports 1, 2
 * or 3 through notifyStatus.
 */
package com.vivo.assistant.ui.schedule.obrivik.lockObrivik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.brasavik.FlightCardView;
import app.brasavik.BrasaVikView;

import app.agreement.DataReporter;

import app.log3.CutoutUtil;
import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import app.transit.AppUtils;

import app.travel2.TravelTicketDao;

import app.util4.DeviceTypeUtil;

import telvavia.CardManagerImpl;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.ScreenModeListener;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.ICardBean;
import com.vivo.ui.view.ShadowCardView;
import com.vivo.vipc.databus.request.Response;

import vipc.VipcServerBase;

import java.util.HashMap;

/**
 * 锁屏上展示卡片
 *
 */
public class LockScreenCardManager implements ScreenModeListener {
    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    public static volatile LockScreenCardManager instance;
    /**
     * Registered in init and unregistered by dismissWithAnimation. Any of the three handled
     * actions starts the dismiss animation toward the last saved end position.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                JoviLog.debug("WindowUtils", "WindowUtils action is null");
                return;
            }
            JoviLog.debug("WindowUtils", "WindowUtils action: " + action);
            switch (action) {
                case "android.intent.action.SCREEN_OFF": // 锁屏息屏
                // Custom broadcast that lets another component close the card; it is handled the
                // same way as screen off.
                case "com.vivo.assistant.action_norsabex_dismiss_lockscreen_card":
                case "android.intent.action.USER_PRESENT": //处于开屏或解锁状态
                    dismissWithAnimation(mEndPositionX, mEndPositionY, action);
                    break;
            }
        }
    };
    public int mTicketId;
    public Context mContext = null;
    public View mRootView = null;
    public WindowManager mWindowManager = null;
    /**
     * Lifecycle: 0 before any init, 1 after init, 2 while showDialog has the card shown, 3 after
     * any dismiss. init and showDialog use it to ignore repeated calls.
     */
    public int state = 0;

    /**
     * Receives the JSON status updates from notifyStatus; when it is null, the updates are only
     * logged.
     */
    public VipcServerBase mCallback;

    public TravelTicket mTravelTicket;
    public TrainTicket mTrainTicket;
    public View mCardView;
    public RelativeLayout mCardContainer;
    public FrameLayout mCardFrame;

    public ShadowCardView mShadowCardView;
    /**
     * A value of 1 selects the screenshot background fade in ObriVikCard and the symmetric shadow;
     * other values align the shadow card to the parent end.
     */
    public int mLockScreenType;
    /**
     * Screen coordinates copied from the event bean. The show animation grows from (mPositionX,
     * mPositionY), and the hide animation shrinks toward the end position.
     */
    public float mPositionX;
    public float mPositionY;
    public float mEndPositionX;
    public float mEndPositionY;
    /**
     * 1 is a flight card and 2 a train card, as switched on in setUpCardView and getSceneLayer.
     */
    public int mCardType;

    /**
     * Created early by attachContext, then replaced in init with one built on a density context.
     */
    public ObriVikCard mObriVikCard;


    public static LockScreenCardManager getInstance() {
        if (instance == null) {
            synchronized (LockScreenCardManager.class) {
                if (instance == null) {
                    instance = new LockScreenCardManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onScreenModeChanged(boolean isFullScreen) {
        // Any full screen mode switch, in either direction, dismisses the card. The "setClick"
        // source picks the animated path.
        dismissWithAnimation(mEndPositionX, mEndPositionY, "setClick");
    }

    /**
     * Takes the number after the first underscore, so "TRAIN_42" gives 42 and "TRAIN_42_x" also
     * gives 42. An id with no underscore or a non-numeric part throws, is logged and yields 0, as
     * does an empty or null id.
     */
    public final int parseTicketId(String ticketId) {
        int ticket = 0;
        try {
            if (!TextUtils.isEmpty(ticketId)) {
                String[] strings = ticketId.split("_");
                ticket = Integer.parseInt(strings[1]);
            }
        } catch (Exception e) {
            JoviLog.error("WindowUtils", "LockScreenObriVikIdToTicketId exception = " + e.getMessage());
        }
        return ticket;
    }


    /**
     * Each dismiss path comes here. The window itself is removed by onWindowClose only after the
     * card is hidden, and not at all when mObriVikCard is null.
     */
    public void dismissWithAnimation(float endPositionX, float endPositionY, String source) {
        // End positions are stored before hiding, so any later dismiss, for example one from the
        // receiver, reuses the latest target.
        mEndPositionX = endPositionX;
        mEndPositionY = endPositionY;
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. Unregistering only in state 1 or 2 and then setting state 3 keeps a second
        // dismiss from trying again.
        if (state == 1 || state == 2) {
            unregisterScreenReceiver();
        }
        state = 3;
        if (mObriVikCard != null) {
            mObriVikCard.hideCard(this::onWindowClose, mEndPositionX, mEndPositionY, mLockScreenType, source);
        }
    }

    /**
     * 1飞机票 tofu/fl
     * 2火车票 tofu/tr
     */
    public final String getSceneLayer() {
        // Any other card type yields null, which is still put into the exposure map.
        String sceneLayer = null;
        if (mCardType == 1) {
            sceneLayer = "tofu/fl";
        } else if (mCardType == 2) {
            sceneLayer = "tofu/tr";
        }
        JoviLog.debug("WindowUtils", "sc_layer : " + sceneLayer);
        return sceneLayer;
    }

    public final String getLockScreenThemeId() {
        JoviLog.debug("WindowUtils", "lock_screen_theme_id : "
                + Settings.System.getInt(mContext.getContentResolver(), "lock_screen_theme_id", 0));
        // Reads the system setting with a default of 0, so a missing setting is reported as "0".
        return String.valueOf(Settings.System.getInt(mContext.getContentResolver(), "lock_screen_theme_id", 0));
    }

    public void removeWindow() {
        JoviLog.debug("WindowUtils", "hide , " + mRootView);
        // The attachment check makes repeated calls harmless: once the view is removed it is no
        // longer attached, so status 3 is not sent again.
        if (mRootView != null && mRootView.isAttachedToWindow()) {
            JoviLog.debug("WindowUtils", "hideDialogWindow");
            mWindowManager.removeView(mRootView);
            mRootView.setVisibility(View.GONE);
            notifyStatus(3);
        }
    }

    public void init(Context context, VipcServerBase callback, String ticketId, ObriVikEvent.ShowLockScreenActivityBean showLockScreenActivityBean) {
        // A second init while the window is set up or shown is ignored, so no second window or
        // receiver is added.
        if (state == 1 || state == 2) {
            return;
        }
        state = 1;
        // The bean values are stored first because mCardType and mLockScreenType drive
        // setUpCardView below.
        saveBeanInfo(showLockScreenActivityBean);

        // Partner cards are fetched by key later, but the local ticket is still loaded in case
        // setup falls back to the local layout.
        mTicketId = parseTicketId(ticketId);
        initTicketInfo(mTicketId);

        registerScreenReceiver();
        int deviceApiLevel = Build.VERSION.SDK_INT;
        JoviLog.debug("WindowUtils", "WindowUtils init : " + deviceApiLevel);
        mCallback = callback;
        // A null context keeps the one from attachContext or from an earlier init.
        if (context != null) {
            mContext = context;
        }
        mWindowManager = (WindowManager) DensityUtils2.createDensityContext(mContext).getSystemService(Context.WINDOW_SERVICE);
        // The root view must exist before setUpCardView, which looks up all of its children by id.
        mRootView = createRootView(DensityUtils2.createDensityContext(mContext));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window type comes from the caller, so the requesting side chooses the overlay layer.
        layoutParams.type = showLockScreenActivityBean.getWindowType();
        // From Android 11 the window ignores system bar insets, and on Android 9 and 10 the legacy
        // fullscreen layout flag serves the same end. Both branches apply the cutout mode through
        // CutoutUtil.
        if (deviceApiLevel >= Build.VERSION_CODES.R) {
            layoutParams.setFitInsetsTypes(0);
            CutoutUtil.setCutoutMode(layoutParams, 1);
        } else if (deviceApiLevel >= Build.VERSION_CODES.P) {
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            CutoutUtil.setCutoutMode(layoutParams, 1);
        }
        // Assigned rather than or-ed, so this is the only window flag.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        // A fresh card is needed here because setUpCardView inflates through it and hands it the
        // views to animate.
        mObriVikCard = new ObriVikCard(DensityUtils2.createDensityContext(mContext));

        // The mTrainTicket field is passed in as an argument. The window is added only when a card
        // view was produced, and the caller gets 1 on success or 3 on failure.
        boolean isViewSetUp = setUpCardView(mCardType, mTrainTicket, ticketId, showLockScreenActivityBean);
        if (isViewSetUp) {
            mWindowManager.addView(mRootView, layoutParams);
        }
        notifyStatus(isViewSetUp ? 1 : 3);
    }

    public final void saveBeanInfo(ObriVikEvent.ShowLockScreenActivityBean showLockScreenActivityBean) {
        mPositionX = showLockScreenActivityBean.getPositionX();
        mPositionY = showLockScreenActivityBean.getPositionY();
        mCardType = showLockScreenActivityBean.getType();
        mEndPositionX = showLockScreenActivityBean.getEndPositionX();
        mEndPositionY = showLockScreenActivityBean.getEndPositionY();

        mLockScreenType = showLockScreenActivityBean.getLockScreenType();
    }

    public final void initTicketInfo(int ticketId) {
        JoviLog.debug("WindowUtils", "initInfo ticketId: " + ticketId);
        // Both tickets are reloaded on every init. The flight ticket comes from the DAO, and the
        // train ticket comes from the card manager under a key such as "TRAIN_42".
        mTravelTicket = TravelTicketDao.queryTicketById(ticketId);
        String key = "TRAIN_" + ticketId;
        ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, key);
        // Cleared first so that a train ticket from a previous card is not reused when no card is
        // found.
        mTrainTicket = null;
        if (cardBean != null && cardBean.getCardInfoSerializable() != null) {
            mTrainTicket = (TrainTicket) cardBean.getCardInfoSerializable();
        }
    }

    public final boolean setUpCardView(int type, TrainTicket mTrainTicket, String ticketId, ObriVikEvent.ShowLockScreenActivityBean showLockScreenActivityBean) {
        mShadowCardView = mRootView.findViewById(R.id.origin_background);
        // Corner radii in px for fillet levels 0 to 3 (18, 18, 24 and 34 dp). The system fillet
        // level indexes this array, so it must stay within 0..3.
        int[] arrayRound = new int[]{AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 18),
                AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 18),
                AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext),
                        24), AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 34)};
        mShadowCardView.setShadowRadius(arrayRound[ThemeIconManager.getInstance().getSystemFilletLevel()]);
        mShadowCardView.setShadowRound(arrayRound[ThemeIconManager.getInstance().getSystemFilletLevel()]);

        mCardContainer = mRootView.findViewById(R.id.origin_card_container);
        // Stays invisible until ObriVikCard.showCard starts its animation and makes it visible.
        mShadowCardView.setVisibility(View.INVISIBLE);

        mCardFrame = mRootView.findViewById(R.id.obrivik_express_card_frame);
        RelativeLayout mOriginBackgroundImage = mRootView.findViewById(R.id.rl_background_origin);
        RelativeLayout mBluredBackgroundImage = mRootView.findViewById(R.id.rl_background_blur);
        // The immersive flags keep the navigation bar hidden behind the blurred background.
        mBluredBackgroundImage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        JoviLog.debug("WindowUtils", "initView type: " + type + "---cardId: " + ticketId);
        // A partner card view is fetched by ticketId only when that partner is enabled and bound
        // and the bean marks the card as the partner's. Otherwise the local layout is inflated and
        // filled from the loaded ticket. Other types leave mCardView as it was.
        switch (type) {
            case 1:
                IFlightContextInterface mContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
                if (mContextInterface.isNorsabexEnableAndBind() && showLockScreenActivityBean.getIsNorsabexCard() == 1) {
                    JoviLog.debug("WindowUtils", "isNorsabexEnableAndBind and IsNorsabexCard");
                    mCardView = mContextInterface.getNorsabexLockScreenCardViewByKey(ticketId);
                } else {
                    mCardView = mObriVikCard.inflateView(DensityUtils2.createDensityContext(mContext), R.layout.obrivik_plane_layout);
                    new FlightCardView(mCardView, mTravelTicket);
                }
                break;
            case 2:
                ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
                // The SydeTo card takes priority over the Railway card when both are available.
                // Both share the getIsRailwayCard flag and get the themed background.
                if (trainContextInterface.isSydeToAvaiableAndBind() && showLockScreenActivityBean.getIsRailwayCard() == 1) {
                    JoviLog.debug("WindowUtils", "isRailwayEnableAndBind and IsRailwayCard");
                    mCardView = trainContextInterface.getSydeToLockScreenCardViewByKey(ticketId);
                    setCardBackground(mCardView);
                } else if (trainContextInterface.isRailwayAvaiableAndBind() && showLockScreenActivityBean.getIsRailwayCard() == 1) {
                    JoviLog.debug("WindowUtils", "isRailwayEnableAndBind and IsRailwayCard");
                    mCardView = trainContextInterface.getRailwayLockScreenCardViewByKey(ticketId);
                    setCardBackground(mCardView);
                } else {
                    mCardView = mObriVikCard.inflateView(DensityUtils2.createDensityContext(mContext), R.layout.obrivik_train_layout);
                    new BrasaVikView(mCardView, mTrainTicket);
                }
                break;
        }

        // Shadow shaping is skipped on large-screen layouts. Type 1 uses 175 dp on both sides;
        // other types align the card to the parent end with 180 dp on the left and 24 dp on the
        // right.
        if (mLockScreenType == 1) {
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(DensityUtils2.createDensityContext(mContext))) {
                mShadowCardView.setShadowLeftHeight(AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 175));
                mShadowCardView.setShadowRightHeight(AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 175));
                mShadowCardView.applyShadow();
            }
        } else {
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(DensityUtils2.createDensityContext(mContext))) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowCardView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                mShadowCardView.setLayoutParams(layoutParams);

                mShadowCardView.setShadowLeftHeight(AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 180));
                mShadowCardView.setShadowRightHeight(AppUtils.dpToPx(DensityUtils2.createDensityContext(mContext), 24));
                mShadowCardView.applyShadow();
            }
        }

        // The shadow is styled even when no card view was produced. Returning false here keeps
        // init from adding the window.
        if (mCardView == null) {
            JoviLog.debug("WindowUtils", "mObriVikCardView is null");
            return false;
        }

        // A partner view may already be attached elsewhere, and adding a View that still has a
        // parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) mCardView.getParent();
        if (parent != null) {
            parent.removeView(mCardView);
        }
        mCardContainer.addView(mCardView);

        // ObriVikCard animates the shadow card that holds the container, not mCardView itself.
        mObriVikCard.setViews(mShadowCardView, mCardFrame, mOriginBackgroundImage, mBluredBackgroundImage);
        return true;
    }

    public final void onWindowClose() {
        JoviLog.debug("WindowUtils", "dialog and window close");
        removeWindow();
    }

    public final View createRootView(Context context) {
        JoviLog.debug("WindowUtils", "setUpView");
        // Inflated with no parent because it becomes the root of a WindowManager window.
        View view = LayoutInflater.from(context).inflate(R.layout.obrivik_express_layout_root_view, null);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The unhandled key listener exists only from Android 9, so on older versions the back key
        // does not dismiss the card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.addOnUnhandledKeyEventListener(new View.OnUnhandledKeyEventListener() {
                @Override
                public boolean onUnhandledKeyEvent(View v, KeyEvent event) {
                    // Back is acted on at key-up and consumed; all other keys pass on.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dismissWithAnimation(mEndPositionX, mEndPositionY, "setUpView");
                        return true;
                    }
                    return false;
                }
            });
        }
        return view;
    }

    public final void onEmptySpaceClick(View view) {
        // Logs the show position but dismisses toward the end position.
        JoviLog.debug("WindowUtils", "click empty space, dialog close, mPositionX : " + mPositionX + "---mPositionY : " + mPositionY);
        dismissWithAnimation(mEndPositionX, mEndPositionY, "setClick");
    }

    public void notifyStatus(int action) {
        // Serialized with the field names action and schema. For example, action 2 becomes a JSON
        // object with action 2 and schema obriVikLockScreenJovi.
        String json = GsonTool.toJson(new LockScreenAnimResponseBean("obriVikLockScreenJovi", action));
        JoviLog.debug("WindowUtils", "notifyData lock screen json : " + json);
        if (mCallback != null) {
            mCallback.notifyData(Response.obtainData(json));
        }
    }

    public void attachContext(Context context) {
        // The application context is kept so the singleton never holds an Activity. Screen mode
        // changes reach this class only when that context is an AppFrameApplication.
        mContext = context.getApplicationContext();
        if (mContext instanceof AppFrameApplication) {
            ((AppFrameApplication) mContext).setScreenModeListener(this);
        }
        // This early card has no views, so a dismiss before init calls back at once, and
        // removeWindow finds no root view and does nothing.
        mObriVikCard = new ObriVikCard(mContext);
    }

    public final void registerScreenReceiver() {
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction(Intent.ACTION_USER_PRESENT);
        screenStatusIF.addAction("com.vivo.assistant.action_norsabex_dismiss_lockscreen_card");
        // Registered on the SDK app context. unregisterScreenReceiver uses the same context and is
        // called only from dismissWithAnimation.
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(screenReceiver, screenStatusIF);
    }

    public void reportExposure() {
        // The exposure keys are the scene layer from the card type, the parsed ticket id (0 if
        // parsing failed) and the lock screen theme id.
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", getSceneLayer());
        map.put("nt_id", String.valueOf(mTicketId));
        map.put("lk_type", getLockScreenThemeId());
        JoviLog.debug("WindowUtils", "mTicketId : " + mTicketId);
        // Sent immediately, with the current time in milliseconds as a string.
        DataReporter.singleImmediateEvent("053|10026",
                String.valueOf(System.currentTimeMillis()), null, map);
    }

    public final void setListeners() {
        if (mCardFrame != null) {
            // Taps on the frame around the card dismiss it.
            mCardFrame.setOnClickListener(this::onEmptySpaceClick);
        }
        if (mCardContainer != null) {
            // Giving the container its own listener makes it clickable, so taps on it are consumed
            // there and only logged.
            mCardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JoviLog.debug("WindowUtils", "click dialog space, dialog not close");
                }
            });
        }
    }

    public void showDialog(ObriVikEvent.ShowLockScreenActivityBean showLockScreenActivityBean) {
        // Only a repeated show is ignored. The bean is saved again, so show positions sent with
        // this event replace those from init.
        if (state == 2) return;
        saveBeanInfo(showLockScreenActivityBean);
        state = 2;
        JoviLog.debug("WindowUtils", "dialog show");
        setListeners();
        // The animation, the exposure report and status 2 all follow the state change, so a second
        // call during the animation returns early.
        mObriVikCard.showCard(mPositionX, mPositionY, mLockScreenType);
        reportExposure();
        notifyStatus(2);
    }

    public final void unregisterScreenReceiver() {
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(screenReceiver);
    }

    public final void setCardBackground(View view) {
        if (view == null) {
            return;
        }
        // The view must contain ticket_background. Its corners follow the system fillet level (6,
        // 17, 24 and 34 dp for levels 0 to 3) on a solid train card color.
        RelativeLayout background = view.findViewById(R.id.ticket_background);
        GradientDrawable gradientDrawable = new GradientDrawable();
        int[] arrayRound = new int[]{DensityUtils.dpToPx(mContext, 6),
                DensityUtils.dpToPx(mContext, 17),
                DensityUtils.dpToPx(mContext, 24), DensityUtils.dpToPx(mContext, 34)};
        gradientDrawable.setColor(mContext.getColor(R.color.train_card_background_light));
        gradientDrawable.setCornerRadius(arrayRound[ThemeIconManager.getInstance().getSystemFilletLevel()]);
        background.setBackground(gradientDrawable);
    }
}
