/*
 * Runs the page that links a phone number to the express service, in one of two modes. One-key
 * mode hands the signed-in account's number to ExpressVerifyManager. Manual mode has the user type
 * a number, request an SMS code and submit both. onCreate wires the views and registers the verify
 * listener, the shared countdown and an SMS content observer, then initPhoneNum picks the starting
 * mode; onStart lays that mode out without animation, and clickToggleText animates between the
 * modes. Manual requests run as Rx chains that check on the main thread, call ExpressController on
 * the io scheduler and read result codes back on the main thread, while SmsObserver feeds detected
 * codes through handler into the code field.
 */
package com.vivo.assistant.express.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.FtBuild;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.privacycompliance.ClickableSpanTextView;
import com.torviria.widget.responsive.VGridLinearLayout;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressSubscribe;
import com.vivo.assistant.express.manager.ExpressVerifyManager;
import com.vivo.assistant.express.model.CountDownTimerLocal;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.notification.ExpressNotificationManager;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.express.utils.SoftKeyBoardListener;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.AccountManager2;
import app.express3.ExpressCardData;
import app.log3.ActivityTransitions;
import log.AppLog;
import app.log3.DensityUtils;
import app.log3.NetUtils;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;
import app.calendar2.ComponentUtils;
import app.util4.DeviceTypeUtil;
import app.util4.SymbolUtils;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.disposables.Disposable;
import app.express.NavigationBarManager;
import reactive.FlightSubscriber;
import io.reactivex.rxjava3.core.Observable;
import app.express4.ExpressDataReport;
import app.express4.ExpressReport;
import app.resource.ResourceUtils;
import rx.scheduling.RxSchedulers;
import app.service2.SdkServiceRegistry;
import statusbar.StatusBarUtils;
import app.subscribe.LocalSubscriber;
import app.sysprop.SystemPropertyUtils;
import mainthread.MainThreadSchedulers;

/**
 * Extends BaseExpressListBlurActivity, whose initBlur receives the toolbar and both scroll
 * containers once initViews has found them; every view field below is null until initViews runs.
 */
public class ExpressBindImplActivity extends BaseExpressListBlurActivity {
    public RelativeLayout emptyLayout;
    public RelativeLayout manualRegisterLayout;
    public RelativeLayout manualRegisterDynamicEffectLayout;
    public VGridLinearLayout llReadAgree;
    public ImageView atmosPic;
    public ImageView atmosPicTitle;
    public NestedScrollLayout nestedScrollLayout;
    /**
     * getCheckCodeButton starts a code request and shows the countdown text while a code is
     * pending; the enabled state of both buttons is recomputed by refreshUI after every edit and
     * mode change.
     */
    public VButton getCheckCodeButton, sureButton;
    public VButton toggleOneKeyBinding;
    public ClickableSpanTextView readAgreementContentText;
    public EditText phoneNumEdit, msmCheckEdit;
    /**
     * Last phone number taken from the field, either by phoneNumWatcher on each edit or just
     * before a code request; it is compared with the field to report an 11-character entry only
     * when it changes, and is set to null after a manual bind succeeds.
     */
    public String phoneNum;
    public TextView tvRegisterPhoneTip, tvRightInputTip;
    public LinearLayout llReadAgreeLayout;
    public ImageView phoneNumDeleteIcon;
    public View phoneNumErrLine, getCheckCodeDivider;
    /**
     * Current mode: true binds the account number through ExpressVerifyManager, false binds a
     * typed number plus SMS code. initPhoneNum sets the first value, the two switch methods change
     * it, and refreshUI, clickToggle, clickToggleText and the reports read it.
     */
    public boolean isOneKeyRegister = false;
    public TextView phoneNumErrText;
    public VToolbar titleToolbar;
    /**
     * Unmasked account number, left empty when no account is signed in; an empty value keeps
     * one-key mode off in initPhoneNum and makes bindPhoneOneKey return without doing anything.
     */
    public String accountPhone = "";
    public NestedScrollView nestScrollView;
    public Button checkNumDelete;
    /**
     * Taken from the data of a successful code request and passed to manuallyBindPhone in
     * verifyMsmCode; it stays null until one request has succeeded.
     */
    public String subCode;
    /**
     * needReadSms becomes true only after a code request succeeds and false once handler has
     * filled the code field, so SmsObserver reacts to inbox changes only in that window.
     * isFromDeepLink decides whether bindSourceGd is taken from the intent.
     */
    public boolean needReadSms, isFromDeepLink;
    public AnimatorSet phoneNumAnimatorSet, oneKeyAnimatorSet;
    /**
     * Application context set in onCreate, not the activity; it serves resources, network checks
     * and dp-to-pixel conversions, but activities and toasts are started with this activity
     * instead.
     */
    public Context context;
    /**
     * Obtained from CountDownTimerLocal.getInstance() in registerListeners; refreshUI and
     * phoneNumWatcher call isRunning() on it, so no refresh may run before registerListeners has
     * set it.
     */
    public CountDownTimerLocal countDownTimer;
    public ContentObserver smsObserver;
    /**
     * bindSource goes into the page-exposure report under exp_bnd_f, bindSourceGd into several
     * reports under src; maskedAccountPhone fills the one-key tip and decides getOneKeyStatusText.
     */
    public String bindSource, bindSourceGd, maskedAccountPhone = "", notifyCode;
    /**
     * Drives getCheckCodeButton from the shared countdown: each tick replaces the label with the
     * seconds left, and when the countdown ends the original label returns and the button can be
     * pressed again.
     */
    public CountDownTimerLocal.Listener countDownListener = new CountDownTimerLocal.Listener() {
        @Override
        public void onFinished() {
            ExpressBindImplActivity.this.getCheckCodeButton.setText(ExpressBindImplActivity.this.getString(R.string.express_get_msm_check_code));
            ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 45900 ms left shows as 45s, and anything under
            // 1000 ms shows as 0s.
            ExpressBindImplActivity.this.getCheckCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        }
    };
    /**
     * Both listeners are created and attached on the first animated switch only; the null checks
     * in the animate methods keep repeated switches from adding a second copy to the same set.
     */
    public Animator.AnimatorListener phoneNumAnimatorListener;
    public Animator.AnimatorListener oneKeyAnimatorListener;
    /**
     * One-element array handed to ComponentUtils.isFastClick; onOneKeyToggleClick and onSureClick
     * pass the same array, so a click on either path is measured against the last click on both.
     */
    public long[] fastClickTime = {0};
    /**
     * Starts true, but onCreate overwrites it from DeviceTypeUtil before initViews; it selects the
     * large-screen values for the button width, the top margin in one-key mode and the slide
     * distance of both animations.
     */
    public boolean isFoldState = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug("ExpressBindImplActivity", "onCreate");
        // Records this instance so the static finishBindActivity can close it; the weak reference
        // does not keep the activity alive after it is destroyed.
        sCurrent = new java.lang.ref.WeakReference<>(this);
        this.context = ExpressApplication.getAppContext();
        setContentView(R.layout.express_bind_impl);
        // Must be set before initViews, because updateSureButtonWidth inside initViews reads
        // isFoldState to pick 264 dp or 310 dp.
        this.isFoldState = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this.context);
        AppLog.debug("ExpressBindImplActivity", "isFoldState = " + this.isFoldState);
        getWindow().getDecorView().setBackgroundColor(getColor(R.color.preference_card_background_rom15_0));
        getWindow().setNavigationBarColor(getColor(R.color.preference_card_background_rom15_0));
        setupToolbar(getResources().getString(R.string.express_service));
        // The order of these calls matters: initViews finds every view the others touch,
        // registerListeners creates countDownTimer that refreshUI needs, readIntentExtras fills
        // the report sources, and initPhoneNum sets isOneKeyRegister before onStart lays out the
        // mode.
        initViews();
        registerListeners();
        readIntentExtras();
        initPhoneNum();
        // initBlur needs the toolbar and both scroll containers, which only exist after initViews.
        initBlur(this.titleToolbar, this.nestScrollView, this.nestedScrollLayout, BaseExpressListBlurActivity.NORMAL_MARGIN_TOP);
        reportPageInfo();
        // Both sets are created here so onPause, onResume and onDestroy can call them without null
        // checks; the animate methods also recreate a set if it is null.
        this.phoneNumAnimatorSet = new AnimatorSet();
        this.oneKeyAnimatorSet = new AnimatorSet();
        SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                AppLog.debug("ExpressBindImplActivity", "keyBoardHide");
                // post() defers the scroll until the view tree has processed the keyboard change,
                // so fullScroll works on the resized layout.
                ExpressBindImplActivity.this.nestScrollView.post(new Runnable() {
                    public void run() {
                        scrollUp();
                    }
                });
            }

            @Override
            public void keyBoardShow(int height) {
                AppLog.debug("ExpressBindImplActivity", "keyBoardShow");
                ExpressBindImplActivity.this.nestScrollView.post(new Runnable() {
                    public void run() {
                        scrollDown();
                    }
                });
            }

            public final void scrollUp() {
                // 33 is View.FOCUS_UP, so fullScroll jumps to the top once the keyboard is hidden.
                ExpressBindImplActivity.this.nestScrollView.fullScroll(33);
            }

            public final void scrollDown() {
                // 130 is View.FOCUS_DOWN, so the page scrolls to its bottom while the keyboard is
                // shown.
                ExpressBindImplActivity.this.nestScrollView.fullScroll(130);
            }
        });
        // With traditional navigation the agreement row gets a 4 dp bottom margin;
        // llReadAgreeLayout is already set because initViews ran earlier in onCreate.
        if (NavigationBarManager.getInstance(this.context).isTraditionalNavigation()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.llReadAgreeLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(this.context, 4.0f));
            this.llReadAgreeLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Finds the views and applies cursor tint, typefaces, night-mode flags and content
     * descriptions. It also attaches both text watchers, whose callbacks need countDownTimer;
     * registerListeners sets that later, and no text is set on the fields in between.
     */
    private void initViews() {
        this.manualRegisterLayout = (RelativeLayout) findViewById(R.id.manual_register_layout);
        this.phoneNumEdit = (EditText) findViewById(R.id.phone_num);
        // Tints the cursor with the theme button color through reflection; if that fails the
        // default cursor stays and only a log line is written.
        setCursorDrawableColor(this.phoneNumEdit, ThemeIconUtils.getButtonColor(this.context));
        this.phoneNumEdit.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.phoneNumEdit.clearFocus();
        NightModeSettings.setNightMode((View) this.phoneNumEdit, 0);
        this.phoneNumDeleteIcon = (ImageView) findViewById(R.id.phone_num_delete);
        this.phoneNumDeleteIcon.setContentDescription(this.context.getString(R.string.delete));
        this.msmCheckEdit = (EditText) findViewById(R.id.msm_check);
        setCursorDrawableColor(this.msmCheckEdit, ThemeIconUtils.getButtonColor(this.context));
        this.msmCheckEdit.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.msmCheckEdit.clearFocus();
        NightModeSettings.setNightMode((View) this.msmCheckEdit, 0);
        this.getCheckCodeButton = (VButton) findViewById(R.id.get_check_code);
        NightModeSettings.setNightMode((View) this.getCheckCodeButton, 0);
        this.checkNumDelete = (Button) findViewById(R.id.check_num_delete);
        this.checkNumDelete.setContentDescription(this.context.getString(R.string.delete));
        this.phoneNumEdit.addTextChangedListener(this.phoneNumWatcher);
        this.msmCheckEdit.addTextChangedListener(this.checkCodeWatcher);
        // When the code field gains focus while the number field is empty, the plain 'input phone'
        // prompt is shown, not the format error.
        this.msmCheckEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (ExpressBindImplActivity.this.phoneNumEdit.length() == 0) {
                        showPhoneError(true, false);
                    }
                    AppLog.debug("ExpressBindImplActivity", "isCheckCodeInputFocus:true");
                }
            }
        });
        this.sureButton = (VButton) findViewById(R.id.sure);
        // Needs isFoldState, which onCreate has already set.
        updateSureButtonWidth();
        this.toggleOneKeyBinding = (VButton) findViewById(R.id.toggle_one_key_binding);
        this.toggleOneKeyBinding.getButtonTextView().setTypeface(TypefaceUtils.getSystemTypeface(80));
        this.toggleOneKeyBinding.setTextColor(ThemeIconUtils.getButtonColor(this.context));
        this.tvRegisterPhoneTip = (TextView) findViewById(R.id.tv_register_phone_tip);
        this.tvRegisterPhoneTip.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.tvRightInputTip = (TextView) findViewById(R.id.tv_right_input_tip);
        this.tvRightInputTip.setTypeface(TypefaceUtils.getSystemTypeface(55));
        NightModeSettings.setNightMode((View) this.tvRightInputTip, 0);
        this.llReadAgree = (VGridLinearLayout) findViewById(R.id.ll_read_agree);
        // setPaddingRelative takes pixels, so on the two curved-screen products the agreement row
        // is indented by 50 px at its start edge.
        if (isCurvedScreen()) {
            String str = "ExpressBindImplActivity";
            StringBuilder b = new StringBuilder();
            b.append("isSupportCurvedScreenNex3()");
            b.append(isCurvedScreen());
            AppLog.debug(str, b.toString());
            this.llReadAgree.setPaddingRelative(50, 0, 0, 0);
        }
        this.phoneNumErrText = (TextView) findViewById(R.id.phone_num_err_text);
        this.phoneNumErrText.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.phoneNumErrLine = findViewById(R.id.phone_num_err_line);
        NightModeSettings.setNightMode(this.phoneNumErrLine, 0);
        this.getCheckCodeDivider = findViewById(R.id.get_check_code_diver);
        NightModeSettings.setNightMode(this.getCheckCodeDivider, 0);
        this.readAgreementContentText = (ClickableSpanTextView) findViewById(R.id.read_agreement_content_text_head);
        this.readAgreementContentText.setTypeface(TypefaceUtils.getSystemTypeface(50));
        // Needs readAgreementContentText, which is found just above.
        setupAgreementText();
        this.manualRegisterDynamicEffectLayout = (RelativeLayout) findViewById(R.id.manual_register_dynamic_effect_layout);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        this.llReadAgreeLayout = (LinearLayout) findViewById(R.id.ll_read_agree_layout);
        this.atmosPic = (ImageView) findViewById(R.id.atmos_pic);
        this.nestedScrollLayout = (NestedScrollLayout) findViewById(R.id.nestedLayout);
        this.nestScrollView = (NestedScrollView) findViewById(R.id.nest_scrollview);
        StatusBarUtils.adjustForStatusBar(this, this.nestScrollView, true);
        NightModeSettings.setNightMode(this.atmosPic, 0);
        this.atmosPicTitle = (ImageView) findViewById(R.id.atmos_pic_title);
        NightModeSettings.setNightMode(this.atmosPicTitle, 0);
        // The delete icon of the number field comes from SymbolUtils, with a drawable resource
        // passed as one of its arguments; the numeric symbol arguments are passed through as they
        // are.
        Drawable deleteIcon = SymbolUtils.getSymbolDrawable(getApplicationContext(), 1061022, 15, 400, R.drawable.vivo_edit_text_delete_normal);
        this.phoneNumDeleteIcon.setBackground(deleteIcon);
    }

    /**
     * Reads the report sources and the deep-link marker from the intent; any exception while
     * reading is logged and leaves the fields as they were.
     */
    public final void readIntentExtras() {
        try {
            this.bindSource = getIntent().getStringExtra("bind_source");
            this.notifyCode = getIntent().getStringExtra("notify_code");
            // Only the exact string isFromDeepLinkTrue counts; a missing extra gives null and so
            // false.
            this.isFromDeepLink = TextUtils.equals(getIntent().getStringExtra("isFromDeepLink"), "isFromDeepLinkTrue");
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "[mBindSource,mNotifyCode] e : ", e);
        }
        // bindSourceGd falls back to gd; for a deep-link start the bind_source_gd extra then
        // replaces that value.
        if (TextUtils.isEmpty(this.bindSourceGd)) {
            this.bindSourceGd = "gd";
        }
        if (this.isFromDeepLink) {
            try {
                this.bindSourceGd = getIntent().getStringExtra("bind_source_gd");
            } catch (Exception e2) {
                AppLog.errorWithThrowable("ExpressBindImplActivity", "[mBindSource,mBindSourceGd] e : ", e2);
            }
        }
    }

    public final void registerListeners() {
        // The verify listener stays registered until onDestroy, a successful one-key result, or a
        // permission cancel removes it.
        ExpressVerifyManager.getInstance().addListener(this.verifyListener);
        this.countDownTimer = CountDownTimerLocal.getInstance();
        this.countDownTimer.addListener(this.countDownListener);
        // The observer is built with handler, so its onChange calls are delivered on handler's
        // thread, not on the provider's.
        this.smsObserver = new SmsObserver(this.handler);
        try {
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.smsObserver);
            getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.mms.extendsmsprovider/inbox"), true, this.smsObserver);
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "[getContentResolver().registerContentObserver] e : ", e);
        }
    }

    /**
     * Decides the starting mode: one-key only when a signed-in account has a number that
     * ExpressController does not already list as bound; otherwise manual mode.
     */
    public final void initPhoneNum() {
        if (AccountManager2.getInstance().isLoggedIn()) {
            // false asks for the plain number, used for binding; the masked form queried next is
            // used only for display and the status report.
            this.accountPhone = AccountManager2.getInstance().queryOpenId(getApplicationContext(), false);
        }
        // The masked number is queried whether or not an account is signed in.
        this.maskedAccountPhone = AccountManager2.getInstance().queryOpenId(getApplicationContext(), true);
        boolean isExist = ExpressController.getInstance().hasBindPhone(this.accountPhone);
        if (TextUtils.isEmpty(this.accountPhone) || isExist) {
            AppLog.debug("ExpressBindImplActivity", "initPhoneNum, account phone number is null or the phone number has bind");
            this.isOneKeyRegister = false;
            return;
        }
        // The tip shows the masked number, so the full number never appears on screen.
        this.tvRegisterPhoneTip.setText(getResources().getString(R.string.express_one_click_binding_tip, new Object[]{this.maskedAccountPhone}));
        this.isOneKeyRegister = true;
    }

    /**
     * When the page was opened with ai_notification_type_key equal to EXPRESS_AUTH, raises the
     * notification manager's guide count by one. onStart calls it, so each start of the page with
     * such an intent adds one more.
     */
    public final void handleNotificationIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String str = "ExpressBindImplActivity";
            StringBuilder b = new StringBuilder();
            b.append("NOTIFICATION_TYPE_KEY = ");
            b.append(intent.getExtra("ai_notification_type_key"));
            AppLog.debug(str, b.toString());
            if ("EXPRESS_AUTH".equals(intent.getExtra("ai_notification_type_key"))) {
                int guideNum = ExpressNotificationManager.getInstance(this).getGuideNum();
                ExpressNotificationManager.getInstance(this).setGuideNum(guideNum + 1);
            }
        }
    }

    /**
     * Sets the title, a left-aligned layout and a back button that finishes the page.
     * requireNonNull throws if the toolbar has no navigation view, before its content description
     * is set; the icon id is passed to the toolbar as it is.
     */
    @SuppressLint({"RestrictedApi"})
    public final void setupToolbar(String titlename) {
        this.titleToolbar = (VToolbar) findViewById(R.id.title_view);
        this.titleToolbar.setTitle(titlename);
        this.titleToolbar.showInCenter(false);
        this.titleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpressBindImplActivity.this.finish();
            }
        });
        this.titleToolbar.setNavigationIcon(3859);
        View navView = this.titleToolbar.getNavButtonView();
        Objects.requireNonNull(navView);
        navView.setContentDescription(getApplicationContext().getString(R.string.web_ssl_error_exit));
        this.titleToolbar.setLeftButtonEnable(true);
    }

    /**
     * Lays out the current mode without animation; onStart calls it, so the layout follows
     * isOneKeyRegister each time the page starts.
     */
    public final void setUpWidget() {
        AppLog.debug("ExpressBindImplActivity", "setUpWidget");
        updateBindMethod(this.isOneKeyRegister, false);
    }

    /**
     * True when the product name contains either of two product codes; initViews then indents the
     * agreement row.
     */
    public static boolean isCurvedScreen() {
        return FtBuild.getProductName().contains("PD1923") || FtBuild.getProductName().contains("PD1924");
    }

    /**
     * Accepts exactly 11 digits beginning with 1: 13800000000 passes, 23800000000 fails on its
     * first digit, and 1380000000 fails with only 10 digits. Null or empty returns false before
     * the regex runs.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        Matcher m = Pattern.compile("^1[0-9]{10}$").matcher(phone);
        String str = "ExpressBindImplActivity";
        StringBuilder b = new StringBuilder();
        b.append("checkChinaPhone:");
        b.append(m.matches());
        AppLog.debug(str, b.toString());
        return m.matches();
    }

    /**
     * Switches the number field between its error look (warning line color and visible text) and
     * its normal look (divider color and hidden text).
     */
    public final void showPhoneError(boolean showError, boolean isPhoneRuleError) {
        if (showError) {
            this.phoneNumErrLine.setBackgroundColor(getResources().getColor(R.color.color_exp_input_phone_num));
            this.phoneNumErrText.setVisibility(0);
            // isPhoneRuleError picks the format-error text; false shows the plain 'input phone'
            // prompt used while the field is empty.
            this.phoneNumErrText.setText(isPhoneRuleError ? R.string.express_exp_input_phone_err : R.string.express_exp_input_phone);
            return;
        }
        this.phoneNumErrLine.setBackgroundColor(getResources().getColor(R.color.express_bind_diver_color));
        // 8 is View.GONE, so the hidden error text frees its space in the layout.
        this.phoneNumErrText.setVisibility(8);
    }

    /**
     * onTextChanged runs before afterTextChanged, so the refreshUI call in afterTextChanged
     * decides the final state of both buttons.
     */
    public TextWatcher phoneNumWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable str) {
            ExpressBindImplActivity.this.refreshUI();
        }

        @Override
        public void beforeTextChanged(CharSequence str, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence edittext, int i, int i1, int i2) {
            // The delete icon shows for 1 to 10 characters and hides at 0 or at exactly 11.
            if (edittext.length() <= 0 || edittext.length() == 11) {
                ExpressBindImplActivity.this.phoneNumDeleteIcon.setVisibility(8);
            } else {
                ExpressBindImplActivity.this.phoneNumDeleteIcon.setVisibility(0);
                // Editing a partial number while a countdown runs stops the countdown and restores
                // the button label and its enabled state.
                if (ExpressBindImplActivity.this.countDownTimer != null && ExpressBindImplActivity.this.countDownTimer.isRunning()) {
                    ExpressBindImplActivity.this.countDownTimer.stop();
                    ExpressBindImplActivity.this.getCheckCodeButton.setText(ExpressBindImplActivity.this.getString(R.string.express_get_msm_check_code));
                    ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(true);
                }
            }
            // Because phoneNum is updated on the next line, the report fires once when the field
            // reaches a new 11-character value, not again on later edits that leave the value the
            // same.
            if (edittext.length() == 11 && !ExpressBindImplActivity.this.phoneNumEdit.getText().toString().equals(ExpressBindImplActivity.this.phoneNum)) {
                ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), ExpressBindImplActivity.this.getSourceText(), ExpressBindImplActivity.this.getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_phone_edittext));
            }
            ExpressBindImplActivity.this.phoneNum = ExpressBindImplActivity.this.phoneNumEdit.getText().toString();
            // The format error shows only at exactly 11 characters that fail isValidPhone:
            // 23800000000 shows it, while a 10-character entry clears it.
            if (edittext.length() != 11 || ExpressBindImplActivity.isValidPhone(edittext.toString())) {
                showPhoneError(false, true);
            } else {
                showPhoneError(true, true);
            }
            // This enables the button for a valid number, but the refreshUI call that follows
            // disables it again while a countdown is running.
            if (edittext.length() == 11 && ExpressBindImplActivity.isValidPhone(edittext.toString())) {
                ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(true);
            }
        }
    };
    public TextWatcher checkCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence edittext, int i, int i1, int i2) {
            // 4 is View.INVISIBLE: the wrong-code tip keeps its space but disappears, and the
            // divider leaves the red state that verifyMsmCode sets for a wrong code.
            ExpressBindImplActivity.this.tvRightInputTip.setVisibility(4);
            ExpressBindImplActivity.this.getCheckCodeDivider.setBackgroundColor(ExpressBindImplActivity.this.getResources().getColor(R.color.express_bind_diver_color));
            // The delete button shows for 1 to 5 characters and hides when the field is empty or
            // holds a full 6-character code.
            if (edittext.length() <= 0 || edittext.length() == 6) {
                ExpressBindImplActivity.this.checkNumDelete.setVisibility(8);
            } else {
                ExpressBindImplActivity.this.checkNumDelete.setVisibility(0);
            }
            // Reports once the code reaches six characters, the same length readSms needs at
            // minimum.
            if (edittext.length() == 6) {
                ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), ExpressBindImplActivity.this.getSourceText(), ExpressBindImplActivity.this.getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_verification_code_edittext_click));
            }
            // Typing a code with no number entered shows the 'input phone' prompt under the number
            // field.
            if (ExpressBindImplActivity.this.phoneNumEdit.length() == 0) {
                showPhoneError(true, false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            ExpressBindImplActivity.this.refreshUI();
        }
    };

    /**
     * Example in manual mode: with number 13800000000 and an empty code, the code button is
     * enabled unless a countdown runs and sureButton stays disabled; typing one code digit enables
     * sureButton. In one-key mode sureButton is always enabled.
     */
    public final void refreshUI() {
        boolean isPhoneNumLegal = isPhoneNumLegal();
        this.getCheckCodeButton.setEnabled(isPhoneNumLegal && !this.countDownTimer.isRunning());
        this.sureButton.setEnabled(this.isOneKeyRegister || (isPhoneNumLegal && !TextUtils.isEmpty(this.msmCheckEdit.getText())));
    }

    /**
     * With the express debug property on, any non-empty entry counts as legal; otherwise the rule
     * is 11 characters that pass isValidPhone.
     */
    public boolean isPhoneNumLegal() {
        AppLog.debug("ExpressBindImplActivity", "checkPhoneNumLegal");
        if (SystemPropertyUtils.isExpressDebugEnabled()) {
            return this.phoneNumEdit.getText().length() > 0;
        }
        return this.phoneNumEdit.getText().length() == 11 && isValidPhone(this.phoneNumEdit.getText().toString());
    }

    /**
     * Returns the yes string only when an account is signed in and its masked number is not empty;
     * every other case gives no.
     */
    public final String getOneKeyStatusText() {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            return ResourceUtils.getString((int) R.string.notranslate_no);
        }
        if (TextUtils.isEmpty(this.maskedAccountPhone)) {
            return ResourceUtils.getString((int) R.string.notranslate_no);
        }
        return ResourceUtils.getString((int) R.string.notranslate_yes);
    }

    /**
     * Maps the enter_from extra to a report label; unknown values are passed through unchanged,
     * while a missing extra or an exception gives an empty string.
     */
    public final String getSourceText() {
        String sourceText = "";
        try {
            String src = getIntent().getStringExtra("enter_from");
            String str = "ExpressBindImplActivity";
            StringBuilder b = new StringBuilder();
            b.append("setSource src = ");
            b.append(src);
            AppLog.debug(str, b.toString());
            if (src == null) {
                return "";
            }
            switch (src) {
                case "mp":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_main_page2);
                    break;
                case "hb":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_mirafen);
                    break;
                case "exp_second_view":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_express_polymeric_page);
                    break;
                case "st_ser_up":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_setting_service_upgrade);
                    break;
                case "glb_srch_ser_up":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_global_search_service_upgrade);
                    break;
                case "more_st_ser_up":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_more_setting_service_upgrade);
                    break;
                case "expsw":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_express_switch);
                    break;
                case "corest_expsw":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_obrivik_scene_express_switch);
                    break;
                case "go_on_add":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_continue_add);
                    break;
                case "unbound":
                    sourceText = ResourceUtils.getString((int) R.string.notranslate_unbind);
                    break;
                default:
                    sourceText = src;
                    break;
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "setSource e = ", e);
        }
        return sourceText;
    }

    /**
     * Requests an SMS code for the typed number. Each stage runs on a set thread: checks and UI
     * changes on the main thread, the request on io, and the result handling back on the main
     * thread. subCode2 is null when called from onGetCheckCodeClick.
     */
    public void getVerificationCode(final String subCode2) {
        AppLog.debug("ExpressBindImplActivity", "getVerificationCode");
        // subscribeOn the main thread makes the first filter run there, because it toasts and
        // changes views.
        Observable.just(true).subscribeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean bool) {
                boolean isConnectNet = true;
                // The device counts as online if either mobile data or Wi-Fi is connected; with
                // neither, the chain stops here with a toast.
                if (!NetUtils.isMonetConnected(ExpressBindImplActivity.this.context) && !NetUtils.isWifiConnected(ExpressBindImplActivity.this.context)) {
                    isConnectNet = false;
                }
                String str = "ExpressBindImplActivity";
                StringBuilder b = new StringBuilder();
                b.append("getVerificationCode isConnectNet = ");
                b.append(isConnectNet);
                AppLog.debug(str, b.toString());
                if (!isConnectNet) {
                    ExpressBindImplActivity.this.toast(R.string.network_not_connected_hint_toast);
                    return false;
                } else if (!ExpressBindImplActivity.this.isPhoneNumLegal()) {
                    ExpressBindImplActivity.this.toast(R.string.express_input_phone_notice);
                    return false;
                } else {
                    // Once both checks pass, focus moves to the code field, the button is disabled
                    // so the same request cannot be sent twice, and phoneNum keeps the number
                    // being sent.
                    ExpressBindImplActivity.this.msmCheckEdit.requestFocus();
                    ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(false);
                    ExpressBindImplActivity.this.phoneNum = ExpressBindImplActivity.this.phoneNumEdit.getText().toString();
                    return true;
                }
            }
        }).observeOn(RxSchedulers.io()).map(new Function<Boolean, ExpressSubscribe>() {
            @Override
            public ExpressSubscribe apply(Boolean isConnectnet) {
                // Runs on the io scheduler, so the network call does not block the UI.
                return ExpressController.getInstance().getVerificationCode(ExpressBindImplActivity.this.phoneNumEdit.getText().toString(), subCode2);
            }
        }).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<ExpressSubscribe>() {
            @Override
            public boolean test(ExpressSubscribe netResult) {
                if (netResult == null) {
                    AppLog.debug("ExpressBindImplActivity", "getVerificationCode netResult is null");
                    ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
                } else if (netResult.isSucceed()) {
                    ExpressBindImplActivity.this.countDownTimer.start();
                    ExpressBindImplActivity.this.needReadSms = true;
                    ExpressBindImplActivity.this.subCode = netResult.getData().getSubCode();
                    String str = "ExpressBindImplActivity";
                    StringBuilder b = new StringBuilder();
                    b.append("getVerificationCode netResult isSucceed subCode");
                    b.append(ExpressBindImplActivity.this.subCode);
                    AppLog.debug(str, b.toString());
                } else {
                    // Any failure enables the button again before the result code chooses the
                    // message; 31 marks the number field with the format error instead of showing
                    // a toast.
                    ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(true);
                    String retCode = netResult.getRetcode();
                    AppLog.info("ExpressBindImplActivity", "getVerificationCode retCode = " + retCode);
                    switch (retCode) {
                        case "1":
                        case "2":
                            ExpressBindImplActivity.this.toast(R.string.express_server_busy);
                            break;
                        case "-2":
                            ExpressBindImplActivity.this.toast(R.string.express_bind_again);
                            break;
                        case "12":
                            ExpressBindImplActivity.this.toast(R.string.express_too_frequently);
                            break;
                        case "31":
                            ExpressBindImplActivity.this.showPhoneError(true, true);
                            break;
                        default:
                            ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
                            break;
                    }
                }
                // Always true; the subscriber below ignores items, so this filter is used only for
                // what it shows on screen.
                return true;
            }
        }).subscribe(new FlightSubscriber<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object o) {
            }

            // A failure anywhere in the chain clears the code field and shows the network error
            // toast.
            @Override
            public void onError(Throwable throwable) {
                String str = "ExpressBindImplActivity";
                AppLog.errorWithThrowable(str, "getCheckCode", throwable);
                ExpressBindImplActivity.this.msmCheckEdit.setText("");
                ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the event at once with bindSourceGd under src and the current epoch milliseconds as a
     * string.
     */
    public final void reportGetCodeClick() {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("src", this.bindSourceGd);
        ExpressDataReport.sendImmediateEvent("00083|053", String.valueOf(System.currentTimeMillis()), null, reportMap);
    }

    public final void reportSureClick() {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("src", this.bindSourceGd);
        ExpressDataReport.sendImmediateEvent("00090|053", String.valueOf(System.currentTimeMillis()), null, reportMap);
    }

    /**
     * Builds the agreement line by inserting the privacy name into a formatted string, then making
     * that name a tappable link in the theme button color while the text before it is grey.
     */
    public final void setupAgreementText() {
        final String privacy_name = this.context.getResources().getString(R.string.express_explain_agreement_default);
        String msmInfo = this.context.getResources().getString(R.string.express_read_agree_new, new Object[]{privacy_name});
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                AppLog.debug("ExpressBindImplActivity", "privacyClickSpan onClick");
                ExpressBindImplActivity.jumpToPrivacyPage(ExpressBindImplActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder style = new SpannableStringBuilder(msmInfo);
        try {
            // Example: for the text Read and agree to Terms with the name Terms, start1 is 18 and
            // end1 is 23. If the name is not found, indexOf gives -1, the first setSpan throws,
            // the catch logs it, and the text is set without styling.
            int start1 = msmInfo.indexOf(privacy_name);
            int end1 = privacy_name.length() + start1;
            int color = getResources().getColor(R.color.top_banner_desc_color);
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE and 18 is SPAN_INCLUSIVE_INCLUSIVE, the platform
            // values for how a span treats text inserted at its edges.
            style.setSpan(new ForegroundColorSpan(color), 0, start1, 33);
            style.setSpan(privacyClickSpan, start1, end1, 18);
            style.setSpan(new ForegroundColorSpan(ThemeIconUtils.getButtonColor(this.context)), start1, end1, 18);
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "[setMsgStyle] e : ", e);
        }
        // A transparent highlight stops a tap on the link from leaving a colored background
        // behind.
        this.readAgreementContentText.setHighlightColor(this.context.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        this.readAgreementContentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.readAgreementContentText.setText(style);
    }

    /**
     * The bind page shown now, if any; closeBindPage finishes it once binding is done elsewhere.
     */
    private static java.lang.ref.WeakReference<ExpressBindImplActivity> sCurrent;

    /**
     * Outside an Activity there is no task to join, so FLAG_ACTIVITY_NEW_TASK is added for service
     * or application contexts.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ExpressBindImplActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes the page recorded in sCurrent, if it still exists and is not already finishing; the
     * context argument is not used.
     */
    public static void finishBindActivity(Context context) {
        ExpressBindImplActivity activity = sCurrent == null ? null : sCurrent.get();
        AppLog.debug("ExpressBindImplActivity", "finishBindActivity: " + activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void showAgreement(Context context) {
        jumpToPrivacyPage(context);
    }

    /**
     * 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, added for the same reason as in launch; any
     * exception while starting the privacy page is logged.
     */
    public static void jumpToPrivacyPage(Context context2) {
        try {
            Intent intent = new Intent(context2, VivoExpressPrivacyActivity.class);
            if (!(context2 instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context2.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(context2);
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "jump2VivoPermissionUrl Exception:", e);
        }
    }

    /**
     * Reads TextView's private cursor resource and editor, then stores two tinted copies of the
     * cursor drawable into the editor's cursor array. Any failure along the way, such as a field
     * that does not exist, is logged and the default cursor remains.
     */
    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field f1 = TextView.class.getDeclaredField("mCursorDrawableRes");
            f1.setAccessible(true);
            int mCursorDrawableRes = f1.getInt(editText);
            Field f2 = TextView.class.getDeclaredField("mEditor");
            f2.setAccessible(true);
            Object obj = f2.get(editText);
            Field f3 = obj.getClass().getDeclaredField("mCursorDrawable");
            f3.setAccessible(true);
            Drawable[] drawables = {editText.getContext().getResources().getDrawable(mCursorDrawableRes), editText.getContext().getResources().getDrawable(mCursorDrawableRes)};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            f3.set(obj, drawables);
        } catch (Exception e) {
            AppLog.error("ExpressBindImplActivity", "setCursorDrawableColor:" + e);
        }
    }

    /**
     * Stops a running countdown on the shared timer so it does not keep ticking after this page
     * closes, then applies the close transition.
     */
    @Override
    public void finish() {
        super.finish();
        CountDownTimerLocal countDownTimerLocal = this.countDownTimer;
        if (countDownTimerLocal != null && countDownTimerLocal.isRunning()) {
            this.countDownTimer.stop();
        }
        ActivityTransitions.overrideCloseAnimation(this);
    }

    /**
     * handleNotificationIntent runs here rather than in onCreate, so it runs again on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppLog.debug("ExpressBindImplActivity", "onStart");
        handleNotificationIntent();
        setUpWidget();
    }

    /**
     * Paused sets are resumed in onResume, so a switch animation continues where it stopped
     * instead of jumping ahead.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.phoneNumAnimatorSet.isRunning()) {
            this.phoneNumAnimatorSet.pause();
        }
        if (this.oneKeyAnimatorSet.isRunning()) {
            this.oneKeyAnimatorSet.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.phoneNumAnimatorSet.isPaused()) {
            this.phoneNumAnimatorSet.resume();
        }
        if (this.oneKeyAnimatorSet.isPaused()) {
            this.oneKeyAnimatorSet.resume();
        }
    }

    /**
     * setText also triggers phoneNumWatcher with an empty field, which hides the error and
     * refreshes the buttons.
     */
    public void onClearClick(View view) {
        this.phoneNumEdit.setText("");
        this.phoneNumDeleteIcon.setVisibility(8);
    }

    /**
     * Also resets the wrong-code tip and the divider color directly, the same way checkCodeWatcher
     * does on an edit.
     */
    public void onCheckClearClick(View view) {
        this.msmCheckEdit.setText("");
        this.checkNumDelete.setVisibility(8);
        this.tvRightInputTip.setVisibility(4);
        this.getCheckCodeDivider.setBackgroundColor(getResources().getColor(R.color.express_bind_diver_color));
    }

    /**
     * Click handler for getCheckCodeButton: sends two reports, then requests a code with no
     * subCode; any Throwable, including one from the reports, is logged so the click cannot crash
     * the page.
     */
    public void onGetCheckCodeClick(View view) {
        try {
            ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), getSourceText(), getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_verification_code));
            reportGetCodeClick();
            getVerificationCode((String) null);
            this.getCheckCodeDivider.setBackgroundColor(getResources().getColor(R.color.express_bind_diver_color));
            this.tvRightInputTip.setVisibility(4);
        } catch (Throwable e) {
            AppLog.errorWithThrowable("rxBus", "rxBus : ", e);
        }
    }

    /**
     * The main action follows the mode: one-key binding, or checking the SMS code in manual mode.
     */
    public void clickToggle(View view) {
        if (this.isOneKeyRegister) {
            onOneKeyToggleClick();
        } else {
            onSureClick();
        }
    }

    /**
     * The toggle link flips the mode and always animates the change.
     */
    public void clickToggleText(View view) {
        if (this.isOneKeyRegister) {
            switchToManualBind();
        } else {
            switchToOneKeyBind();
        }
    }

    public final void switchToManualBind() {
        this.isOneKeyRegister = false;
        updateBindMethod(false, true);
    }

    public final void switchToOneKeyBind() {
        this.isOneKeyRegister = true;
        updateBindMethod(true, true);
    }

    /**
     * The fast-click guard drops a repeated tap; the result arrives later through verifyListener.
     */
    public final void onOneKeyToggleClick() {
        if (ComponentUtils.isFastClick(this.fastClickTime)) {
            AppLog.debug("ExpressBindImplActivity", "isFastClick, return");
        } else {
            bindPhoneOneKey(this.accountPhone);
        }
    }

    /**
     * Reports the click, then checks the code; clicks caught by the fast-click guard are neither
     * reported nor sent.
     */
    public final void onSureClick() {
        if (ComponentUtils.isFastClick(this.fastClickTime)) {
            AppLog.debug("ExpressBindImplActivity", "isFastClick, return");
            return;
        }
        try {
            AppLog.debug("ExpressBindImplActivity", "onSureButtonClick");
            reportSureClick();
            verifyMsmCode();
        } catch (Throwable e) {
            AppLog.errorWithThrowable("rxBus", "rxBus : ", e);
        }
    }

    /**
     * Submits the number, the code and subCode. It runs on the same main, io, main pattern as
     * getVerificationCode; the checks here do not move focus or disable any button.
     */
    public final void verifyMsmCode() {
        AppLog.debug("ExpressBindImplActivity", "manuallyBindPhone");
        Observable.just(true).subscribeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean bool) {
                boolean isConnectNet;
                if (NetUtils.isMonetConnected(ExpressBindImplActivity.this.context) || NetUtils.isWifiConnected(ExpressBindImplActivity.this.context)) {
                    isConnectNet = true;
                } else {
                    isConnectNet = false;
                }
                if (!isConnectNet) {
                    AppLog.debug("ExpressBindImplActivity", "manuallyBindPhone isConnectNet = false");
                    ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
                    return false;
                } else if (!ExpressBindImplActivity.this.isPhoneNumLegal()) {
                    AppLog.debug("ExpressBindImplActivity", "manuallyBindPhone isPhoneNumLegal = false");
                    ExpressBindImplActivity.this.toast(R.string.express_input_phone_notice);
                    return false;
                } else {
                    return true;
                }
            }
        }).observeOn(RxSchedulers.io()).map(new Function<Boolean, Integer>() {
            @Override
            public Integer apply(Boolean isConnectnet) {
                // subCode is still null here if no code request has succeeded on this page.
                return ExpressController.getInstance().manuallyBindPhone(ExpressBindImplActivity.this.subCode, ExpressBindImplActivity.this.phoneNumEdit.getText().toString(), ExpressBindImplActivity.this.msmCheckEdit.getText().toString());
            }
        }).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer netResult) {
                if (netResult == null) {
                    ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
                } else {
                    String str = "ExpressBindImplActivity";
                    StringBuilder b = new StringBuilder();
                    b.append("checkMsmCode netResult = ");
                    b.append(netResult);
                    AppLog.debug(str, b.toString());
                    String retCode = netResult.toString();
                    switch (retCode) {
                        // On success the page sends its exposure and delayed reports, clears
                        // phoneNum, stops the countdown, refreshes the card data and opens the
                        // settings page.
                        case "0":
                            ExpressBindImplActivity.this.reportPageExposure();
                            ExpressDataReport.sendDelayedEvent("exp", "");
                            ExpressBindImplActivity.this.phoneNum = null;
                            ExpressBindImplActivity.this.countDownTimer.stop();
                            ExpressCardData.getInstance().updateCardAndService();
                            ExpressBindImplActivity.this.onBindSucceed();
                            break;
                        // 3 and 20000 both mean a wrong code: the divider turns red and the tip
                        // shows, until checkCodeWatcher resets both on the next edit.
                        case "3":
                        case "20000":
                            ExpressBindImplActivity.this.getCheckCodeDivider.setBackgroundColor(ExpressBindImplActivity.this.getResources().getColor(R.color.incorrect_vercode_red));
                            ExpressBindImplActivity.this.tvRightInputTip.setVisibility(0);
                            break;
                        case "4":
                            ExpressBindImplActivity.this.toast(R.string.express_msm_code_expired);
                            break;
                        case "5":
                            ExpressBindImplActivity.this.toast(R.string.express_msm_code_expired);
                            break;
                        case "31":
                            ExpressBindImplActivity.this.toast(R.string.express_tip_subphone_format_error_bind);
                            break;
                        case "10000":
                            ExpressBindImplActivity.this.toast(R.string.express_server_busy);
                            break;
                        case "20002":
                            // A 20002 result shows the expired-login message and starts an account
                            // login.
                            ExpressBindImplActivity.this.toast(R.string.express_tip_login_expired);
                            AccountManager2.getInstance().loginVivoAccount();
                            break;
                        default:
                            ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
                            break;
                    }
                }
                return true;
            }
        }).subscribe(new LocalSubscriber<Integer>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
            }
        });
    }

    /**
     * The button is 264 dp wide on large screens and 310 dp otherwise, converted to pixels for the
     * layout params.
     */
    public final void updateSureButtonWidth() {
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) this.sureButton.getLayoutParams();
        btnLayoutParams.width = DensityUtils.dpToPx(this.context, this.isFoldState ? 264.0f : 310.0f);
        this.sureButton.setLayoutParams(btnLayoutParams);
    }

    /**
     * Takes dp and converts to pixels; the one-key layout uses 12 dp and the manual layout 21 dp.
     */
    public final void setSureButtonTopMargin(int marginDp) {
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) this.sureButton.getLayoutParams();
        btnLayoutParams.topMargin = DensityUtils.dpToPx(this.context, (float) marginDp);
        this.sureButton.setLayoutParams(btnLayoutParams);
    }

    /**
     * Shared end of both bind paths: shows the success toast, opens the bound-settings page
     * carrying enter_from, and finishes this page.
     */
    public final void onBindSucceed() {
        toast(R.string.express_bind_succeed);
        Intent intent = new Intent(this, ExpressBoundSettingActivity.class);
        try {
            String src = getIntent().getStringExtra("enter_from");
            intent.putExtra("enter_from", src);
            ExpressDataReport.reportGuideClick(this.context, "3", "setting", "", ExpressDataReport.getPlatformCode(src), "");
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "onBindSucceed e = ", e);
        }
        // When the controller reports exactly one bound number, the express permission is marked
        // as granted through WdBusinessManager.
        if (ExpressController.getInstance().getBindSize() == 1) {
            WdBusinessManager.getInstance().onAuthStateChanged("permission_express", true);
        }
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if the settings page is already in the task,
        // the activities above it are removed instead of a second copy being stacked.
        intent.addFlags(67108864);
        startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(this);
        // finish also stops the countdown through the override above.
        finish();
    }

    /**
     * Releases everything registered in onCreate and registerListeners. Clearing the handler first
     * drops code fills and verify results still queued for this page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ExpressVerifyManager.getInstance().removeListener(this.verifyListener);
        // A null token removes every pending message and Runnable on this handler.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.countDownTimer.removeListener(this.countDownListener);
        NavigationBarManager.getInstance(this.context).unregisterObserver();
        try {
            if (!(this.msmCheckEdit == null || this.checkCodeWatcher == null)) {
                this.msmCheckEdit.removeTextChangedListener(this.checkCodeWatcher);
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "onDestroy Exception = ", e);
        }
        try {
            if (!(this.phoneNumEdit == null || this.phoneNumWatcher == null)) {
                this.phoneNumEdit.removeTextChangedListener(this.phoneNumWatcher);
            }
        } catch (Exception e2) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "onDestroy Exception = ", e2);
        }
        try {
            RxBus.getInstance().unregister(this);
        } catch (Throwable e3) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "unregister rxBus : ", e3);
        }
        try {
            getContentResolver().unregisterContentObserver(this.smsObserver);
        } catch (Throwable e4) {
            AppLog.errorWithThrowable("ExpressBindImplActivity", "unregister mSmsObserver : ", e4);
        }
        // The sets are cancelled and set to null; the animate methods check for null before use
        // and would create new ones.
        this.phoneNumAnimatorSet.cancel();
        this.phoneNumAnimatorSet = null;
        this.oneKeyAnimatorSet.cancel();
        this.oneKeyAnimatorSet = null;
        if (this.softKeyBoardListener != null) {
            this.softKeyBoardListener = null;
        }
    }

    /**
     * An empty number returns without feedback; otherwise the verify manager reports the outcome
     * through verifyListener.onRequestEnd.
     */
    public void bindPhoneOneKey(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            ExpressVerifyManager.getInstance().beginVerify(phoneNumber, 3, false);
        }
    }

    /**
     * Applies one mode's layout, animated or not, then refreshUI sets the buttons for that mode.
     */
    public final void updateBindMethod(boolean oneKeyRegister, boolean isAnimation) {
        String str = "ExpressBindImplActivity";
        StringBuilder b = new StringBuilder();
        b.append("updateBindMethod:oneKeyRegister:");
        b.append(oneKeyRegister);
        b.append(",isAnimation:");
        b.append(isAnimation);
        AppLog.debug(str, b.toString());
        if (oneKeyRegister) {
            animateToOneKey(isAnimation);
        } else {
            animateToPhoneNum(isAnimation);
        }
        refreshUI();
    }

    /**
     * Shows the one-key layout: the toggle link offers manual binding and the account tip becomes
     * visible. Without animation it hides the manual input block; with animation it slides and
     * fades the views over 350 ms and 250 ms.
     */
    public final void animateToOneKey(boolean isAnimation) {
        this.toggleOneKeyBinding.setText(ResourceUtils.getString((int) R.string.express_register_manual_tip));
        this.tvRegisterPhoneTip.setVisibility(0);
        if (!isAnimation) {
            this.manualRegisterDynamicEffectLayout.setVisibility(4);
            String str = "ExpressBindImplActivity";
            StringBuilder b = new StringBuilder();
            b.append("startToOneKeyAnimation:mManualRegisterLayout.getTop():");
            b.append(this.manualRegisterLayout.getTop());
            AppLog.debug(str, b.toString());
            // getTop() is 0 before the view has been laid out, so the default margins are applied
            // only in that case; later calls leave the existing layout as it is.
            if (this.manualRegisterLayout.getTop() == 0) {
                // Top offset of the manual block in one-key mode: 350 dp on large screens, 269 dp
                // otherwise.
                int defaultMargin = DensityUtils.dpToPx(this.context, this.isFoldState ? 350.0f : 269.0f);
                RelativeLayout.LayoutParams manualRegisterLayoutParams = (RelativeLayout.LayoutParams) this.manualRegisterLayout.getLayoutParams();
                manualRegisterLayoutParams.setMargins(0, defaultMargin, 0, 0);
                this.manualRegisterLayout.setLayoutParams(manualRegisterLayoutParams);
                setSureButtonTopMargin(12);
                return;
            }
            return;
        }
        // Slide distance: on a regular screen the block starts 64 dp lower and moves up to its
        // resting place; on large screens it starts 17 dp higher and moves down.
        int toOneKeyMoveDistance = DensityUtils.dpToPx(this.context, this.isFoldState ? -17.0f : 64.0f);
        ObjectAnimator animatorToOneKey = ObjectAnimator.ofFloat(this.manualRegisterLayout, "translationY", new float[]{(float) toOneKeyMoveDistance, 0.0f});
        // The cubic-bezier control points set the slide curve; the two fades share a separate
        // curve.
        PathInterpolator pathInterpolator = new PathInterpolator(0.24f, 0.22f, 0.13f, 1.0f);
        animatorToOneKey.setInterpolator(pathInterpolator);
        animatorToOneKey.setDuration(350);
        ObjectAnimator viewAlphaUnShow = ObjectAnimator.ofFloat(this.tvRegisterPhoneTip, "alpha", new float[]{0.0f, 1.0f});
        viewAlphaUnShow.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        viewAlphaUnShow.setDuration(250);
        ObjectAnimator registerViewAlphaUnShow = ObjectAnimator.ofFloat(this.manualRegisterDynamicEffectLayout, "alpha", new float[]{1.0f, 0.0f});
        registerViewAlphaUnShow.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        registerViewAlphaUnShow.setDuration(250);
        if (this.oneKeyAnimatorSet == null) {
            this.oneKeyAnimatorSet = new AnimatorSet();
        }
        // play().with() starts the slide and both fades together on the reused set.
        this.oneKeyAnimatorSet.play(animatorToOneKey).with(viewAlphaUnShow).with(registerViewAlphaUnShow);
        if (this.oneKeyAnimatorListener == null) {
            this.oneKeyAnimatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // While the animation runs, the code button and the toggle cannot be clicked,
                    // so a second switch cannot start mid-animation.
                    AppLog.debug("ExpressBindImplActivity", "startToOneKeyAnimation-onAnimationStart");
                    ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(false);
                    ExpressBindImplActivity.this.getCheckCodeButton.setClickable(false);
                    ExpressBindImplActivity.this.toggleOneKeyBinding.setClickable(false);
                    ExpressBindImplActivity.this.setSureButtonTopMargin(12);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    AppLog.debug("ExpressBindImplActivity", "startToOneKeyAnimation-onAnimationEnd");
                    ExpressBindImplActivity.this.manualRegisterLayout.clearAnimation();
                    // At the end, the code button is made enabled and clickable and the toggle
                    // clickable again.
                    ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(true);
                    ExpressBindImplActivity.this.getCheckCodeButton.setClickable(true);
                    ExpressBindImplActivity.this.toggleOneKeyBinding.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
            this.oneKeyAnimatorSet.addListener(this.oneKeyAnimatorListener);
        }
        this.oneKeyAnimatorSet.start();
    }

    /**
     * Shows the manual layout: clears any number error, makes the input block visible, and either
     * places it at once or slides it and fades the tip out.
     */
    public final void animateToPhoneNum(boolean isAnimation) {
        AppLog.debug("ExpressBindImplActivity", "startToPhoneNumAnimation");
        this.toggleOneKeyBinding.setText(ResourceUtils.getString((int) R.string.express_register_auto_tip));
        showPhoneError(false, false);
        if (!isAnimation) {
            this.manualRegisterDynamicEffectLayout.setVisibility(0);
            this.tvRegisterPhoneTip.setVisibility(4);
            // Same rule as in animateToOneKey: the 333 dp offset is applied only while getTop() is
            // 0, before the first layout.
            if (this.manualRegisterLayout.getTop() == 0) {
                RelativeLayout.LayoutParams manualRegisterLayoutParams = (RelativeLayout.LayoutParams) this.manualRegisterLayout.getLayoutParams();
                manualRegisterLayoutParams.setMargins(0, DensityUtils.dpToPx(this.context, 333.0f), 0, 0);
                this.manualRegisterLayout.setLayoutParams(manualRegisterLayoutParams);
                setSureButtonTopMargin(21);
            }
            // Without a signed-in account, or when the account number is already bound, one-key
            // binding has no number to use, so the toggle link is hidden.
            if (!AccountManager2.getInstance().isLoggedIn() || ExpressController.getInstance().hasBindPhone(this.accountPhone)) {
                this.toggleOneKeyBinding.setVisibility(4);
            }
            return;
        }
        this.manualRegisterDynamicEffectLayout.setVisibility(0);
        // The reverse of the one-key slide: from 0 to 64 dp down on a regular screen, or 17 dp up
        // on large screens.
        int moveDistance = DensityUtils.dpToPx(this.context, this.isFoldState ? -17.0f : 64.0f);
        ObjectAnimator animatorToPhoneNum = ObjectAnimator.ofFloat(this.manualRegisterLayout, "translationY", new float[]{0.0f, (float) moveDistance});
        PathInterpolator pathInterpolator = new PathInterpolator(0.24f, 0.22f, 0.13f, 1.0f);
        animatorToPhoneNum.setInterpolator(pathInterpolator);
        animatorToPhoneNum.setDuration(350);
        ObjectAnimator viewAlphaUnShow = ObjectAnimator.ofFloat(this.tvRegisterPhoneTip, "alpha", new float[]{1.0f, 0.0f});
        viewAlphaUnShow.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        viewAlphaUnShow.setDuration(250);
        ObjectAnimator registerViewAlphaShow = ObjectAnimator.ofFloat(this.manualRegisterDynamicEffectLayout, "alpha", new float[]{0.0f, 1.0f});
        registerViewAlphaShow.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        registerViewAlphaShow.setDuration(250);
        if (this.phoneNumAnimatorSet == null) {
            this.phoneNumAnimatorSet = new AnimatorSet();
        }
        this.phoneNumAnimatorSet.play(animatorToPhoneNum).with(viewAlphaUnShow).with(registerViewAlphaShow);
        if (this.phoneNumAnimatorListener == null) {
            this.phoneNumAnimatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    AppLog.debug("ExpressBindImplActivity", "startToPhoneNumAnimation-onAnimationStart");
                    ExpressBindImplActivity.this.getCheckCodeButton.setClickable(false);
                    ExpressBindImplActivity.this.toggleOneKeyBinding.setClickable(false);
                    // The manual layout uses the larger 21 dp button margin.
                    ExpressBindImplActivity.this.setSureButtonTopMargin(21);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    AppLog.debug("ExpressBindImplActivity", "startToPhoneNumAnimation-onAnimationEnd");
                    ExpressBindImplActivity.this.manualRegisterLayout.clearAnimation();
                    ExpressBindImplActivity.this.getCheckCodeButton.setClickable(true);
                    // The code button ends up clickable but disabled until a later edit runs
                    // refreshUI.
                    ExpressBindImplActivity.this.getCheckCodeButton.setEnabled(false);
                    ExpressBindImplActivity.this.toggleOneKeyBinding.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
            this.phoneNumAnimatorSet.addListener(this.phoneNumAnimatorListener);
        }
        this.phoneNumAnimatorSet.start();
    }

    /**
     * Sent after a manual bind succeeds: two events, then a register-click report whose label
     * depends on the mode.
     */
    public final void reportPageExposure() {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("exp_bnd_f", this.bindSource);
        ExpressDataReport.sendImmediateEvent("00046|053", String.valueOf(System.currentTimeMillis()), null, reportMap);
        Map<String, String> reportMap2 = new HashMap<>();
        reportMap2.put("src", this.bindSourceGd);
        ExpressDataReport.sendImmediateEvent("00084|053", String.valueOf(System.currentTimeMillis()), null, reportMap2);
        // The label is open_express_server in one-key mode and finish in manual mode, matching the
        // labels used in verifyListener.
        if (this.isOneKeyRegister) {
            ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), getSourceText(), getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_open_express_server));
        } else {
            ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), getSourceText(), getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_finish));
        }
    }

    /**
     * Reports on page entry: the source, the one-key status, whether any number is bound and
     * whether an account is signed in; the other fields are fixed no or empty values.
     */
    public final void reportPageInfo() {
        if (getIntent() != null) {
            ExpressReport.reportLoginClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), getSourceText(), getOneKeyStatusText(), ResourceUtils.getString(ExpressController.getInstance().getBindSize() > 0 ? R.string.notranslate_yes : R.string.notranslate_no), ResourceUtils.getString(AccountManager2.getInstance().isLoggedIn() ? R.string.notranslate_yes : R.string.notranslate_no), ResourceUtils.getString(R.string.notranslate_no), "", ResourceUtils.getString(R.string.notranslate_no));
        }
    }

    /**
     * 1 is Toast.LENGTH_LONG.
     */
    public final void toast(int stringId) {
        Toast.makeText(this, getString(stringId), 1).show();
    }

    /**
     * Watches the SMS providers registered in registerListeners and pulls a verification code out
     * of the newest inbox message while needReadSms is true.
     */
    public class SmsObserver extends ContentObserver {
        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, final Uri uri) {
            super.onChange(selfChange, uri);
            AppLog.info("ExpressBindImplActivity", "selfChange = " + selfChange);
            // The query runs as a CPU task from IThread, off handler's thread; uri is final so the
            // Runnable can use it.
            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                @Override
                public void run() {
                    String uriStr = uri.toString();
                    String str = "ExpressBindImplActivity";
                    StringBuilder b = new StringBuilder();
                    b.append("mNeedReadSms = ");
                    b.append(ExpressBindImplActivity.this.needReadSms);
                    AppLog.info(str, b.toString());
                    if (ExpressBindImplActivity.this.needReadSms) {
                        if ("content://com.vivo.mms.extendsmsprovider/inbox".equals(uriStr)) {
                            SmsObserver.this.readSoipSms();
                        } else if (uriStr.startsWith("content://sms/")) {
                            SmsObserver.this.readSms();
                        }
                    }
                }
            });
        }

        public final void readSms() {
            AppLog.debug("ExpressBindImplActivity", "readSms");
            Cursor cursor = null;
            try {
                // The sort string orders by date, newest first, with limit 2; only the first row,
                // the newest message body, is read.
                cursor = ExpressApplication.getAppContext().getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body"}, (String) null, (String[]) null, "date desc limit 2");
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String msg = cursor.getString(0);
                    String code = findIdentifyCode(msg);
                    // Requires at least six characters: a match of 123456 is sent to handler,
                    // while 12345 is dropped.
                    if (!TextUtils.isEmpty(code) && code.length() > 5) {
                        Message msg2 = ExpressBindImplActivity.this.handler.obtainMessage();
                        msg2.obj = code;
                        ExpressBindImplActivity.this.handler.sendMessage(msg2);
                    }
                }
            } catch (Exception e) {
                AppLog.error("ExpressBindImplActivity", "SMS query exception.. " + e.getMessage());
            } finally {
                // The cursor is closed in every case, including after a failed query.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        public final void readSoipSms() {
            AppLog.debug("ExpressBindImplActivity", "readSoipSms");
            Cursor cursor = null;
            try {
                // The extended provider stores the message text in its content column, not in
                // body.
                cursor = ExpressApplication.getAppContext().getContentResolver().query(Uri.parse("content://com.vivo.mms.extendsmsprovider/inbox"), new String[]{"content"}, (String) null, (String[]) null, "date desc limit 2");
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String msg = cursor.getString(0);
                    String code = findIdentifyCode(msg);
                    if (!TextUtils.isEmpty(code) && code.length() > 5) {
                        Message msg2 = ExpressBindImplActivity.this.handler.obtainMessage();
                        msg2.obj = code;
                        ExpressBindImplActivity.this.handler.sendMessage(msg2);
                    }
                }
            } catch (Exception e) {
                AppLog.error("ExpressBindImplActivity", "Soip query exception.. " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // The verification code is the first run of digits in a message that mentions the sender
        public final String findIdentifyCode(String msg) {
            AppLog.debug("ExpressBindImplActivity", "findIdentifyCode");
            String identifyCode = "";
            if (msg == null) {
                return "";
            }
            // String.contains is case-sensitive, and the first run of digits wins: for a message
            // reading order 42, code 123456, the result is 42, which the length check in readSms
            // then drops.
            if (msg.contains("vivo")) {
                Matcher matcher = Pattern.compile("\\d+").matcher(msg);
                if (matcher.find()) {
                    identifyCode = matcher.group();
                }
            }
            AppLog.info("ExpressBindImplActivity", "result length = " + identifyCode.length());
            return identifyCode;
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity; it runs code fills and the posted verify results.
     */
    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The code is filled in only while the number is still legal; clearing needReadSms
            // then stops further inbox reads until the next successful request.
            if (ExpressBindImplActivity.this.isPhoneNumLegal()) {
                String identifyCodeStr = (String) msg.obj;
                ExpressBindImplActivity.this.msmCheckEdit.setText(identifyCodeStr);
                ExpressBindImplActivity.this.needReadSms = false;
            }
        }
    };
    public SoftKeyBoardListener softKeyBoardListener;
    /**
     * Receives one-key results from ExpressVerifyManager; onRequestEnd moves the work onto
     * handler's thread before touching views.
     */
    public ExpressVerifyManager.Listener verifyListener = new ExpressVerifyManager.Listener() {
        @Override
        public void onTick(int timeMs) {
        }

        @Override
        public void onRequestEnd(final int getRetcode, int activationState) {
            ExpressBindImplActivity.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    String str = "ExpressBindImplActivity";
                    StringBuilder b = new StringBuilder();
                    b.append("onRequestEnd getRetcode = ");
                    b.append(getRetcode);
                    AppLog.debug(str, b.toString());
                    String str2 = Integer.toString(getRetcode);
                    switch (str2) {
                        case "0":
                            ExpressCardData.getInstance().updateCardAndService();
                            ExpressBindImplActivity.this.onBindSucceed();
                            // After a success the listener removes itself, so later verify results
                            // do not reach this page.
                            ExpressVerifyManager.getInstance().removeListener(ExpressBindImplActivity.this.verifyListener);
                            break;
                        case "23":
                            ExpressBindImplActivity.this.toast(R.string.express_bind_toast);
                            break;
                        case "31":
                            ExpressBindImplActivity.this.toast(R.string.express_tip_subphone_format_error_bind);
                            break;
                        case "10000":
                            ExpressBindImplActivity.this.toast(R.string.express_server_busy);
                            break;
                        case "20002":
                            ExpressBindImplActivity.this.toast(R.string.express_tip_login_expired);
                            AccountManager2.getInstance().loginVivoAccount();
                            break;
                        default:
                            ExpressBindImplActivity.this.toast(R.string.network_exception_hint_toast);
                            break;
                    }
                    // Every result, success or failure, is followed by a register-click report
                    // labeled by the current mode.
                    if (ExpressBindImplActivity.this.isOneKeyRegister) {
                        ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), ExpressBindImplActivity.this.getSourceText(), ExpressBindImplActivity.this.getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_open_express_server));
                    } else {
                        ExpressReport.reportRegisterClick(ResourceUtils.getString((int) R.string.notranslate_express_auth_process), ExpressBindImplActivity.this.getSourceText(), ExpressBindImplActivity.this.getOneKeyStatusText(), ResourceUtils.getString((int) R.string.notranslate_finish));
                    }
                }
            });
        }

        @Override
        public void onPermissionCancel() {
            // A permission cancel also removes the listener; this page then gets no further verify
            // results.
            ExpressVerifyManager.getInstance().removeListener(ExpressBindImplActivity.this.verifyListener);
        }
    };
}
