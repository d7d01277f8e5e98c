/*
 * Serves step data to other apps as a content provider built on LibStepProvider, whose own query
 * result is used whenever it returns a cursor. Otherwise query parses the JSON selection into a
 * query bean and checks the step permission state. It then requires the caller either to share
 * this app's signature or to name, as appId, one of its own packages holding a granted step
 * permission. The queryType picks the answer: today's count, a day range from the thirty-day
 * history, an hourly array, or seven days of hourly entities from StepSdk, each returned as a
 * MatrixCursor. call answers a capability probe and lets signature-matched or listed callers write
 * today's step, distance and calorie totals into SportSceneService and read them back.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.securitypermiss.PermissionStepConfig;
import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;
import com.vivo.assistant.services.scene.sport.datashare.BaseQueryBean;
import com.vivo.assistant.services.scene.sport.datashare.QueryDaysStepsBean;
import com.vivo.assistant.services.scene.sport.step.LibStepProvider;
import com.vivo.assistant.services.scene.sport.step.StepSDKDelegate;
import com.vivo.lib.step.db.entity.StepHourEntity;
import com.vivo.lib.step.StepSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import permission.PermissionDao;

import app.log3.JoviLog;

import app.util3.TimeUtil;

public class SportStepContentProvider extends LibStepProvider {
    public static final String COL_DATE = "step_date";
    public static final String COL_EXERCISE_CALORIE = "calorie";
    public static final String COL_EXERCISE_DISTANCE = "distance";
    public static final String COL_EXERCISE_STEP = "step";
    public static final String COL_EXERCISE_TIMESTAMP = "timestamp";
    public static final String COL_HOUR = "hours";
    public static final String COL_RETCODE = "ret_code";
    public static final String COL_STEP = "step_count";
    private static final String CODE_NULL = "null";
    /**
     * The default projection when the caller passes none. It also sets the columns of type 1 rows.
     */
    private static final String[] COLUMNS_DATE = new String[]{COL_RETCODE, COL_DATE, COL_STEP};
    private static final String[] COLUMNS_EXERCISE = new String[]{COL_RETCODE, COL_EXERCISE_TIMESTAMP, COL_EXERCISE_STEP, COL_EXERCISE_DISTANCE, COL_EXERCISE_CALORIE};
    private static final String[] COLUMNS_HOUR = new String[]{COL_RETCODE, COL_HOUR, COL_STEP};
    private static final String TAG = "SportStepProvider";
    /**
     * Packages allowed to use the updateTodaySportAIDLBean call without a matching signature.
     */
    public static final ArrayList<String> SPECIAL_CALLING_ID = new ArrayList<String>() {
        {
            add(SportStepContentProvider.SPECIAL_ID);
            add("com.vivo.livewallpaper.behavior");
            add("com.vivo.livewallpaper.behavioriqoo");
            add("com.vivo.mirafen");
            add("com.android.systemui");
            add("com.android.phone");
            add("com.funtouch.uiengine");
            add("com.vivo.livewallpaper.behaviornex");
        }
    };
    public static final String SPECIAL_ID = "com.vivo.health";
    private PermissionDao mPermissionDao;

    /**
     * Returns how many whole days a yyyy-MM-dd date lies before local midnight today. A date two
     * days back gives 172800 / 86400 = 2, today gives 0, and a future date gives a negative
     * number. A parse failure yields -90, which always ends in a null result from query.
     */
    private int getOffsetDay(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. The leftover
        // milliseconds vanish in the integer divisions below.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        try {
            Date dateTime = simpleDateFormat.parse(date);
            return (((int) (calendar.getTimeInMillis() / 1000)) - ((int) (dateTime.getTime() / 1000))) / 86400;
        } catch (ParseException e) {
            JoviLog.errorWithThrowable(TAG, "Exception", e);
            return -90;
        }
    }

    /**
     * The inverse of getOffsetDay: field 6 is DAY_OF_YEAR, so offset 0 formats today and offset 3
     * formats three days ago.
     */
    private String getDateStr(int offset) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (offset != 0) {
            calendar.add(6, offset * -1);
        }
        try {
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "Exception", e);
            return null;
        }
    }

    /**
     * Empty or malformed JSON gives null, which makes query return null once the permission state
     * check has passed.
     */
    private BaseQueryBean getQueryBean(String bean) {
        if (TextUtils.isEmpty(bean)) {
            return null;
        }
        try {
            return GsonTool.fromJson(bean, BaseQueryBean.class);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "Exception", e);
            return null;
        }
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        JoviLog.debug(TAG, "onCreate");
        this.mPermissionDao = PermissionDao.getInstance(getContext());
        StepSDKDelegate.getInstance();
        return true;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String[] projectionTemp = projection;
        // The library provider answers first. Any non-null cursor from it is returned as is and
        // skips every check below.
        Cursor cursorSuper = super.query(uri, projection, selection, selectionArgs, sortOrder);
        JoviLog.debug(TAG, "query uri:" + uri + ", projection:" + projection + ", selection:" + selection + ", selectionArgs:" + selectionArgs + ", cursorSuper:" + cursorSuper);
        if (cursorSuper != null) {
            return cursorSuper;
        }
        if (getContext() == null) {
            return null;
        }
        if (projection == null) {
            projectionTemp = COLUMNS_DATE;
        }
        // Both arrays have at least three slots, because the fixed answers always fill indexes 0
        // to 2 in the order ret_code, step_count, step_date.
        String[] columns = new String[Math.max(projectionTemp.length, 3)];
        Object[] values = new Object[Math.max(projectionTemp.length, 3)];
        columns[0] = COL_RETCODE;
        columns[1] = COL_STEP;
        columns[2] = COL_DATE;
        BaseQueryBean bean = getQueryBean(selection);
        // A non-zero permission state is reported before any check of the selection: one row with
        // that code, a step count of 0 and the text "null".
        int ret = SportUtils.checkPermission(getContext());
        if (ret != 0) {
            values[0] = Integer.valueOf(ret);
            values[1] = Integer.valueOf(0);
            values[2] = CODE_NULL;
            MatrixCursor temp = new MatrixCursor(columns, 1);
            temp.addRow(values);
            return temp;
        } else if (bean == null) {
            return null;
        } else {
            int type = bean.queryType;
            if (TextUtils.isEmpty(bean.appId)) {
                return null;
            }
            int callingUid = Binder.getCallingUid();
            // A caller with a matching signature skips the per-app grant. Any other caller needs
            // appId to be one of its own packages with a stored step grant of status 1, or it gets
            // a single row with code -7.
            boolean hasSignatures = checkMatchSignatures(callingUid);
            JoviLog.debug(TAG, "query: checkMatchSignatures: " + hasSignatures);
            if (!hasSignatures) {
                AuthorizationBean authorizationBean = isPackageOfUid(callingUid, bean.appId)
                        ? this.mPermissionDao.findPermission(bean.appId, PermissionStepConfig.stepKey) : null;
                if (authorizationBean == null || authorizationBean.getPermissionStatus() != 1) {
                    values[0] = Integer.valueOf(-7);
                    values[1] = Integer.valueOf(0);
                    values[2] = CODE_NULL;
                    MatrixCursor temp = new MatrixCursor(columns, 1);
                    temp.addRow(values);
                    return temp;
                }
            }
            if (type == 0) {
                values[0] = Integer.valueOf(ret);
                values[1] = Integer.valueOf(SportSceneService.getInstance(getContext()).getTodayStepCount());
                values[2] = CODE_NULL;
                MatrixCursor temp = new MatrixCursor(columns, 1);
                temp.addRow(values);
                return temp;
            } else if (type == 1) {
                // Type 1 parses the selection a second time to read startDate and endDate as day
                // offsets. The start must be the older date, so its offset is the larger of the
                // two.
                QueryDaysStepsBean daysBean = getQueryDaysStepsBean(selection);
                if (daysBean == null) {
                    return null;
                }
                if (TextUtils.isEmpty(daysBean.startDate) || TextUtils.isEmpty(daysBean.endDate)) {
                    return null;
                }
                int start = getOffsetDay(daysBean.startDate);
                int end = getOffsetDay(daysBean.endDate);
                if (end > start) {
                    return null;
                }
                int[] thirtySteps = SportSceneService.getInstance(getContext()).getThirtyDaySteps();
                if (thirtySteps == null) {
                    return null;
                }
                // Both offsets must lie between today and the last index of the history. With 30
                // entries, a range from 29 days ago to today passes, and one reaching back 30 days
                // returns null.
                if (end < 0 || start < 0) {
                    JoviLog.debug(TAG, "query  further");
                    return null;
                }
                if (start >= thirtySteps.length || end >= thirtySteps.length) {
                    JoviLog.debug(TAG, "query  past");
                    return null;
                }
                int todaySteps = SportSceneService.getInstance(getContext()).getTodayStepCount();
                MatrixCursor temp = new MatrixCursor(projectionTemp, (start - end) + 1);
                // Rows run from the newest day (offset end) to the oldest (offset start). For
                // example, start 2 and end 0 gives rows for today, yesterday and two days ago.
                for (int i = end; i <= start; i++) {
                    int column = projectionTemp.length;
                    int index = 0;
                    int j = 0;
                    // Values follow the caller's projection order and are written only for the
                    // three known names. Other names are skipped, so a row can be shorter than the
                    // projection.
                    while (j < column) {
                        String col = projectionTemp[j];
                        if (COL_RETCODE.equals(col)) {
                            values[index] = Integer.valueOf(0);
                            index++;
                        }
                        if (COL_DATE.equals(col)) {
                            values[index] = getDateStr(i);
                            index++;
                        }
                        if (COL_STEP.equals(col)) {
                            int index2 = index + 1;
                            // Offset 0 takes the live count for today instead of the history
                            // entry.
                            values[index] = i == 0 ? Integer.valueOf(todaySteps) : Integer.valueOf(thirtySteps[i]);
                            index = index2;
                        }
                        j++;
                    }
                    // Trims the row to the values actually written. The trimmed array is then
                    // reused for the next day.
                    values = copyOf(values, index);
                    temp.addRow(values);
                }
                return temp;
            } else if (type == 2) {
                values[0] = Integer.valueOf(0);
                values[1] = Integer.valueOf(SportSceneService.getInstance(getContext()).getTodayStepCountByJovi());
                values[2] = CODE_NULL;
                MatrixCursor temp = new MatrixCursor(columns, 1);
                temp.addRow(values);
                return temp;
            } else if (type == 3) {
                values[0] = Integer.valueOf(0);
                values[1] = Integer.valueOf(SportSceneService.getInstance(getContext()).getNativeFrameWork());
                values[2] = CODE_NULL;
                MatrixCursor temp = new MatrixCursor(columns, 1);
                temp.addRow(values);
                return temp;
            } else if (type == 4) {
                // Type 4 writes one row per array entry, holding the entry index as the hour and
                // that entry's steps. The 24 is only the initial capacity.
                columns = COLUMNS_HOUR;
                int[] step = SportSceneService.getInstance(getContext()).get24HourStageStepArray();
                MatrixCursor temp = new MatrixCursor(columns, 24);
                for (int i2 = 0; i2 < step.length; i2++) {
                    values[0] = Integer.valueOf(0);
                    values[1] = Integer.valueOf(i2);
                    values[2] = Integer.valueOf(step[i2]);
                    temp.addRow(values);
                }
                return temp;
            } else if (type != 5) {
                return null;
            } else {
                // Range covers the last seven days including today
                long start2 = TimeUtil.getTodayStart() - 518400000;
                long end2 = TimeUtil.endOfDay() - 1;
                int retCode = 0;
                // A missing step service does not stop the query. The rows are still built from
                // queryStepHours, each tagged with -10.
                if (StepSdk.getStepSensorServiceHelper().getStepService() == null) {
                    retCode = -10;
                }
                List<StepHourEntity> result = SportUtils.replaceAndFillDailyEntity(StepSdk.getStepSensorServiceHelper().queryStepHours(start2, end2), start2, end2);
                JoviLog.debug(TAG, "query:  start=" + start2 + "," + end2 + ",code=" + retCode + ",result=" + result);
                MatrixCursor temp = new MatrixCursor(COLUMNS_EXERCISE, result.size());
                // Each entity becomes one five-column row in COLUMNS_EXERCISE order.
                for (StepHourEntity entity : result) {
                    values = new Object[5];
                    values[0] = retCode == 0 ? retCode : Integer.valueOf(retCode);
                    values[1] = entity.getTimestamp();
                    values[2] = entity.getStep();
                    values[3] = entity.getDistance();
                    values[4] = entity.getCalorie();
                    temp.addRow(values);
                }
                return temp;
            }
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        JoviLog.debug(TAG, "call " + method + "," + arg);
        // Only two method names are handled, and any other returns null. For canJoviStep, can_step
        // is present only when stepping can be enabled, so a missing key means no.
        if ("canJoviStep".equals(method)) {
            Bundle bundle = new Bundle();
            if (StepSDKDelegate.canEnableStep()) {
                bundle.putInt("can_step", 1);
            }
            return bundle;
        } else if (!"updateTodaySportAIDLBean".equals(method)) {
            return null;
        } else {
            if (!StepSdk.isInitialized()) {
                JoviLog.error(TAG, "StepSDK not init");
                return null;
            }
            int callerUid = Binder.getCallingUid();
            // Unlike query, there is no per-app grant path here: the caller must match this app's
            // signature or own a package in SPECIAL_CALLING_ID.
            if (!checkMatchSignatures(callerUid) && !checkWithinWhiteList(callerUid)) {
                JoviLog.error(TAG, "call not allowed for uid " + callerUid);
                return null;
            }
            int code = SportUtils.checkPermission(getContext());
            if (code != 0) {
                JoviLog.debug(TAG, "call return retCode：" + code);
                return null;
            }
            // Missing keys read as 0, 0f and false, the Bundle defaults.
            int step = extras.getInt("step");
            float cal = extras.getFloat("calorie");
            float distance = extras.getFloat("distance");
            boolean ignore = extras.getBoolean("ignore");
            JoviLog.debug(TAG, "SportStepContentProvider call extras:" + extras);
            // With ignore set, nothing is written and the call only reads back the current totals.
            if (!ignore) {
                SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).realSyncHealthStep(step);
                SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).setTodayDistance(distance, false);
                SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).setTodayCal(cal, false);
            }
            // The reply carries the totals as SportSceneService holds them after the update, which
            // need not equal the values sent in.
            int resultStep = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayStepCount();
            float resultDistance = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayDistance();
            float resultCal = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayCal();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("step", resultStep);
            bundle2.putFloat("calorie", resultCal);
            bundle2.putFloat("distance", resultDistance);
            return bundle2;
        }
    }

    private QueryDaysStepsBean getQueryDaysStepsBean(String selection) {
        if (TextUtils.isEmpty(selection)) {
            return null;
        }
        try {
            return GsonTool.fromJson(selection, QueryDaysStepsBean.class);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "Exception", e);
            return null;
        }
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return super.getType(uri);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Rows are never deleted, and -1 is returned in place of a count.
        return -1;
    }

    /**
     * Copies the first newLength elements. If the source is shorter, copying stops at the failure
     * and the remaining slots stay null.
     */
    private static String[] copyOf(String[] original, int newLength) {
        String[] copy = new String[newLength];
        int i = 0;
        while (i < newLength) {
            try {
                copy[i] = original[i];
                i++;
            } catch (Throwable e) {
                JoviLog.error(TAG, "arraycopy error");
                break;
            }
        }
        return copy;
    }

    /**
     * The Object version of the copy, used to trim each type 1 row to its filled values.
     */
    private static Object[] copyOf(Object[] original, int newLength) {
        Object[] copy = new Object[newLength];
        int i = 0;
        while (i < newLength) {
            try {
                copy[i] = original[i];
                i++;
            } catch (Throwable e) {
                JoviLog.error(TAG, "arraycopy error");
                break;
            }
        }
        return copy;
    }

    private boolean checkMatchSignatures(int uid) {
        PackageManager pm = getContext().getPackageManager();
        // checkSignatures returns SIGNATURE_MATCH (0), or SIGNATURE_NEITHER_SIGNED (1) when
        // neither package is signed, and negative codes for a mismatch or an unknown uid. Only the
        // non-negative results count as a match.
        int serverAuthResult = pm.checkSignatures(uid, Process.myUid());
        return serverAuthResult >= 0;
    }

    /**
     * Confirms that the appId named in the selection belongs to the calling uid, so the grant
     * looked up is the caller's own. A uid shared by several packages matches any of them.
     */
    private boolean isPackageOfUid(int uid, String pkg) {
        String[] packages = getContext().getPackageManager().getPackagesForUid(uid);
        if (packages == null || pkg == null) {
            return false;
        }
        for (String p : packages) {
            if (pkg.equals(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any package under the uid is in SPECIAL_CALLING_ID. A uid with no packages gets
     * false.
     */
    private boolean checkWithinWhiteList(int uid) {
        String[] packages = getContext().getPackageManager().getPackagesForUid(uid);
        if (packages == null || packages.length <= 0) {
            return false;
        }
        for (String pkg : packages) {
            if (SPECIAL_CALLING_ID.contains(pkg)) {
                return true;
            }
        }
        return false;
    }
}
