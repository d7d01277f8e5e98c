/*
 * Base activity for coupon screens that provides a network-error view and a delete flow.
 * showDeleteDialog offers a single Delete item, in a context menu dialog on new-style ROMs or in a
 * popup list otherwise. Picking it opens a confirmation dialog, and confirming calls
 * CouponManager.deleteCoupon. When the manager reports deletion of the same coupon id, the
 * subclass's onDeleteCouponDone runs on the UI thread; a server error shows a short toast instead.
 * Subclasses must call initView once their layout is set and implement the two abstract callbacks.
 */
package com.vivo.assistant.services.scene.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import com.vivo.assistant.R;
import android.view.View;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import app.util4.DeviceInfo2;
import com.vivo.assistant.base.BaseVivoBaseActivity;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponApiCallbackBase;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.ui.menu.ContextMenuDialog;
import com.vivo.assistant.ui.menu.ListMenuPopup;
import com.vivo.assistant.ui.menu.MenuItem;
import com.vivo.assistant.ui.menu.MenuItemClickListener;

import java.util.ArrayList;

public abstract class CouponBaseActivity extends BaseVivoBaseActivity {
    public static String TAG = "CouponBaseActivity";
    private ContextMenuDialog mContextMenuDialog;
    protected View mNetErrorLayout;

    /**
     * Requires the current layout to contain R.id.net_error_layout; tapping it forwards to
     * onNetErrorClick.
     */
    protected void initView() {
        this.mNetErrorLayout = findViewById(R.id.net_error_layout);
        this.mNetErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponBaseActivity.this.onNetErrorClick();
            }
        });
    }

    protected void showNetError(boolean z) {
        if (this.mNetErrorLayout != null) {
            // 0 and 8 are View.VISIBLE and View.GONE; before initView the field is null, so the
            // call does nothing.
            this.mNetErrorLayout.setVisibility(z ? 0 : 8);
        }
    }

    protected void showDeleteDialog(final CouponBean couponBean) {
        ArrayList<MenuItem> arrayList = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        // Item id 1 is the only entry, and both click listeners below act only on that id.
        arrayList.add(MenuItem.create(1, getString(R.string.delete), getDrawable(R.drawable.card_delete)));
        if (DeviceInfo2.isNewStyleRom()) {
            this.mContextMenuDialog = new ContextMenuDialog(this, new MenuItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    switch (i) {
                        case 1:
                            // The context menu dialog is dismissed before the confirmation opens;
                            // the popup path calls showConfirmDialog directly.
                            CouponBaseActivity.this.dissMenuDialog();
                            CouponBaseActivity.this.showConfirmDialog(couponBean);
                            return;
                        default:
                            return;
                    }
                }
            });
            this.mContextMenuDialog.setMenuItems(arrayList);
            this.mContextMenuDialog.show();
            return;
        }
        new ListMenuPopup(this).showMenu(arrayList, new MenuItemClickListener() {
            @Override
            public void onItemClick(int i) {
                switch (i) {
                    case 1:
                        CouponBaseActivity.this.showConfirmDialog(couponBean);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Dismisses only a dialog that exists and is showing; any exception from dismissal is logged,
     * not thrown.
     */
    final void dissMenuDialog() {
        try {
            if (this.mContextMenuDialog != null) {
                if (this.mContextMenuDialog.isShowing()) {
                    this.mContextMenuDialog.dismiss();
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "dissMenuDialog, e = ", e);
        }
    }

    final void showConfirmDialog(final CouponBean couponBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314692);
        builder.setTitle(R.string.dialog_title_tips);
        builder.setMessage(R.string.coupon_delete_tip);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming after the activity is finishing or destroyed does nothing, so no
                // delete request starts for a screen that is going away.
                if (!CouponBaseActivity.this.isDestroyed() && !CouponBaseActivity.this.isFinishing()) {
                    CouponBaseActivity.this.deleteCoupon(couponBean);
                }
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    final void deleteCoupon(final CouponBean couponBean) {
        CommonLogger.d(TAG, "deleteCoupon = " + couponBean.company + ", couponId = " + couponBean.couponId);
        // The manager receives cpType, type and couponId from the bean; the callbacks below react
        // to the outcome.
        CouponManager.getInstance(getApplicationContext()).deleteCoupon(new CouponApiCallbackBase(TAG) {
            @Override
            public void onDeleteCouponDone(int result, int type, int couponType, @NonNull final String couponId) {
                super.onDeleteCouponDone(result, type, couponType, couponId);
                // Results for other coupon ids are ignored. runOnUiThread runs the subclass
                // callback on the main thread, at once if already on it.
                if (couponId.equals(couponBean.couponId)) {
                    CouponBaseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CouponBaseActivity.this.onDeleteCouponDone(couponId);
                        }
                    });
                }
            }

            @Override
            public void onServerError(int result, int type, int serverError, String serverMsg) {
                super.onServerError(result, type, serverError, serverMsg);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(CouponBaseActivity.this.getApplicationContext(), CouponBaseActivity.this.getApplicationContext().getString(R.string.delete_failed), 0).show();
            }
        }, couponBean.cpType, couponBean.type, couponBean.couponId);
    }

    /**
     * Called on the UI thread with the id of the coupon just deleted.
     */
    public abstract void onDeleteCouponDone(String str);

    /**
     * Called when the network error layout is tapped.
     */
    public abstract void onNetErrorClick();
}
