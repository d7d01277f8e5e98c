/*
 * Runs a phone-number verification screen: the user enters an 11-character number, requests an SMS
 * code from a remote service, types or auto-fills that code, and submits it. If the service
 * answers the code request with an image challenge, a dialog fetches and checks that image before
 * the SMS is sent. Each network step is an RxJava chain that validates on the main thread, calls
 * WlanVerifyNetUtils on the io scheduler, and handles the result back on the main thread. The
 * chains share mCurrentVsig, mNeedReadSms and the singleton countdown timer, and onDestroy tears
 * all of them down. On success the encrypted number and a done flag go to preferences,
 * WlanSceneService gets the Wi-Fi item, and the activity finishes.
 */
package com.vivo.assistant.services.scene.wlan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.express.model.CountDownTimerLocal;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.express.rx.SubscriberLocal;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.BbkTitleView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublicWlanVerifyActivity extends Activity {
    /**
     * Used both for the first code request (no vsig, no code) and for the follow-up after an image
     * challenge (vsig plus the typed image answer), so the server tells the two apart by the extra
     * parameters.
     */
    private static final String GET_MSG_CODE_URL = "https://vcode.vivo.com.cn/vc/code.do";
    static final String TAG = PublicWlanVerifyActivity.class.getSimpleName();
    /**
     * Static, so the last typed number outlives this activity instance within the process.
     * getPhoneNumFromSimCard prefers it over the SIM number, and a successful bind sets it back to
     * null.
     */
    static String mLastPhoneNum = null;
    /**
     * Stays null until a response with bizcode 1003 makes showCodeDialog create it; each later
     * challenge replaces it with a new dialog.
     */
    AlertDialog mPicDialog;
    private TextView mNotice;
    EditText mPhoneNumInput;
    TextView mGetCheckCode;
    EditText mCheckCode;
    private Button mExecuteBind;
    private ProgressBar mLoadView;
    /**
     * These captcha views belong to whichever dialog showCodeDialog built last, and are null
     * before the first one.
     */
    ImageView mPicCodeImage;
    EditText mCodeEdit;
    private Button mEditTextDelete;
    /**
     * Shared singleton, so a countdown started on an earlier visit keeps running here and still
     * blocks the get-code button through isCounting.
     */
    CountDownTimerLocal mCountDownTimerLocal;
    /**
     * Token that comes with an image challenge (from getCheckCode or a refresh in getPicCode).
     * checkPicCode must send it together with the answer for that same image.
     */
    String mCurrentVsig;
    private View mOkBtn;
    private View mCancelBtn;
    private Subscription mGetCodeSubscription;
    private Subscription mCheckCodeSubscription;
    private static final String VERIFY_MSG_CODE_URL = "https://vcode.vivo.com.cn/vc/verify.do";
    private static final String GET_PICTURE_CODE_URL = "https://vcode.vivo.com.cn/vc/img.do";
    private Subscription mGetPicSubscription;
    private Subscription mCheckPicSubscription;
    /**
     * Registered on two providers in onCreate and unregistered in onDestroy; it reads messages
     * only while mNeedReadSms is true.
     */
    private ContentObserver mSmsObserver;
    private static final String MESSAGE_DATABASE_INBOX_NAME = "content://sms/inbox";
    private static final String MESSAGE_DATABASE_NAME = "content://sms/";
    private static final String MESSAGE_SOIP_DATABASE_INBOX_NAME = "content://com.vivo.mms.extendsmsprovider/inbox";
    /**
     * Taken from the "wifiItem" extra and passed on unchanged when binding succeeds; it is null if
     * the caller sent no such extra.
     */
    private WifiSsidItem mWifiSsidItem;
    private CountDownTimerLocal.Listener mCountDownListener;

    /**
     * 监控输入电话号码的界面刷新
     */
    private TextWatcher mTextWatcher;

    /**
     * 监控验证码输入输入的界面刷新
     */
    private TextWatcher mCheckCodeTextWatcher;

    /**
     * 先获取验证码的SMS内容
     */
    boolean mNeedReadSms;

    /**
     * Carries codes found by background SMS reads back to the UI thread, where the code field can
     * be written.
     */
    private Handler mHandler;
    /**
     * Preference key. Once the user ticks the box in the tips dialog, back navigation finishes at
     * once without asking.
     */
    private final String CHECK_DIALOG_SHOW = "check_wlan_dialog_show";

    /**
     * Builds the listeners and the handler before onCreate, so setUpWidget can attach them
     * straight away. The framework constructs activities on the main thread, so the no-argument
     * Handler binds to the main looper.
     */
    public PublicWlanVerifyActivity() {
        mCountDownListener = new CountDownTimerLocal.Listener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42500 ms left shows the reacquire label followed
                // by "(42)".
                mGetCheckCode.setText(getResources().getString(
                        R.string.express_get_msm_check_code_reacquire)
                        + "(" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinished() {
                // At the end of the countdown the plain label comes back and the button is enabled
                // again.
                mGetCheckCode.setText(
                        getResources().getString(R.string.express_get_msm_check_code_reacquire));
                mGetCheckCode.setEnabled(true);
            }
        };
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible whenever the field holds at least one character.
                if (s.length() > 0) {
                    mEditTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mEditTextDelete.setVisibility(View.GONE);
                }
                // Every edit is copied into the static field, so a prefill or a later visit
                // restores what the user typed.
                mLastPhoneNum = mPhoneNumInput.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates both buttons after each change to the phone number.
                refreshUI();
            }
        };
        mCheckCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the code field can enable the complete button, so both buttons are
                // re-evaluated here.
                refreshUI();
            }
        };
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // An auto-read code is dropped unless the number field still holds 11 characters.
                // Once a code is filled, clearing mNeedReadSms stops further SMS reads until the
                // next code is sent.
                if (checkPhoneNumValid()) {
                    String result = (String) msg.obj;
                    mCheckCode.setText(result);
                    mNeedReadSms = false;
                }
            }
        };
    }

    private void initTitleView(String title){
        BbkTitleView titleView = (BbkTitleView) findViewById(R.id.title_view);
        titleView.showLeftButton();
        titleView.setCenterText(title);
        titleView.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: with the preference set, the back button leaves
                // without the tips dialog.
                if (PreferenceHelper.getInstance().getFlag(CHECK_DIALOG_SHOW)) {
                    finish();
                    return;
                }
                showTipsDialog();
            }
        });
        titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        titleView.setLeftButtonEnable(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        getWindow().setStatusBarColor(Color.WHITE);
        setContentView(R.layout.activity_public_wlan_verify);
        initTitleView(getResources().getString(R.string.wlan_verify_service));

        // Must come before setUpWidget, because refreshUI calls isCounting and the listener is
        // registered on this instance there.
        mCountDownTimerLocal = CountDownTimerLocal.getInstance();
        setUpWidget();
        // 注册SMS和Soip的ContentObserver
        mSmsObserver = new SMSContentObserver(new Handler());
        try {
            getContentResolver().registerContentObserver(Uri.parse(MESSAGE_DATABASE_NAME),
                    true, mSmsObserver);

            getContentResolver().registerContentObserver(Uri.parse(MESSAGE_SOIP_DATABASE_INBOX_NAME),
                    true, mSmsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read after setUpWidget. It is only needed later, in onBindSucceed.
        mWifiSsidItem = (WifiSsidItem) getIntent().getParcelableExtra("wifiItem");
        // reportmGoActivity calls getPhoneNumFromSimCard again, and by then mLastPhoneNum may
        // already hold the prefilled number from setUpWidget.
        reportmGoActivity(getIntent().getStringExtra("src"), getIntent().getStringExtra("con_ty"));
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Order matters: the watchers are attached before getPhoneNumFromSimCard, so a prefilled
     * number runs through mTextWatcher. refreshUI then covers the case where nothing was filled.
     * Registering the countdown listener lets a countdown that is already running update this
     * screen's button.
     */
    private void setUpWidget()
    {
        mPhoneNumInput = findViewById(R.id.phone_number);
        mEditTextDelete = findViewById(R.id.edit_text_delete);
        mCheckCode = findViewById(R.id.msm_check);
        mGetCheckCode = findViewById(R.id.get_check_code);
        mExecuteBind = findViewById(R.id.complete);
        mPhoneNumInput.addTextChangedListener(mTextWatcher);
        mCheckCode.addTextChangedListener(mCheckCodeTextWatcher);
        mNotice = findViewById(R.id.read_agree_des);
        setAgreementText();
        getPhoneNumFromSimCard();
        refreshUI();
        mCountDownTimerLocal.register(mCountDownListener);
    }

    /**
     * The agreement title is embedded in a formatted sentence, and only that substring becomes
     * clickable. If the sentence did not contain the title, indexOf would give -1 and setSpan
     * would reject the negative start.
     */
    private void setAgreementText() {
        // A transparent highlight hides the tap flash, and LinkMovementMethod is required before a
        // ClickableSpan receives clicks at all.
        mNotice.setHighlightColor(Color.TRANSPARENT);
        mNotice.setMovementMethod(LinkMovementMethod.getInstance());
        String agreementTitle = getString(R.string.agreement_tips_title);
        String fullAgreementText = getString(R.string.agreement_tips_text, agreementTitle);
        int start = fullAgreementText.indexOf(agreementTitle);
        int end = start + agreementTitle.length();
        SpannableString agreementText = new SpannableString(fullAgreementText);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onAgreementCommentClicked();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This subclass only recolours the title and switches the underline off, so the link looks
        // like styled text rather than an underlined link.
        agreementText.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.preference_title_color, null));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNotice.setText(agreementText);
    }

    public void onClearClick(View view) {
        // Clearing the text also fires mTextWatcher, which hides the delete button and refreshes
        // both buttons.
        mPhoneNumInput.setText("");
        mEditTextDelete.setVisibility(View.GONE);
    }

    /**
     * The button label is read for statistics before the request, so the report records whether
     * the first-request or the reacquire label was tapped. Anything thrown by either call is
     * logged, not propagated.
     */
    public void onGetCheckCodeClick(View view) {
        // 重新获取验证码埋点
        try {
            reportCheckCodeBtn();
            getCheckCode(null);
        } catch (Throwable t) {
            CommonLogger.e("rxBus", "rxBus : " , t);
        }

    }

    /**
     * 检测号码是否是十一位
     *
     * @return 结果
     */
    final boolean checkPhoneNumValid() {
        // Counts characters only, so any 11 characters pass and a 10-digit entry fails.
        return mPhoneNumInput.getText().length() == 11;
    }

    /**
     * 获取验证码
     *
     * @param vsig vsig
     */
    private void getCheckCode(final String vsig) {
        // If the first filter returns false the chain completes with no request. Its checks toast
        // separately, so a bad number on a dead network shows both messages.
        mGetCodeSubscription = Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean,
                        Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        boolean isNetworkValid;
                        // Wi-Fi is checked first, and mobile data is consulted only when Wi-Fi is
                        // down.
                        if (!ConnectionChecker.isWifiConnected()) {
                            isNetworkValid = ConnectionChecker.isMobileConnected();
                        } else {
                            isNetworkValid = true;
                        }
                        if (!isNetworkValid) {
                            toast(R.string.express_network_error);
                        }
                        boolean isCodeValid = checkPhoneNumValid();
                        if (!isCodeValid) {
                            toast(R.string.express_input_phone_notice);
                        }
                        if (isNetworkValid && isCodeValid) {
                            mCheckCode.requestFocus();
                            // The button is disabled before the request leaves, so a second tap
                            // cannot send a duplicate. Every failure branch below calls refreshUI
                            // to re-enable it.
                            mGetCheckCode.setEnabled(false);
                            mLastPhoneNum = mPhoneNumInput.getText().toString();
                        }
                        return isNetworkValid && isCodeValid;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, WlanVerifyNetResult>() {

                    @Override
                    public WlanVerifyNetResult call(Boolean aBoolean) {
                        // Runs on the io scheduler; the vsig argument of this method is not sent,
                        // so this is always the first, vsig-less request.
                        return WlanVerifyNetUtils.requestFromNet(PublicWlanVerifyActivity.this,
                                GET_MSG_CODE_URL, mPhoneNumInput.getText().toString(),
                                null, null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WlanVerifyNetResult, Boolean>() {
                    @Override
                    public Boolean call(WlanVerifyNetResult tPhoneNumberSubscribeResult) {
                        // A null result means the request itself failed; isSuccess false means the
                        // response could not be used.
                        if (tPhoneNumberSubscribeResult == null) {
                            toast(R.string.express_network_error);
                            refreshUI();
                        } else if (tPhoneNumberSubscribeResult.isSuccess()) {
                            PhoneNumberSubscribe phoneNumberSubscribe = tPhoneNumberSubscribeResult.getSubscribe();
                            CommonLogger.d(TAG, "bizcode = " + phoneNumberSubscribe.getBizcode());
                            switch (phoneNumberSubscribe.getBizcode()) {
                                // Code sent: the shared countdown restarts and mNeedReadSms arms
                                // the SMS observer to auto-fill the code.
                                case 0:
                                    mCountDownTimerLocal.reStart();
                                    mNeedReadSms = true;
                                    mCheckCode.requestFocus();
                                    mGetCheckCode.setEnabled(false);
                                    break;
                                case 2001:// 请求过于频繁
                                    toast(R.string.express_too_frequently);
                                    refreshUI();
                                    break;
                                case 1003:// 图片验证码标识
                                    // The vsig is saved before the image check, so a later
                                    // checkPicCode can send it with the answer.
                                    mCurrentVsig = phoneNumberSubscribe.getVsig();
                                    if (phoneNumberSubscribe.getImgData() == null) {
                                        toast(R.string.express_network_error);
                                    } else {
                                        showCodeDialog(base64ToBitmap(phoneNumberSubscribe.getImgData()),
                                                mPhoneNumInput.getText().toString());
                                    }
                                    refreshUI();
                                    break;
                                default:
                                    toast(R.string.express_network_error);
                                    refreshUI();
                                    break;
                            }
                        } else {
                            toast(R.string.express_network_error);
                            refreshUI();
                        }
                        // Always true; results are handled here, and onNext does nothing with
                        // them.
                        return true;
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonLogger.e(TAG, "getCheckCode", e);
                        mCheckCode.setText("");
                        toast(R.string.express_network_error);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * toast短消息
     *
     * @param resID String资源ID
     */
    final void toast(int resID) {
        Toast.makeText(this, getString(resID), Toast.LENGTH_SHORT).show();
    }

    public void onCompleteButtonClick(View view) {
        try {
            checkMsmCode();
        } catch (Throwable t) {
            CommonLogger.e("rxBus", "rxBus : " , t);
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        // Example: 11 characters with a countdown at 30 s gives a disabled get-code button, and
        // the complete button is enabled as soon as any code text exists.
        boolean isPhoneNumValid = checkPhoneNumValid();
        mGetCheckCode.setEnabled(isPhoneNumValid && !mCountDownTimerLocal.isCounting());
        mExecuteBind.setEnabled(
                isPhoneNumValid
                        && !TextUtils.isEmpty(mCheckCode.getText()));
    }

    /**
     * 验证验证码
     */
    private void checkMsmCode() {
        // Same three-stage shape as getCheckCode, but it sends the typed SMS code with no vsig and
        // does not touch the buttons.
        mCheckCodeSubscription = Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        boolean isNetworkValid;
                        if (!ConnectionChecker.isWifiConnected()) {
                            isNetworkValid = ConnectionChecker.isMobileConnected();
                        } else {
                            isNetworkValid = true;
                        }
                        if (!isNetworkValid) {
                            toast(R.string.express_network_error);
                            return false;
                        }
                        if (!checkPhoneNumValid()) {
                            toast(R.string.express_input_phone_notice);
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, WlanVerifyNetResult>() {

                    @Override
                    public WlanVerifyNetResult call(Boolean aBoolean) {
                        return WlanVerifyNetUtils.requestFromNet(PublicWlanVerifyActivity.this,
                                VERIFY_MSG_CODE_URL, mPhoneNumInput.getText().toString(),
                                null, mCheckCode.getText().toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WlanVerifyNetResult, Boolean>() {
                    @Override
                    public Boolean call(WlanVerifyNetResult tPhoneNumberSubscribeResult) {
                        if (tPhoneNumberSubscribeResult == null) {
                            toast(R.string.express_network_error);
                        } else if (tPhoneNumberSubscribeResult.isSuccess()) {
                            PhoneNumberSubscribe phoneNumberSubscribe =
                                    tPhoneNumberSubscribeResult.getSubscribe();
                            switch (phoneNumberSubscribe.getBizcode()) {
                                // onBindSucceed calls finish, but finish only schedules the
                                // teardown, so the report, the reset of mLastPhoneNum, the timer
                                // cancel and this second toast still run.
                                case 0://绑定成功
                                    String number = phoneNumberSubscribe.getNumber();
                                    onBindSucceed(number);
                                    reportBindPhone();
                                    mLastPhoneNum = null;
                                    // Cancelling the shared timer means a later visit does not
                                    // start with the get-code button blocked.
                                    mCountDownTimerLocal.cancel();
                                    toast(R.string.express_bind_succeed);
                                    break;
                                case 1013://验证码过期
                                    toast(R.string.express_msm_code_expired);
                                    break;
                                default:
                                    toast(R.string.express_msm_check_code_failed);
                                    break;
                            }

                        } else {
                            toast(R.string.express_msm_check_code_failed);
                        }
                        return true;
                    }
                })
                .subscribe(new SubscriberLocal<WlanVerifyNetResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toast(R.string.express_network_error);
                    }
                });

    }

    /**
     * 匹配图片验证码
     *
     * @param phoneNumber 电话号码
     * @param code        code
     */
    final void checkPicCode(final String phoneNumber, final String code) {
        // The phone number is the one captured when the dialog was built, not the current field
        // text. The dialog is locked during the request and unlocked afterwards unless the check
        // succeeds.
        mCheckPicSubscription = Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean,
                        Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        boolean isNetworkValid;
                        if (!ConnectionChecker.isWifiConnected()) {
                            isNetworkValid = ConnectionChecker.isMobileConnected();
                        } else {
                            isNetworkValid = true;
                        }
                        if (!isNetworkValid) {
                            toast(R.string.express_network_error);
                        } else if (mPicDialog != null && mPicDialog.isShowing()) {
                            // Swaps the input for the spinner and disables the buttons, so the
                            // same answer cannot be sent twice.
                            setPicDialogEnabled(false);
                        }
                        return isNetworkValid;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, WlanVerifyNetResult>() {

                    @Override
                    public WlanVerifyNetResult call(Boolean aBoolean) {
                        // Sends mCurrentVsig together with the answer, so it must belong to the
                        // image currently shown.
                        return WlanVerifyNetUtils.requestFromNet(PublicWlanVerifyActivity.this,
                                GET_MSG_CODE_URL, phoneNumber,
                                mCurrentVsig, code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WlanVerifyNetResult, Boolean>() {
                    @Override
                    public Boolean call(WlanVerifyNetResult tPhoneNumberSubscribeResult) {
                        if (tPhoneNumberSubscribeResult == null) {
                            toast(R.string.express_network_error);
                        } else if (tPhoneNumberSubscribeResult.isSuccess()) {
                            PhoneNumberSubscribe phoneNumberSubscribe =
                                    tPhoneNumberSubscribeResult.getSubscribe();
                            CommonLogger.d(TAG, "piBizcode = " + phoneNumberSubscribe.getBizcode());
                            // On success the SMS code has been sent: countdown, SMS reading and
                            // focus are set up exactly as for bizcode 0 in getCheckCode. The early
                            // return skips the re-enable step because the dialog is dismissed.
                            if (phoneNumberSubscribe.isSucceed()) {
                                CommonLogger.d(TAG, "picture code ensure success");
                                mCountDownTimerLocal.reStart();
                                mNeedReadSms = true;
                                mCheckCode.requestFocus();
                                mGetCheckCode.setEnabled(false);
                                if (mPicDialog != null) {
                                    mPicDialog.dismiss();
                                }
                                return true;
                            } else {
                                toast(R.string.pic_code_error);
                                // A wrong answer fetches a new image and a new vsig, so the next
                                // attempt is checked against the fresh image.
                                getPicCode(phoneNumber);
                            }
                        } else {
                            toast(R.string.pic_code_error);
                        }
                        // Unlocks the dialog on every failure path so the user can try again.
                        if (mPicDialog != null && mPicDialog.isShowing()) {
                            setPicDialogEnabled(true);
                        }
                        return true;
                    }
                })
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(R.string.pic_code_error);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * 获取图片验证码
     *
     * @param phone 电话号码
     */
    final void getPicCode(final String phone) {
        // Refreshes the challenge image; the image is made non-clickable while loading so taps
        // cannot stack requests.
        mGetPicSubscription = Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean,
                        Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        boolean isNetworkValid;
                        if (!ConnectionChecker.isWifiConnected()) {
                            isNetworkValid = ConnectionChecker.isMobileConnected();
                        } else {
                            isNetworkValid = true;
                        }
                        if (!isNetworkValid) {
                            toast(R.string.express_network_error);
                        } else if (mPicDialog != null && mPicDialog.isShowing()) {
                            mPicCodeImage.setClickable(false);
                        }
                        return isNetworkValid;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, WlanVerifyNetResult>() {

                    @Override
                    public WlanVerifyNetResult call(Boolean aBoolean) {

                        return WlanVerifyNetUtils.requestFromNet(PublicWlanVerifyActivity.this,
                                GET_PICTURE_CODE_URL, phone, null, null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WlanVerifyNetResult, Boolean>() {
                    @Override
                    public Boolean call(WlanVerifyNetResult tPhoneNumberSubscribeResult) {
                        if (tPhoneNumberSubscribeResult == null) {
                            toast(R.string.express_network_error);
                        } else if (tPhoneNumberSubscribeResult.isSuccess()) {
                            PhoneNumberSubscribe phoneNumberSubscribe =
                                    tPhoneNumberSubscribeResult.getSubscribe();
                            if (phoneNumberSubscribe.isSucceed()) {
                                // The new vsig replaces the old one even if the image data is
                                // missing, so the previous image's answer is no longer valid.
                                mCurrentVsig = phoneNumberSubscribe.getVsig();
                                if (mPicCodeImage != null) {
                                    if (phoneNumberSubscribe.getImgData() == null) {
                                        toast(R.string.request_fail_tips);
                                    } else {
                                        Bitmap bitmap = base64ToBitmap(phoneNumberSubscribe.getImgData());
                                        mPicCodeImage.setImageBitmap(bitmap);
                                    }
                                }
                            } else {
                                toast(R.string.request_fail_tips);
                            }
                        } else {
                            toast(R.string.request_fail_tips);
                        }
                        // The image is made clickable again whatever the outcome, but only while
                        // the dialog is showing.
                        if (mPicDialog != null && mPicDialog.isShowing()) {
                            mPicCodeImage.setClickable(true);
                        }
                        return true;
                    }
                })
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(R.string.request_fail_tips);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * 展示对话框
     *
     * @param bitmap bitmap
     * @param phone  账号
     */
    final void showCodeDialog(Bitmap bitmap, final String phone) {
        // Each call builds a new dialog and replaces the dialog view fields, so later callbacks
        // always act on the newest dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View configView = LayoutInflater.from(this).inflate(R.layout.verify_dialog_layout, null);
        mPicCodeImage = configView.findViewById(R.id.verify_image);
        mLoadView = configView.findViewById(R.id.loading);
        mCodeEdit = configView.findViewById(R.id.check_code);
        mPicCodeImage.setImageBitmap(bitmap);
        mPicCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicCode(phone);
            }
        });
        builder.setTitle(R.string.verify_dialog_title);
        // The builder gets a null listener and the real one is attached after show(), because the
        // buttons exist only then. A button listener set on the view this way does not close the
        // dialog, so OK keeps it open until checkPicCode succeeds.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setView(configView);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPicDialog.dismiss();
            }
        });
        mPicDialog = builder.create();
        mPicDialog.show();
        // Back and outside taps are ignored; the dialog closes only through cancel or a successful
        // check.
        mPicDialog.setCancelable(false);
        mOkBtn = mPicDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        mCancelBtn = mPicDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPicCode(phone, mCodeEdit.getText().toString());
            }
        });
    }

    /**
     * 设置图片验证对话框是否可用
     *
     * @param enabled 可用标识
     */
    final void setPicDialogEnabled(boolean enabled) {
        // Shows either the answer field or the spinner, never both. This assumes showCodeDialog
        // has already filled every view field it uses.
        mCodeEdit.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mLoadView.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        mPicCodeImage.setEnabled(enabled);
        mOkBtn.setEnabled(enabled);
        mCancelBtn.setEnabled(enabled);
    }

    /**
     * base64转为bitmap
     *
     * @param base64Data base64的Data
     * @return bitmap
     */
    static Bitmap base64ToBitmap(String base64Data) {
        // Expects a data-URI style string: for "prefix,payload" it decodes "payload". A string
        // with no comma makes the [1] index throw. Bytes that are not an image make
        // decodeByteArray return null.
        String data = base64Data.split(",")[1];
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    /**
     * 验证码校验成功后的处理
     */
    final void onBindSucceed(String PhoneNum) {

        toast(R.string.express_bind_succeed);
        // Stores the done flag and the number encrypted through SecurityUtils, then hands the
        // Wi-Fi item and the plain number on before closing.
        PreferenceHelper.getInstance().putBoolean("wlan_verify_data", true);
        PreferenceHelper.getInstance().putString("phone_number", SecurityUtils.encryptString(this, PhoneNum));
        WlanSceneService.getInstance(getApplicationContext(), null).startTmsWlanQuickActivity(mWifiSsidItem, PhoneNum, true);
        finish();
    }
    public void onAgreementCheckBoxClicked(View view) {
        // refreshUI reads no checkbox, so this only re-checks the phone-number and code rules.
        refreshUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取本地手机号码
     *
     * @return 手机号
     */
    private String getPhoneNumFromSimCard() {
        // A number remembered from this session wins. Otherwise the SIM line number is read, and
        // only with READ_PHONE_STATE granted, so no permission failure is raised.
        String number = null;
        if (!TextUtils.isEmpty(mLastPhoneNum)) {
            number = mLastPhoneNum;
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                number = tm.getLine1Number(); // 获取本机号码
            }
            if (!TextUtils.isEmpty(number)) {
                // replace removes every occurrence, not only the prefix: "+8613800138000" becomes
                // "13800138000".
                if (number.startsWith("+86")) {
                    number = number.replace("+86", "");
                } else if (number.startsWith("0086")) {
                    number = number.replace("0086", "");
                }
            }
        }
        // The field is prefilled only with a non-empty number shorter than 15 characters that
        // ExpressController does not report as already bound. The number is returned even when it
        // is not filled in.
        if (!TextUtils.isEmpty(number) && number.length() < 15 && !ExpressController.getInstance().hasBindPhone(number)) {
            mPhoneNumInput.setText(number);
            mPhoneNumInput.setSelection(number.length());
            mEditTextDelete.setVisibility(View.VISIBLE);
        }
        return number;
    }


    @Override
    public void onBackPressed() {
        if (PreferenceHelper.getInstance().getFlag(CHECK_DIALOG_SHOW)) {
            finish();
            return;
        }
        showTipsDialog();
    }

    final void showTipsDialog() {
        // Reported each time the dialog is about to appear, whether it was opened from the title
        // bar or by system back.
        reportBackBtn();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View configView = LayoutInflater.from(this).inflate(R.layout.cancel_dialog_layout, null);
        final CheckBox checkBox = (CheckBox) configView.findViewById(R.id.check_box);
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Written on every toggle, so ticking the box and then choosing to continue still
                // suppresses the dialog on later exits.
                PreferenceHelper.getInstance().putBoolean(CHECK_DIALOG_SHOW, compoundButton.isChecked());
            }
        });
        builder.setTitle(R.string.vivo_wifi_tips);
        builder.setView(configView);
        // Continuing only dismisses the dialog; the cancel choice below also finishes the
        // activity.
        builder.setPositiveButton(R.string.continue_verify, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.tips_dialog_cancel,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 打开协议页面
     */
    public void onAgreementCommentClicked() {
        startActivity(new Intent(this, WlanVerifyConnectAgreementActivity.class));
    }

    /**
     * Built with a Handler created on the main thread in onCreate, so onChange runs there; the
     * provider query is handed to TaskScheduler to keep it off the UI thread.
     */
    class SMSContentObserver extends ContentObserver {
        public SMSContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, final Uri uri) {
            super.onChange(selfChange, uri);
            final String mmsUri = uri.toString();
            CommonLogger.i(TAG, "selfChange = " + selfChange + " uri = " + mmsUri);
            TaskScheduler.getInstance().runTask(new Runnable() {
                @Override
                public void run() {
                    // mNeedReadSms is checked inside the task, so changes arriving before a code
                    // was sent or after auto-fill are ignored.
                    if (!mNeedReadSms || mmsUri == null) {
                        return;
                    }
                    // The two URI prefixes do not overlap, so each change goes to exactly one
                    // reader, or to none for other URIs.
                    if (mmsUri.startsWith(MESSAGE_SOIP_DATABASE_INBOX_NAME)) {
                        readSoipSms();
                    } else if (mmsUri.startsWith(MESSAGE_DATABASE_NAME)) {
                        readSms();
                    }
                }
            }, 1);
        }

        /**
         * 读取soip，并且在handler中处理读取到的结果
         */
        final void readSoipSms() {
            CommonLogger.d(TAG, "readSoipSms");
            String queryString[] = new String[]{"content"};
            Cursor myCursor = null;
            try {
                // The sort clause carries "limit 2", but only the newest row is read.
                myCursor = VivoAssistantApplication.getInstance().
                        getContentResolver().query(
                        Uri.parse(MESSAGE_SOIP_DATABASE_INBOX_NAME),
                        queryString, null, null, "date desc limit 2");

                if (myCursor != null) {
                    if (myCursor.getCount() > 0) {
                        myCursor.moveToFirst();
                        String content = myCursor.getString(0);
                        String result = findIdentifyCode(content);
                        // Only results longer than 5 characters (six or more digits) are posted;
                        // the handler then writes them on the main thread.
                        if (!TextUtils.isEmpty(result) && result.length() > 5) {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "Soip query exception.. " + e.getMessage());
            } finally {
                if (myCursor != null) {
                    myCursor.close();
                }
            }
        }

        /**
         * 读取系统sms，并在handler中处理读取到的结果
         */
        final void readSms() {
            // Same flow as readSoipSms, but it reads the "body" column of the system SMS inbox.
            String queryString[] = new String[]{"body"};
            Cursor myCursor = null;
            try {
                myCursor = VivoAssistantApplication.getInstance().getContentResolver()
                        .query(Uri.parse(MESSAGE_DATABASE_INBOX_NAME), queryString, null, null,
                                "date desc limit 2");

                if (myCursor != null) {
                    if (myCursor.getCount() > 0) {
                        myCursor.moveToFirst();
                        String content = myCursor.getString(0);
                        String result = findIdentifyCode(content);
                        if (!TextUtils.isEmpty(result) && result.length() > 5) {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }

                    }
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "query exception.. " + e.getMessage());
            } finally {
                if (myCursor != null) {
                    myCursor.close();
                }
            }
        }

        /**
         * 获取验证码
         *
         * @param string 需要读取的验证码信息
         * @return 获取的验证码信息
         */
        private String findIdentifyCode(String string) {
            // Only the length is logged, not the message text.
            CommonLogger.i(TAG, "string length = " + (string == null ? 0 : string.length()));
            String patternString = "";
            if (string != null) {
                // Only messages containing a fixed lowercase keyword are searched; the first run
                // of digits wins. For example, a matching message reading "code 123456, valid 5
                // min" gives "123456". A null message, or one without the keyword, gives an empty
                // string.
                if(string.contains("vivo")){
                    Pattern pattern = Pattern.compile("\\d+");
                    Matcher matcher = pattern.matcher(string);
                    if (matcher.find()) {
                        patternString = matcher.group();
                    }
            }
            }
            CommonLogger.i(TAG, "result found = " + !patternString.isEmpty());
            return patternString;
        }
    }

    /**
     * 埋点：手机号验证页面-完成
     */
    final void reportBindPhone() {
        // Each report is a fixed page/button map sent as a single event stamped with the current
        // time in milliseconds.
        Map<String, String> values = new HashMap<>();
        String btn = "完成";
        CommonLogger.i(TAG, "");
        values.put("page", "手机号验证页面");
        values.put("btn", btn);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00179|053", String.valueOf(System.currentTimeMillis()), null, values));
    }

/**
     * 埋点：手机号验证页面-返回
     */
    private void reportBackBtn(){
        Map<String, String> values = new HashMap<>();
        String btn = "返回";
        CommonLogger.i(TAG, "");
        values.put("page", "手机号验证页面");
        values.put("btn", btn);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00179|053", String.valueOf(System.currentTimeMillis()), null, values));
    }

/**
     * 埋点：手机号验证页面-获取验证码/重新获取验证码
     */
    private void reportCheckCodeBtn() {
        Map<String, String> values = new HashMap<>();
        // The live label is reported; a click can only happen while the button is enabled, so no
        // countdown suffix is present at that point.
        String btn = mGetCheckCode.getText().toString();
        CommonLogger.i(TAG, " " + btn);
        values.put("page", "手机号验证页面");
        values.put("btn", btn);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00179|053", String.valueOf(System.currentTimeMillis()), null, values));
    }

    /**
     * 埋点：手机号验证页面-外部跳转进入
     *
     * @param src    跳转来源
     * @param conTy 触发类型
     */
    private void reportmGoActivity(String src, String conTy) {
        CommonLogger.i(TAG, "src = " + src + ", conTy =" + conTy);
        Map<String, String> values = new HashMap<>();
        values.put("page", "手机号验证页面");
        values.put("src", src);
        values.put("con_ty", conTy);
        // "1" when a SIM or remembered number exists and is shorter than 15 characters, otherwise
        // "0". Unlike the prefill rule, this does not check whether the number is already bound,
        // and both calls may refill the phone field.
        values.put("is_discern", ((TextUtils.isEmpty(getPhoneNumFromSimCard()) ||
            getPhoneNumFromSimCard().length() >= 15) ? 0 : 1) + "");
        StatisticsUtils.reportSingleEvent(new SingleEvent("00192|053", String.valueOf(System.currentTimeMillis()), null, values));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is unregistered first so no new reads start. Unsubscribing the four chains
        // stops their main-thread handlers from touching this destroyed activity's views.
        getContentResolver().unregisterContentObserver(mSmsObserver);
        if (mGetCodeSubscription != null) {
            mGetCodeSubscription.unsubscribe();
        }
        if (mCheckCodeSubscription != null) {
            mCheckCodeSubscription.unsubscribe();
        }
        if (mGetPicSubscription != null) {
            mGetPicSubscription.unsubscribe();
        }
        if (mCheckPicSubscription != null) {
            mCheckPicSubscription.unsubscribe();
        }
        // Drops any code message queued by a background read but not yet handled.
        mHandler.removeCallbacksAndMessages(null);
        // The singleton timer would otherwise keep calling this activity's listener after
        // destruction.
        mCountDownTimerLocal.unregister(mCountDownListener);
        //解绑上下文
        try {
            // Failures here are only logged, so the remaining cleanup still runs.
            RxBus.getInstance().unregister(this);
        } catch (Throwable t) {
            CommonLogger.e("rxBus", "rxBus : " , t);
        }
        try {
            // Detaching the watcher keeps later text changes from reaching this destroyed
            // instance; any exception is swallowed.
            if(mPhoneNumInput != null && mTextWatcher != null) {
                mPhoneNumInput.removeTextChangedListener(mTextWatcher);
            }
        } catch (Exception e){

        }

    }

}
