/*
 * Groups the data kinds the service computes as shared DataType constants, held in a class that
 * cannot be instantiated. Each constant is made with an empty field list, so getFields() returns
 * an empty list for all of them, and every name starts with "com.vivo.statistics_". Because
 * DataType equality goes by name, a statistics type read back from a Parcel matches the constant
 * here with the same name, and none of these equals a DataType constant, since no name is shared.
 */
package com.vivo.healthservice.kit.bean.data;

import java.util.Collections;

/**
 * The statistics the health service computes over the data types (totals, rates, averages), each
 * a data type named "com.vivo.statistics_<kind>" that is only read.
 */
public final class StatisticsDataType {
    /**
     * The name is the whole identity: "com.vivo.statistics_steps_total" and
     * "com.vivo.statistics_steps_rate" below are two unrelated types, although both concern steps.
     */
    public static final DataType STATISTICS_STEPS_TOTAL = new DataType("com.vivo.statistics_steps_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_DISTANCE_TOTAL = new DataType("com.vivo.statistics_distance_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SWIMMING_DISTANCE_TOTAL = new DataType("com.vivo.statistics_swimming_distance_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SKIING_DISTANCE_TOTAL = new DataType("com.vivo.statistics_skiing_distance_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_STEPS_RATE = new DataType("com.vivo.statistics_steps_rate", Collections.<Field>emptyList());
    public static final DataType STATISTICS_CALORIES_TOTAL = new DataType("com.vivo.statistics_calories_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_DYNAMIC_CALORIES_BURNT_TOTAL = new DataType("com.vivo.statistics_dynamic_calories_burnt_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_RESTING_CALORIES_TOTAL = new DataType("com.vivo.statistics_resting_calories_total", Collections.<Field>emptyList());
    /**
     * STATISTICS_SPEED and the other names without "_total" are still plain DataType values;
     * nothing in the type records how each statistic is computed.
     */
    public static final DataType STATISTICS_SPEED = new DataType("com.vivo.statistics_speed", Collections.<Field>emptyList());
    public static final DataType STATISTICS_ALTITUDE = new DataType("com.vivo.statistics_altitude", Collections.<Field>emptyList());
    public static final DataType STATISTICS_CLIMBING_FLOOR_TOTAL = new DataType("com.vivo.statistics_climbing_floor_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SKIP_SPEED = new DataType("com.vivo.statistics_skip_speed", Collections.<Field>emptyList());
    public static final DataType STATISTICS_RUN_POSTURE = new DataType("com.vivo.statistics_run_posture", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SWIMMING_PULL_RATE = new DataType("com.vivo.statistics_swimming_pull_rate", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SWIMMING_PACE = new DataType("com.vivo.statistics_swimming_pace", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SWIMMING_STROKE_COUNT_TOTAL = new DataType("com.vivo.statistics_swimming_stroke_count_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SKIP_COUNT_TOTAL = new DataType("com.vivo.statistics_skip_count_total", Collections.<Field>emptyList());
    public static final DataType STATISTICS_EXERCISE_INTENSITY = new DataType("com.vivo.statistics_exercise_intensity", Collections.<Field>emptyList());
    /**
     * STATISTICS_ACTIVITY_EFFECT has no matching base name in DataType, so the list here does not
     * mirror DataType one to one.
     */
    public static final DataType STATISTICS_ACTIVITY_EFFECT = new DataType("com.vivo.statistics_activity_effect", Collections.<Field>emptyList());
    public static final DataType STATISTICS_EXERCISE_HEART_RATE = new DataType("com.vivo.statistics_exercise_heart_rate", Collections.<Field>emptyList());
    public static final DataType STATISTICS_EXERCISE_SWOLF = new DataType("com.vivo.statistics_exercise_swolf", Collections.<Field>emptyList());
    public static final DataType STATISTICS_PACE = new DataType("com.vivo.statistics_pace", Collections.<Field>emptyList());
    public static final DataType STATISTICS_ACTIVITY_PACE = new DataType("com.vivo.statistics_activity_pace", Collections.<Field>emptyList());
    public static final DataType STATISTICS_WEIGHT = new DataType("com.vivo.statistics_weight", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SLEEP = new DataType("com.vivo.statistics_sleep", Collections.<Field>emptyList());
    public static final DataType STATISTICS_HEART_RATE = new DataType("com.vivo.statistics_heart_rate", Collections.<Field>emptyList());
    public static final DataType STATISTICS_RESTING_HEART_RATE = new DataType("com.vivo.statistics_resting_heart_rate", Collections.<Field>emptyList());
    public static final DataType STATISTICS_STRESS = new DataType("com.vivo.statistics_stress", Collections.<Field>emptyList());
    public static final DataType STATISTICS_BLOOD_PRESSURE = new DataType("com.vivo.statistics_blood_pressure", Collections.<Field>emptyList());
    public static final DataType STATISTICS_SPO2 = new DataType("com.vivo.statistics_spo2", Collections.<Field>emptyList());
    /**
     * This is the last constant. A new one needs a name not used here or in DataType, or it will
     * compare equal to that type.
     */
    public static final DataType STATISTICS_HEART_RATE_VARIABILITY = new DataType("com.vivo.statistics_heart_rate_variability", Collections.<Field>emptyList());

    /**
     * Private, so the class only holds constants and has no instances.
     */
    private StatisticsDataType() {
    }
}
