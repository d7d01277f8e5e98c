/*
 * Drives the screen where a user binds a phone number to the express service, in one of two
 * layouts chosen during setup. If the logged-in account's number is not yet bound, a one-key panel
 * shows; otherwise a manual panel shows, with number, SMS code and agreement checkbox. Text
 * watchers, the checkbox and the shared countdown feed refreshUI, which enables the two action
 * buttons. Requesting a code and checking it each run an Rx chain: a main-thread filter, a map on
 * an io thread, then a main-thread result filter and subscriber. onDestroy detaches the SMS
 * observer, countdown and verify listeners and clears handler messages.
 */
package com.vivo.assistant.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.net.push.PushManager;
import com.vivo.assistant.services.scene.express.ExpressVerifyManager;
import com.vivo.assistant.services.scene.express.SharedPreferencesHelper;
import com.vivo.assistant.services.scene.express.model.CountDownTimerLocal;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.BbkTitleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpressBindImplActivity extends Activity {
    final static String TAG = "ExpressBindImplActivity";
    EditText mPhoneNumInput;
    Button mEditTextDelete;
    EditText mCheckCode;
    Button getCheckCodeButton;
    private Button mExecuteBind;
    /**
     * Process-wide countdown from CountDownTimerLocal.getInstance(); while it counts, refreshUI
     * keeps the get-code button disabled. It must be assigned before setUpWidget, which registers
     * mCountDownListener on it and calls refreshUI.
     */
    CountDownTimerLocal mCountDownTimerLocal;
    /**
     * Watches two SMS content URIs from onCreate onward; onDestroy unregisters it and sets it to
     * null.
     */
    private ContentObserver mSmsObserver;
    private CheckBox mCheckBox;
    boolean mNeedReadSms;
    /**
     * Raw bind_source extra, sent under exp_bnd_f by reportBindPhone.
     */
    private String mBindSource;
    /**
     * Sent as src in most events. It defaults to gd when the extra is empty, except on a deep-link
     * launch, which keeps the extra as given, even null.
     */
    private String mBindSourceGd;
    private CountDownTimerLocal.Listener mCountDownListener = new CountDownListener(this);

    private TextWatcher mTextWatcher = new PhoneTextWatcher(this);

    private TextWatcher mCheckCodeTextWatcher = new CheckCodeTextWatcher(this);

    /**
     * Its queue is cleared and the field set to null in onDestroy, so code running after destroy
     * sees null here.
     */
    Handler mHandler = new UiHandler(this);

    ExpressVerifyManager.Listener verifyListener = new VerifyListener(this);

    static String cachedBindCode;
    // whether an unbound account phone number was found for one-key register
    boolean phoneRecognized = false;

    /*ll_one_key_register */
    private LinearLayout oneKeyRegisterLayout;
    Button oneKeyRegisterButton;
    private TextView registerPhoneTip;

    /*content */
    private LinearLayout contentLayout;
    private TextView bottomChooseView;

    /**
     * Set when the launch comes from a notification; in that case onCreate records the click time
     * and reports the click.
     */
    private String notifyCode;
    private boolean fromDeepLink;
    /**
     * Account number read with getPhoneNumber(..., false); stays empty when not logged in. Both
     * initPhoneNumFromAccount and updateBindLayout overwrite it.
     */
    String accountPhoneNum = "";

    /**
     * The left button goes to TitleBackListener; the right one, labelled with query_by_hand, goes
     * to TitleQueryClickListener.
     */
    private void initTitleView(String title){
        BbkTitleView titleView = (BbkTitleView)findViewById(R.id.title_view);
        titleView.showLeftButton();
        titleView.setCenterText(title);
        titleView.setLeftButtonClickListener(new TitleBackListener(this));
        titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        titleView.setLeftButtonEnable(true);
        titleView.showRightButton();
        titleView.setRightButtonText(getString(R.string.query_by_hand));
        titleView.setRightButtonClickListener(new TitleQueryClickListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
        getWindow().setStatusBarColor(0xFFFFFFFF);
        // The layout must be set before initTitleView and setUpWidget, which look views up by id.
        this.setContentView(R.layout.ui_express_bind_impl);
        initTitleView(getResources().getString(R.string.express_watch_service));
        // Needed before setUpWidget, which registers on the timer and reads isCounting through
        // refreshUI; swapping the order would hit a null field.
        mCountDownTimerLocal = CountDownTimerLocal.getInstance();
        setUpWidget();
        // The no-argument Handler binds to the looper of the current thread, here the main thread,
        // so change callbacks arrive on the UI thread.
        mSmsObserver = new SmsContentObserver(this,new Handler());
        // A registration failure is only printed; the screen still works without watching SMS.
        try{
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"),true,
                    mSmsObserver);
            getContentResolver().registerContentObserver(Uri.parse(
                    "content://com.vivo.mms.extendsmsprovider/inbox"), true, mSmsObserver);
        }catch(Exception e){
            e.printStackTrace();
        }
        mBindSource = this.getIntent().getStringExtra("bind_source");
        mBindSourceGd = this.getIntent().getStringExtra("bind_source_gd");
        notifyCode = this.getIntent().getStringExtra("notify_code");
        fromDeepLink = this.getIntent().getBooleanExtra("isFromDeepLink", false);
        if (!TextUtils.isEmpty(notifyCode)) {
            String aiNotificationKey = this.getIntent().getStringExtra("ai_notification_key");
            // The click time includes the controller's time offset, so it is on the same clock as
            // SceneCardController.
            long nowTime = System.currentTimeMillis() + SceneCardController.getTimeOffset();
            SceneCardController.getInstance().recordClickTime(aiNotificationKey, nowTime);
            ClickReporter.reportNotifyClick(notifyCode);
        }
        // Example: with no bind_source_gd extra this gives gd, but if isFromDeepLink is true the
        // next block sets it back to the extra, here null.
        if (TextUtils.isEmpty(mBindSourceGd)) {
            mBindSourceGd = "gd";
        }
        if (this.fromDeepLink) {
            mBindSourceGd = this.getIntent().getStringExtra("bind_source_gd");
        }
        // Runs after setUpWidget, because the event reads phoneRecognized, which is set during
        // setup.
        reportPageShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Order matters. The input, delete button and tip must be found before initPhoneNumFromAccount
     * fills them, and the watchers are attached first so they are notified of a prefilled number.
     * The layouts and bottom view are looked up before updateBindLayout uses them.
     */
    private void setUpWidget() {
        mPhoneNumInput =  findViewById(R.id.phone_num);
        mEditTextDelete = findViewById(R.id.edit_text_delete);

        mCheckCode = findViewById(R.id.msm_check);
        getCheckCodeButton = findViewById(R.id.get_check_code);
        mExecuteBind = findViewById(R.id.sure);
        mPhoneNumInput.addTextChangedListener(mTextWatcher);
        mCheckCode.addTextChangedListener(mCheckCodeTextWatcher);
        mCheckBox = findViewById(R.id.read_agree_check_box);
        mCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        registerPhoneTip = findViewById(R.id.tv_register_phone_tip);

        initPhoneNumFromAccount();
        refreshUI();

        mCountDownTimerLocal.register(mCountDownListener);

        oneKeyRegisterLayout = findViewById(R.id.ll_one_key_register);
        contentLayout = findViewById(R.id.content);
        bottomChooseView = findViewById(R.id.tv_bottom_choose);
        updateBindLayout(phoneRecognized);

        bottomChooseView.setOnClickListener(new BottomChooseClickListener(this));

        oneKeyRegisterButton = findViewById(R.id.one_key_register);
        oneKeyRegisterButton.setOnClickListener(new OneKeyRegisterClickListener(this));

    }

    public void onClearClick(View view) {
        // Clearing the text notifies mTextWatcher; the delete button is hidden here directly.
        mPhoneNumInput.setText("");
        mEditTextDelete.setVisibility(View.GONE);
    }

    /**
     * Opens a contact-phone picker with request code 1, which onActivityResult matches; a missing
     * picker or any other failure is only logged.
     */
    public void onContactClick(View view) {
        try {
            Intent sIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            sIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(sIntent, 1);
        } catch (Exception e) {
            CommonLogger.e(TAG,"getTheContact", e);
        }
    }

    public void onGetCheckCodeClick(View view) {
        try{
            // Reported before the request, so the click counts even if the chain filters it out;
            // null means no QR code is passed to the mapper.
            reportGetCheckCodeClick();
            getCheckCode(null);
        }catch(Throwable t){
            CommonLogger.e("rxBus", "rxBus : ",t);
        }
    }

    /**
     * Only the length is checked, so any 11 characters pass, while +8613800138000, 14 long, fails.
     */
    public boolean isPhoneNumValid(){
        return mPhoneNumInput.getText().length() == 11;
    }

    public void getCheckCode(String qrCode) {
        // Starts at once with one item. The first filter gates on the main thread, the mapper runs
        // on an io thread with qrCode, and the result filter and subscriber run back on the main
        // thread. A filter returning false drops the item, so later steps do not run for it.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new GetCheckCodeFilter(this))
                .observeOn(Schedulers.io())
                .map(new GetCheckCodeMapper(this,qrCode))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new GetCheckCodeResultFilter(this))
                .subscribe(new GetCheckCodeSubscriber(this));
    }

    /**
     * Shown for Toast.LENGTH_LONG.
     */
    final void toast(int resId) {
        Toast.makeText(this, this.getString(resId), Toast.LENGTH_LONG).show();
    }
    public void onSureButtonClick(View view) {
        try{
            reportSureClick();
            checkMsmCode();
        }catch(Throwable t){
            CommonLogger.e("rxBus", "rxBus : ",t);
        }
    }

    final void refreshUI(){
        // Get-code needs an 11-character number, an idle countdown and a ticked agreement; bind
        // needs the number, a non-empty code and the tick. Example: with a valid number, the box
        // ticked and the countdown running, get-code is off and bind turns on once a code is
        // typed.
        boolean isPhoneNumValid = isPhoneNumValid();
        getCheckCodeButton.setEnabled(isPhoneNumValid && !mCountDownTimerLocal.isCounting()
                && mCheckBox.isChecked());
        mExecuteBind.setEnabled(isPhoneNumValid
                && !TextUtils.isEmpty(mCheckCode.getText()) && mCheckBox.isChecked());
    }

    private void checkMsmCode() {
        // Same thread layout as getCheckCode: a main-thread check, io-thread mapping, then
        // main-thread result handling.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new CheckMsmCodeFilter(this))
                .observeOn(Schedulers.io())
                .map(new CheckMsmCodeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new CheckMsmCodeResultFilter(this))
                .subscribe(new CheckMsmCodeSubscriber(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonLogger.i(TAG, "requestCode: " + requestCode + ",resultCode: " + resultCode);
        switch (requestCode) {
            case 1: // contact picker result
                switch (resultCode) {
                    case RESULT_OK:
                        CommonLogger.i(TAG, "onActivityResult");
                        // Errors from the contact chain are logged, not thrown, so a bad pick does
                        // not crash the activity.
                        try{
                            handleContactPicked(data);
                        }catch(Throwable t){
                            CommonLogger.e("rxBus", "rxBus : ",t);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // super runs for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets express_card_show, calls requestPush(4), then finishes, which leads to the cleanup in
     * onDestroy.
     */
    final void onBindSucceed() {
        toast(R.string.express_bind_succeed);
        SharedPreferencesHelper.put("express_card_show", true);
        PushManager.getInstance().requestPush(4);
        finish();
    }

    public void onAgreementCheckBoxClicked(View view) {
        // Ticking the agreement changes the enabled state of both buttons.
        refreshUI();
    }

    public void onAgreementCommentClicked(View view){
        Intent intent = new Intent(this, ExpressAgreement.class);
        // SINGLE_TOP reuses the agreement screen if it is already on top instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        reportButtonClick("协议", null);
    }

    private void handleContactPicked(Intent data) {
        // The intent check, URI lookup, normalizing and phone filter run on an io thread; only
        // filling the input runs on the main thread, as views require.
        Observable.just(data)
                .observeOn(Schedulers.io())
                .filter(new ContactIntentFilter(this))
                .map(new ContactUriMapper(this))
                .map(new ContactPhoneNormalizer(this))
                .filter(new ContactPhoneFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ContactPhoneFillMapper(this))
                .subscribe(new ContactPhoneSubscriber(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Static, so a number kept by an earlier instance in the same process is used before the SIM
     * is read.
     */
    static String mLastPhoneNum;

    private void initPhoneNumFromAccount() {
        // phoneRecognized ends up true only when logged in, the account number is non-empty and
        // hasBindPhone reports it unbound; otherwise the SIM number is tried for the manual form.
        if (VivoAccount.getInstance().isLogin()) {
            accountPhoneNum = VivoAccount.getInstance().getPhoneNumber(getApplicationContext(), false);
        }
        if (!TextUtils.isEmpty(accountPhoneNum) && !ExpressController.getInstance().hasBindPhone(accountPhoneNum)){
            // The tip uses getPhoneNumber with true, while the bind check uses the false variant
            // stored in accountPhoneNum.
            String showPhoneNumber = VivoAccount.getInstance().getPhoneNumber(getApplicationContext(), true);
            String tip = getResources().getString(R.string.express_key_verify_tip, showPhoneNumber);
            registerPhoneTip.setText(tip);
            phoneRecognized = true;
        } else {
            CommonLogger.d(TAG,"initPhoneNum,account phone number is null");
            phoneRecognized = false;
            getPhoneNumFromSimCard();
        }
    }

    private void getPhoneNumFromSimCard(){
        String lastPhoneNum = null;
        if (!TextUtils.isEmpty(mLastPhoneNum)) {
            lastPhoneNum = mLastPhoneNum;
        } else {
            TelephonyManager mTelephonyManager =
                    (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, lastPhoneNum stays null and nothing is prefilled.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                lastPhoneNum = mTelephonyManager.getLine1Number();
            }
            if (!TextUtils.isEmpty(lastPhoneNum)) {
                // Example: +8613800138000 becomes 13800138000.
                lastPhoneNum = lastPhoneNum.replace("+86", "");
            }
        }
        // Prefilled only if non-empty, under 15 characters and not already bound; the cursor then
        // goes to the end and the delete button shows.
        boolean isEnableShow = !TextUtils.isEmpty(lastPhoneNum) && lastPhoneNum.length() < 15 &&
                !ExpressController.getInstance().hasBindPhone(lastPhoneNum);
        if(isEnableShow){
            mPhoneNumInput.setText(lastPhoneNum);
            mPhoneNumInput.setSelection(lastPhoneNum.length());
            mEditTextDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are detached so the singletons stop calling back into this finished activity.
        ExpressVerifyManager.getInstance().unregister(verifyListener);
        // Pending messages are dropped before the handler field is set to null below.
        mHandler.removeCallbacksAndMessages(null);
        mCountDownTimerLocal.unregister(mCountDownListener);

        // A throw here is logged and skips the remaining lines of this block.
        try{
            RxBus.getInstance().unregister(this);
            getContentResolver().unregisterContentObserver(mSmsObserver);
            mSmsObserver = null;
            mHandler = null;
        }catch(Throwable t){
            CommonLogger.e("rxBus", "rxBus : ",t);
        }
        try {
            if (mPhoneNumInput != null && mTextWatcher != null) {
                mPhoneNumInput.removeTextChangedListener(mTextWatcher);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends two events: the bind source under exp_bnd_f and the gd source under src.
     */
    final void reportBindPhone() {
        Map<String, String> map = new HashMap();
        map.put("exp_bnd_f", mBindSource);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00046|053", String.valueOf(System.currentTimeMillis()), null, map));

        Map<String, String> mapGd = new HashMap();
        mapGd.put("src", mBindSourceGd);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00084|053", String.valueOf(System.currentTimeMillis()), null, mapGd));
    }

    private void reportGetCheckCodeClick(){
        Map<String, String> map = new HashMap();
        map.put("src", mBindSourceGd);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00083|053", String.valueOf(
                System.currentTimeMillis()), null, map));
    }

    final void reportButtonClick(String btnName, String info){
        Map<String, String> map1 = new HashMap<>();
        map1.put("btn_name", btnName);
        // Null or empty info is sent as an empty string, so the key is always present.
        if (!TextUtils.isEmpty(info)) {
            map1.put("info", info);
        } else {
            map1.put("info", "");
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00162|053", String.valueOf(System.currentTimeMillis()), null, map1));
    }

    private void reportPageShow(){
        Map<String, String> map = new HashMap();
        map.put("src", mBindSourceGd);
        // info carries a JSON object whose id says whether the account number was recognized.
        JSONObject je = new JSONObject();
        try {
            if(phoneRecognized) {
                je.put("id", "识别");
            } else {
                je.put("id", "未识别");
            }
        } catch (Exception e) {
            CommonLogger.e(e.getMessage());
        }
        map.put("info", je.toString());
        StatisticsUtils.reportSingleEvent(new SingleEvent("00082|053", String.valueOf(
                System.currentTimeMillis()), null, map));
    }

    private void reportSureClick(){
        Map<String, String> map = new HashMap();
        map.put("src", mBindSourceGd);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00090|053", String.valueOf(
                System.currentTimeMillis()), null, map));
    }

    /**
     * Update the ui when bind layout
     * @param recognized
     */
    final void updateBindLayout(boolean recognized) {
        // true shows only the one-key panel; false shows the manual panel and then decides the
        // bottom choice below.
        if(recognized) {
            oneKeyRegisterLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            oneKeyRegisterLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // offer the account number option only when logged in with an account phone number
            if (VivoAccount.getInstance().isLogin()) {
                accountPhoneNum = VivoAccount.getInstance().getPhoneNumber(getApplicationContext(), false);
                // Unlike initPhoneNumFromAccount, this calls hasBindPhone() without the number.
                if (!TextUtils.isEmpty(accountPhoneNum) && !ExpressController.getInstance().hasBindPhone()){
                    bottomChooseView.setVisibility(View.VISIBLE);
                } else {
                    CommonLogger.d(TAG, "initPhoneNum,account phone number is null");
                    bottomChooseView.setVisibility(View.GONE);
                }
            } else {
                bottomChooseView.setVisibility(View.GONE);
            }
        }
    }

    final void putResult(JSONObject je, String result){
        // A JSON error is logged, and je is left without a result.
        try {
            je.put("result", result);
        } catch (Exception e) {
            CommonLogger.e(e.getMessage());
        }
    }

    /**
     * Start verifying the given code for one-key register
     * @param code
     */
    public void startVerify(String code) {
        // An empty code does nothing; the listener is registered before beginVerify so no callback
        // is missed.
        if (TextUtils.isEmpty(code)){
            return;
        }
        ExpressVerifyManager.getInstance().register(verifyListener);
        ExpressVerifyManager.getInstance().beginVerify(code, 3);
    }

    /**
     * Callback function when click the one of the bottom options to choose
     * @param view
     */
    public void onOtherPhoneNumberRegisterClick(View view){
        // Clears the recognized state, tries the SIM number, shows the manual panel, then reports
        // the click.
        phoneRecognized = false;
        getPhoneNumFromSimCard();
        updateBindLayout(false);
        reportButtonClick("其它号码",null);
    }
}
