/*
 * Turns a memory-suggestion request into a card bundle built around one photo from the device
 * media store. Two entry points, the 4X2 handler of the business wrapper and the copilot lambda,
 * check the incoming bean, its aie id and the skill-parameter JSON, then share setDataAndCallback.
 * That method parses the JSON and picks a picture through queryPictureBean, which queries the
 * ContentResolver taken in the constructor via isImageExists and getRealPathFromURI. It then
 * builds the bundle with a lazily created CopilotMemoryTemplate, stores it on the bean and reports
 * a status code to the callback. The 2X1 and 2X2 handlers only log.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.CopilotMemorySkillParams;
import com.vivo.assistant.recservice.suggestion.template.CopilotMemoryTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.List;

import app.util3.Logger;

import org.jetbrains.annotations.NotNull;

@Keep
public class CopilotMemoryPictureService {
    private static final String TAG = "CopilotMemoryPictureService";
    /**
     * Captured once from the constructor's context; both media-store lookups query through it.
     */
    private final ContentResolver contentResolver;
    private Context mContext;
    /**
     * Created on first use in wrapperSuggestionData and reused for later requests.
     */
    private CopilotMemoryTemplate mCopilotMemoryTemplate;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public void enable() {
            super.enable();
        }

        @Override
        public void disable(int sceneType, CombWdBean data) {
            super.disable(sceneType, data);
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public String getServiceId() {
            return "copilotMemory";
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            if (data == null) {
                ResultDispatcher.instance.invokeCallback(callback, 602, "aie input CombWdBean is empty", cardId);
                return;
            }
            Logger.debug(TAG, "getBusiness4X2TempData " + data.toString());
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(callback, 600, "4X2 card aieId is empty", cardId);
                return;
            }
            if (TextUtils.isEmpty(skillParam)) {
                ResultDispatcher.instance.invokeCallback(callback, 601, "aie input skillParam is empty", aieId);
                return;
            }
            setDataAndCallback(aieId, data, skillParam, callback);

        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness2X1TempData " + data.toString());
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness2X2TempData " + data.toString());
        }
    });

    /**
     * Same checks and codes as the 4X2 handler, but failures go straight to
     * callback.businessCallback instead of through ResultDispatcher. Results from
     * setDataAndCallback still go through ResultDispatcher.
     */
    private ICopilotWrapper copilotWrapper = (String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) -> {
        if (data == null) {
            callback.businessCallback(602, "copilot aie input CombWdBean is empty", cardId);
            return;
        }
        Logger.debug(TAG, "getCopilotTempData " + data.toString());
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        if (TextUtils.isEmpty(aieId)) {
            callback.businessCallback(600, "copilot aie input UniqueId is empty", cardId);
            return;
        }
        if (TextUtils.isEmpty(skillParam)) {
            callback.businessCallback(601, "copilot aie input skillParam is empty", aieId);
            return;
        }
        setDataAndCallback(aieId, data, skillParam, callback);
    };

    public CopilotMemoryPictureService(Context context) {
        this.mContext = context;
        contentResolver = context.getContentResolver();
    }

    /**
     * Maps a content URI to the file path in the media DATA column of its first row. A null
     * cursor, an empty result or any exception gives null, and the cursor is closed in every path
     * that opened it.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = null;
        try {
            final String[] proj = {MediaStore.Images.Media.DATA};
            cursor = contentResolver.query(contentURI, proj, null, null, null);
            if (cursor == null) {
                return null;
            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (column_index != -1 && cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "getRealPathFromURI error：" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Treats the path string as a URI and queries media rows for it by _ID. The image counts as
     * present only when at least one row comes back; a null cursor or an exception counts as
     * absent.
     */
    private boolean isImageExists(String imagePath) {
        Cursor cursor = null;
        try {
            Uri uriFromPath = Uri.parse(imagePath);
            String[] projection = {MediaStore.Images.Media._ID};
            cursor = contentResolver.query(uriFromPath, projection, null, null, null);
            if (cursor == null) {
                Logger.debug(TAG, "not find this image in media");
                return false;
            } else {
                return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            Logger.error(TAG, "not find this image in media：" + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Parses skillParam into CopilotMemorySkillParams and stops with 604 when the params, their
     * uiParams or a chosen picture are missing, or with 605 when there is no context. Any
     * exception thrown inside, including from a null image list in queryPictureBean, is reported
     * as 603.
     */
    private void setDataAndCallback(@NotNull String aieId, @NotNull CombWdBean data,
                                    @NotNull String skillParam, IBusinessCallback callback) {
        try {
            CopilotMemorySkillParams copilotMemorySkillParams =
                    GsonTool.fromJson(skillParam, CopilotMemorySkillParams.class);
            if (copilotMemorySkillParams == null) {
                ResultDispatcher.instance.invokeCallback(callback, 604, "copilotMemorySkillParams is empty", aieId);
                Logger.warn(TAG, "copilotMemorySkillParams is null");
                return;
            }
            CopilotMemorySkillParams.UiParams uiParams = copilotMemorySkillParams.getUiParams();
            if (uiParams == null) {
                ResultDispatcher.instance.invokeCallback(callback, 604, "uiParams is empty", aieId);
                Logger.warn(TAG, "uiParams is null");
                return;
            }
            CopilotMemorySkillParams.PictureTagBean pictureTagBean = queryPictureBean(uiParams.getImageUrls());
            if (pictureTagBean == null) {
                ResultDispatcher.instance.invokeCallback(callback, 604, "pictureTagBean is empty", aieId);
                Logger.warn(TAG, "pictureTagBean is null");
                return;
            }
            if (mContext == null) {
                ResultDispatcher.instance.invokeCallback(callback, 605, "mContext is empty", aieId);
                Logger.warn(TAG, "mContext is null");
                return;
            }
            // getSkillParams() is dereferenced directly; a null value throws and lands in the
            // catch as code 603. An empty memory id is only logged and is still passed to the
            // template.
            String memoryId = copilotMemorySkillParams.getSkillParams().getAieMemoryId();
            if (TextUtils.isEmpty(memoryId)) {
                Logger.warn(TAG, "memoryId is empty");
            }
            // A null bundle from the template is reported as 502 and leaves the bean unchanged.
            Bundle bundle = wrapperSuggestionData(uiParams.getTitle(), memoryId, pictureTagBean, data);
            if (bundle != null) {
                // On success the switch key and the TEMP_NORMAL bundle are set on the bean before
                // the 200 callback fires.
                data.getExtra().putString("switch_key", "intelligent_dialogue_select");
                data.setBundle("TEMP_NORMAL", bundle);
                ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
                // The full-image check runs after the 200 callback, so imageBgInfo is written only
                // after success has been reported. It is set only when the imageData sub-bundle
                // exists and its allWidgetFull boolean is true.
                if (bundle.containsKey("lv.service.card.imageData")) {
                    BaseBundle imgBundle = bundle.getBundle("lv.service.card.imageData");
                    if (imgBundle != null && imgBundle.containsKey("lv.service.card.imageData.allWidgetFull") && imgBundle.getBoolean("lv.service.card.imageData.allWidgetFull")) {
                        data.getExtra().putBoolean("imageBgInfo", true);
                    }
                } else {
                    Logger.debug(TAG, "current card not need full image");
                }
            } else {
                ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", aieId);
            }
        } catch (Exception e) {
            ResultDispatcher.instance.invokeCallback(callback, 603, "parse skillParam error", aieId);
            Logger.errorWithThrowable(TAG, "parse skillParam error", e);
        }

    }

    private Bundle wrapperSuggestionData(String title, String aieMemoryId, CopilotMemorySkillParams.PictureTagBean pictureTagBean, CombWdBean data) {
        if (mCopilotMemoryTemplate == null) {
            mCopilotMemoryTemplate = new CopilotMemoryTemplate();
        }
        return mCopilotMemoryTemplate.wrapperSuggestionTemp(mContext, title, aieMemoryId, pictureTagBean, data);
    }

    /**
     * Picks the first usable picture in two passes: first entries with tag 2, then all other tags.
     * Each candidate needs a media-store row and a non-empty resolved file path, and entries
     * failing either test are skipped. For [tag 1 present, tag 2 present] the tag 2 entry wins
     * even though it comes later. The returned bean is the caller's own object with its
     * picturePath replaced by the file path; an empty list or no usable entry gives null.
     */
    public CopilotMemorySkillParams.PictureTagBean queryPictureBean(List<CopilotMemorySkillParams.PictureTagBean> imageUrls) {
        // 优先使用 tag 为 2 且在媒体库中存在的图片
        for (CopilotMemorySkillParams.PictureTagBean pictureTagBean : imageUrls) {
            if (pictureTagBean.getTag() == 2 && isImageExists(pictureTagBean.getPicturePath())) {
                Logger.debug(TAG, "first exist picture:" + pictureTagBean.toString());
                String realPathFromURI = getRealPathFromURI(Uri.parse(pictureTagBean.getPicturePath()));
                Logger.debug(TAG, "realPathFromURI is:" + realPathFromURI);
                if (realPathFromURI == null || TextUtils.isEmpty(realPathFromURI)) {
                    // An unresolvable path moves on to the next candidate rather than ending the
                    // search.
                    continue;
                }
                pictureTagBean.setPicturePath(realPathFromURI);
                return pictureTagBean;
            }
        }
        // 没有可用的 tag 为 2 的图片时，再尝试其他类型
        for (CopilotMemorySkillParams.PictureTagBean pictureTagBean : imageUrls) {
            if (pictureTagBean.getTag() != 2 && isImageExists(pictureTagBean.getPicturePath())) {
                Logger.debug(TAG, "first exist other type picture:" + pictureTagBean.toString());
                String realPathFromURI = getRealPathFromURI(Uri.parse(pictureTagBean.getPicturePath()));
                Logger.debug(TAG, "other type realPathFromURI is:" + realPathFromURI);
                if (realPathFromURI == null || TextUtils.isEmpty(realPathFromURI)) {
                    continue;
                }
                pictureTagBean.setPicturePath(realPathFromURI);
                return pictureTagBean;
            }
        }
        return null;
    }

}
