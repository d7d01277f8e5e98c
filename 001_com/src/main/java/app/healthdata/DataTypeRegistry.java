/*
 * Builds name-keyed tables over the health kit's DataType and StatisticsDataType constants and
 * hands them out through one lazily created shared instance. The constructor fills the tables in a
 * fixed order. The raw table (dataTypes) and the statistics table come first, then the table that
 * maps each name to its underlying raw type, and last the grouped, lookup, summary and periodic
 * tables. Every table is keyed by the constant's getName(), so if two constants share a name, only
 * the one put last is kept. Callers read the public maps directly or resolve a name with getType,
 * which reads only the lookup table.
 */
package app.healthdata;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.StatisticsDataType;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据类型注册表，管理所有 DataType 的映射关系
 * 采用单例模式，统一管理数据类型
 */
public final class DataTypeRegistry {
    
    // 类型映射表
    public Map<String, DataType> dataTypes = new HashMap<>();
    /**
     * Outer key is the getName() of a parent type, SLEEP or WORKOUT, and each inner map holds the
     * member types by name, built by toMap in initGroupedTypes. Only those two outer keys are ever
     * put, so a get for any other name returns null.
     */
    public Map<String, Map<String, DataType>> groupedTypes = new HashMap<>();
    /**
     * Maps a name to the raw type that holds its data, which is not always the type with that
     * name. For example, the key RESTING_HEART_RATE.getName() holds HEART_RATE, and the key
     * STATISTICS_STEPS_TOTAL.getName() holds STEPS_DELTA. It is filled by initAllTypes and then
     * initStatisticsMapping.
     */
    public Map<String, DataType> allTypes = new HashMap<>();
    /**
     * Statistics constants keyed by their own names; it is copied into lookupTypes, so it must be
     * filled before initLookupTypes runs.
     */
    public Map<String, DataType> statisticsTypes = new HashMap<>();
    /**
     * The table getType reads: all of dataTypes, then all of statisticsTypes, plus three extra
     * types. putAll copies the entries, so later changes to the source maps are not seen here.
     */
    public Map<String, DataType> lookupTypes = new HashMap<>();
    /**
     * Types keyed by their own names, each one also present in dataTypes; filled by
     * initSummaryTypes.
     */
    public Map<String, DataType> summaryTypes = new HashMap<>();
    /**
     * Holds only SLEEP and MENSTRUATION, each keyed by its own name.
     */
    public Map<String, DataType> periodicTypes = new HashMap<>();
    
    // 单例实例
    public static volatile DataTypeRegistry instance = null;

    /**
     * 构造函数，初始化所有类型映射
     */
    public DataTypeRegistry() {
        // The order matters: initLookupTypes copies dataTypes and statisticsTypes as they stand at
        // that moment, so both are filled before it runs. Moving it above either one would leave
        // those entries out of getType. initStatisticsMapping also writes into allTypes after
        // initAllTypes, so on any shared key its value would be the one kept.
        initDataTypes();
        initStatisticsTypes();
        initAllTypes();
        initStatisticsMapping();
        initGroupedTypes();
        initLookupTypes();
        initSummaryTypes();
        initPeriodicTypes();
    }

    /**
     * 获取单例实例
     *
     * @return DataTypeRegistry 实例
     */
    public static DataTypeRegistry getInstance() {
        // The check without the lock lets each call after creation return at once. The volatile
        // field ensures a thread that sees a non-null value also sees the maps the constructor
        // filled.
        if (instance == null) {
            synchronized (DataTypeRegistry.class) {
                // Checked again under the class lock, so two threads that both saw null above
                // build only one registry; the second thread to enter finds the field set and
                // skips construction.
                if (instance == null) {
                    instance = new DataTypeRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 根据名称获取 DataType
     *
     * @param name 数据类型名称
     * @return 对应的 DataType，未找到返回 null
     */
    public DataType getType(String name) {
        // Returns the type registered under the name itself, not its underlying raw type. For
        // RESTING_HEART_RATE.getName() it returns RESTING_HEART_RATE, whereas allTypes gives
        // HEART_RATE. An unknown name returns null, and so does a null name, because HashMap.get
        // accepts a null key.
        return lookupTypes.get(name);
    }

    /**
     * Merges in a fixed order, dataTypes first and then statisticsTypes, so if a statistics
     * constant shared a name with a data constant, the statistics one would be kept.
     */
    public final void initLookupTypes() {
        lookupTypes.putAll(dataTypes);
        lookupTypes.putAll(statisticsTypes);
        // These three types are put into neither dataTypes nor statisticsTypes, so they are added
        // one at a time to make them reachable through getType. All three are also members of
        // groupedTypes.
        putType(lookupTypes, DataType.SLEEP_FRAGMENT);
        putType(lookupTypes, DataType.ACTIVITY_FEATURE_SWIMMING);
        putType(lookupTypes, DataType.ACTIVITY_FEATURE_SKIP);
    }

    /**
     * Uses put directly rather than putType because in some rows the key and the value are
     * different types. Only the non-dietary raw types are covered: no dietary type and not
     * SYMPTOM_SKIN_CONDITIONS, so allTypes.get returns null for their names.
     */
    public final void initAllTypes() {
        allTypes.put(DataType.HEIGHT.getName(), DataType.HEIGHT);
        allTypes.put(DataType.BODY_WEIGHT.getName(), DataType.BODY_WEIGHT);
        allTypes.put(DataType.STEPS_DELTA.getName(), DataType.STEPS_DELTA);
        allTypes.put(DataType.DISTANCE_DELTA.getName(), DataType.DISTANCE_DELTA);
        allTypes.put(DataType.SPEED.getName(), DataType.SPEED);
        allTypes.put(DataType.STEPS_RATE.getName(), DataType.STEPS_RATE);
        allTypes.put(DataType.LOCATION.getName(), DataType.LOCATION);
        allTypes.put(DataType.ALTITUDE.getName(), DataType.ALTITUDE);
        allTypes.put(DataType.JUMP.getName(), DataType.JUMP);
        allTypes.put(DataType.SKIP_SPEED.getName(), DataType.SKIP_SPEED);
        allTypes.put(DataType.RUN_POSTURE.getName(), DataType.RUN_POSTURE);
        allTypes.put(DataType.CALORIES_BURNT.getName(), DataType.CALORIES_BURNT);
        allTypes.put(DataType.DYNAMIC_CALORIES_BURNT.getName(), DataType.DYNAMIC_CALORIES_BURNT);
        allTypes.put(DataType.RESTING_CALORIES_BURNT.getName(), DataType.RESTING_CALORIES_BURNT);
        allTypes.put(DataType.EXERCISE_INTENSITY.getName(), DataType.EXERCISE_INTENSITY);
        allTypes.put(DataType.BIKING_PEDALING_RATE.getName(), DataType.BIKING_PEDALING_RATE);
        allTypes.put(DataType.BIKING_WHEEL_ROTATION.getName(), DataType.BIKING_WHEEL_ROTATION);
        allTypes.put(DataType.CLIMBING_FLOOR.getName(), DataType.CLIMBING_FLOOR);
        allTypes.put(DataType.CLIMBING_FLOOR_HEALTH.getName(), DataType.CLIMBING_FLOOR_HEALTH);
        allTypes.put(DataType.SKIING_DISTANCE.getName(), DataType.SKIING_DISTANCE);
        allTypes.put(DataType.RIDING_DISTANCE.getName(), DataType.RIDING_DISTANCE);
        allTypes.put(DataType.SWIMMING_DISTANCE.getName(), DataType.SWIMMING_DISTANCE);
        allTypes.put(DataType.SWIMMING_STROKE_COUNT.getName(), DataType.SWIMMING_STROKE_COUNT);
        allTypes.put(DataType.SWIMMING_PULL_SPEED.getName(), DataType.SWIMMING_PULL_SPEED);
        allTypes.put(DataType.SKIP_COUNT.getName(), DataType.SKIP_COUNT);
        allTypes.put(DataType.STAIR_ASCENT_SPEED.getName(), DataType.STAIR_ASCENT_SPEED);
        allTypes.put(DataType.STAIR_DESCENT_SPEED.getName(), DataType.STAIR_DESCENT_SPEED);
        allTypes.put(DataType.WALKING_DOUBLE_SUPPORT_PERCENTAGE.getName(), DataType.WALKING_DOUBLE_SUPPORT_PERCENTAGE);
        allTypes.put(DataType.WALKING_ASYMMETRY_PERCENTAGE.getName(), DataType.WALKING_ASYMMETRY_PERCENTAGE);
        allTypes.put(DataType.WALKING_STEP_LENGTH.getName(), DataType.WALKING_STEP_LENGTH);
        allTypes.put(DataType.WALKING_STABILITY.getName(), DataType.WALKING_STABILITY);
        allTypes.put(DataType.WALKING_SPEED.getName(), DataType.WALKING_SPEED);
        allTypes.put(DataType.SIX_MINUTE_WALK_DISTANCE.getName(), DataType.SIX_MINUTE_WALK_DISTANCE);
        allTypes.put(DataType.HEART_RATE.getName(), DataType.HEART_RATE);
        // The exercise and resting heart-rate names both resolve to the general HEART_RATE type,
        // so a caller that passes either name gets HEART_RATE back.
        allTypes.put(DataType.EXERCISE_HEART_RATE.getName(), DataType.HEART_RATE);
        allTypes.put(DataType.RESTING_HEART_RATE.getName(), DataType.HEART_RATE);
        allTypes.put(DataType.STRESS.getName(), DataType.STRESS);
        allTypes.put(DataType.BLOOD_GLUCOSE.getName(), DataType.BLOOD_GLUCOSE);
        allTypes.put(DataType.BLOOD_PRESSURE.getName(), DataType.BLOOD_PRESSURE);
        allTypes.put(DataType.SPO2.getName(), DataType.SPO2);
        allTypes.put(DataType.BODY_TEMPERATURE.getName(), DataType.BODY_TEMPERATURE);
        allTypes.put(DataType.STAND_HOUR.getName(), DataType.STAND_HOUR);
        allTypes.put(DataType.STAND_MINUTE.getName(), DataType.STAND_MINUTE);
        allTypes.put(DataType.ENVIRONMENT_VOLUME.getName(), DataType.ENVIRONMENT_VOLUME);
        allTypes.put(DataType.HEADSET_VOLUME.getName(), DataType.HEADSET_VOLUME);
        allTypes.put(DataType.RESPIRATORY_RATE.getName(), DataType.RESPIRATORY_RATE);
        allTypes.put(DataType.AEROBIC_FITNESS.getName(), DataType.AEROBIC_FITNESS);
        allTypes.put(DataType.MAX_LUNG_CAPACITY.getName(), DataType.MAX_LUNG_CAPACITY);
        allTypes.put(DataType.HEART_RATE_VARIABILITY.getName(), DataType.HEART_RATE_VARIABILITY);
        allTypes.put(DataType.SLEEP.getName(), DataType.SLEEP);
        // The sleep fragment name resolves to SLEEP, the same parent whose name keys the sleep
        // group in groupedTypes.
        allTypes.put(DataType.SLEEP_FRAGMENT.getName(), DataType.SLEEP);
        allTypes.put(DataType.MENSTRUATION.getName(), DataType.MENSTRUATION);
        allTypes.put(DataType.WORKOUT.getName(), DataType.WORKOUT);
    }

    /**
     * Every type put here also appears in dataTypes. Per-sample and gait types such as SPEED,
     * LOCATION, the walking metrics and EXERCISE_HEART_RATE are left out, while all dietary types
     * and SYMPTOM_SKIN_CONDITIONS are included.
     */
    public final void initSummaryTypes() {
        putType(summaryTypes, DataType.HEIGHT);
        putType(summaryTypes, DataType.BODY_WEIGHT);
        putType(summaryTypes, DataType.STEPS_DELTA);
        putType(summaryTypes, DataType.DISTANCE_DELTA);
        putType(summaryTypes, DataType.STEPS_RATE);
        putType(summaryTypes, DataType.ALTITUDE);
        putType(summaryTypes, DataType.CALORIES_BURNT);
        putType(summaryTypes, DataType.EXERCISE_INTENSITY);
        putType(summaryTypes, DataType.CLIMBING_FLOOR);
        putType(summaryTypes, DataType.CLIMBING_FLOOR_HEALTH);
        putType(summaryTypes, DataType.SKIING_DISTANCE);
        putType(summaryTypes, DataType.RIDING_DISTANCE);
        putType(summaryTypes, DataType.SWIMMING_DISTANCE);
        putType(summaryTypes, DataType.SKIP_COUNT);
        putType(summaryTypes, DataType.HEART_RATE);
        putType(summaryTypes, DataType.STRESS);
        putType(summaryTypes, DataType.BLOOD_GLUCOSE);
        putType(summaryTypes, DataType.BLOOD_PRESSURE);
        putType(summaryTypes, DataType.SPO2);
        putType(summaryTypes, DataType.BODY_TEMPERATURE);
        putType(summaryTypes, DataType.STAND_HOUR);
        putType(summaryTypes, DataType.STAND_MINUTE);
        putType(summaryTypes, DataType.ENVIRONMENT_VOLUME);
        putType(summaryTypes, DataType.HEADSET_VOLUME);
        putType(summaryTypes, DataType.RESPIRATORY_RATE);
        putType(summaryTypes, DataType.HEART_RATE_VARIABILITY);
        putType(summaryTypes, DataType.SLEEP);
        putType(summaryTypes, DataType.MENSTRUATION);
        putType(summaryTypes, DataType.WORKOUT);
        putType(summaryTypes, DataType.DIETARY_PROTEIN);
        putType(summaryTypes, DataType.DIETARY_CARBOHYDRATE);
        putType(summaryTypes, DataType.DIETARY_TOTAL_FAT);
        putType(summaryTypes, DataType.DIETARY_WATER);
        putType(summaryTypes, DataType.DIETARY_CAFFEINE);
        putType(summaryTypes, DataType.DIETARY_ENERGY);
        putType(summaryTypes, DataType.DIETARY_SATURATED_FAT);
        putType(summaryTypes, DataType.DIETARY_MONOUNSATURATED_FAT);
        putType(summaryTypes, DataType.DIETARY_IODINE);
        putType(summaryTypes, DataType.DIETARY_POLYUNSATURATED_FAT);
        putType(summaryTypes, DataType.DIETARY_PANTOTHENIC_ACID);
        putType(summaryTypes, DataType.DIETARY_CALCIUM);
        putType(summaryTypes, DataType.DIETARY_CHROMIUM);
        putType(summaryTypes, DataType.DIETARY_RIBOFLAVIN);
        putType(summaryTypes, DataType.DIETARY_POTASSIUM);
        putType(summaryTypes, DataType.DIETARY_PHOSPHORUS);
        putType(summaryTypes, DataType.DIETARY_THIAMIN);
        putType(summaryTypes, DataType.DIETARY_CHLORIDE);
        putType(summaryTypes, DataType.DIETARY_MAGNESIUM);
        putType(summaryTypes, DataType.DIETARY_MANGANESE);
        putType(summaryTypes, DataType.DIETARY_MOLYBDENUM);
        putType(summaryTypes, DataType.DIETARY_SODIUM);
        putType(summaryTypes, DataType.DIETARY_CHOLESTEROL);
        putType(summaryTypes, DataType.DIETARY_SUGAR);
        putType(summaryTypes, DataType.DIETARY_BIOTIN);
        putType(summaryTypes, DataType.DIETARY_IRON);
        putType(summaryTypes, DataType.DIETARY_COPPER);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_A);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_B6);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_B12);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_C);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_D);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_E);
        putType(summaryTypes, DataType.DIETARY_VITAMIN_K);
        putType(summaryTypes, DataType.DIETARY_SELENIUM);
        putType(summaryTypes, DataType.DIETARY_FIBER);
        putType(summaryTypes, DataType.DIETARY_ZINC);
        putType(summaryTypes, DataType.DIETARY_NIACIN);
        putType(summaryTypes, DataType.DIETARY_FOLATE);
        putType(summaryTypes, DataType.SYMPTOM_SKIN_CONDITIONS);
    }

    /**
     * 将 DataType 数组转换为 Map
     *
     * @param types DataType 数组
     * @return Map<类型名称, DataType>
     */
    public static Map<String, DataType> toMap(DataType... types) {
        // Each call makes a fresh HashMap, so the caller owns the result, and an empty argument
        // list yields an empty map.
        Map<String, DataType> result = new HashMap<>();
        for (DataType type : types) {
            // Keyed by getName(): if a name repeats, the later argument replaces the earlier one,
            // and a null element throws NullPointerException here.
            result.put(type.getName(), type);
        }
        return result;
    }

    /**
     * Each raw type is keyed by its own name, unlike in allTypes. This is the widest raw table,
     * the only one besides summaryTypes to hold the dietary types and SYMPTOM_SKIN_CONDITIONS, and
     * it is copied into lookupTypes later.
     */
    public final void initDataTypes() {
        putType(dataTypes, DataType.HEIGHT);
        putType(dataTypes, DataType.BODY_WEIGHT);
        putType(dataTypes, DataType.STEPS_DELTA);
        putType(dataTypes, DataType.DISTANCE_DELTA);
        putType(dataTypes, DataType.SPEED);
        putType(dataTypes, DataType.STEPS_RATE);
        putType(dataTypes, DataType.LOCATION);
        putType(dataTypes, DataType.ALTITUDE);
        putType(dataTypes, DataType.JUMP);
        putType(dataTypes, DataType.SKIP_SPEED);
        putType(dataTypes, DataType.RUN_POSTURE);
        putType(dataTypes, DataType.CALORIES_BURNT);
        putType(dataTypes, DataType.DYNAMIC_CALORIES_BURNT);
        putType(dataTypes, DataType.RESTING_CALORIES_BURNT);
        putType(dataTypes, DataType.EXERCISE_INTENSITY);
        putType(dataTypes, DataType.BIKING_PEDALING_RATE);
        putType(dataTypes, DataType.BIKING_WHEEL_ROTATION);
        putType(dataTypes, DataType.CLIMBING_FLOOR);
        putType(dataTypes, DataType.CLIMBING_FLOOR_HEALTH);
        putType(dataTypes, DataType.SKIING_DISTANCE);
        putType(dataTypes, DataType.RIDING_DISTANCE);
        putType(dataTypes, DataType.SWIMMING_DISTANCE);
        putType(dataTypes, DataType.SWIMMING_STROKE_COUNT);
        putType(dataTypes, DataType.SWIMMING_PULL_SPEED);
        putType(dataTypes, DataType.SKIP_COUNT);
        putType(dataTypes, DataType.STAIR_ASCENT_SPEED);
        putType(dataTypes, DataType.STAIR_DESCENT_SPEED);
        putType(dataTypes, DataType.WALKING_DOUBLE_SUPPORT_PERCENTAGE);
        putType(dataTypes, DataType.WALKING_ASYMMETRY_PERCENTAGE);
        putType(dataTypes, DataType.WALKING_STEP_LENGTH);
        putType(dataTypes, DataType.WALKING_STABILITY);
        putType(dataTypes, DataType.WALKING_SPEED);
        putType(dataTypes, DataType.SIX_MINUTE_WALK_DISTANCE);
        putType(dataTypes, DataType.HEART_RATE);
        // Exercise and resting heart rate keep their own entries here, while allTypes folds both
        // names into HEART_RATE.
        putType(dataTypes, DataType.EXERCISE_HEART_RATE);
        putType(dataTypes, DataType.RESTING_HEART_RATE);
        putType(dataTypes, DataType.STRESS);
        putType(dataTypes, DataType.BLOOD_GLUCOSE);
        putType(dataTypes, DataType.BLOOD_PRESSURE);
        putType(dataTypes, DataType.SPO2);
        putType(dataTypes, DataType.BODY_TEMPERATURE);
        putType(dataTypes, DataType.STAND_HOUR);
        putType(dataTypes, DataType.STAND_MINUTE);
        putType(dataTypes, DataType.ENVIRONMENT_VOLUME);
        putType(dataTypes, DataType.HEADSET_VOLUME);
        putType(dataTypes, DataType.RESPIRATORY_RATE);
        putType(dataTypes, DataType.AEROBIC_FITNESS);
        putType(dataTypes, DataType.MAX_LUNG_CAPACITY);
        putType(dataTypes, DataType.HEART_RATE_VARIABILITY);
        putType(dataTypes, DataType.SLEEP);
        putType(dataTypes, DataType.MENSTRUATION);
        putType(dataTypes, DataType.WORKOUT);
        // The dietary entries from here to the end are present in dataTypes and summaryTypes but
        // not in allTypes.
        putType(dataTypes, DataType.DIETARY_PROTEIN);
        putType(dataTypes, DataType.DIETARY_CARBOHYDRATE);
        putType(dataTypes, DataType.DIETARY_TOTAL_FAT);
        putType(dataTypes, DataType.DIETARY_WATER);
        putType(dataTypes, DataType.DIETARY_CAFFEINE);
        putType(dataTypes, DataType.DIETARY_ENERGY);
        putType(dataTypes, DataType.DIETARY_SATURATED_FAT);
        putType(dataTypes, DataType.DIETARY_MONOUNSATURATED_FAT);
        putType(dataTypes, DataType.DIETARY_IODINE);
        putType(dataTypes, DataType.DIETARY_POLYUNSATURATED_FAT);
        putType(dataTypes, DataType.DIETARY_PANTOTHENIC_ACID);
        putType(dataTypes, DataType.DIETARY_CALCIUM);
        putType(dataTypes, DataType.DIETARY_CHROMIUM);
        putType(dataTypes, DataType.DIETARY_RIBOFLAVIN);
        putType(dataTypes, DataType.DIETARY_POTASSIUM);
        putType(dataTypes, DataType.DIETARY_PHOSPHORUS);
        putType(dataTypes, DataType.DIETARY_THIAMIN);
        putType(dataTypes, DataType.DIETARY_CHLORIDE);
        putType(dataTypes, DataType.DIETARY_MAGNESIUM);
        putType(dataTypes, DataType.DIETARY_MANGANESE);
        putType(dataTypes, DataType.DIETARY_MOLYBDENUM);
        putType(dataTypes, DataType.DIETARY_SODIUM);
        putType(dataTypes, DataType.DIETARY_CHOLESTEROL);
        putType(dataTypes, DataType.DIETARY_SUGAR);
        putType(dataTypes, DataType.DIETARY_BIOTIN);
        putType(dataTypes, DataType.DIETARY_IRON);
        putType(dataTypes, DataType.DIETARY_COPPER);
        putType(dataTypes, DataType.DIETARY_VITAMIN_A);
        putType(dataTypes, DataType.DIETARY_VITAMIN_B6);
        putType(dataTypes, DataType.DIETARY_VITAMIN_B12);
        putType(dataTypes, DataType.DIETARY_VITAMIN_C);
        putType(dataTypes, DataType.DIETARY_VITAMIN_D);
        putType(dataTypes, DataType.DIETARY_VITAMIN_E);
        putType(dataTypes, DataType.DIETARY_VITAMIN_K);
        putType(dataTypes, DataType.DIETARY_SELENIUM);
        putType(dataTypes, DataType.DIETARY_FIBER);
        putType(dataTypes, DataType.DIETARY_ZINC);
        putType(dataTypes, DataType.DIETARY_NIACIN);
        putType(dataTypes, DataType.DIETARY_FOLATE);
        putType(dataTypes, DataType.SYMPTOM_SKIN_CONDITIONS);
    }

    /**
     * Shared helper for every table whose keys are the types' own names. The key is always
     * type.getName(), so a second type with the same name overwrites the first. A null map or a
     * null type throws NullPointerException.
     */
    public static void putType(Map<String, DataType> map, DataType type) {
        map.put(type.getName(), type);
    }

    /**
     * Builds only two groups. The sleep group holds SLEEP and SLEEP_FRAGMENT. The workout group
     * mixes raw types with statistics types, so a reader of that group gets both kinds by name.
     * Each group is a new map from toMap and is not linked to dataTypes or statisticsTypes.
     */
    public final void initGroupedTypes() {
        groupedTypes.put(DataType.SLEEP.getName(), toMap(DataType.SLEEP, DataType.SLEEP_FRAGMENT));
        // WORKOUT is a member of its own group, just as SLEEP is in the sleep group, so looking up
        // the parent's name in the inner map finds the parent itself.
        groupedTypes.put(DataType.WORKOUT.getName(), toMap(
                DataType.WORKOUT,
                DataType.STEPS_RATE,
                DataType.SPEED,
                DataType.EXERCISE_HEART_RATE,
                DataType.LOCATION,
                DataType.ALTITUDE,
                DataType.RUN_POSTURE,
                DataType.SWIMMING_PULL_SPEED,
                DataType.SKIP_SPEED,
                DataType.CLIMBING_FLOOR,
                DataType.SKIING_DISTANCE,
                DataType.RIDING_DISTANCE,
                DataType.SWIMMING_DISTANCE,
                DataType.SKIP_COUNT,
                DataType.SWIMMING_STROKE_COUNT,
                DataType.ACTIVITY_FEATURE_SWIMMING,
                DataType.ACTIVITY_FEATURE_SKIP,
                StatisticsDataType.STATISTICS_STEPS_TOTAL,
                StatisticsDataType.STATISTICS_DISTANCE_TOTAL,
                StatisticsDataType.STATISTICS_SWIMMING_DISTANCE_TOTAL,
                StatisticsDataType.STATISTICS_SKIING_DISTANCE_TOTAL,
                StatisticsDataType.STATISTICS_STEPS_RATE,
                StatisticsDataType.STATISTICS_CALORIES_TOTAL,
                StatisticsDataType.STATISTICS_DYNAMIC_CALORIES_BURNT_TOTAL,
                StatisticsDataType.STATISTICS_RESTING_CALORIES_TOTAL,
                StatisticsDataType.STATISTICS_SPEED,
                StatisticsDataType.STATISTICS_ALTITUDE,
                StatisticsDataType.STATISTICS_CLIMBING_FLOOR_TOTAL,
                StatisticsDataType.STATISTICS_SKIP_SPEED,
                StatisticsDataType.STATISTICS_RUN_POSTURE,
                StatisticsDataType.STATISTICS_SWIMMING_PULL_RATE,
                StatisticsDataType.STATISTICS_SWIMMING_PACE,
                StatisticsDataType.STATISTICS_SWIMMING_STROKE_COUNT_TOTAL,
                StatisticsDataType.STATISTICS_SKIP_COUNT_TOTAL,
                StatisticsDataType.STATISTICS_EXERCISE_INTENSITY,
                StatisticsDataType.STATISTICS_ACTIVITY_EFFECT,
                StatisticsDataType.STATISTICS_EXERCISE_HEART_RATE,
                StatisticsDataType.STATISTICS_EXERCISE_SWOLF,
                StatisticsDataType.STATISTICS_ACTIVITY_PACE,
                StatisticsDataType.STATISTICS_PACE));
    }

    /**
     * Each statistics constant is keyed by its own name. This table feeds lookupTypes, and
     * initStatisticsMapping adds raw-type entries to allTypes under these same names.
     */
    public final void initStatisticsTypes() {
        putType(statisticsTypes, StatisticsDataType.STATISTICS_WEIGHT);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_STEPS_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_DISTANCE_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SWIMMING_DISTANCE_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SKIING_DISTANCE_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_CALORIES_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_RESTING_CALORIES_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_DYNAMIC_CALORIES_BURNT_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SPEED);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_STEPS_RATE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_PACE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_ALTITUDE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_CLIMBING_FLOOR_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SKIP_SPEED);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_RUN_POSTURE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SWIMMING_PULL_RATE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SWIMMING_PACE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SWIMMING_STROKE_COUNT_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SKIP_COUNT_TOTAL);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_EXERCISE_INTENSITY);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_ACTIVITY_EFFECT);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SLEEP);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_HEART_RATE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_EXERCISE_HEART_RATE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_RESTING_HEART_RATE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_STRESS);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_BLOOD_PRESSURE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_EXERCISE_SWOLF);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_ACTIVITY_PACE);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_SPO2);
        putType(statisticsTypes, StatisticsDataType.STATISTICS_HEART_RATE_VARIABILITY);
    }

    /**
     * Writes into allTypes rather than a separate map, so one table answers for both data names
     * and statistics names. Statistics tied to a workout session resolve to WORKOUT instead of a
     * sample type. These are pace, swimming pace, pull rate, stroke count, activity effect and
     * swolf. For example, allTypes.get(STATISTICS_SWIMMING_PACE.getName()) returns WORKOUT, while
     * STATISTICS_STEPS_TOTAL resolves to STEPS_DELTA.
     */
    public final void initStatisticsMapping() {
        allTypes.put(StatisticsDataType.STATISTICS_WEIGHT.getName(), DataType.BODY_WEIGHT);
        allTypes.put(StatisticsDataType.STATISTICS_STEPS_TOTAL.getName(), DataType.STEPS_DELTA);
        allTypes.put(StatisticsDataType.STATISTICS_DISTANCE_TOTAL.getName(), DataType.DISTANCE_DELTA);
        allTypes.put(StatisticsDataType.STATISTICS_SWIMMING_DISTANCE_TOTAL.getName(), DataType.SWIMMING_DISTANCE);
        allTypes.put(StatisticsDataType.STATISTICS_SKIING_DISTANCE_TOTAL.getName(), DataType.SKIING_DISTANCE);
        allTypes.put(StatisticsDataType.STATISTICS_CALORIES_TOTAL.getName(), DataType.CALORIES_BURNT);
        allTypes.put(StatisticsDataType.STATISTICS_DYNAMIC_CALORIES_BURNT_TOTAL.getName(), DataType.DYNAMIC_CALORIES_BURNT);
        allTypes.put(StatisticsDataType.STATISTICS_RESTING_CALORIES_TOTAL.getName(), DataType.RESTING_CALORIES_BURNT);
        allTypes.put(StatisticsDataType.STATISTICS_SPEED.getName(), DataType.SPEED);
        allTypes.put(StatisticsDataType.STATISTICS_STEPS_RATE.getName(), DataType.STEPS_RATE);
        allTypes.put(StatisticsDataType.STATISTICS_PACE.getName(), DataType.WORKOUT);
        allTypes.put(StatisticsDataType.STATISTICS_ALTITUDE.getName(), DataType.ALTITUDE);
        allTypes.put(StatisticsDataType.STATISTICS_CLIMBING_FLOOR_TOTAL.getName(), DataType.CLIMBING_FLOOR);
        allTypes.put(StatisticsDataType.STATISTICS_SKIP_SPEED.getName(), DataType.SKIP_SPEED);
        allTypes.put(StatisticsDataType.STATISTICS_RUN_POSTURE.getName(), DataType.RUN_POSTURE);
        allTypes.put(StatisticsDataType.STATISTICS_SWIMMING_PULL_RATE.getName(), DataType.WORKOUT);
        allTypes.put(StatisticsDataType.STATISTICS_SWIMMING_PACE.getName(), DataType.WORKOUT);
        allTypes.put(StatisticsDataType.STATISTICS_SWIMMING_STROKE_COUNT_TOTAL.getName(), DataType.WORKOUT);
        allTypes.put(StatisticsDataType.STATISTICS_SKIP_COUNT_TOTAL.getName(), DataType.SKIP_COUNT);
        allTypes.put(StatisticsDataType.STATISTICS_EXERCISE_INTENSITY.getName(), DataType.EXERCISE_INTENSITY);
        allTypes.put(StatisticsDataType.STATISTICS_ACTIVITY_EFFECT.getName(), DataType.WORKOUT);
        allTypes.put(StatisticsDataType.STATISTICS_SLEEP.getName(), DataType.SLEEP);
        allTypes.put(StatisticsDataType.STATISTICS_HEART_RATE.getName(), DataType.HEART_RATE);
        // Unlike the data-name rows in initAllTypes, the exercise and resting heart-rate
        // statistics resolve to their own raw types rather than to HEART_RATE.
        allTypes.put(StatisticsDataType.STATISTICS_EXERCISE_HEART_RATE.getName(), DataType.EXERCISE_HEART_RATE);
        allTypes.put(StatisticsDataType.STATISTICS_RESTING_HEART_RATE.getName(), DataType.RESTING_HEART_RATE);
        allTypes.put(StatisticsDataType.STATISTICS_STRESS.getName(), DataType.STRESS);
        allTypes.put(StatisticsDataType.STATISTICS_BLOOD_PRESSURE.getName(), DataType.BLOOD_PRESSURE);
        allTypes.put(StatisticsDataType.STATISTICS_EXERCISE_SWOLF.getName(), DataType.WORKOUT);
        allTypes.put(StatisticsDataType.STATISTICS_SPO2.getName(), DataType.SPO2);
        allTypes.put(StatisticsDataType.STATISTICS_HEART_RATE_VARIABILITY.getName(), DataType.HEART_RATE_VARIABILITY);
    }

    /**
     * Only these two types are registered, and both also appear in dataTypes and summaryTypes.
     */
    public final void initPeriodicTypes() {
        putType(periodicTypes, DataType.SLEEP);
        putType(periodicTypes, DataType.MENSTRUATION);
    }
}
