package business;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.business.api.IBusinessWrapper;
import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.api.IModuleCallback;
import com.norsabex.flightsdk.business.api.INorsabexCallback;
import com.norsabex.flightsdk.business.data.EnvironmentConfig;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.event.factory.DevEventFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认业务处理类: one business's side of the flight SDK. It keeps the synced flights in
 * NorsabexController, turns them into card views (generateView, which each business overrides
 * for its own locations) and tells the business through its IModuleCallback.
 */
public class DefaultBusinessWrapper implements IBusinessWrapper, INorsabexCallback {

    private static final String TAG = "DefaultBusinessWrapper";

    /** Key of the assistant's own card view. */
    public static final String LOC_ASSISTANT_MAIN = "assistant_main";

    public BusinessType businessType;
    public IModuleCallback moduleCallback;
    public Context context;
    public IDevAbility devAbility;
    /** The last location the business reported, null before the first. */
    public Location lastLocation;

    public DefaultBusinessWrapper(BusinessType businessType, IModuleCallback moduleCallback, Context context, IDevAbility devAbility) {
        this.businessType = businessType;
        this.moduleCallback = moduleCallback;
        this.context = context;
        this.devAbility = devAbility;
    }

    private NorsabexController controller() {
        return NorsabexController.getInstance(context);
    }

    /**
     * Registers for the host's events. Fails (false) without a context; an exception is passed to
     * the business as type 1.
     */
    @Override
    public boolean init(Application application) {
        if (context == null && application != null) {
            context = application.getApplicationContext();
        }
        if (context == null) {
            LogTool.e(TAG, "init context is null");
            return false;
        }
        try {
            if (devAbility != null) {
                devAbility.registerDevConfigChange(this);
            }
        } catch (Exception e) {
            LogTool.e(TAG, "init exception: " + e.getMessage());
            if (moduleCallback != null) {
                moduleCallback.callbackException(1, e);
            }
            return false;
        }
        LogTool.d(TAG, "init " + businessType);
        return true;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** The host's events (refresh, request, switch) go through the event handler chain. */
    @Override
    public void onEvent(BusinessType businessType, String eventData) {
        LogTool.d(TAG, "onEvent " + businessType);
        DevEventFactory.getFirstDevEvent().onEvent(eventData);
    }

    /**
     * The manual reminder card is shown unless a bound SDK holds a flight departing on the same
     * day as flightDate.
     */
    @Override
    public boolean isShowManualCard(long flightDate) {
        if (!isNorsabexBind()) {
            return true;
        }
        for (NorsabexFlightBean bean : controller().queryAllDatas()) {
            long depart = FlightBeanUtils.getDepartTimeInMillis(bean);
            if (depart > 0 && isSameDay(depart, flightDate)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The view of one stored flight for a widget size (22 or 42), null when the card is unknown
     * or already removed.
     */
    @Override
    public NorsabexUiView getUIView(int type, String cardId, EnvironmentConfig environmentConfig) {
        NorsabexFlightBean bean = controller().getData(cardId);
        if (bean == null) {
            LogTool.w(TAG, "getUIView no flight " + cardId + ", type " + type);
            return null;
        }
        NorsabexUiView view = createUiView(bean);
        if (view.getRemoveTime() > 0 && view.getRemoveTime() <= System.currentTimeMillis()) {
            LogTool.d(TAG, "getUIView flight removed " + cardId);
            return null;
        }
        return view;
    }

    /** The plain view model of a flight: its card, the time made, the remove time and report. */
    public NorsabexUiView createUiView(NorsabexFlightBean bean) {
        NorsabexUiView view = new NorsabexUiView();
        view.setCardId(bean.getCardId());
        view.setTimestamp(System.currentTimeMillis());
        view.setRemoveTime(FlightBeanUtils.getRemoveTime(bean));
        view.setDataReport(bean.getDataReport());
        return view;
    }

    /**
     * 生成指定业务场景的UI 显示模型: by default the assistant's own card.
     */
    public Map<String, NorsabexUiView> generateView(NorsabexFlightBean bean) {
        Map<String, NorsabexUiView> map = new HashMap<>();
        if (bean != null) {
            map.put(LOC_ASSISTANT_MAIN, createUiView(bean));
        }
        return map;
    }

    @Override
    public void onLocationChange(Location location) {
        LogTool.d(TAG, "onLocationChange");
        lastLocation = location;
        refreshUI();
    }

    /**
     * Builds the views of every stored flight not yet removed and hands them to the business;
     * flights that give no view are left out.
     */
    @Override
    public void refreshUI() {
        if (!isNorsabexEnabled()) {
            if (moduleCallback != null) {
                moduleCallback.callbackViews(new ArrayList<>());
            }
            return;
        }
        List<Map<String, NorsabexUiView>> views = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (NorsabexFlightBean bean : controller().queryAllDatas()) {
            long removeTime = FlightBeanUtils.getRemoveTime(bean);
            if (removeTime > 0 && removeTime <= now) {
                continue;
            }
            try {
                Map<String, NorsabexUiView> map = generateView(bean);
                if (map != null && !map.isEmpty()) {
                    views.add(map);
                }
            } catch (Exception e) {
                LogTool.e(TAG, "refreshUI generateView exception: " + e.getMessage());
                if (moduleCallback != null) {
                    moduleCallback.callbackException(2, e);
                }
            }
        }
        LogTool.d(TAG, "refreshUI views: " + views.size());
        if (moduleCallback != null) {
            moduleCallback.callbackViews(views);
        }
    }

    /**
     * Takes the flight orders (a JSON array of flights) as the new stored set, then refreshes.
     * Text that is no flight list (e.g. the reason "switchChange") refreshes from what is stored.
     */
    @Override
    public void syncNorsabexNetData(String json) {
        if (!TextUtils.isEmpty(json) && json.trim().startsWith("[")) {
            try {
                List<NorsabexFlightBean> beans = new Gson().fromJson(json, new TypeToken<List<NorsabexFlightBean>>() {
                }.getType());
                controller().updateAllDatas(beans);
            } catch (Exception e) {
                LogTool.e(TAG, "syncNorsabexNetData parse exception: " + e.getMessage());
                if (moduleCallback != null) {
                    moduleCallback.callbackException(3, e);
                }
            }
        } else {
            LogTool.d(TAG, "syncNorsabexNetData refresh for " + json);
        }
        refreshUI();
    }

    /** Deletes the flights with these card ids (all with none) and refreshes. */
    @Override
    public void deleteSingle(String... dep) {
        controller().deleteDatas(dep);
        refreshUI();
    }

    /**
     * Deletes the flights of this flight number (airline) on this leg (departure and arrival
     * airport codes, "PEKSHA" or "PEK-SHA"; empty for any leg), then refreshes.
     */
    @Override
    public void deleteSingle(String airline, String leg) {
        List<String> cardIds = new ArrayList<>();
        for (NorsabexFlightBean bean : controller().queryAllDatas()) {
            if (!TextUtils.equals(bean.getFlightNo(), airline)) {
                continue;
            }
            String codes = bean.getDeptAirportCode() + bean.getDestAirportCode();
            if (TextUtils.isEmpty(leg) || TextUtils.equals(leg.replace("-", ""), codes)) {
                cardIds.add(bean.getCardId());
            }
        }
        if (!cardIds.isEmpty()) {
            deleteSingle(cardIds.toArray(new String[0]));
        }
    }

    /**
     * 查询出改签前后的机票CardID集合: the stored flights between the same cities that depart on
     * depDate's day or arrive on arrDate's day, plus cardId itself when it is stored.
     */
    @Override
    public List<String> queryCardIds(long depDate, long arrDate, String depCity, String arrCity, String cardId) {
        List<String> result = new ArrayList<>();
        for (NorsabexFlightBean bean : controller().queryAllDatas()) {
            if (TextUtils.equals(bean.getCardId(), cardId)) {
                result.add(bean.getCardId());
                continue;
            }
            if (!TextUtils.equals(bean.getDeptCityName(), depCity) || !TextUtils.equals(bean.getDestCityName(), arrCity)) {
                continue;
            }
            long depart = FlightBeanUtils.getDepartTimeInMillis(bean);
            long dest = FlightBeanUtils.getDestTimeInMillis(bean);
            if ((depart > 0 && depDate > 0 && isSameDay(depart, depDate)) || (dest > 0 && arrDate > 0 && isSameDay(dest, arrDate))) {
                result.add(bean.getCardId());
            }
        }
        return result;
    }

    /** The flight data lives in this process, so connecting is at once done. */
    @Override
    public void connect() {
        if (moduleCallback != null) {
            moduleCallback.callbackServiceConnected();
        }
        refreshUI();
    }

    @Override
    public void disconnect() {
        if (moduleCallback != null) {
            moduleCallback.callbackServiceDisconnect();
        }
    }

    /** Stores the switch and tells the business; switched off, the business gets no views. */
    @Override
    public void enableNorsabex(boolean enable) {
        controller().setNorsabexEnabled(enable);
        if (moduleCallback != null) {
            moduleCallback.callbackEnableState(enable);
        }
        if (enable) {
            refreshUI();
        } else if (moduleCallback != null) {
            moduleCallback.callbackViews(new ArrayList<>());
        }
    }

    @Override
    public boolean isNorsabexBind() {
        return controller().isNorsabexBound();
    }

    @Override
    public boolean isNorsabexEnabled() {
        return controller().isNorsabexEnabled();
    }

    /**
     * Binding needs the flight partner's account service, which this build does not have: the
     * request is refused and nothing is stored as bound.
     */
    @Override
    public void bindNorsabex(IBindCallback callback, String mobile) {
        LogTool.w(TAG, "bindNorsabex no partner service");
        if (callback != null) {
            callback.callbackFailure(TextUtils.isEmpty(mobile) ? "mobile is empty" : "bind service unavailable");
        }
    }

    /** Clears the bind state and the synced flights, then tells the caller and the business. */
    @Override
    public void unbindNorsabex(IBindCallback callback, String userId) {
        LogTool.d(TAG, "unbindNorsabex");
        controller().updateNorsabexBound(false);
        controller().deleteDatas();
        if (callback != null) {
            callback.callbackState(false, userId);
        }
        if (moduleCallback != null) {
            moduleCallback.callbackAuthState(false);
            moduleCallback.callbackViews(new ArrayList<>());
        }
    }

    /** Answers the stored bind state; bound only for the mobile number that was bound. */
    @Override
    public void queryBindState(IBindCallback callback, String mobile) {
        if (callback == null) {
            return;
        }
        boolean bound = controller().isNorsabexBound()
                && (TextUtils.isEmpty(mobile) || TextUtils.equals(mobile, controller().getMobile()));
        callback.callbackState(bound, controller().getMobile());
    }

    @Override
    public String toString() {
        return "DefaultBusinessWrapper{" + businessType + "}";
    }
}
