/*
 * Fetches sports data from an HTTP backend whose base URL depends on the device country code: team
 * lists, recent matches grouped by league, standings, cricket commentary, videos and single match
 * details. Each public method wraps a private builder in a catch-all. The builder assembles an
 * RxJava chain: Observable.just(true), then a connectivity filter, then a map on the io scheduler
 * that does the blocking request and JSON parsing, then a subscriber that hands the result to a
 * RequestCallback. Team, match and standings chains are added to a caller-owned
 * CompositeSubscription. Commentary, video and match-detail chains return their Subscription, so
 * the caller must unsubscribe them itself.
 */
package com.vivo.assistant.services.scene.match.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.report.DataReporter;
import com.vivo.assistant.entity.MatchCommentInfo;
import com.vivo.assistant.entity.MatchVideoInfo;
import com.vivo.assistant.network.http.HttpRequest;
import com.vivo.assistant.network.error.NetErrorParser;
import com.vivo.assistant.services.scene.match.http.bean.MatchDayBean;
import com.vivo.assistant.services.scene.match.http.bean.MatchDayBean.SingleMatchBean;
import com.vivo.assistant.services.scene.match.http.bean.MatchRankBean;
import com.vivo.assistant.services.scene.race.http.bean.TeamsBean;
import com.vivo.assistant.services.scene.race.http.bean.TeamsBean.TeamBean;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import com.vivo.assistant.utils.ActivityUtils;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MatchUtils;
import com.vivo.assistant.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds only static methods and constants; no request state is kept between calls, and each call
 * captures its arguments in its own chain.
 */
public class MatchDateService {
    /**
     * Each of these four messages reaches callers through RequestCallback.onFailure or through an
     * error field on a returned bean, so callers may compare against these exact strings.
     */
    public static final String DATA_ERROR_MSG = "network date error";
    public static final String NETWORK_ERROR_MSG = "network error";
    public static final String NETWORK_NOT_CONNECT_MSG = "network not connect";
    public static final String NO_DATA_ERROR_MSG = "no date error";
    /**
     * Read once when the class is initialised, so REQUEST_LAUGUAGE keeps that language even if the
     * device language changes later in the process.
     */
    private static final String CURRENT_LAUGUAGE = ActivityUtils.getCurrentLanguage();
    private static final String GET_MATCHDATA_ALL = "&all=1";
    /**
     * Compared as a string against the standings retcode; the match-list path checks the same
     * number separately as an int case.
     */
    private static final String NET_ERROR_CODE = "10000";
    /**
     * Appended to the team, match-list and standings URLs; the commentary and video URLs carry no
     * language, and match details take an explicit language argument.
     */
    private static final String REQUEST_LAUGUAGE = ("&language=" + CURRENT_LAUGUAGE);
    private static final String TAG = "MatchDateService";

    /**
     * An exception thrown while building the chain is only logged here; in that case the callback
     * is never invoked.
     */
    public static void getTeamsData(CompositeSubscription compositeSubscription, String matchId, RequestCallback<TeamsBean> requestCallback) {
        try {
            doGetTeamsData(compositeSubscription, matchId, requestCallback);
        } catch (Throwable e) {
            LogUtils.e(TAG, "getTeamsData exceptipn : ", e);
        }
    }

    /**
     * Tries the team request up to twice. Both a parse failure and an empty body yield null, which
     * triggers a second identical request. The callback receives onFailure(NETWORK_ERROR_MSG) only
     * if the second attempt also yields null.
     */
    private static void doGetTeamsData(CompositeSubscription compositeSubscription, final String matchId, final RequestCallback<TeamsBean> requestCallback) {
        LogUtils.i(TAG, "getTeamsData start");
        final Context mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        // Switching to the main thread before the filter makes the offline onFailure call run on
        // the main thread. Returning false ends the stream without onNext, so no request is made.
        compositeSubscription.add(Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Boolean, Boolean>() {
            public Boolean call(Boolean aBoolean) {
                boolean result = true;
                if (!(NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected())) {
                    result = false;
                }
                if (!result) {
                    requestCallback.onFailure(MatchDateService.NETWORK_NOT_CONNECT_MSG);
                }
                return Boolean.valueOf(result);
            }
        }).observeOn(Schedulers.io()).map(new Func1<Boolean, TeamsBean>() {
            public TeamsBean call(Boolean aBoolean) {
                LogUtils.i(MatchDateService.TAG, "getTeamsData start first request data");
                return MatchDateService.getTeamsDetail(mContext, matchId);
            }
        }).observeOn(Schedulers.io()).map(new Func1<TeamsBean, TeamsBean>() {
            // A non-null bean from the first attempt passes straight through. Only a null result
            // repeats the request, and the retry is done at most once.
            public TeamsBean call(TeamsBean teamsBean) {
                if (teamsBean != null) {
                    return teamsBean;
                }
                LogUtils.i(MatchDateService.TAG, "getTeamsData start  second request data");
                return MatchDateService.getTeamsDetail(mContext, matchId);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TeamsBean>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            // Runs on the main thread. A null here means both attempts failed to produce a bean.
            public void onNext(TeamsBean teamsBean) {
                if (teamsBean == null) {
                    requestCallback.onFailure(MatchDateService.NETWORK_ERROR_MSG);
                    return;
                }
                LogUtils.i(MatchDateService.TAG, "getTeamsData end");
                requestCallback.onSuccess(teamsBean);
            }
        }));
    }

    /**
     * Reads the "data" value as a JSON array and maps each element to a TeamBean with Gson. Any
     * failure returns null, including a missing "data" key or a non-array value, and the caller
     * then retries. For example, {"data":[{..},{..}]} gives allTeams of size 2. {"data":[]} gives
     * an empty but non-null list, which counts as success with no retry.
     */
    private static TeamsBean parseTeamsDetail(String result) {
        try {
            String temp = new JSONObject(result).getString("data");
            JsonArray jarray = new JsonParser().parse(temp).getAsJsonArray();
            Gson gson = new Gson();
            TeamsBean teamsBean = new TeamsBean();
            teamsBean.allTeams = new ArrayList();
            for (JsonElement bean : jarray) {
                if (bean != null) {
                    teamsBean.allTeams.add((TeamBean) gson.fromJson(bean, TeamBean.class));
                }
            }
            return teamsBean;
        } catch (Exception e) {
            LogUtils.e(TAG, "parseTeamsDetail, e = ", e);
            return null;
        }
    }

    /**
     * Builds base URL + "/getteams?league=" + matchId + language; for matchId "12" the path is
     * "/getteams?league=12&language=<lang>". The context argument is not used in the request. The
     * league id is stored on the bean so the caller can tell which request it answers.
     */
    private static TeamsBean getTeamsDetail(Context mContext, String matchId) {
        String result = HttpRequest.get(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getteams?league=" + matchId + REQUEST_LAUGUAGE, false);
        if (TextUtils.isEmpty(result)) {
            LogUtils.i(TAG, "result null ");
            return null;
        }
        TeamsBean teamsBean = parseTeamsDetail(result);
        if (teamsBean != null) {
            teamsBean.setMatchId(matchId);
        }
        return teamsBean;
    }

    /**
     * An exception while building the chain is only logged, so the callback gets no result in that
     * case.
     */
    public static void getMatchesData(CompositeSubscription compositeSubscription, MatchBallModel matchBallModel, String beginDate, String endDate, RequestCallback<List<MatchDayBean>> requestCallback) {
        try {
            doGetMatchesData(compositeSubscription, matchBallModel, beginDate, endDate, requestCallback);
        } catch (Throwable e) {
            LogUtils.e(TAG, "getTeamsData exceptipn : ", e);
        }
    }

    /**
     * Every outcome after the connectivity check is delivered through onSuccess. A failure arrives
     * as the one-element list from getErrorMatchDayList, so callers must inspect the bean's
     * request error rather than rely on onFailure. No observeOn(mainThread) appears in this chain,
     * so the callback runs on an io thread.
     */
    private static void doGetMatchesData(CompositeSubscription compositeSubscription, final MatchBallModel matchBallModel, final String beginDate, final String endDate, final RequestCallback<List<MatchDayBean>> requestCallback) {
        VivoAssistantApplication.getInstance().getApplicationContext();
        // The filter sits behind observeOn(io), so the offline onFailure call also happens on an
        // io thread, unlike the other requests.
        compositeSubscription.add(Observable.just(Boolean.valueOf(true)).observeOn(Schedulers.io()).filter(new Func1<Boolean, Boolean>() {
            public Boolean call(Boolean aBoolean) {
                boolean result = true;
                if (!(NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected())) {
                    result = false;
                }
                if (!result) {
                    requestCallback.onFailure(MatchDateService.NETWORK_NOT_CONNECT_MSG);
                }
                return Boolean.valueOf(result);
            }
        }).observeOn(Schedulers.io()).map(new Func1<Boolean, List<MatchDayBean>>() {
            public List<MatchDayBean> call(Boolean aBoolean) {
                // A null model produces the error list instead of a request, which keeps the
                // callback contract of always getting a list.
                if (matchBallModel == null) {
                    LogUtils.i(MatchDateService.TAG, "matchBallModel is null");
                    return MatchDateService.getErrorMatchDayList();
                }
                String fetchType = matchBallModel.getFetchType();
                // Only the leagueType query value is remapped; error reports below still pass the
                // unmapped fetch type from the model.
                if (TextUtils.equals("CRICKET_IPL", fetchType)) {
                    fetchType = "CRICKET";
                }
                // With fetch type T, dates B and E and country C, params becomes
                // "leagueType=T&beginDate=B&endDate=E&countryCode=C". The language and "&all=1"
                // are appended after it.
                String params = "leagueType=" + fetchType + "&beginDate=" + beginDate + "&endDate=" + endDate + "&countryCode=" + ActivityUtils.getCountryCode();
                String result = HttpRequest.request(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getRecentMatches?" + params + MatchDateService.REQUEST_LAUGUAGE + "&all=1");
                // TextUtils.isEmpty is true for both null and "". The nested check reports the two
                // cases under different codes, and both return the error list.
                if (TextUtils.isEmpty(result)) {
                    LogUtils.i(MatchDateService.TAG, "result null ");
                    List<MatchDayBean> errorMatchDayBeanList = MatchDateService.getErrorMatchDayList();
                    if (result == null) {
                        MatchUtils.reportFetchError(matchBallModel.getFetchType(), "10005_6_1");
                        return errorMatchDayBeanList;
                    }
                    MatchUtils.reportFetchError(matchBallModel.getFetchType(), "10005_6_2");
                    return errorMatchDayBeanList;
                }
                try {
                    JSONObject mJson = new JSONObject(result);
                    // optString returns "" when retcode is absent. Integer.parseInt("") then
                    // throws and the catch below returns the error list without any report.
                    String responseCode = mJson.optString("retcode");
                    LogUtils.i(MatchDateService.TAG, "doGetMatchesData retCode ==== " + responseCode);
                    List<MatchDayBean> matchDayBeans = null;
                    switch (Integer.parseInt(responseCode)){
                        // A null parse result is replaced with the error list. An empty list is
                        // reported but returned as is, so the callback can receive an empty list
                        // through onSuccess.
                        case 0:
                            matchDayBeans = MatchDateService.parseMatchesDetail(result);
                            if (ActivityUtils.isEmpty(matchDayBeans)) {
                                MatchUtils.reportFetchError(matchBallModel.getFetchType(), "10005_6_6");
                            }
                            return matchDayBeans != null ? matchDayBeans : MatchDateService.getErrorMatchDayList();
                        case 10000:
                            matchDayBeans = MatchDateService.getErrorMatchDayList();
                            MatchUtils.reportFetchError(matchBallModel.getFetchType(), "10005_6_3");
                            return matchDayBeans;
                        // Unlike 10000 and the default case, this code returns the error list
                        // without reporting a fetch error.
                        case 20000:
                            return MatchDateService.getErrorMatchDayList();
                        default:
                            matchDayBeans = MatchDateService.getErrorMatchDayList();
                            MatchUtils.reportFetchError(matchBallModel.getFetchType(), "10005_6_5");
                            return matchDayBeans;
                    }
                } catch (Exception e) {
                    // Covers malformed JSON and a non-numeric retcode. Either way the error list
                    // is returned and nothing is reported.
                    List<MatchDayBean> errorMatchDayBeanList2 = MatchDateService.getErrorMatchDayList();
                    LogUtils.i(MatchDateService.TAG, "doGetMatchesData JSONObject, e = ", e);
                    return errorMatchDayBeanList2;
                }
            }
        }).subscribe(new Observer<List<MatchDayBean>>() {
            public void onCompleted() {
            }

            // Reached only by exceptions that escape the map. For a null throwable, a null cause
            // or a cause with an empty message, the error list goes to onSuccess. When the cause's
            // message contains "thread interrupted" the callback is skipped entirely.
            public void onError(Throwable e) {
                LogUtils.e(MatchDateService.TAG, "[doGetMatchesData] ", e);
                if (e == null) {
                    requestCallback.onSuccess(MatchDateService.getErrorMatchDayList());
                    return;
                }
                Throwable throwable = e.getCause();
                if (throwable != null) {
                    String msg = throwable.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        if (msg.contains("thread interrupted")) {
                            LogUtils.w(MatchDateService.TAG, "[doGetMatchesData] error thread is interruped " + matchBallModel.getFetchType());
                            return;
                        } else {
                            requestCallback.onSuccess(MatchDateService.getErrorMatchDayList());
                            return;
                        }
                    }
                }
                requestCallback.onSuccess(MatchDateService.getErrorMatchDayList());
            }

            public void onNext(List<MatchDayBean> matchDayBeans) {
                requestCallback.onSuccess(matchDayBeans);
            }

            private void reportRequestInfo(String url, Throwable throwable) {
                try {
                    if (TextUtils.isEmpty(url) && throwable == null) {
                        LogUtils.i(MatchDateService.TAG, "reportRequestInfo error params is null " + url);
                    } else {
                        MatchUtils.reportRequestError(NetErrorParser.parse(throwable));
                        System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    LogUtils.w(MatchDateService.TAG, "[reportRequestInfo]" + e.getMessage());
                }
            }
        }));
    }

    /**
     * Builds a new list on each call, so callers may modify it. Its single bean carries
     * NETWORK_ERROR_MSG as its request error and has no league data.
     */
    private static List<MatchDayBean> getErrorMatchDayList() {
        List<MatchDayBean> list = new ArrayList();
        MatchDayBean matchDayBean = new MatchDayBean();
        matchDayBean.setRequestError(NETWORK_ERROR_MSG);
        list.add(matchDayBean);
        return list;
    }

    /**
     * Turns the "data" array into one MatchDayBean per league. A league is skipped when its
     * leagueName or leagueId is empty, or when its "matches" object is empty or yields no entries.
     * For example, three leagues where one lacks leagueId and one has "matches":{} give a list of
     * one. A missing "data" key or malformed JSON returns null.
     */
    private static List<MatchDayBean> parseMatchesDetail(String result) {
        try {
            JSONObject mJson = new JSONObject(result);
            List<MatchDayBean> list = new ArrayList();
            JSONArray jsonList = mJson.getJSONArray("data");
            if (!(jsonList == null || jsonList.length() <= 0 || jsonList == null)) {
                for (int i = 0; i < jsonList.length(); i++) {
                    JSONObject jsonObject = jsonList.getJSONObject(i);
                    String leaguesName = jsonObject.optString("leagueName");
                    String leaguesId = jsonObject.optString("leagueId");
                    if (TextUtils.isEmpty(leaguesName) || TextUtils.isEmpty(leaguesId)) {
                        LogUtils.w(TAG, "parseMatchesDetail leaguesName or leaguesId is null");
                    } else {
                        String matches = jsonObject.optString("matches");
                        if (!TextUtils.isEmpty(matches)) {
                            // Each key in "matches" maps to a list of SingleMatchBean. The parsed
                            // map is copied into a fresh ArrayMap, so allMatches never refers to
                            // Gson's own instance.
                            Map<String, ArrayList<SingleMatchBean>> mapAllMatches = (Map) new Gson().fromJson(matches, new TypeToken<ArrayMap<String, ArrayList<SingleMatchBean>>>() {
                            }.getType());
                            if (!(mapAllMatches == null || mapAllMatches.isEmpty())) {
                                MatchDayBean matchDayBean = new MatchDayBean();
                                ArrayMap<String, ArrayList<SingleMatchBean>> arrayMap = new ArrayMap();
                                arrayMap.putAll(mapAllMatches);
                                matchDayBean.allMatches = arrayMap;
                                matchDayBean.setName(leaguesName);
                                matchDayBean.setThirdPartId(leaguesId);
                                list.add(matchDayBean);
                            }
                        }
                    }
                }
            }
            // An empty "data" array reaches here and yields an empty, non-null list.
            return list;
        } catch (Exception e) {
            LogUtils.e(TAG, "parseMatchesDetail, e = ", e);
            return null;
        }
    }

    /**
     * An exception while building the chain is only logged, and the callback gets no result.
     */
    public static void getRankData(CompositeSubscription compositeSubscription, String laguageId, RequestCallback<MatchRankBean> requestCallback) {
        try {
            doGetRankData(compositeSubscription, laguageId, requestCallback);
        } catch (Throwable e) {
            LogUtils.e(TAG, "getRankData exceptipn : ", e);
        }
    }

    /**
     * The query is built on the caller's thread before the chain starts. For a league id "5" it
     * becomes "leagues=5&season=<current season>" followed by the language.
     */
    private static void doGetRankData(CompositeSubscription compositeSubscription, String laguageId, final RequestCallback<MatchRankBean> requestCallback) {
        final String params = "leagues=" + laguageId + "&season=" + DateFormatUtils.getCurrentSeason();
        VivoAssistantApplication.getInstance().getApplicationContext();
        compositeSubscription.add(Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Boolean, Boolean>() {
            public Boolean call(Boolean aBoolean) {
                boolean result = true;
                if (!(NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected())) {
                    result = false;
                }
                if (!result) {
                    requestCallback.onFailure(MatchDateService.NETWORK_NOT_CONNECT_MSG);
                }
                return Boolean.valueOf(result);
            }
        }).observeOn(Schedulers.io()).map(new Func1<Boolean, MatchRankBean>() {
            public MatchRankBean call(Boolean aBoolean) {
                String result = HttpRequest.get(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getstandings?" + params + MatchDateService.REQUEST_LAUGUAGE, false);
                // An empty or null body turns into a bean whose only meaning is its net error; the
                // subscriber converts it to onFailure(DATA_ERROR_MSG).
                if (TextUtils.isEmpty(result)) {
                    LogUtils.i(MatchDateService.TAG, "doGetRankData result null ");
                    MatchRankBean matchRankBean = new MatchRankBean();
                    matchRankBean.setNetError(MatchDateService.DATA_ERROR_MSG);
                    return matchRankBean;
                }
                JSONObject mJson = null;
                try {
                    mJson = new JSONObject(result);
                    String retCode = mJson.optString("retcode");
                    LogUtils.i(MatchDateService.TAG, "doGetRankData retcode ==== " + retCode);
                    // Only retcode "10000" is singled out. Any other value, including a missing
                    // retcode, falls through to parsing "data".
                    if (TextUtils.equals(retCode, MatchDateService.NET_ERROR_CODE)) {
                        MatchRankBean matchRankBean2 = new MatchRankBean();
                        matchRankBean2.setNetError(MatchDateService.NO_DATA_ERROR_MSG);
                        return matchRankBean2;
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON yields null, which the subscriber reports as
                    // DATA_ERROR_MSG.
                    LogUtils.i(MatchDateService.TAG, "define JSONObject, e = ", e);
                    return null;
                }
                return MatchDateService.parseRankDetail(mJson);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MatchRankBean>() {
            // Runs on the main thread with three results. A null bean becomes
            // onFailure(DATA_ERROR_MSG). A bean with a net error becomes onFailure with that text.
            // Otherwise it is onSuccess.
            public void call(MatchRankBean matchRankBean) {
                if (matchRankBean == null) {
                    LogUtils.i(MatchDateService.TAG, "doGetRankData call netResult == null");
                    requestCallback.onFailure(MatchDateService.DATA_ERROR_MSG);
                    return;
                }
                String netError = matchRankBean.getNetError();
                // Success requires an empty net error, so a parsed standings bean is treated as
                // valid only when its netError field is unset.
                if (TextUtils.isEmpty(netError)) {
                    LogUtils.i(MatchDateService.TAG, "doGetRankData call onSuccess");
                    requestCallback.onSuccess(matchRankBean);
                    return;
                }
                requestCallback.onFailure(netError);
            }
        }));
    }

    /**
     * Deserialises the "data" value into a MatchRankBean. A missing "data" key or malformed
     * content returns null, and the subscriber turns that into DATA_ERROR_MSG. The log text names
     * parseMatchesDetail although this method parses standings.
     */
    private static MatchRankBean parseRankDetail(JSONObject mjson) {
        if (mjson == null) {
            return null;
        }
        try {
            MatchRankBean rankBean = (MatchRankBean) new Gson().fromJson(mjson.getString("data"), MatchRankBean.class);
            if (rankBean != null) {
                LogUtils.i(TAG, "parseMatchesDetail,rankBean = " + rankBean.getName() + "====" + rankBean.getSeason());
            } else {
                LogUtils.i(TAG, "parseMatchesDetail,rankBean ==null ");
            }
            return rankBean;
        } catch (Exception e) {
            LogUtils.i(TAG, "parseMatchesDetail, e = ", e);
            return null;
        }
    }

    /**
     * Returns null if building the chain threw, so the caller must null-check before
     * unsubscribing.
     */
    public static Subscription getCommentList(RequestCallback<List<MatchCommentInfo>> requestCallback, int inningsNumber, String matchId, String oversUnique) {
        try {
            return doCommentList(requestCallback, inningsNumber, matchId, oversUnique);
        } catch (Throwable e) {
            LogUtils.e(TAG, "getCommentList exceptipn : ", e);
            return null;
        }
    }

    /**
     * The chain is not added to any CompositeSubscription, so the caller owns the returned
     * Subscription. onNext forwards the list without a null check, so onSuccess receives null when
     * the body is empty or parsing fails.
     */
    private static Subscription doCommentList(final RequestCallback<List<MatchCommentInfo>> requestCallback, final int inningsNumber, final String matchId, final String oversUnique) {
        VivoAssistantApplication.getInstance().getApplicationContext();
        return Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Boolean, Boolean>() {
            public Boolean call(Boolean aBoolean) {
                boolean result = true;
                if (!(NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected())) {
                    result = false;
                }
                if (!result) {
                    requestCallback.onFailure(MatchDateService.NETWORK_NOT_CONNECT_MSG);
                }
                return Boolean.valueOf(result);
            }
        }).observeOn(Schedulers.io()).map(new Func1<Boolean, List<MatchCommentInfo>>() {

            public List<MatchCommentInfo> call(Boolean aBoolean) {
                // The query carries matchId, inningsNumber and oversUnique. For example, match
                // "m1", innings 2 and overs "o" give
                // "/getcommentary?matchId=m1&inningsNumber=2&oversUnique=o".
                String result = HttpRequest.get(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getcommentary?matchId=" + matchId + "&inningsNumber=" + inningsNumber + "&oversUnique=" + oversUnique, false);

                if (TextUtils.isEmpty(result)) {
                    LogUtils.i(MatchDateService.TAG, "getCommentList result null ");
                    // The empty body is reported before returning null, and that null reaches
                    // onSuccess unchanged.
                    DataReporter.getInstance().report("10005_1", "10005_1_1", 2);
                    return null;
                }
                return MatchDateService.parseCommentInfo(result);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MatchCommentInfo>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<MatchCommentInfo> matchCommentInfos) {
                requestCallback.onSuccess(matchCommentInfos);
            }
        });
    }

    /**
     * An empty "data" value is reported, but parsing still proceeds. A missing or non-array value
     * then makes getAsJsonArray throw and the method returns null. Each non-null array element
     * becomes one MatchCommentInfo, in array order.
     */
    private static List<MatchCommentInfo> parseCommentInfo(String result) {
        try {
            String temp = new JSONObject(result).optString("data");
            if (TextUtils.isEmpty(temp)) {
                DataReporter.getInstance().report("10005_1", "10005_1_2", 2);
            }
            LogUtils.i(TAG, "parseCommentInfo temp" + temp);
            JsonArray jarray = new JsonParser().parse(temp).getAsJsonArray();
            Gson gson = new Gson();
            List<MatchCommentInfo> list = new ArrayList();
            for (JsonElement bean : jarray) {
                if (bean != null) {
                    list.add((MatchCommentInfo) gson.fromJson(bean, MatchCommentInfo.class));
                }
            }
            return list;
        } catch (Exception e) {
            LogUtils.e(TAG, "parseCommentInfo, e = ", e);
            return null;
        }
    }

    /**
     * Returns null if building the chain threw; otherwise the caller owns the returned
     * Subscription and must unsubscribe it.
     */
    public static Subscription getVideoList(RequestCallback<List<MatchVideoInfo>> requestCallback, String matchId) {
        try {
            return doVideoList(requestCallback, matchId);
        } catch (Throwable e) {
            LogUtils.e(TAG, "getVideoList exceptipn : ", e);
            return null;
        }
    }

    /**
     * Follows the same pattern as the commentary chain. A null list from an empty body or a failed
     * parse is passed to onSuccess as is.
     */
    private static Subscription doVideoList(final RequestCallback<List<MatchVideoInfo>> requestCallback, final String matchId) {
        VivoAssistantApplication.getInstance().getApplicationContext();
        return Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Boolean, Boolean>() {
            public Boolean call(Boolean aBoolean) {
                boolean result = true;
                if (!(NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected())) {
                    result = false;
                }
                if (!result) {
                    requestCallback.onFailure(MatchDateService.NETWORK_NOT_CONNECT_MSG);
                }
                return Boolean.valueOf(result);
            }
        }).observeOn(Schedulers.io()).map(new Func1<Boolean, List<MatchVideoInfo>>() {

            public List<MatchVideoInfo> call(Boolean aBoolean) {
                // The video request takes only the match id; no language or country parameter is
                // appended beyond the country-based base URL.
                String result = HttpRequest.get(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getvideos?matchId=" + matchId, false);
                if (TextUtils.isEmpty(result)) {
                    LogUtils.i(MatchDateService.TAG, "doVideoList result null ");
                    DataReporter.getInstance().report("10005_2", "10005_2_1", 2);
                    return null;
                }
                return MatchDateService.parseVideoInfo(result);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MatchVideoInfo>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {

            }

            public void onNext(List<MatchVideoInfo> MatchVideoInfos) {
                requestCallback.onSuccess(MatchVideoInfos);
            }
        });
    }

    /**
     * Reports an empty "data" value, then parses the value as a JSON array of MatchVideoInfo. A
     * missing or non-array value, or malformed JSON, returns null.
     */
    private static List<MatchVideoInfo> parseVideoInfo(String result) {
        try {
            String temp = new JSONObject(result).optString("data");
            if (TextUtils.isEmpty(temp)) {
                DataReporter.getInstance().report("10005_2", "10005_2_2", 2);
            }
            LogUtils.e(TAG, "parseVideoInfo temp" + temp);
            JsonArray jarray = new JsonParser().parse(temp).getAsJsonArray();
            Gson gson = new Gson();
            List<MatchVideoInfo> list = new ArrayList();
            for (JsonElement bean : jarray) {
                if (bean != null) {
                    MatchVideoInfo mvinfo = (MatchVideoInfo) gson.fromJson(bean, MatchVideoInfo.class);
                    LogUtils.i(TAG, "parseVideoInfo videoInfo" + mvinfo);
                    list.add(mvinfo);
                    LogUtils.i(TAG, "parseVideoInfo list" + list);
                }
            }
            return list;
        } catch (Exception e) {
            LogUtils.e(TAG, "parseVideoInfo, e = ", e);
            return null;
        }
    }

    /**
     * Returns null if building the chain threw; otherwise the caller owns the returned
     * Subscription.
     */
    public static Subscription getMatchCardInfoData(RequestCallback<SingleMatchBean> requestCallback, int leagueId, int eventId, String language) {
        try {
            return doMatchCardInfoData(requestCallback, leagueId, eventId, language);
        } catch (Throwable e) {
            LogUtils.e(TAG, "getMatchCardInfoData exceptipn : ", e);
            return null;
        }
    }

    /**
     * Only a null language omits the parameter; an empty string still appends "&language=". For
     * example, league 3, event 7 and "en" request "/getmatch?leagueId=3&eventId=7&language=en". A
     * null result from an empty body or a failed parse is forwarded to onSuccess.
     */
    private static Subscription doMatchCardInfoData(final RequestCallback<SingleMatchBean> requestCallback, final int leagueId, final int eventId, final String language) {
        VivoAssistantApplication.getInstance().getApplicationContext();
        return Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Boolean, Boolean>() {
            public Boolean call(Boolean aBoolean) {
                boolean result = true;
                if (!(NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected())) {
                    result = false;
                }
                if (!result) {
                    requestCallback.onFailure(MatchDateService.NETWORK_NOT_CONNECT_MSG);
                }
                return Boolean.valueOf(result);
            }
        }).observeOn(Schedulers.io()).map(new Func1<Boolean, SingleMatchBean>() {

            public SingleMatchBean call(Boolean aBoolean) {
                String result;
                if (language == null) {
                    result = HttpRequest.get(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getmatch?leagueId=" + leagueId + "&eventId=" + eventId, false);
                } else {
                    result = HttpRequest.get(MatchUtils.getBaseUrl(ActivityUtils.getCountryCode()) + "/getmatch?leagueId=" + leagueId + "&eventId=" + eventId + "&language=" + language, false);
                }
                if (TextUtils.isEmpty(result)) {
                    LogUtils.i(MatchDateService.TAG, "doMatchCardInfoData result null ");
                    return null;
                }
                return MatchDateService.parseDetailInfo(result);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SingleMatchBean>() {
            public void onCompleted() {
                LogUtils.i(MatchDateService.TAG, "onCompleted");
            }

            public void onError(Throwable e) {
                LogUtils.i(MatchDateService.TAG, "onError " + e);
            }

            public void onNext(SingleMatchBean singleMatchBean) {
                requestCallback.onSuccess(singleMatchBean);
            }
        });
    }

    /**
     * Uses getString, so a missing "data" key throws and returns null, just like malformed JSON.
     * Otherwise the "data" object is mapped to one SingleMatchBean.
     */
    private static SingleMatchBean parseDetailInfo(String result) {
        try {
            String temp = new JSONObject(result).getString("data");
            return (SingleMatchBean) new Gson().fromJson(temp, SingleMatchBean.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseDetailInfo, e = ", e);
            return null;
        }
    }
}
