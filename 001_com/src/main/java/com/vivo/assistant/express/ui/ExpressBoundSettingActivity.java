/*
 * Shows the express-service settings screen that lists bound phone numbers, lets the user add
 * another or unbind one, and sends usage reports along the way. onCreate sends the user to a guide
 * or settings screen unless permissions are granted and the AI card is enabled; otherwise it
 * builds the views, subscribes to RxBus events and calls refreshUI. refreshUI loads registers from
 * ExpressRegisterDao on an I/O scheduler and hands them to ExpressSettingsAdapter on the main
 * thread. The adapter calls back through onAddClick, onHandleClick and doRefreshUI, and unbinding
 * moves between the main and I/O schedulers. The entry source in mBindSourceGd and the static
 * ExpressDataReport.lastCreateType tie the reports together, and onDestroy resets the latter.
 */
package com.vivo.assistant.express.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.FtBuild;
import android.preference.CheckBoxPreference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.express.BuryingPointReporter;

import app.express4.ExpressDataReport;
import app.express4.ExpressReport;

import app.log3.ActivityTransitions;
import app.log3.DensityUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;

import app.prefs.GenericPrefs;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import app.subscribe.LocalSubscriber;

import app.account2.BBKAccountManager;

import account.AccountManager2;

import express.db.ExpressRegisterDao;

import scene.beans.PhoneRegister;

import model2.KeyValuePair2;
import events.RegisterEvent;
import model2.StringValue;

import veldevia.MirafenUtils;

import dialog.listener.DialogListeners;

import rx.scheduling.RxSchedulers;

import task.SafeRunnable;

import dialog.AlertDialogBuilder;

import statusbar.StatusBarUtils;

import io.reactivex.rxjava3.core.Observable;

import mainthread.MainThreadSchedulers;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.widget.bannertip.VBannerTipView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.adapter.ExpressSettingsAdapter;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.express.ui.view.ExpressBanSlidingLayoutManager;
import com.vivo.assistant.express.ui.view.ExpressSecCardContentViewHolder;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ExpressBoundSettingActivity extends BaseExpressListBlurActivity implements ExpressSettingsAdapter.OnUnBoundBtnClickListensr {
    public static final String AIE_PACKAGE_NAME = "com.vivo.aiengine";
    private static int AUTHORIZED_TEXT_MARGIN_END_NEX = 163;
    public static final String KEY_EXPRESS_BANNER_CLICK = "express_banner_click";
    /**
     * Same value as the literal 5 that refreshPhoneListUI and reportVisit compare the register
     * count against.
     */
    private static final int MAX_BIND_PHONE_NUMBER = 5;
    private static int PARTNERS_TEXT_MARGIN_TOP_NEX = 16;
    private static final String TAG = "ExpressBoundSt";
    /**
     * Static, so every instance of this activity shares it; the CPU task in setEnterFromAndReport
     * writes it and then reads it back for the jump report.
     */
    private static int mobileCount;
    /**
     * Easing curve for the 250 ms collapse of the banner placeholder after the banner button is
     * tapped.
     */
    private static final Interpolator BANNER_ANIM_INTERPOPATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
    private Context mContext;
    private ImageView mDiagrmImageView;
    private RelativeLayout mPhoneListRelativeLayout;
    private RecyclerView mItemContainer;
    private LayoutInflater mInflater;
    private ExpressSettingsAdapter mSettingsAdapter;
    private Dialog unboundDialog;
    private ExpressRegisterDao mRegisterDao;
    private View mTopPoint;
    private View mBottomPoint;
    private NestedScrollView mScrollView;
    private VBannerTipView mBanner;
    private View mBannerHolder;
    private LinearLayout mDouyinCoop;
    /**
     * Read from app meta-data in onCreate; when false, the banner is never set up and the
     * cooperation row is hidden.
     */
    private boolean isMirafenSupportDy = true;
    private VToolbar mVToolbar;
    private NestedScrollLayout mScrollLayout;
    private TextView mExpressAgreementBtn;
    /**
     * Entry source used in reports: taken from the "bind_source_gd" extra or derived from the
     * intent action in setEnterFromAndReport; it also picks the business name used in the unbind
     * dialog's reports.
     */
    private String mBindSourceGd;

    /**
     * Runs on the main thread once ExpressController returns one of the success codes; it
     * delegates to the adapter's removeItem and then shows the success toast.
     */
    private void onUnboundSucceed() {
        this.mSettingsAdapter.removeItem();
        toast(R.string.express_unbound_succeed);
    }

    /**
     * getDeclaredMethod looks only at methods that cl itself declares, not inherited ones, so cl
     * must be the declaring class; setAccessible allows non-public methods to be invoked, and
     * NoSuchMethodException propagates to the caller.
     */
    public Method getObjectMethod(Class<?> cl, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = cl.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Invokes setSummaryEx on android.preference.Preference by reflection; if the lookup or the
     * call fails, the exception is caught and only handed to JoviLog, so no error reaches the
     * caller.
     */
    public void setSummaryEx(CheckBoxPreference pref, CharSequence summary) {
        try {
            getObjectMethod(Class.forName("android.preference.Preference"), "setSummaryEx", CharSequence.class).invoke(pref, new Object[]{summary});
        } catch (ClassNotFoundException e) {
            JoviLog.getStackTraceString(e);
        } catch (Exception e2) {
            JoviLog.getStackTraceString(e2);
        }
    }

    /**
     * Acts only on a non-null dialog that is currently showing, so a null dialog or a second call
     * does nothing; any exception from dismiss is logged instead of thrown.
     */
    private void dismiss(Dialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "dismiss error");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the base class fails to create, the activity finishes and returns at once, so none of
        // the view fields below get set.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            JoviLog.error(TAG, "super onCreate:error" + e);
            finish();
            return;
        }
        JoviLog.debug(TAG, "onCreate begin polling " + ExpressController.getInstance().getAllSubcodeStr());
        this.mContext = getApplicationContext();
        // Three outcomes: without the needed permissions the guide screen opens; with the AI card
        // disabled the more-settings screen opens; only otherwise is this screen's layout built.
        // The first two outcomes finish this activity.
        if (ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isNoPermissionGranted(this)) {
            JoviLog.debug(TAG, "onCreate isNoPermissionGranted to GuideActivity");
            ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).startGuideActivity(this);
            finish();
        } else if (ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isStatusBarAICardEnable()) {
            setContentView(R.layout.express_show_bound);
            View decorView = getWindow().getDecorView();
            decorView.setBackgroundColor(getColor(R.color.sport_main_btn_color));
            getWindow().setNavigationBarColor(getColor(R.color.sport_main_btn_color));
            try {
                // Registration is what delivers events to the @RxBus.Subscribe methods below; if
                // it fails, the error is logged and setup continues without event updates.
                RxBus.getInstance().register(this);
            } catch (Throwable th) {
                JoviLog.errorWithThrowable("rxBus", "rxBus : ", th);
            }
            // initTitle must run before initBanner and initBlur, because both rely on mVToolbar,
            // and the banner's animation listener reads it when the button is tapped.
            initTitle();
            this.isMirafenSupportDy = MirafenUtils.getMetaData(this.mContext, "mirafen.express.support.douyin.source");
            // The banner appears only when the meta-data allows it, a phone is already bound, and
            // the user has not yet tapped the banner button, whose click stores true under
            // KEY_EXPRESS_BANNER_CLICK.
            if (this.isMirafenSupportDy && ExpressController.getInstance().hasBindPhone()) {
                if (!((Boolean) GenericPrefs.getDefaultPref(getApplicationContext(), KEY_EXPRESS_BANNER_CLICK, Boolean.valueOf(false))).booleanValue()) {
                    initBanner();
                }
            }
            this.mDiagrmImageView = (ImageView) findViewById(R.id.exp_center_bind_iv);
            NightModeSettings.setNightMode(this.mDiagrmImageView, 0);
            NightModeSettings.setNightMode((ImageView) findViewById(R.id.iv_exp_center_bind_text), 0);
            NightModeSettings.setNightMode((ImageView) findViewById(R.id.iv_exp_center_bind_sketch_map), 0);
            this.mExpressAgreementBtn = (TextView) findViewById(R.id.express_agreement_btn);
            this.mExpressAgreementBtn.setTextColor(ThemeIconUtils.getButtonColor(this.mContext));
            this.mExpressAgreementBtn.setTypeface(TypefaceUtils.getSystemTypeface(60));
            this.mExpressAgreementBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ExpressBindImplActivity.showAgreement(ExpressBoundSettingActivity.this);
                    BuryingPointReporter.reportPageClick(ResourceUtils.getString(R.string.notranslate_express_service_setting_page), ResourceUtils.getString(R.string.notranslate_express_service_protocol), null);
                }
            });
            this.mInflater = (LayoutInflater) getSystemService("layout_inflater");
            this.mPhoneListRelativeLayout = (RelativeLayout) findViewById(R.id.rl_phone_list);
            this.mItemContainer = (RecyclerView) findViewById(R.id.content);
            // Rows are separated by 4 dp through SpaceItemDecoration, with no gap above the first
            // row.
            this.mItemContainer.setLayoutManager(new ExpressBanSlidingLayoutManager(this, Boolean.valueOf(false)));
            this.mItemContainer.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 4.0f)));
            this.mSettingsAdapter = new ExpressSettingsAdapter(this.mContext, this.mItemContainer);
            this.mItemContainer.setAdapter(this.mSettingsAdapter);
            // The adapter reports add, unbind and refresh requests back to this activity through
            // onAddClick, onHandleClick and doRefreshUI.
            this.mSettingsAdapter.setListener(this);
            // The DAO must exist before refreshUI and setEnterFromAndReport, because both read all
            // registers from it on background threads.
            this.mRegisterDao = new ExpressRegisterDao(this);
            // The two marker views must be bound before refreshUI, because checkVerticalScrollBar
            // measures them at the end of every list refresh.
            this.mTopPoint = findViewById(R.id.top_critical_point);
            this.mBottomPoint = findViewById(R.id.bottom_critical_point);
            this.mScrollView = (NestedScrollView) findViewById(R.id.express_bound_scrollview);
            this.mScrollLayout = (NestedScrollLayout) findViewById(R.id.express_scroll_layout);
            StatusBarUtils.bindScrollView(this, this.mScrollView, true);
            NightModeSettings.setNightMode(findViewById(R.id.division), 0);
            TextView corporationTv = (TextView) findViewById(R.id.corporation_title);
            corporationTv.setTypeface(TypefaceUtils.getSystemTypeface(65));
            NightModeSettings.setNightMode(corporationTv, 0);
            NightModeSettings.setNightMode((TextView) findViewById(R.id.already_bound_des), 0);
            // Loads the phone list; when there are no registers, this opens the bind screen and
            // finishes this activity.
            refreshUI();
            setEnterFromAndReport(getIntent());
            reportVisit();
            this.mDouyinCoop = (LinearLayout) findViewById(R.id.douyin_coop);
            if (!this.isMirafenSupportDy) {
                this.mDouyinCoop.setVisibility(8);
            }
            // Runs last so that the toolbar, scroll view and scroll layout it receives are all
            // bound.
            initBlur(this.mVToolbar, this.mScrollView, this.mScrollLayout, BaseExpressListBlurActivity.NORMAL_MARGIN_TOP);
        } else {
            JoviLog.error(TAG, "AICard is not Enable, jump to more settings.");
            ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).startMoreSettingActivity(this);
            finish();
        }
    }

    private void initBanner() {
        this.mBanner = (VBannerTipView) findViewById(R.id.bannerTipView);
        this.mBannerHolder = findViewById(R.id.banner_tip_placeholder);
        NightModeSettings.setNightMode(this.mBanner, 0);
        this.mBanner.setTitle(getString(R.string.express_dy_banner));
        this.mBanner.setWidgetType(3);
        this.mBanner.setIcon(getResources().getDrawable(R.drawable.express_banner));
        // The banner's height is known only after layout, so the placeholder is resized in a
        // posted task to reserve exactly that much space.
        this.mBanner.post(new SafeRunnable() {
            public void catchRun() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ExpressBoundSettingActivity.this.mBannerHolder.getLayoutParams();
                params.height = ExpressBoundSettingActivity.this.mBanner.getHeight();
                ExpressBoundSettingActivity.this.mBannerHolder.setLayoutParams(params);
            }
        });
        this.mBanner.setBannerButtonClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                JoviLog.debug(ExpressBoundSettingActivity.TAG, "setBannerButtonClickListener onClick");
                // The flag is saved before the animation starts, so onCreate skips initBanner on
                // every later visit even if the collapse is interrupted.
                GenericPrefs.putDefaultPref(ExpressBoundSettingActivity.this.getApplicationContext(), ExpressBoundSettingActivity.KEY_EXPRESS_BANNER_CLICK, Boolean.valueOf(true));
                ExpressBoundSettingActivity.this.mBanner.o(new Animator.AnimatorListener() {
                    public void onAnimationStart(@NonNull Animator animation) {
                        // Clears the toolbar material when the scroll offset is smaller than the
                        // banner height and shows it fully otherwise; for example, with a 120 px
                        // banner, a scrollY of 40 gives alpha 0 and a scrollY of 300 gives alpha
                        // 1.
                        int scrollY = ExpressBoundSettingActivity.this.mScrollView.getScrollY();
                        JoviLog.error(ExpressBoundSettingActivity.TAG, "scrollY = " + scrollY);
                        if (Math.abs(scrollY) < ExpressBoundSettingActivity.this.mBanner.getMeasuredHeight()) {
                            VBlurUtils.setMaterialAlpha(ExpressBoundSettingActivity.this.mVToolbar, 0.0f);
                        } else {
                            VBlurUtils.setMaterialAlpha(ExpressBoundSettingActivity.this.mVToolbar, 1.0f);
                        }
                    }

                    public void onAnimationEnd(@NonNull Animator animation) {
                    }

                    public void onAnimationCancel(@NonNull Animator animation) {
                    }

                    public void onAnimationRepeat(@NonNull Animator animation) {
                    }
                });
                // Shrinks the placeholder from its current height to 0 over 250 ms so the content
                // below slides up into the banner's space; each frame writes the new height and
                // requests a layout.
                ValueAnimator animator = ValueAnimator.ofInt(new int[]{ExpressBoundSettingActivity.this.mBannerHolder.getHeight(), 0}).setDuration(250);
                animator.setInterpolator(ExpressBoundSettingActivity.BANNER_ANIM_INTERPOPATOR);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int v = ((Integer) animation.getAnimatedValue()).intValue();
                        ExpressBoundSettingActivity.this.mBannerHolder.getLayoutParams().height = v;
                        ExpressBoundSettingActivity.this.mBannerHolder.requestLayout();
                    }
                });
                animator.start();
            }
        });
        this.mBanner.setNightMode(0);
        this.mBanner.setBlurEnable(true);
    }

    private void initTitle() {
        this.mVToolbar = (VToolbar) findViewById(R.id.vtoolbar_express_bound);
        this.mVToolbar.setTitle(getString(R.string.express_setting_title));
        this.mVToolbar.setNavigationIcon(3859);
        this.mVToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExpressBoundSettingActivity.this.finish();
            }
        });
    }

    /**
     * Counts a view as fully visible when its locally visible rectangle starts at its own top edge
     * and ends within its height; a view clipped at the top has rect.top above 0 and so counts as
     * not visible.
     */
    private boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        if (rect.top == 0 && rect.bottom <= view.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * The scroll bar is enabled when at least one of the two marker views is not fully visible,
     * meaning the content runs past the viewport; when both fit on screen it is turned off.
     */
    private void checkVerticalScrollBar() {
        this.mScrollView.setVerticalScrollBarEnabled(!isVisibleLocal(this.mTopPoint) || !isVisibleLocal(this.mBottomPoint));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(TAG, "onNewIntent");
        setEnterFromAndReport(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG, "onResume");
        // Deferred by 500 ms so the scroll bar check measures the markers after the resumed layout
        // has settled.
        this.mScrollView.postDelayed(new Runnable() {
            public void run() {
                ExpressBoundSettingActivity.this.checkVerticalScrollBar();
            }
        }, 500);
    }

    /**
     * Resolution order: the "bind_source_gd" extra wins; otherwise the settings action gives
     * "glb_srch" when the extras say come_from is globalsearch and "st" when they do not, and any
     * other action gives "scene_serve".
     */
    private void setEnterFromAndReport(Intent intent) {
        try {
            this.mBindSourceGd = intent.getStringExtra("bind_source_gd");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "[mBindSourceGd] e : ", e);
        }
        JoviLog.debug(TAG, "mEnterFrom1:" + this.mBindSourceGd);
        // getExtras can return null, which is why the come_from lookup checks bundle first.
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if (TextUtils.isEmpty(this.mBindSourceGd)) {
            if (action != null && action.equals("com.vivo.motionrecognition.aiscence.expressetting")) {
                if (bundle == null || !"globalsearch".equals(bundle.getString("come_from"))) {
                    this.mBindSourceGd = "st";
                } else {
                    this.mBindSourceGd = "glb_srch";
                }
            } else {
                this.mBindSourceGd = "scene_serve";
            }
        }
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postCpuTask(new Runnable() {
            public void run() {
                ExpressBoundSettingActivity.setMobileCount(ExpressBoundSettingActivity.this.mRegisterDao.getAllRegisters().size());
                JoviLog.debug(ExpressBoundSettingActivity.TAG, "mobileCount:" + ExpressBoundSettingActivity.getMobileCount());
                // The one-key source is reported as a jump, together with the phone count, and is
                // not stored in lastCreateType; every other source is stored so that
                // onContinueBindLayoutClick can forward it.
                if ("onekey_auth".equals(ExpressBoundSettingActivity.this.mBindSourceGd)) {
                    BuryingPointReporter.reportJumpMobile("onekey_auth", "exp_serv_set", ExpressBoundSettingActivity.getMobileCount());
                } else {
                    ExpressDataReport.lastCreateType = ExpressBoundSettingActivity.this.mBindSourceGd;
                    JoviLog.debug(ExpressBoundSettingActivity.TAG, "mEnterFrom2:" + ExpressBoundSettingActivity.this.mBindSourceGd);
                }
            }
        });
    }

    /**
     * Sends one visit event with whether a phone is bound, whether the account is logged in, the
     * bind count as text, and whether another number can still be added, which is yes while fewer
     * than five are bound: 3 gives yes and 5 gives no.
     */
    private void reportVisit() {
        boolean hasBindPhone = ExpressController.getInstance().hasBindPhone();
        boolean isLogin = AccountManager2.getInstance().isLoggedIn();
        int bindNumBeforeJump = ExpressController.getInstance().getBindSize();
        ExpressReport.reportLoginClick(ResourceUtils.getString(R.string.notranslate_express_service), "", "", hasBindPhone ? ResourceUtils.getString(R.string.notranslate_yes) : ResourceUtils.getString(R.string.notranslate_no), isLogin ? ResourceUtils.getString(R.string.notranslate_yes) : ResourceUtils.getString(R.string.notranslate_no), ResourceUtils.getString(R.string.notranslate_no), String.valueOf(bindNumBeforeJump), bindNumBeforeJump < 5 ? ResourceUtils.getString(R.string.notranslate_yes) : ResourceUtils.getString(R.string.notranslate_no));
    }

    @Override
    public void onAddClick() {
        onContinueBindLayoutClick();
    }

    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    private void onBindEventReceived(KeyValuePair2 event) {
        refreshUI();
    }

    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    private void onUnboundEventReceived(StringValue event) {
        refreshUI(true);
    }

    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    private void regitsters(RegisterEvent registerEvent) {
    }

    private void refreshUI() {
        refreshUI(false);
    }

    /**
     * A true flag skips the reload, while false reloads the list through refreshPhoneListUI.
     */
    private void refreshUI(boolean isExceptionCase) {
        JoviLog.debug(TAG, "refreshUI");
        if (!isExceptionCase) {
            refreshPhoneListUI();
        }
    }

    private void refreshPhoneListUI() {
        // While the adapter's pendingAnimations counter is above zero, the reload is skipped
        // entirely rather than queued, so a later event or doRefreshUI call is needed to show new
        // data.
        if (this.mSettingsAdapter.pendingAnimations > 0) {
            JoviLog.debug(TAG, "Animation on going");
        } else {
            // The DAO read runs on the I/O scheduler, and everything that touches views runs back
            // on the main thread; the filter always returns true, so its body does the UI work and
            // LocalSubscriber just ends the chain.
            Observable.just(Boolean.valueOf(true)).observeOn(RxSchedulers.io()).map(new Function<Boolean, ArrayList<PhoneRegister>>() {
                public ArrayList<PhoneRegister> apply(Boolean aBoolean) {
                    return ExpressBoundSettingActivity.this.mRegisterDao.getAllRegisters();
                }
            }).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<ArrayList<PhoneRegister>>() {
                public boolean test(ArrayList<PhoneRegister> registers) {
                    ExpressBoundSettingActivity.this.mItemContainer.removeAllViews();
                    // With no registers, the screen opens the bind screen and finishes itself;
                    // otherwise the add row is shown while fewer than five phones are bound, so
                    // four registers show it and five hide it.
                    if (registers == null || registers.size() == 0) {
                        JoviLog.info(ExpressBoundSettingActivity.TAG, "size of register is null");
                        ExpressBoundSettingActivity.this.mSettingsAdapter.showAddItem();
                        ExpressBoundSettingActivity.this.onContinueBindLayoutClick();
                        ExpressBoundSettingActivity.this.finish();
                    } else {
                        if (registers.size() < 5) {
                            ExpressBoundSettingActivity.this.mSettingsAdapter.showAddItem();
                        } else {
                            ExpressBoundSettingActivity.this.mSettingsAdapter.hideAddItem();
                        }
                        ExpressBoundSettingActivity.this.mSettingsAdapter.updatePhones(registers);
                        ExpressBoundSettingActivity.this.mSettingsAdapter.notifyDataSetChanged();
                    }
                    // Re-checked after every update, because the list height decides whether the
                    // content overflows.
                    ExpressBoundSettingActivity.this.checkVerticalScrollBar();
                    return true;
                }
            }).subscribe(new LocalSubscriber());
        }
    }

    /**
     * The continue-add report is sent only when a phone is already bound; the bind screen receives
     * lastCreateType, which stays null until the task in setEnterFromAndReport stores a source and
     * becomes null again after onDestroy.
     */
    public void onContinueBindLayoutClick() {
        if (ExpressController.getInstance().hasBindPhone()) {
            ExpressReport.reportRegisterClick(ResourceUtils.getString(R.string.notranslate_express_service), "", "", ResourceUtils.getString(R.string.notranslate_continue_add));
        }
        Intent intent = new Intent(this, ExpressBindImplActivity.class);
        intent.putExtra("bind_source_gd", ExpressDataReport.lastCreateType);
        intent.putExtra("enter_from", "go_on_add");
        intent.addFlags(67108864);
        startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(this);
    }

    @Override
    public void onHandleClick(String id, String address) {
        onUnboundButtonClick(id, address);
    }

    /**
     * Maps the entry source to the business name used in every report from this dialog: "glb_srch"
     * and "st" have their own labels, and every other source, including "scene_serve" and
     * "onekey_auth", uses the suggestion label.
     */
    public void onUnboundButtonClick(String id, final String address) {
        final String businessName;
        if (TextUtils.equals(this.mBindSourceGd, "glb_srch")) {
            businessName = ResourceUtils.getString(R.string.botranslate_glob_search);
        } else if (TextUtils.equals(this.mBindSourceGd, "st")) {
            businessName = ResourceUtils.getString(R.string.notranslate_setting);
        } else {
            businessName = ResourceUtils.getString(R.string.notranslate_jovi_suggestion);
        }
        final String str = id;
        // One listener handles both buttons: the -2 branch, wired to the cancel label, reports the
        // cancel and dismisses the dialog, while the -1 branch, wired to the unbind label, starts
        // unbind and then reports.
        DialogListeners phoneListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                switch (arg1) {
                    case -2:
                        ExpressReport.reportOpenIdClick(BBKAccountManager.getInstance(ExpressBoundSettingActivity.this.mContext).getAccountName(), ResourceUtils.getString(R.string.notranslate_unbind_dialog), ResourceUtils.getString(R.string.notranslate_express_auth_page), ResourceUtils.getString(R.string.notranslate_cancel), "");
                        ExpressReport.reportDialogClick(businessName, ResourceUtils.getString(R.string.notranslate_unbind_dialog), ResourceUtils.getString(R.string.notranslate_cancel));
                        ExpressBoundSettingActivity.this.dismiss(ExpressBoundSettingActivity.this.unboundDialog);
                        return;
                    case -1:
                        // Any throwable from starting unbind is caught, so the unbind reports
                        // below are still sent.
                        try {
                            ExpressBoundSettingActivity.this.unbind(str, address);
                        } catch (Throwable th) {
                            JoviLog.errorWithThrowable("rxBusPost", "rxBusPost : ", th);
                        }
                        ExpressReport.reportOpenIdClick(BBKAccountManager.getInstance(ExpressBoundSettingActivity.this.mContext).getAccountName(), ResourceUtils.getString(R.string.notranslate_unbind_dialog), ResourceUtils.getString(R.string.notranslate_express_auth_page), ResourceUtils.getString(R.string.notranslate_unbind), "");
                        ExpressReport.reportDialogClick(businessName, ResourceUtils.getString(R.string.notranslate_unbind_dialog), ResourceUtils.getString(R.string.notranslate_unbind2));
                        return;
                    default:
                        return;
                }
            }
        });
        AlertDialogBuilder builder = new AlertDialogBuilder((Context) this, -1);
        builder.setTitle(getApplicationContext().getResources().getString(R.string.express_unbind_phone_num));
        builder.setMessage(getApplicationContext().getResources().getString(R.string.express_unbound_phone_des_new));
        builder.setNegativeButton(R.string.express_cancel, phoneListener);
        builder.setPositiveButton(R.string.express_unbound, phoneListener);
        // The key listener comes from ExpressSecCardContentViewHolder and may be null, which the
        // bind call below checks for.
        DialogListeners listener = ExpressSecCardContentViewHolder.obtainOnKeyListener(this, builder);
        // Kept in a field so the cancel branch can dismiss it; showing is skipped when the
        // activity is finishing, but the listeners are still bound and the exposure reports are
        // still sent.
        this.unboundDialog = builder.create();
        if (!isFinishing()) {
            this.unboundDialog.show();
        }
        phoneListener.bindToDialog(this.unboundDialog);
        if (listener != null) {
            listener.bindToDialog(this.unboundDialog);
        }
        ExpressReport.reportOpenIdExposure(BBKAccountManager.getInstance(this.mContext).getAccountName(), ResourceUtils.getString(R.string.notranslate_unbind_dialog), ResourceUtils.getString(R.string.notranslate_express_auth_page), "");
        ExpressReport.reportAppJump(businessName, ResourceUtils.getString(R.string.notranslate_unbind_dialog), ResourceUtils.getString(R.string.notranslate_express_auth_page));
    }

    /**
     * Three stages: a connectivity check on the main thread, the unbind call on the I/O scheduler,
     * and a result check back on the main thread. A filter returning false ends the chain before
     * later stages, and any error goes to onError, which shows the network exception toast.
     */
    private void unbind(final String userId, final String address) {
        JoviLog.debug(TAG, "unBindSetting unbind time = " + System.currentTimeMillis());
        Observable.just(Boolean.valueOf(true)).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Boolean>() {
            public boolean test(Boolean maybe) {
                // Connected means mobile data or, failing that, Wi-Fi; with neither, the user sees
                // the not-connected toast and no unbind request is made.
                boolean connected = NetUtils.isMobileConnected(ExpressBoundSettingActivity.this.mContext);
                connected = connected ? connected : NetUtils.isWifiConnected(ExpressBoundSettingActivity.this.mContext);
                if (!connected) {
                    ExpressBoundSettingActivity.this.toast(R.string.network_not_connected_hint);
                }
                return connected;
            }
        }).observeOn(RxSchedulers.io()).map(new Function<Boolean, Integer>() {
            public Integer apply(Boolean aBoolean) {
                return ExpressController.getInstance().unbindPhone(address, userId);
            }
        }).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Integer>() {
            public boolean test(Integer unbindErrcode) {
                // A null code ends the chain with no toast; any code other than the two success
                // values is logged and shows the failure toast.
                if (unbindErrcode == null) {
                    return false;
                }
                // code 9 is handled as a successful unbind as well
                if (unbindErrcode.intValue() == 0) {
                    ExpressBoundSettingActivity.this.onUnboundSucceed();
                } else if ("9".equals(unbindErrcode.toString())) {
                    ExpressBoundSettingActivity.this.onUnboundSucceed();
                } else {
                    JoviLog.info(ExpressBoundSettingActivity.TAG, "unbound failed,failed code is " + unbindErrcode.toString());
                    ExpressBoundSettingActivity.this.toast(R.string.express_unbound_failed);
                }
                return true;
            }
        }).subscribe(new LocalSubscriber<Integer>() {
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ExpressBoundSettingActivity.this.toast(R.string.network_exception_hint_toast);
            }
        });
    }

    private void toast(int stringId) {
        Toast.makeText(this, getString(stringId), 1).show();
    }

    /**
     * Holds the register count from the most recent CPU task in setEnterFromAndReport, or 0 if no
     * task has run yet.
     */
    public static int getMobileCount() {
        return mobileCount;
    }

    public static void setMobileCount(int mobileCount) {
        ExpressBoundSettingActivity.mobileCount = mobileCount;
    }

    /**
     * Returns true when FtBuild reports a ROM version of 9.0 or above, so 9.0 gives true and 8.5
     * gives false.
     */
    public boolean isAboveFunTouchOs9() {
        if (FtBuild.getRomVersion() >= 9.0f) {
            return true;
        }
        return false;
    }

    @Override
    public void doRefreshUI(ArrayList<PhoneRegister> registers) {
        refreshPhoneListUI();
    }

    @Override
    public void onDestroy() {
        // Clearing the static lastCreateType keeps a later instance from forwarding this
        // instance's entry source; unregistering stops event delivery to this activity, and
        // setting unboundDialog to null drops the reference without dismissing the dialog.
        super.onDestroy();
        ExpressDataReport.lastCreateType = null;
        try {
            RxBus.getInstance().unregister(this);
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("rxBus", "rxBus : ", th);
        }
        if (this.unboundDialog != null) {
            this.unboundDialog = null;
        }
    }

    /**
     * Adds spacing as a top offset to every row except the one at adapter position 0; with a
     * spacing of 12, the second and later rows each get a 12 px offset and the first gets none.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = this.spacing;
            }
        }
    }
}
