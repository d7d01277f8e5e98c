/*
 * Supplies a video recommendation card for 2x2 and 4x2 combined widgets through a
 * WdBusinessWrapper whose anonymous service answers data requests, dynamic updates, lifecycle
 * events and report queries. A data request parses the skill parameter JSON, picks the item list
 * for the bean's card size, needs at least six items, saves them in VideoRecvDataManager and then
 * renders the item at mCurrentIndex into a bundle on the bean. Dynamic updates move that index
 * forward at most once every five minutes and render again, reusing the callback kept from the
 * last accepted request. The index and the refresh and expose timestamps are shared by requests,
 * updates and lifecycle callbacks. Report hooks read the current item back from
 * VideoRecvDataManager.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.report.CombWdReportHelper;
import com.vivo.assistant.recservice.suggestion.report.CommercialReportHelper;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvDataManager;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvSkillParams;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvTemplate;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.assistant.recservice.suggestion.utils.CombWdUtils;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.calendar2.ComponentUtils;

import log.AppLog;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import cache.CacheFileUtils;

/**
 * 播视频组件业务接口
 */
@Keep
public class VideoRecvService {

    private static final String TAG = "VideoRecvService";
    /**
     * Minimum item count setDataAndCallback accepts; a list of five answers 612, a list of six or
     * more is stored and rendered.
     */
    private static final int LIMIT_SIZE = 6;

    /**
     * Created on first use in wrapperSuggestionData and reused for every later render.
     */
    private VideoRecvTemplate mVideoRecvTemplate;
    private Context mContext;
    /**
     * Callback of the latest request whose item list passed validation; onDynamicUpdateService
     * renders through it because the update event brings no callback of its own.
     */
    private IBusinessCallback mCallback;
    /**
     * Position in the stored list of the item on the card; dynamic updates increment it,
     * setCurrentDataAndWrapper wraps it into range and enable resets it to 0.
     */
    private int mCurrentIndex = 0;
    /**
     * Time of the last render whose cover and deeplink checks passed; dynamic updates within five
     * minutes of it are ignored, and enable sets it to 0 so the next update is not held back.
     */
    private long mLastRefreshTime = 0;
    /**
     * Start of the current exposure period; expose duration at disable or hide is the current time
     * minus this value.
     */
    private long mLastExposeTime = 0;
    /**
     * Set by every dynamic update and cleared by onCombWidgetHide, so a hide reports exposure only
     * if an update happened since the previous hide.
     */
    private boolean mUpdated;

    /**
     * Both data requests and the dynamic update hold this lock, so they never interleave changes
     * to the index, stored list and bean.
     */
    private final Object mLock = new Object();

    /**
     * The context is used for template wrapping, deeplink resolution and reports; when it is null,
     * setDataAndCallback answers 605.
     */
    public VideoRecvService(Context context) {
        mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(
            new WdBusinessService() {

                // Check order decides the tag on errors: a null bean (602) and an empty aie id
                // (600) are answered with the requestId, while later errors use the aie id. The
                // bean is saved in VideoRecvDataManager before skillParam is checked, so disable
                // reports use it even when the request then fails with 601.
                @Override
                public void getBusiness2X2TempData(@NonNull String requestId,
                                                   @NonNull CombWdBean combWdBean,
                                                   String skillParam,
                                                   @NonNull IBusinessCallback callback) {
                    // 检查组件合法性
                    synchronized (mLock) {
                        if (combWdBean == null) {
                            ResultDispatcher.instance.invokeCallback(callback,
                                    602, "aie input CombWdBean is empty",
                                    requestId);
                            return;
                        }
                        AppLog.debug(TAG, "getBusiness2X2TempData " + combWdBean.toString());

                        // aie返回组件id
                        String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                        if (TextUtils.isEmpty(aieId)) {
                            ResultDispatcher.instance.invokeCallback(callback,
                                    600, "2X2 card aieId is empty", requestId);
                            return;
                        }
                        VideoRecvDataManager.getInstance().setCombWdBean(combWdBean);
                        // 检查skillParam
                        if (TextUtils.isEmpty(skillParam)) {
                            ResultDispatcher.instance.invokeCallback(callback,
                                    601, "aie input skillParam is empty",
                                    aieId);
                            return;
                        }
                        setDataAndCallback(aieId, combWdBean, skillParam, callback);

                    }
                }

                // Same steps as the 2x2 request; the bean's card size, not which request method
                // ran, later picks the item list and the template.
                @Override
                public void getBusiness4X2TempData(@NonNull String requestId,
                                                   @NonNull CombWdBean combWdBean,
                                                   String skillParam,
                                                   @NonNull IBusinessCallback callback) {
                    synchronized (mLock) {
                        if (combWdBean == null) {
                            ResultDispatcher.instance.invokeCallback(callback,
                                    602, "aie input CombWdBean is empty",
                                    requestId);
                            return;
                        }
                        AppLog.debug(TAG, "getBusiness4X2TempData " + combWdBean.toString());
                        String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                        if (TextUtils.isEmpty(aieId)) {
                            ResultDispatcher.instance.invokeCallback(callback,
                                    600, "4X2 card aieId is empty", requestId);
                            return;
                        }
                        VideoRecvDataManager.getInstance().setCombWdBean(combWdBean);
                        if (TextUtils.isEmpty(skillParam)) {
                            ResultDispatcher.instance.invokeCallback(callback,
                                    601, "aie input skillParam is empty",
                                    aieId);
                            return;
                        }
                        setDataAndCallback(aieId, combWdBean, skillParam, callback);

                    }
                }

                @Override
                public boolean isDynamicUpdateService() {
                    // Returning true opts this service into onDynamicUpdateService calls.
                    return true;
                }

                // The flag and expose time are set before any check, so even an ignored or
                // rejected update starts a new exposure period. Example: an update three minutes
                // after the last render is ignored; one six minutes after it moves the index from
                // 2 to 3 and renders item 3.
                @Override
                public void onDynamicUpdateService(int isPress, CombWdBean combWdBean) {
                    synchronized (mLock) {
                        AppLog.warn(TAG, "onDynamicUpdateService");
                        mUpdated = true;
                        mLastExposeTime = System.currentTimeMillis();
                        if (combWdBean != null) {
                            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                            // Only beans whose aie id is one of the six fixed ids accepted by
                            // isVideoRecvService advance the card.
                            if (isVideoRecvService(aieId)) {
                                // 动态刷新不能太频繁
                                if (System.currentTimeMillis() - mLastRefreshTime < 5 * 60 * 1000) {
                                    AppLog.warn(TAG, "dynamicUpdateService time not allow");
                                    return;
                                }
                                // Incremented before rendering; setCurrentDataAndWrapper wraps it
                                // back to the start once it runs past the list.
                                mCurrentIndex++;
                                // The outcome of this render goes to the callback saved by the
                                // last accepted request.
                                setCurrentDataAndWrapper(combWdBean, mCallback,
                                        WdBusinessService.getAieId(combWdBean.getUniqueId()));
                                // The base handling runs after the bean already carries the new
                                // bundle.
                                super.onDynamicUpdateService(isPress, combWdBean);
                            } else {
                                AppLog.warn(TAG, "dynamicUpdateService bean is not video service");
                            }
                        } else {
                            AppLog.warn(TAG, "dynamicUpdateService bean is null");
                        }
                    }
                }

                @Override
                public boolean isLazyLoading() {
                    return false;
                }

                @Override
                public String getServiceId() {
                    // Service id reported to the widget framework for this card.
                    return "video";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
                    return true;
                }

                // Types 1 and 2 return a caret-joined string for the item at the index saved in
                // VideoRecvDataManager, type 10 returns the same item fields as JSON, and every
                // other type goes to the base. With no list, or an index at or past its size, the
                // result is an empty string.
                @Override
                public String getBusinessReportParams(String entryId, int type, String scene,
                                                      CombWdBean bean, Bundle extra) {
                    switch (type) {
                        case 1:
                        case 2:
                            AppLog.debug(TAG,
                                    "getBusinessReportParams entry:" + entryId + ",buryScene" + type + ",paramType:" + scene);
                            List<VideoRecvSkillParams.AdItem> adItems = VideoRecvDataManager.getInstance()
                                    .getVideoRecvAdList();
                            int currentIndex = VideoRecvDataManager.getInstance()
                                    .getCurrentIndex();
                            if (ComponentUtils.isEmptyCollection(adItems) || currentIndex >= adItems.size()) {
                                AppLog.debug(TAG, "getBusinessReportParams adItems'size:" + (adItems == null ? 0 : adItems.size()));
                                return "";
                            }
                            VideoRecvSkillParams.AdItem adItem = adItems.get(currentIndex);
                            if (adItem == null) {
                                return "";
                            }
                            String stype = adItem.getPName();
                            String workId = adItem.getContentId();
                            String workName = adItem.getTitle();
                            String author = adItem.getNickName();
                            String traceId = CombWdUtils.getTraceId(bean);
                            String requestId = adItem.getReqId();
                            // Without an ext block both stay null, and StringBuilder appends them
                            // as the text "null".
                            String algId = null;
                            String algRequestId = null;
                            VideoRecvSkillParams.Ext ext = adItem.getExt();
                            if (ext != null) {
                                algId = ext.getAlgId();
                                algRequestId = ext.getReqId();
                            }
                            String partner = String.valueOf(adItem.getPartner());
                            String workType = String.valueOf(adItem.getContentType());

                            // The string starts with five values in fixed order (literal service,
                            // card size, page index, unique id, trace id), then key and value
                            // pairs. A 4x2 card, for example, gives service^42^ followed by the
                            // page index and so on.
                            StringBuilder sb = new StringBuilder();
                            sb.append("service").append("^");
                            sb.append(bean.getCardSize()).append("^");
                            sb.append(bean.getPageIndex()).append("^");
                            sb.append(bean.getUniqueId()).append("^");
                            sb.append(CombWdUtils.getTraceId(bean)).append("^");
                            sb.append("stype").append("^").append(stype).append(
                                    "^");
                            sb.append("sid").append("^").append(WdBusinessService.getAieId(bean.getUniqueId())).append("^");
                            sb.append("work_id").append("^").append(workId).append("^");
                            sb.append("work_name").append("^").append(workName).append("^");
                            sb.append("author").append("^").append(author).append("^");
                            sb.append("trace_id").append("^").append(traceId).append("^");
                            sb.append("alg_id").append("^").append(algId).append("^");
                            sb.append("partner").append("^").append(partner).append("^");
                            sb.append("work_type").append("^").append(workType).append("^");
                            sb.append("request_id").append("^").append(requestId).append("^");
                            // The last pair has no trailing caret.
                            sb.append("alg_request_id").append("^").append(algRequestId);
                            return sb.toString();
                        case 10:
                            return getDouyinSubInfo(bean);
                        default:
                            return super.getBusinessReportParams(entryId, type, scene, bean, extra);
                    }
                }

                // Resets the index and both timestamps, so a re-enabled card starts at the first
                // item and its first dynamic update is not held back.
                @Override
                public void enable() {
                    super.enable();
                    AppLog.debug(TAG, "service enable");
                    mLastRefreshTime = 0;
                    mLastExposeTime = 0;
                    mCurrentIndex = 0;
                }

                // Reports one expose summary per disable, using the bean saved by the last data
                // request, the current index and the time since mLastExposeTime, then flushes the
                // commercial report cache.
                @Override
                public void disable(int i, CombWdBean combWdBean) {
                    super.disable(i, combWdBean);
                    AppLog.debug(TAG, "service disable");
                    long exportTime = System.currentTimeMillis() - mLastExposeTime;
                    // 每次失活时上报曝光组件的汇总
                    CombWdBean bean = VideoRecvDataManager.getInstance().getCombWdBean();
                    CombWdReportHelper.onCombWdExposeTimeReport(mContext, bean, mCurrentIndex,
                            exportTime, i, getExportDurationReportParams(i, combWdBean));
                    CommercialReportHelper.reportCache();
                }

                @Override
                public void onCombWidgetHide(int i, CombWdBean combWdBean) {
                    AppLog.warn(TAG, "onCombWidgetHide");
                    // Unlike disable, this report uses the bean passed in and is skipped when no
                    // dynamic update happened since the last hide.
                    if (mUpdated) {
                        long exportTime = System.currentTimeMillis() - mLastExposeTime;
                        CombWdReportHelper.onCombWdExposeTimeReport(mContext, combWdBean,
                                mCurrentIndex, exportTime, i, getExportDurationReportParams(i,
                                        combWdBean));
                    }
                    mUpdated = false;
                }

                @Override
                public boolean reportExposeDurationBySelf() {
                    // 自己计算曝光时长，并上报曝光时长的参数
                    return true;
                }

            });

    /**
     * Each check answers one error code and stops. A null parse result or missing ui params gives
     * 604, a null context 605, fewer than six items 612, and any thrown exception 603. Only a
     * request that passes saves the list, keeps the callback and renders. mCurrentIndex is not
     * reset here, so a new list keeps the current position, wrapped if it falls outside the new
     * list.
     */
    private void setDataAndCallback(@NonNull String aieId, @NonNull CombWdBean combWdBean,
                                    @NonNull String skillParam, @NonNull IBusinessCallback callback) {
        try {
            VideoRecvSkillParams videoRecvSkillParams = GsonTool.fromJson(skillParam,
                    VideoRecvSkillParams.class);
            if (videoRecvSkillParams == null) {
                ResultDispatcher.instance.invokeCallback(callback,
                        604,
                        "videoRecvSkillParams is empty", aieId);
                AppLog.warn(TAG, "videoRecvSkillParams is null");
                return;
            }
            VideoRecvSkillParams.UiParams uiParams = videoRecvSkillParams.getUiParams();
            if (uiParams == null) {
                ResultDispatcher.instance.invokeCallback(callback,
                        604, "uiParams is empty", aieId);
                AppLog.warn(TAG, "uiParams is null");
                return;
            }
            if (mContext == null) {
                ResultDispatcher.instance.invokeCallback(callback,
                        605, "mContext is empty", aieId);
                AppLog.warn(TAG, "mContext is null");
                return;
            }
            // Null when the inner list JSON or its map is missing, or when the map has no entry
            // for this card size.
            List<VideoRecvSkillParams.AdItem> adItems = getAdItems(combWdBean, uiParams);
            if (ComponentUtils.isEmptyCollection(adItems) || adItems.size() < LIMIT_SIZE) {
                ResultDispatcher.instance.invokeCallback(callback,
                        612, "windowInfoList size is invalid",
                        aieId);
                AppLog.warn(TAG, "windowInfoList size is invalid");
                return;
            }
            // Saved before rendering, so the report hooks and later dynamic updates read this list
            // even if the first item then fails its checks.
            VideoRecvDataManager.getInstance().saveVideoRecvAdList(adItems);

            // Kept only after validation, so a rejected request leaves dynamic updates on the
            // previous callback.
            mCallback = callback;
            setCurrentDataAndWrapper(combWdBean, callback, aieId);

        } catch (Exception e) {
            ResultDispatcher.instance.invokeCallback(callback,
                    603, "parse skillParam error", aieId);
            AppLog.errorWithThrowable(TAG, "parse skillParam error", e);
        }
    }

    /**
     * The ad list inside the ui params is itself a JSON string and needs a second parse. Its
     * window content map is keyed "2" for card size 42 and "1" for any other size. Each item gets
     * the list's request id written into it in place, so the report hooks can read it from a
     * single item.
     */
    private List<VideoRecvSkillParams.AdItem> getAdItems(@NonNull CombWdBean combWdBean,
                                                         @NonNull VideoRecvSkillParams.UiParams uiParams) {
        VideoRecvSkillParams.AdList uiList = GsonTool.fromJson(uiParams.getAdList(),
                VideoRecvSkillParams.AdList.class);
        if (uiList == null) {
            return null;
        }
        Map<String, List<VideoRecvSkillParams.AdItem>> adMap = uiList.getWindowContentMap();
        if (adMap == null || adMap.isEmpty()) {
            return null;
        }
        List<VideoRecvSkillParams.AdItem> dataList = null;
        // 判断卡片尺寸2 * 2/4 * 2
        if (combWdBean.getCardSize() == 42) {
            dataList = adMap.get("2");
        } else {
            dataList = adMap.get("1");
        }
        if (!ComponentUtils.isEmptyCollection(dataList)) {
            for (VideoRecvSkillParams.AdItem adItem : dataList) {
                if (adItem == null) {
                    continue;
                }
                // Changes the item objects held by the parsed list, which is the same list
                // returned and later saved.
                adItem.setReqId(uiList.getReqId());
            }
        }
        return dataList;
    }

    /**
     * Exact match against six fixed aie ids; TextUtils.equals makes a null id return false.
     */
    private boolean isVideoRecvService(String aieId) {
        return TextUtils.equals(aieId, "100546")
                || TextUtils.equals(aieId, "100547")
                || TextUtils.equals(aieId,
                "100548")
                || TextUtils.equals(aieId,
                "100549")
                || TextUtils.equals(aieId,
                "100550")
                || TextUtils.equals(aieId,
                "100551");
    }

    /**
     * Renders the item at mCurrentIndex in this order: wrap the index, save it to
     * VideoRecvDataManager, require a non-null item, a locally cached cover and a resolvable
     * deeplink, then stamp the refresh time and build the bundle. Failed checks and exceptions
     * answer 612, a built bundle 200 and a null bundle 502.
     */
    private void setCurrentDataAndWrapper(@NonNull CombWdBean combWdBean,
                                          @NonNull IBusinessCallback callback,
                                          @NonNull String aieId) {
        try {
            List<VideoRecvSkillParams.AdItem> adItems = VideoRecvDataManager.getInstance()
                    .getVideoRecvAdList();
            if (ComponentUtils.isEmptyCollection(adItems)) {
                AppLog.warn(TAG, "mWindowInfoList is empty");
                ResultDispatcher.instance.invokeCallback(callback,
                        612, "adItems is empty", aieId);
                return;
            }
            // 索引越界时，重新在列表范围内取值
            if (mCurrentIndex > adItems.size() - 1) {
                AppLog.warn(TAG, "mCurrentIndex is invalid, " + mCurrentIndex);
                // Wraps an index that has run past the end of the list. With 6 items, an index of
                // 6 becomes 6 % 6 = 0, so the next card starts again at the first item.
                mCurrentIndex = mCurrentIndex % adItems.size();
            }
            // Saved before the item is validated, so report hooks read this position even when the
            // item then fails.
            VideoRecvDataManager.getInstance().setCurrentIndex(mCurrentIndex);
            VideoRecvSkillParams.AdItem adItem = adItems.get(mCurrentIndex);
            if (adItem == null) {
                AppLog.warn(TAG, "adItem is null");
                ResultDispatcher.instance.invokeCallback(callback,
                        612, "adItem is null", aieId);
                return;
            }
            // The cover must already exist as a local cache file; a non-empty url with no cached
            // file fails.
            if (!checkImageCoverUrlValid(adItem.getCover())) {
                AppLog.warn(TAG, "adItem coverUrl invalid");
                ResultDispatcher.instance.invokeCallback(callback,
                        612, "adItem coverUrl invalid", aieId);
                return;
            }

            // The deeplink must resolve to at least one activity in the item's package.
            if (!checkDeeplinkUrlValid(mContext, adItem.getDeeplink(), adItem.getPName())) {
                AppLog.warn(TAG, "adItem deeplinkUrl invalid");
                ResultDispatcher.instance.invokeCallback(callback,
                        612, "adItem deeplinkUrl invalid",
                        aieId);
                return;
            }
            // Stamped only after both checks pass, so a failed item does not start the five-minute
            // wait, but a null bundle still does.
            mLastRefreshTime = System.currentTimeMillis();
            AppLog.debug(TAG, "wrapperSuggestionData adItem: "
                    + adItem.getContentId() + ", index: " + mCurrentIndex);
            Bundle extras = wrapperSuggestionData(combWdBean, adItem);

            // The bean's changed time equals the refresh time just stamped.
            combWdBean.setChangedTime(mLastRefreshTime);
            if (extras != null) {
                // 这里用以区分服务
                combWdBean.getExtra().putString("switch_key", "video_select");
                combWdBean.setBundle("TEMP_NORMAL", extras);
                ResultDispatcher.instance.invokeCallback(callback, 200,
                        "SUCCESS", aieId);
                // The exposure period restarts only when a bundle was delivered.
                mLastExposeTime = System.currentTimeMillis();
            } else {
                ResultDispatcher.instance.invokeCallback(callback, 502,
                        "bundle is empty", aieId);
            }

            // imageBgInfo is set only when the template's image data says allWidgetFull is true;
            // it is never cleared here, so a true value stays on the bean.
            if (extras != null && extras.containsKey("lv.service.card.imageData")) {
                Bundle bundle = extras.getBundle("lv.service.card.imageData");
                if (bundle != null && bundle.containsKey("lv.service.card.imageData.allWidgetFull")
                        && bundle.getBoolean("lv.service.card.imageData.allWidgetFull")) {
                    combWdBean.getExtra().putBoolean("imageBgInfo", true);
                }
            } else {
                AppLog.debug(TAG, "current card not need full image");
            }

        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "setCurrentDataAndWrapper", e);
            ResultDispatcher.instance.invokeCallback(callback,
                    612, "setCurrentDataAndWrapper", aieId);
        }
    }

    /**
     * The template is built once and reused; card size 42 uses the 4x2 layout and every other size
     * the 2x2 layout.
     */
    private Bundle wrapperSuggestionData(@NonNull CombWdBean combWdBean,
                                         @NonNull VideoRecvSkillParams.AdItem adItem) {
        if (mVideoRecvTemplate == null) {
            mVideoRecvTemplate = new VideoRecvTemplate();
        }
        if (combWdBean.getCardSize() == 42) {
            return mVideoRecvTemplate.wrapper4X2Temp(mContext, adItem);
        }
        return mVideoRecvTemplate.wrapper2X2Temp(mContext, adItem);
    }

    /**
     * The parsed intent is tied to the item's package and the BROWSABLE category, and its selector
     * and component are cleared, so only its action, data and categories decide the match within
     * that package. A null package removes that restriction. The result is true only when at least
     * one activity matches; a parse or lookup exception leaves it false.
     */
    private boolean checkDeeplinkUrlValid(@NonNull Context context, @NonNull String deeplinkUrl,
                                          String stype) {
        boolean isSuc = false;
        try {
            Intent i = Intent.parseUri(deeplinkUrl, 0);
            i.setPackage(stype);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setSelector(null);
            i.setComponent(null);
            isSuc = !context.getPackageManager().queryIntentActivities(i, 0).isEmpty();
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "checkDeeplinkUrlValid error", e);
        }
        AppLog.debug(TAG, "isValidDeepLink: " + isSuc);
        return isSuc;
    }

    /**
     * An empty url fails at once; otherwise the url must map to a cache file that exists.
     */
    private boolean checkImageCoverUrlValid(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            File file = CacheFileUtils.getCacheFile(coverUrl);
            return file != null && file.exists();
        }
        return false;
    }

    /**
     * Builds the type-10 report as JSON with the same eleven keys the caret string uses but
     * without its positional prefix, taking sid from CombWdChecker instead of WdBusinessService.
     * It returns an empty string with no list or an out-of-range index and null for a null item.
     * JSONObject.put drops a key whose value is null, so an item without ext has no alg_id or
     * alg_request_id keys.
     */
    private static String getDouyinSubInfo(CombWdBean bean) {
        // aie返回组件id
        String sid = CombWdChecker.getAieServiceId(bean.getUniqueId());
        List<VideoRecvSkillParams.AdItem> adItems = VideoRecvDataManager.getInstance()
                .getVideoRecvAdList();
        int currentIndex = VideoRecvDataManager.getInstance()
                .getCurrentIndex();
        if (ComponentUtils.isEmptyCollection(adItems) || currentIndex >= adItems.size()) {
            return "";
        }
        VideoRecvSkillParams.AdItem adItem = adItems.get(currentIndex);
        if (adItem == null) {
            return null;
        }
        JSONObject subInfoJson = new JSONObject();
        String stype = adItem.getPName();
        String workId = adItem.getContentId();
        String workName = adItem.getTitle();
        String author = adItem.getNickName();
        String traceId = CombWdUtils.getTraceId(bean);
        String requestId = adItem.getReqId();
        String algId = null;
        String algRequestId = null;
        VideoRecvSkillParams.Ext ext = adItem.getExt();
        if (ext != null) {
            algId = ext.getAlgId();
            algRequestId = ext.getReqId();
        }
        String partner = String.valueOf(adItem.getPartner());
        String workType = String.valueOf(adItem.getContentType());
        // If a put throws, the keys added before it are still in the returned JSON.
        try {
            subInfoJson.put("stype", stype);
            subInfoJson.put("sid", sid);
            subInfoJson.put("work_id", workId);
            subInfoJson.put("work_name", workName);
            subInfoJson.put("author", author);
            subInfoJson.put("trace_id", traceId);
            subInfoJson.put("alg_id", algId);
            subInfoJson.put("partner", partner);
            subInfoJson.put("work_type", workType);
            subInfoJson.put("request_id", requestId);
            subInfoJson.put("alg_request_id", algRequestId);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "get douyin subinfo error is:", e);
        }
        return subInfoJson.toString();
    }
}
