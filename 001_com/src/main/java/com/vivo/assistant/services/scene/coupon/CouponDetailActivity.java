/*
 * Shows the details of one coupon. onCreate reads a serialized CouponBean and a source code from
 * the launching intent, reports a page view keyed by that source, shows the loading layout and
 * asks CouponManager for fresh detail. The fetch callback stores the returned bean in mCouponBean
 * and fills the views on the UI thread, or shows the net-error state, from which onNetErrorClick
 * repeats the fetch. Clicks copy the promo code or open the coupon by deeplink, rpk link, H5 page
 * or a tip dialog. The title's right button starts deletion, and onDeleteCouponDone broadcasts the
 * result and closes the screen.
 */
package com.vivo.assistant.services.scene.coupon;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util3.Logger;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponApiCallbackBase;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.ui.H5WebActivity;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.util.TimeFormatUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.ImageLoader;
import com.vivo.assistant.util.HybridUtils;
import com.vivo.common.BbkTitleView;

public class CouponDetailActivity extends CouponBaseActivity implements View.OnClickListener {
    private static final String TAG = "CouponDetailActivity";
    private View mLoadLayout;
    private TextView mNameView;
    private View mPeriodLayout;
    private TextView mPeriodView;
    private TextView mPromoCodeView;
    private ImageView mLogoView;
    private TextView mSumView;
    private View mCodeLayout;
    private TextView mUseGuideView;
    private View mUseGuideLayout;
    private View mCopyView;
    private View mUseView;
    private ClipboardManager mClipboardManager;
    /**
     * Its tag is set to Boolean true once coupon details have been displayed, and onServerError
     * reads that tag to decide whether to replace the screen with the error state.
     */
    View mTopLayout;
    /**
     * Holds the intent's "src" extra, or -1 when the extra is absent; it only chooses the page
     * name used in the view report.
     */
    private int mSrc;
    /**
     * Starts as the bean from the intent and is replaced by the fetched one; its cpType, type,
     * couponId and cpCouponId key every detail request, and the click handlers and delete button
     * read it.
     */
    CouponBean mCouponBean;
    /**
     * Values compared with mSrc in onCreate; any other value is reported as a notification-style
     * source.
     */
    public static final int SRC_MAIN = 1;
    public static final int SRC_HB = 2;
    public static final int SRC_CA = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (getIntent() != null) {
            mCouponBean = (CouponBean) getIntent().getSerializableExtra("coupon");
            mSrc = getIntent().getIntExtra("src", -1);
        }
        // The activity finishes before any view is set up, and the return is required because
        // getCouponBean dereferences mCouponBean.
        if (mCouponBean == null) {
            finish();
            Logger.d(TAG, "mCouponBean null!");
            return;
        }
        if (SRC_MAIN == mSrc) {
            CouponUtils.reportPage("mp", "detail", mCouponBean);
        } else if (SRC_HB == mSrc) {
            CouponUtils.reportPage(MirafenHelper.getInstance().getReportPage(), "detail", mCouponBean);
        } else if (SRC_CA == mSrc) {
            CouponUtils.reportPage("ca", "detail", mCouponBean);
        } else {
            CouponUtils.reportPage("nt", "detail", mCouponBean);
        }
        initView();
        // The loading layout stays visible until it is hidden when the fetch ends, whichever way
        // the fetch ends.
        showLoadLayout(true);
        getCouponBean();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView();
        mLogoView = (ImageView) findViewById(R.id.logo_view);
        mNameView = (TextView) findViewById(R.id.name_view);
        mSumView = (TextView) findViewById(R.id.sum_view);
        mPromoCodeView = (TextView) findViewById(R.id.promoCode_view);
        mCodeLayout = findViewById(R.id.code_layout);
        mCopyView = findViewById(R.id.copy_view);
        mUseView = findViewById(R.id.use_view);
        mPeriodLayout = findViewById(R.id.period_layout);
        mPeriodView = (TextView) findViewById(R.id.period_view);
        mUseGuideLayout = findViewById(R.id.use_guide_layout);
        mUseGuideView = (TextView) findViewById(R.id.use_guide_view);
        // Lets a long usage guide scroll inside its own text view instead of growing the layout.
        mUseGuideView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTopLayout = findViewById(R.id.top_layout);
        mLoadLayout = findViewById(R.id.load_layout);
        // Both buttons share this activity's onClick, which tells them apart by comparing view
        // references.
        mCopyView.setOnClickListener(this);
        mUseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mCouponBean == null) {
            return;
        }
        if (v == mCopyView) { //复制
            ClipData data = ClipData.newPlainText("text", mCouponBean.code);
            mClipboardManager.setPrimaryClip(data);
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.copied), Toast.LENGTH_SHORT).show();
            CouponUtils.reportClick("detail", "复制", mCouponBean, false);
        }  else if (v == mUseView) { //使用优惠券
            try {
                // The default of -1 is passed to the install check when the coupon names no
                // minimum version; Integer.valueOf throws on non-numeric text, the catch below
                // logs it, and nothing is opened.
                int minVersionCode = -1;
                if (!TextUtils.isEmpty(mCouponBean.minVersionCode)) {
                    minVersionCode = Integer.valueOf(mCouponBean.minVersionCode);
                }
                Logger.i(TAG,"deeplink = " + mCouponBean.deeplink + ", rpkLink = " + mCouponBean.rpkLink + ", h5 = " + mCouponBean.h5);
                //支持三种唤起方式，deeplink优先级最高，然后到rpk，再然后是h5，三种方式都没有则弹框提示
                if (!TextUtils.isEmpty(mCouponBean.deeplink) && PackageUtils.isPackageInstalled(mCouponBean.packageName, minVersionCode)) {
                    Logger.d(TAG, "deeplink = " + mCouponBean.deeplink + ", minVersionCode = " + minVersionCode);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mCouponBean.deeplink));
                    // Together these flags start the target in a new task and clear whatever that
                    // task already held.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    CouponUtils.reportClick("detail", "去使用", mCouponBean, false, mCouponBean.packageName);
                } else if (HybridUtils.isHybridPlatformInstalled(getApplicationContext()) && !TextUtils.isEmpty(mCouponBean.rpkLink)) {
                    Logger.d(TAG, "packageName = " + mCouponBean.packageName + ", rpkLink = " + mCouponBean.rpkLink);
                    HybridUtils.openRpk(this, "COUPON", "spf_coupon", mCouponBean.rpkLink, "去使用",false,
                            null);
                } else if (!TextUtils.isEmpty(mCouponBean.h5)){
                    Logger.d(TAG, "h5 = " + mCouponBean.h5);
                    // H5WebActivity receives the page address through the "url" extra.
                    Intent intent = new Intent(this, H5WebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", mCouponBean.h5);
                    startActivity(intent);
                    CouponUtils.reportClick("detail", "去使用", mCouponBean, false, mCouponBean.h5);
                } else {
                    // Reached only when no deeplink path passes the check, the rpk path is
                    // unavailable and h5 is empty.
                    showUseDialog();
                }
            } catch (Exception e) {
                Logger.d(TAG,"e = ", e);
            } finally {
                // Because this runs in finally, the "used" broadcast goes out after every use
                // click, including when only the tip dialog appears or an exception was caught.
                Intent intent = new Intent("com.vivo.assistant.action.coupon.used");
                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
            }
        }
    }

    private void showLoadLayout(boolean show) {
        // GONE rather than INVISIBLE, so the hidden loading layout takes no space.
        mLoadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initTitleView() {
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showTitleRightButton();
        setTitleRightButtonIcon(R.drawable.coupon_delete_icon);
        setTitleRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current mCouponBean, which is the fetched bean once a fetch has
                // succeeded.
                showDeleteDialog(mCouponBean);
            }
        });
    }

    private void getCouponBean() {
        // The anonymous callback may run off the UI thread, so each view change below is posted
        // with runOnUiThread.
        CouponManager.getInstance(getApplicationContext()).getCouponDetail(new CouponApiCallbackBase(TAG) {
            @Override
            public void onGetCouponDetailDone(int resultCode, int providerType, int couponId, int merchantId,
                                              @NonNull String msg, @Nullable String category, @Nullable CouponBean couponBean) {
                super.onGetCouponDetailDone(resultCode, providerType, couponId, merchantId, msg, category, couponBean);
                if (couponBean == null) {
                    Logger.d(TAG, "onGetCouponDetailDone couponBean null");
                    // For provider type 1 a failed fetch keeps the current screen and only hides
                    // the loading layout; other types go to the net-error state.
                    if (providerType == 1) { //该类型出错时保持当前界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadLayout(false);
                            }
                        });
                        return;
                    } else {
                        updateCouponnView(null);
                    }
                    return;
                }
                // The bean is stored before the UI update is posted, so the runnable, later clicks
                // and deletion all use the fetched version.
                mCouponBean = couponBean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCouponnView(mCouponBean);
                    }
                });
            }

            @Override
            public void onServerError(int errCode, int providerType, int couponId, String errMsg) {
                super.onServerError(errCode, providerType, couponId, errMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null tag or false means details have never been shown, so the error
                        // state is displayed; a true tag keeps the details already on screen.
                        if ((mTopLayout.getTag() != null) ? !((Boolean) mTopLayout.getTag()).booleanValue() : true) {
                            updateCouponnView(null);
                        }
                    }
                });
            }
        }, mCouponBean.cpType, mCouponBean.type, mCouponBean.couponId, mCouponBean. cpCouponId, true);
    }

    /**
     * Always hides the loading layout first; a null bean switches to the net-error state and stops
     * there.
     */
    final void updateCouponnView(CouponBean couponBean) {
        showLoadLayout(false);
        if (couponBean == null) {
            showNetError(true);
            Logger.d(TAG, "updateCouponnView couponBean null");
            return;
        }
        showNetError(false);
        mUseView.setVisibility(View.VISIBLE);
        mTopLayout.setVisibility(View.VISIBLE);
        // Marks that details are now on screen, which stops onServerError from covering them with
        // the error state.
        mTopLayout.setTag(Boolean.valueOf(true));
        boolean isNew = CouponNotificationHelper.getInstance(getApplicationContext()).isNew(couponBean);
        // For a new coupon the viewed state is recorded in CouponManager and the notification
        // helper, and listeners receive the coupon id in a "viewed" broadcast.
        if (isNew) {
            CouponManager.getInstance(this).markCouponAsViewed(couponBean.couponId);
            CouponNotificationHelper.getInstance(getApplicationContext()).updateCouponViewed(couponBean);
            Intent intent = new Intent("com.vivo.assistant.action.coupon.viewed");
            intent.putExtra("coupon_id", couponBean.couponId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        Logger.d(TAG, "couponBean = " + couponBean.company + ", isNew = " + isNew);
        // The default coupon drawable is used as the placeholder or fallback for the logo.
        ImageLoader.getInstance().loadImage(getApplicationContext(), couponBean.logo,
                R.drawable.coupon_default, mLogoView);
        //商户名称
        mNameView.setText(couponBean.company);
        //商户优惠
        mSumView.setText(couponBean.title);
        // Coupons without a code may carry the literal text "null", which is treated the same as
        // empty and hides the code row.
        if (TextUtils.isEmpty(couponBean.code) || "null".equals(couponBean.code)) { //有部分券是没有优惠代码的
            mCodeLayout.setVisibility(View.GONE);
        } else {
            // Builds the label, a " : " separator, then the code.
            StringBuilder coupon = new StringBuilder(getString(R.string.promo_code)).append(" : ")
                    .append(couponBean.code);
            mPromoCodeView.setText(coupon.toString());
            mCodeLayout.setVisibility(View.VISIBLE);
        }
        //使用时间
        StringBuilder timePeriodBuilder = new StringBuilder();
        // Produces begin date, begin time, the localized "to" word and end date and end time,
        // joined by single spaces.
        timePeriodBuilder.append(TimeFormatUtils.format(couponBean.begin, "yyyy-MM-dd")).
                append(" ").append(TimeFormatUtils.format(couponBean.begin, "HH:mm")).
                append(" ").append(getString(R.string.to)).
                append(" ").append(TimeFormatUtils.format(couponBean.end, "yyyy-MM-dd")).
                append(" ").append(TimeFormatUtils.format(couponBean.end, "HH:mm"));
        if (!TextUtils.isEmpty(timePeriodBuilder)) {
            mPeriodLayout.setVisibility(View.VISIBLE);
            mPeriodView.setText(timePeriodBuilder.toString());
        } else {
            mPeriodLayout.setVisibility(View.GONE);
        }
        //使用说明
        if (!TextUtils.isEmpty(couponBean.info)) {
            mUseGuideLayout.setVisibility(View.VISIBLE);
            mUseGuideView.setText(couponBean.info);
        } else {
            mUseGuideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteCouponDone(String msg) {
        Intent intent = new Intent("com.vivo.assistant.action.coupon.delete");
        // The msg from the delete result is passed on as the coupon_id extra.
        intent.putExtra("coupon_id", msg);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // The last argument is true only for this deletion report, while every other click report
        // here passes false.
        CouponUtils.reportClick("detail", "删除成功", mCouponBean, true);
        finish();
    }

    @Override
    public void onNetErrorClick() {
        // Retry repeats the onCreate steps: show loading, then fetch again with the same bean
        // keys.
        showLoadLayout(true);
        getCouponBean();
    }

    private void showUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314692);
        builder.setTitle(R.string.dialog_title_tips);
        // The coupon's appName is formatted into the tip message.
        builder.setMessage(getString(R.string.coupon_use_tip, mCouponBean.appName));
        builder.setPositiveButton(getString(R.string.has_known), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button does nothing if the activity is already finishing or destroyed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
