/*
 * Binds authorization entries to RecyclerView rows that show an icon, the app name and a
 * permission switch. replaceAuthorizations swaps the backing list and refreshes the view, and
 * onBindViewHolder fills each row. Toggling a switch passes the entry and its new state to the
 * registered OnRecyclerViewItemClickListener. Icons for app type 1 arrive as a Bitmap from a
 * content provider call, are re-encoded to PNG bytes and handed to the IImageLoader service. Other
 * types use the installed app icon, or a fallback icon with a badge when none is found.
 */
package com.vivo.assistant.securitypermiss;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;

import app.utils.AppUtils;
import click.ClickUtils;
import app.device.model.DeviceModelChecker;
import app.service2.SdkServiceRegistry;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AuthorizationOptionsAdapter extends RecyclerView.Adapter<AuthorizationOptionsAdapter.ViewHolder> {
    public ContentResolver contentResolver;
    /**
     * The adapter owns this list: replaceAuthorizations copies the entries into it rather than
     * keeping the caller's list, so later changes to that list are not seen here.
     */
    public List<AuthorizationBean> authorizations = new ArrayList();
    public Context context;
    /**
     * contentLayout, titleView and dividerView refer only to the most recently inflated row,
     * because onCreateViewHolder overwrites them on each call.
     */
    public RelativeLayout contentLayout;
    public TextView titleView;
    public View dividerView;
    /**
     * Stays null until setItemClickListener is called; while it is null, switch changes are
     * dropped.
     */
    public OnRecyclerViewItemClickListener itemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(AuthorizationBean bean, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public Switch permissionSwitch;
        public ImageView badgeView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.sub_perm_info_text);
            this.iconView = (ImageView) view.findViewById(R.id.authorization_icon);
            this.permissionSwitch = (Switch) view.findViewById(R.id.sub_perm_switch);
            this.badgeView = (ImageView) view.findViewById(R.id.authorization_icon_badge);
        }
    }

    public AuthorizationOptionsAdapter(Context context) {
        this.context = context;
        this.contentResolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Returns null for a null bitmap or when compression throws. The stream's initial capacity is
     * the bitmap's raw pixel byte count.
     */
    public byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bitmap.getByteCount());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public final Bitmap loadHybridIcon(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Calls method get_hybrid_icon on the provider at hybridDataUri with the package name
            // as the argument. The bitmap comes back in the result Bundle under the key icon_
            // followed by that name, e.g. icon_com.example.app.
            Bundle bundle = contentResolver.call(HybridDataUris.hybridDataUri, "get_hybrid_icon", packageName, null);
            if (bundle == null) {
                return null;
            }
            bitmap = (Bitmap) bundle.getParcelable("icon_" + packageName);
            return bitmap;
        } catch (Exception e) {
            // Any failure yields null, because bitmap is assigned only after a successful lookup
            // and cast.
            return bitmap;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Rows are bound only while the list is non-empty. Any exception during binding is
            // swallowed, which leaves the row showing whatever the recycled view held before.
            if (this.authorizations != null && this.authorizations.size() > 0) {
                final AuthorizationBean bean = this.authorizations.get(position);
                if (bean != null) {
                    bean.getAppType();
                    // Type 1 icons go through the image loader as PNG bytes, which are null when
                    // no bitmap was found. The badge is cleared because a recycled row may still
                    // be showing it.
                    if (1 == bean.getAppType()) {
                        // 2130838814: drawable shown while the quick-app icon is loaded
                        SdkServiceRegistry.getService(IImageLoader.class).loadImageByBytes(this.context,
                                toPngBytes(loadHybridIcon(bean.getAppId())), 2130838814, holder.iconView);
                        holder.badgeView.setImageDrawable(null);
                        holder.badgeView.setVisibility(View.GONE);
                    } else {
                        Drawable drawable = AppUtils.getAppIcon(this.context, bean.getAppId());
                        // When AppUtils returns no icon, the generic app icon and the
                        // auth_fail_icon badge are shown instead.
                        if (drawable == null) {
                            holder.iconView.setImageResource(R.drawable.app_icon);
                            holder.badgeView.setImageResource(R.drawable.auth_fail_icon);
                            holder.badgeView.setVisibility(View.VISIBLE);
                        } else {
                            holder.iconView.setImageDrawable(drawable);
                            holder.badgeView.setImageDrawable(null);
                            holder.badgeView.setVisibility(View.GONE);
                        }
                    }
                    if (TextUtils.isEmpty(bean.getAppDisplayName())) {
                        holder.nameView.setText("");
                    } else {
                        holder.nameView.setText(bean.getAppDisplayName());
                    }
                    // The listener is detached before setChecked so that restoring the stored
                    // state on a recycled row does not fire the previous row's listener and report
                    // a toggle the user never made.
                    holder.permissionSwitch.setOnCheckedChangeListener(null);
                    // Only permission status 1 shows the switch as on; every other value shows it
                    // off.
                    if (1 == bean.getPermissionStatus()) {
                        holder.permissionSwitch.setChecked(true);
                    } else {
                        holder.permissionSwitch.setChecked(false);
                    }
                    holder.permissionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Changes that ClickUtils.isFastClick flags are not reported, although
                            // the switch itself keeps its new visual state.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            if (AuthorizationOptionsAdapter.this.itemClickListener != null) {
                                AuthorizationOptionsAdapter.this.itemClickListener.onItemClick(bean, isChecked);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.authorizations == null ? 0 : this.authorizations.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_perm_item, parent, false);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.content);
        this.titleView = (TextView) view.findViewById(R.id.sub_perm_info_text);
        this.dividerView = view.findViewById(R.id.divider);
        // When DeviceModelChecker.isPd1923Series() is true, the row gets 22-pixel start and end
        // padding and 16sp title text. The divider becomes INVISIBLE, so it still keeps its space.
        if (DeviceModelChecker.isPd1923Series()) {
            this.contentLayout.setPaddingRelative(22, 0, 22, 0);
            this.titleView.setTextSize(16.0f);
            this.dividerView.setVisibility(View.INVISIBLE);
        }
        return new ViewHolder(view);
    }

    public void replaceAuthorizations(List<AuthorizationBean> authorizations) {
        // A null list is ignored and keeps the current rows, while an empty list clears them.
        if (authorizations != null) {
            this.authorizations.clear();
            this.authorizations.addAll(authorizations);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
