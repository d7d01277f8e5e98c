/*
 * Binds click handling to one card's content view and refreshes that view from JSON update data.
 * The constructor tags each view listed in the resolved card's stored actions with its ActionInfo
 * and attaches one shared click listener. Clicks go through applyClickAction: a jump opens either
 * a native activity or a hybrid app, and an update runs updateCardContent. updateCardContent reads
 * default_json.json in "local" mode or when there is no network; otherwise it builds a URL,
 * fetches it on the worker thread and posts the parsed JSON to the main thread. applyUpdateForCard
 * maps the JSON's id names to view ids through the card that AppletViewResolver resolved for
 * mCardType.
 */
package com.vivo.nuwaengine.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.nuwaengine.resolve.ActionInfo;
import com.vivo.nuwaengine.resolve.AppletInfo;
import com.vivo.nuwaengine.resolve.AppletViewResolver;
import com.vivo.nuwaengine.resolve.PropertyHelper;
import com.vivo.nuwaengine.resolve.ResolvedCard;
import com.vivo.nuwaengine.resolve.ResolverOptions;
import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.util.ImageLoader;
import com.vivo.nuwaengine.util.Logit;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.nuwaengine.util.ParamsUtil;
import com.vivo.nuwaengine.util.Utils;
import com.vivo.nuwaengine.util.WorkerThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppletCardUpdateHelper {

    /**
     * Placeholder that jumpToNativeAppPage replaces inside a deep link with the clicked valueId,
     * or with an empty string when valueId is null.
     */
    private static final String ACTION_DEFAULT_VALUE_ID = "default_valueId";
    private static final String TAG = "AppletCardUpdateHelper";

    /**
     * Key used for every lookup in AppletViewResolver, including actions, ids, applet info and
     * tokens.
     */
    private long mCardType = -1;
    private String mAppletZipName = null;
    private Context mContext;
    /**
     * One client per helper, used only by updateCardContentImpl on the worker thread.
     */
    private OkHttpClient mClient = new OkHttpClient();
    private View mContentView;
    private ResourceLoader mResourceLoader;

    /**
     * Main-thread handler. The network result and the hybrid launch are posted here because
     * updateCardContentImpl runs on the worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Optional. It can veto click jumps when click interception is enabled, and it is handed to
     * PropertyHelper.applyFunction; when it is null, clicks always jump.
     */
    private OnCardContentChangeListener mCardContentChangeListener = null;

    /**
     * Click listeners are attached here only once. The card must already be resolved in
     * AppletViewResolver and the content view must already contain the action views, or those
     * views get no listener.
     */
    public AppletCardUpdateHelper(long cardType, @NonNull String appletZipName,
            @NonNull ResourceLoader resourceLoader, @NonNull View contentView,
            @Nullable OnCardContentChangeListener cardContentChangeListener, Context context) {
        this.mCardType = cardType;
        this.mAppletZipName = appletZipName;
        this.mContentView = contentView;
        this.mCardContentChangeListener = cardContentChangeListener;
        this.mContext = context;
        this.mResourceLoader = resourceLoader;
        applyClickEvent();
    }

    /**
     * The ActionInfo is stored as the view's tag so that the shared listener and applyNormalUpdate
     * can read it back later.
     */
    private void applyClickEvent() {
        if (mContentView == null) {
            Logit.e(TAG, "content view is null, can not update, cardType: " + mCardType);
            return;
        }

        ResolvedCard resolvedCard = AppletViewResolver.getInstance().getResolvedCard(mCardType);
        Map<Integer, ActionInfo> action =
                resolvedCard != null ? resolvedCard.getStoredActions() : null;
        if (action != null) {
            for (Map.Entry<Integer, ActionInfo> entry : action.entrySet()) {
                View clickableView = mContentView.findViewById(entry.getKey());
                if (clickableView == null) {
                    Logit.e(TAG, "clickableView is null for " + entry.getKey());
                    continue;
                }

                clickableView.setTag(entry.getValue());
                // ListView and GridView get the tag but no listener, because Android's AdapterView
                // throws when setOnClickListener is called on it.
                if (!(clickableView instanceof ListView)
                        && !(clickableView instanceof GridView)) {
                    clickableView.setOnClickListener(mOnClickListener);
                }
            }
        }
    }

    /**
     * Shared by all tagged views. It reads the tag's current valueId, which applyNormalUpdate may
     * have replaced since the view was bound.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object actionInfo = view.getTag();
            if (actionInfo instanceof ActionInfo) {
                ActionInfo clickInfo = (ActionInfo) actionInfo;
                applyClickAction(view, clickInfo, clickInfo.getValueId());
            }
        }
    };

    /**
     * Writes the update's valueId into the view's ActionInfo first, so a later click on this view
     * carries the newest valueId into the jump.
     */
    private void applyNormalUpdate(View view, UpdateValueInfo updateValueInfo) {
        Logit.i(TAG, "applyNormalUpdate, id: " + updateValueInfo.getId());
        ActionInfo actionInfo =
                view.getTag() instanceof ActionInfo ? (ActionInfo) view.getTag() : null;
        if (actionInfo != null) {
            actionInfo.setValueId(updateValueInfo.getValueId());
            view.setTag(actionInfo);
        }
        // Update types other than TEXT and IMAGE, and views whose class does not match the type,
        // are left unchanged.
        switch (updateValueInfo.getType()) {
            case TEXT: {
                if (view instanceof TextView) {
                    view.setBackground(null);
                    String value = updateValueInfo.getValue();

                    // A value is treated as HTML if it contains "<" or "&lt;". For example,
                    // "<b>5</b>" is rendered bold, while "5 km" is set as plain text.
                    if (!TextUtils.isEmpty(value) && (value.indexOf("<") != -1
                            || value.indexOf("&lt;") != -1)) {
                        Logit.i(TAG, "applyNormalUpdate html found");
                        ((TextView)view).setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        ((TextView) view).setText(value);
                    }
                    view.requestLayout();
                }
            }
            break;
            case IMAGE: {
                if (view instanceof ImageView) {
                    view.setBackground(null);
                    String value = updateValueInfo.getValue();
                    if (value.startsWith("http")) {
                        ImageLoader.applyImageUpdate(view.getContext(),
                                value, (ImageView) view, 0);
                    } else {
                        ResourceLoader resourceLoader = mResourceLoader;
                        if (resourceLoader != null) {
                            resourceLoader.setImageAsync(value, (ImageView) view, 0);
                        } else {
                            Logit.d(TAG, "applyNormalUpdate resource loader null");
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Global tokens go in first and card tokens second, so a card token wins on a shared key. For
     * example, global {k:1} and card {k:2} append k=2. Returns null when the resolver has no
     * options.
     */
    private String disposeTokens(ResolvedCard resolvedCard, String originUrl) {
        HashMap<String, String> paramsMap = new HashMap<>();
        ResolverOptions resolverOptions = AppletViewResolver.getInstance().getResolveOptions();

        if (resolverOptions == null) {
            Logit.e(TAG, "disposeTokens failed as null options");
            return null;
        }

        HashMap<String, String> globalTokens = resolverOptions.getGlobalTokens();
        HashMap<String, String> tokens = resolvedCard.getAppletInfo().getTokens();

        paramsMap.putAll(globalTokens);
        paramsMap.putAll(tokens);

        return ParamsUtil.appendRequestParams(originUrl, paramsMap);
    }

    /**
     * The action's value serves as the deep link, action string or hybrid path. A preferred
     * destination of 0 opens a native page; any other value opens the hybrid app.
     */
    private void jumpToClickDestination(final ActionInfo actionInfo, String valueId) {
        ResolvedCard resolvedCard = AppletViewResolver.getInstance().getResolvedCard(mCardType);
        AppletInfo appletInfo = resolvedCard != null ? resolvedCard.getAppletInfo() : null;
        if (appletInfo == null) {
            Logit.w(TAG, "appletInfo os null, return");
            return;
        }

        String appClassName = actionInfo.getValue();
        String appPackageName = appletInfo.getNativePackageName();
        String appletClassName = appletInfo.getNativeClassName();
        String appletPackageName = appletInfo.getAppletPackageName();
        int minSupportAppVersion = appletInfo.getMinAppSupportVersion();
        int preferredJumpDestination = appletInfo.getPreferredJumpDest();

        Logit.d(TAG, "jumpToClickDestination, appPackageName: " + appPackageName
                + ", appClassName: " + appletClassName
                + ", appletPackageName: " + appletPackageName
                + ", minSupportAppVersion: " + minSupportAppVersion
                + ", preferredJumpDestination: " + preferredJumpDestination);

        if (preferredJumpDestination == 0) {
            jumpToNativeAppPage(appPackageName, appletClassName, appClassName, valueId);
        } else {
            jumpToHyBridPage(appletPackageName, appClassName, valueId);
        }
    }

    /**
     * The path is the action value with valueId appended directly, for example "/detail?id=" plus
     * "42" gives "/detail?id=42". The callback logs only non-zero result codes.
     */
    private void jumpToHyBridPage(final String appletPackageName, final String appClassName,
                                  final String valueId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Request request = new Request("startHybridApp");
                request.addParam("packageName", appletPackageName);
                String requestParams = appClassName;

                if (!TextUtils.isEmpty(valueId)) {
                    requestParams += valueId;
                }
                request.addParam("path",  requestParams);
                request.addParam("type", "mirafen");
                request.addParam("mode", 4);

                Hybrid.Callback callback = new Hybrid.Callback() {
                    @Override
                    public void callback(int i, String s) {
                        if (i != 0) {
                            Logit.e(TAG,"jump to hybrid page fail, responseCode: " + i
                                    + ", responseJson: " + s);
                        }
                    }
                };

                Logit.i(TAG, "start applet page, packageName: " + appletPackageName
                        + ", requestParams: " + requestParams);
                Hybrid.execute(mContext, request, callback);
            }
        });
    }

    /**
     * Receives the action value and valueId from jumpToClickDestination. A value containing "://"
     * is parsed as an intent URI; otherwise, or if parsing fails, an explicit intent is built for
     * appPackageName and appClassName.
     */
    private void jumpToNativeAppPage(String appPackageName, String appClassName,
            String actionValue, String valueId) {
        try {
            boolean uriValid = false;
            Intent intent = null;
            if (actionValue.contains("://")) {
                if (actionValue.contains(ACTION_DEFAULT_VALUE_ID)) {
                    Logit.d(TAG, "contains default valueid");
                    actionValue = actionValue.replace(ACTION_DEFAULT_VALUE_ID,
                            valueId == null ? "" : valueId);
                } else if (valueId != null) {
                    actionValue += valueId;
                }

                Logit.d(TAG, "deeplink jump, actionValue: " + actionValue + ", valueId: " + valueId);
                try {
                    intent = Intent.parseUri(actionValue, 0);
                    // Clears the selector, drops a component that points outside appPackageName,
                    // and strips URI grant flags, so a parsed link cannot bring these into
                    // startActivity.
                    intent.setSelector(null);
                    if (intent.getComponent() != null && !TextUtils.equals(
                            intent.getComponent().getPackageName(), appPackageName)) {
                        intent.setComponent(null);
                    }
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    uriValid = true;
                } catch (Exception e) {
                    Logit.e(TAG, "parse uri fail", e);
                }
            }

            // Fallback path. FLAG_ACTIVITY_NEW_TASK is added only here; a parsed intent keeps the
            // flags from its URI, minus the grant flags.
            if (!uriValid || intent == null) {
                intent = new Intent();
                intent.setClassName(appPackageName, appClassName);
                intent.setAction(actionValue);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // On both paths, a non-empty valueId is also passed as the extra "mirafen_valueId".
            if (!TextUtils.isEmpty(valueId)) {
                intent.putExtra("mirafen_valueId", valueId);
            }
            // Only ActivityNotFoundException is caught around this call; a parse failure was
            // already handled above.
            if (mContext != null) {
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Logit.i(TAG, "app activity does not exist, appPackageName: "
                    + appPackageName + ", appClassName: " + appClassName, e);
        }
    }

    /**
     * Lines are joined without separators, which keeps JSON structure intact. Returns null when
     * there is no loader, no stream, or the read fails.
     */
    private String readDefaultJsonData() {
        if(mResourceLoader == null){
            Logit.d(TAG, "readDefaultJsonData resource loader null");
            return null;
        }
        String json = null;
        InputStream inputStream =
                mResourceLoader.getInputStream( "default_json.json");
        if (inputStream != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String      line = null;
                StringBuilder stringBuilder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                json = stringBuilder.toString();
            } catch (IOException e) {
                Logit.e(TAG, "read defalut json data error");
            } finally {
                Utils.close(inputStream);
                Utils.close(reader);
            }
        }
        return json;
    }

    /**
     * The blocking request runs on WorkerThread's handler. Only a successful response is parsed,
     * and applying it is posted to the main thread. Any exception, including bad JSON, is logged,
     * and the response is closed in finally.
     */
    private void updateCardContentImpl(final String updateUrl) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    okhttp3.Request request =
                            new okhttp3.Request.Builder().url(updateUrl).build();
                    //获取响应并转换成字符串
                    response = mClient.newCall(request).execute();
                    if (response != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        Logit.i(TAG, "responseStr: " + responseString);

                        //转换成json,从json中取出需要更新的值

                        final JSONObject jsonObject = new JSONObject(responseString);
                        //更新卡片的显示
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppletCardUpdateHelper.this.applyUpdateForCard(jsonObject);
                            }
                        });

                    }
                } catch (Exception e) {
                    Logit.e(TAG, "update card content fail, updateUrl: " + updateUrl, e);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        };
        WorkerThread.getHandler().post(request);
    }

    /**
     * Public entry point, also called by the shared listener with the tag's valueId.
     */
    public void applyClickAction(View clickView, ActionInfo actionInfo, String valueId) {
        Logit.i(TAG, "applyClickAction, action type: " + actionInfo.getType()
                + ", valueId: " + valueId);
        switch (actionInfo.getType()) {
            case CLICK_JUMP: {
                ResolverOptions resolverOptions =
                        AppletViewResolver.getInstance().getOptions();
                // The jump is skipped only when click interception is enabled, a listener is set,
                // and that listener returns true from onCardClicked.
                if (resolverOptions == null
                        || !resolverOptions.isInterceptClickEvent()
                        || null == mCardContentChangeListener || !mCardContentChangeListener.onCardClicked(clickView, actionInfo, valueId)) {
                    AppletCardUpdateHelper.this.jumpToClickDestination(actionInfo, valueId);
                }
            }
            break;
            // Refreshes the whole card; the clicked valueId is not used for this action.
            case CLICK_UPDATE: {
                AppletCardUpdateHelper.this.updateCardContent();
            }
            break;
        }
    }

    /**
     * 解析jsonString并更新卡片内容
     *
     * @param jsonString 需要应用的json字符串
     */
    public void applyUpdateForCard(String jsonString) {
        // An empty or null string does nothing, and malformed JSON applies nothing. This also
        // covers a missing default_json.json in local mode.
        if (TextUtils.isEmpty(jsonString)) {
            Logit.d(TAG, "applyUpdateForCard json string null");
            return;
        }

        Logit.d(TAG, "applyUpdateForCard");
        Logit.pii(TAG, "applyUpdateForCard jsonString=" + jsonString);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            applyUpdateForCard(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从json对象中解析出需要更新的值和函数
     *
     * @param jsonObject 需要解析的json
     */
    public void parseUpdateInfo(JSONObject jsonObject, ArrayList<UpdateValueInfo> normalInfoArray,
            ArrayList<FunctionInfo> functionArray) {
        // Entries are appended to the caller's lists. Any exception stops parsing but keeps what
        // was already added; for example, if the third element is not an object, the first two are
        // kept.
        if (jsonObject == null) {
            return;
        }
        try {
            //构建默认的更新
            JSONArray updateArray = jsonObject.optJSONArray("updateCommonValues");
            if (updateArray != null && updateArray.length() > 0) {
                for (int i = 0; i < updateArray.length(); i++) {
                    JSONObject valueJson = updateArray.getJSONObject(i);
                    UpdateValueInfo updateValueInfo = new UpdateValueInfo(valueJson);
                    normalInfoArray.add(updateValueInfo);
                }
            }
            //构建函数的局部更新
            JSONArray functionArrayJson = jsonObject.optJSONArray("functions");
            if (functionArrayJson != null && functionArrayJson.length() > 0) {
                for (int i = 0; i < functionArrayJson.length(); i++) {
                    JSONObject valueJson = functionArrayJson.getJSONObject(i);
                    FunctionInfo updateInfo = new FunctionInfo(valueJson);
                    functionArray.add(updateInfo);
                }
            }
        } catch (Exception e) {
            Logit.e(TAG, "parseUpdateInfo error", e);
        }
    }

    /**
     * Reads the applet info, refreshes the network state, then picks either local default data or
     * a network fetch.
     */
    public void updateCardContent() {

        ResolvedCard resolvedCard = AppletViewResolver.getInstance().getResolvedCard(mCardType);
        AppletInfo appletInfo = resolvedCard != null ? resolvedCard.getAppletInfo() : null;
        Logit.d(TAG, "updateCardContent: appletInfo=" + appletInfo);
        if (appletInfo == null) {
            Logit.d(TAG,"can not get appletInfo by cardType, cardType: " + mCardType);
            return;
        }

        // The state is refreshed before disConnectWithNetwork is checked below, so the decision
        // uses current connectivity.
        NetworkUtils.updateNetworkState(mContext, null);

        if (TextUtils.equals(appletInfo.getUpdateMode(), "local")
                || NetworkUtils.disConnectWithNetwork()) {
            //get data from default_json.json
            String jsonStr = readDefaultJsonData();
            Logit.d(TAG, "current can not connect to network, so get default json data");
            applyUpdateForCard(jsonStr);
        } else {
            Logit.d(TAG, "update from network");
            String baseUrl = appletInfo.getUpdateUrl();
            ArrayList<String> requestParams = appletInfo.getRequestParams();

            // Each key named by the applet is resolved through ParamsUtil using the context and
            // the native package name. disposeTokens then appends the tokens to the same URL.
            HashMap<String, String> paramsMap = new HashMap<>();
            for (String key : requestParams) {
                String value = ParamsUtil.getParamsValue(key, mContext, appletInfo.getNativePackageName());
                paramsMap.put(key, value);
            }

            String url = ParamsUtil.appendRequestParams(baseUrl, paramsMap);
            url = disposeTokens(resolvedCard, url);
            updateCardContentImpl(url);
        }
    }

    /**
     * 从json对象中拿到需要更新的值,然后更新卡片内容
     *
     * @param jsonObject 需要应用的json
     */
    public void applyUpdateForCard(JSONObject jsonObject) {
        // This does not return. parseUpdateInfo ignores a null object, so both lists stay empty
        // and nothing is applied.
        if (jsonObject == null) {
            Logit.e(TAG, "json obj is null");
        }

        if (mContentView == null) {
            Logit.e(TAG, "did not bind a contentView for this helper");
            return;
        }

        ArrayList<UpdateValueInfo> infoArray = new ArrayList<>();
        ArrayList<FunctionInfo> functionInfos = new ArrayList<>();

        parseUpdateInfo(jsonObject, infoArray, functionInfos);

        //从AppletViewResolver中拿到id名称和view id之间的映射关系
        ResolvedCard resolvedCard =
                AppletViewResolver.getInstance().getResolvedCard(mCardType);
        // Maps the id names used in the JSON to view ids. Entries whose id is not in this map are
        // skipped silently.
        Map<String, Integer> mIds = resolvedCard != null ? resolvedCard.getStoredIds() : null;

        if (mIds == null) {
            Logit.e(TAG, "can not get ids from AppletViewResolver, something must be wrong!!");
            return;
        }

        //do normal update
        Logit.d(TAG, "normal update size: " + infoArray.size());

        // Value updates run before function updates and follow array order, so a later entry for
        // the same id overrides an earlier one.
        if (infoArray.size() > 0) {
            for (int i = 0; i < infoArray.size(); i++) {
                UpdateValueInfo updateValueInfo = infoArray.get(i);
                String idStr = updateValueInfo.getId();
                Logit.i(TAG, "applyUpdate, idStr: " + idStr + ", mIds: " + mIds);
                if (idStr == null) {
                    continue;
                }
                if (mIds.containsKey(idStr)) {

                    int id = mIds.get(idStr);
                    View view = mContentView.findViewById(id);

                    if (view != null) {
                        applyNormalUpdate(view, updateValueInfo);
                    } else {
                        Logit.e(TAG, "can not find view :" + id);
                    }
                }
            }
        } else {
            Logit.d(TAG, "jsonObject: " + jsonObject);
        }

        //do function update
        Logit.d(TAG, "functions size: " + functionInfos.size());

        // The whole function JSON object, including its id, is passed to
        // PropertyHelper.applyFunction together with the listener.
        if (functionInfos.size() > 0) {

            for (int i = 0; i < functionInfos.size(); i++) {
                FunctionInfo functionInfo = functionInfos.get(i);
                String idStr = functionInfo.getId();
                Logit.i(TAG, "apply function, idStr: " + idStr);
                if (idStr == null) {
                    continue;
                }
                if (mIds.containsKey(idStr)) {

                    int id = mIds.get(idStr);
                    View view = mContentView.findViewById(id);

                    if (view != null) {
                        PropertyHelper.applyFunction(view, functionInfo.getFunction(), mCardContentChangeListener);
                    } else {
                        Logit.e(TAG, "can not find view :" + id);
                    }
                }
            }
        }
    }
}
