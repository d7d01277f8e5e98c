/*
 * Produces rows of per-app screen usage from three parallel lists indexed by position: package
 * names, ready-made time strings and progress ratios. getView inflates a fresh row on every call,
 * then fills the icon, backgrounds and time text and scales the progress bar's width by the ratio.
 * Icons come from PackageManager, are redrawn by ImageUtil and are held in a static cache of soft
 * references keyed by package name. The cache is shared by every instance and guarded by locking
 * on the map itself.
 */
package com.vivo.scenehiboard.views.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.content.ImageUtil;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用屏幕使用时长列表适配器
 */

public class ScreenUsageAdapter {

    /**
     * This caps the icon cache. The map is insertion-ordered, so an eleventh new package evicts
     * the earliest inserted, and lookups do not refresh an entry.
     */
    private static final int MAX_CAPACITY = 10;
    private Context mContext;
    private Resources mRes;
    /**
     * Because the map is static, instances share it. SoftReference lets the collector clear
     * bitmaps under memory pressure, after which getFromCache returns null and the icon is
     * reloaded.
     */
    private static final HashMap<String,SoftReference<Bitmap>> mFirstCacheMap = new LinkedHashMap<String, SoftReference<Bitmap>>(
            MAX_CAPACITY) {
        @Override
        protected boolean removeEldestEntry(
                Map.Entry<String, SoftReference<Bitmap>> eldest) {
            // This runs after each put. At size 11 the eldest entry is removed, bringing it back
            // to 10. Putting an existing key again neither grows the map nor moves the entry.
            return size() > MAX_CAPACITY;
        }
    };
    /**
     * All three lists must hold at least position + 1 entries, and one index refers to the same
     * app in each.
     */
    private ArrayList<String> mPkgList;
    private ArrayList<String> mUsedTimeList;
    private ArrayList<Double> mProgressList;

    public ScreenUsageAdapter(Context context, Resources res, ArrayList<String> pkgList, ArrayList<String> usedTimeList, ArrayList<Double> progressList) {
        mRes = res;
        mContext = context;
        mPkgList = pkgList;
        mUsedTimeList = usedTimeList;
        mProgressList = progressList;
    }

    /**
     * 获取View
     * @param position 列表位置
     * @return View
     */
    public View getView (int position) {
        // No view is reused. The holder is set as the tag but never read back here.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = AssistantResources.getLayout(inflater,mRes, R.layout.item_app_screen_usage_layout);
        ScreenViewHolder viewHolder = new ScreenViewHolder();
        viewHolder.appLayout = (LinearLayout) convertView.findViewById(R.id.app_layout);
        viewHolder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
        viewHolder.progressBg = (ImageView) convertView.findViewById(R.id.progress_bar_bg);
        viewHolder.progressRate = (ImageView) convertView.findViewById(R.id.progress_bar_rate);
        viewHolder.screenUsageTime = (TextView) convertView.findViewById(R.id.app_screen_usage);
        convertView.setTag(viewHolder);
        //对控件进行初始化
        String pkgName = mPkgList.get(position);
        String totalUsedTime = mUsedTimeList.get(position);
        // getIcon returns null for an unknown package. That leaves the image empty while its
        // background still shows.
        viewHolder.appIcon.setImageBitmap(getIcon(pkgName));
        viewHolder.appIcon.setBackground(mRes.getDrawable(R.drawable.app_screen_icon,null));
        viewHolder.progressBg.setBackground(mRes.getDrawable(R.drawable.process_bar_bg,null));
        viewHolder.progressRate.setBackground(mRes.getDrawable(R.drawable.process_bar_rate_bg,null));
        viewHolder.screenUsageTime.setText(totalUsedTime);
        setProgressRateWidth(viewHolder,position);
        return convertView;
    }

    /**
     * 设置进度条宽度
     * @param holder ScreenViewHolder
     * @param position 列表位置
     */
    private void setProgressRateWidth(ScreenViewHolder holder, int position) {
        // Density comes from mContext's resources, not mRes.
        float density = mContext.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = holder.progressRate.getLayoutParams();
        // The ratio scales a 118dp width, converted to pixels and truncated. For example, a ratio
        // of 0.5 at density 3 gives 0.5 × 3 × 118 = 177 px.
        lp.width = (int) (mProgressList.get(position) * density * 118.0);
        holder.progressRate.setLayoutParams(lp);
    }

    /**
     * 获取应用图标
     * @param packageName 应用包名
     * @return Bitmap 图标
     */
    private Bitmap getIcon (String packageName) {
        try {
            Bitmap bitmap = getFromCache(packageName);
            // A cached bitmap is used unless its reference was cleared or the bitmap was recycled.
            if (bitmap == null || bitmap.isRecycled()) {
                PackageManager pm = mContext.getPackageManager();
                // An uninstalled package throws NameNotFoundException, which is caught below.
                // Nothing is cached then, so the next call retries the lookup.
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Drawable appIcon = pm.getApplicationIcon(applicationInfo);
                bitmap = ImageUtil.getInstance(mContext).createRedrawIconBitmap(appIcon);
                addFirstCache(packageName, bitmap);
                return bitmap;
            }
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缓存Bitmap
     * @param packageName  应用包名
     * @param bitmap  图标
     */
    private void addFirstCache(String packageName, Bitmap bitmap) {
        // Only non-null bitmaps are stored.
        if (bitmap != null) {
            // This uses the same lock as getFromCache, so instances on different threads cannot
            // corrupt the shared LinkedHashMap.
            synchronized (mFirstCacheMap) {
                mFirstCacheMap.put(packageName, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    /**
     * 根据包名从缓存中获取图标
     * @param packageName 包名
     * @return Bitmap 返回图片
     */
    private Bitmap getFromCache(String packageName) {
        synchronized (mFirstCacheMap) {
            // An entry whose bitmap was cleared stays in the map until it is evicted or
            // overwritten by addFirstCache.
            SoftReference<Bitmap> bmTemp = mFirstCacheMap.get(packageName);
            if (null != bmTemp) {
                Bitmap copy = bmTemp.get();
                if (null != copy) {
                    return copy;
                }
            }
            return null;
        }
    }

    /**
     * 应用屏幕使用时长item
     */
    public class ScreenViewHolder {

        /**
         * These are filled in getView and attached to the row as its tag.
         */
        LinearLayout appLayout;
        ImageView appIcon;
        ImageView progressBg;
        ImageView progressRate;
        TextView screenUsageTime;
    }

}
