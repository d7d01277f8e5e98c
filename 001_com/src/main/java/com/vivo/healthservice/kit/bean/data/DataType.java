/*
 * Defines the catalogue of health data kinds as shared DataType constants, each made of a name
 * plus the list of Field descriptors its records carry. A type is identified by its name alone:
 * equals and hashCode ignore the field list, so an instance rebuilt from a Parcel matches the
 * constant with the same name. The field list is fixed at construction and handed out only as
 * copies. Parcelling writes the name and then the fields, the same order in which the Parcel
 * constructor reads them.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A kind of health data, named "com.vivo.<kind>", with the fields its records carry. Only the types
 * this app writes (steps, climbed height) list their fields; the others are only read here and
 * list none.
 */
public class DataType implements Parcelable {
    /**
     * Most constants are built with Collections.emptyList(), so getFields() on them returns an
     * empty list; the explicit <Field> argument gives the shared immutable empty list its element
     * type.
     */
    public static final DataType WORKOUT = new DataType("com.vivo.workout", Collections.<Field>emptyList());
    public static final DataType SLEEP = new DataType("com.vivo.sleep", Collections.<Field>emptyList());
    /**
     * One of only two constants that declare a field: it lists Fields.STEPS_DELTA, an int field
     * named "steps". Reading Fields.STEPS_DELTA here makes the Fields class initialize while
     * DataType's statics run, and because Fields does not refer back to DataType, the Field is
     * already built when this line reads it.
     */
    public static final DataType STEPS_DELTA = new DataType("com.vivo.steps_delta", Collections.singletonList(Fields.STEPS_DELTA));
    public static final DataType HEART_RATE = new DataType("com.vivo.heart_rate", Collections.<Field>emptyList());
    public static final DataType STEPS_RATE = new DataType("com.vivo.steps_rate", Collections.<Field>emptyList());
    public static final DataType ALTITUDE = new DataType("com.vivo.altitude", Collections.<Field>emptyList());
    public static final DataType CLIMBING_FLOOR = new DataType("com.vivo.climbing_floor", Collections.<Field>emptyList());
    /**
     * The second constant with a field, a float field named "height". Its name differs from
     * CLIMBING_FLOOR above, which lists no fields, so under equals the two are distinct types.
     */
    public static final DataType CLIMBING_FLOOR_HEALTH = new DataType("com.vivo.climbing_floor_health", Collections.singletonList(Fields.CLIMBING_FLOOR_HEIGHT));
    public static final DataType SKIING_DISTANCE = new DataType("com.vivo.skiing_distance", Collections.<Field>emptyList());
    public static final DataType SWIMMING_DISTANCE = new DataType("com.vivo.swimming_distance", Collections.<Field>emptyList());
    public static final DataType SKIP_COUNT = new DataType("com.vivo.skip_count", Collections.<Field>emptyList());
    public static final DataType BODY_WEIGHT = new DataType("com.vivo.body_weight", Collections.<Field>emptyList());
    public static final DataType DISTANCE_DELTA = new DataType("com.vivo.distance_delta", Collections.<Field>emptyList());
    public static final DataType SPEED = new DataType("com.vivo.speed", Collections.<Field>emptyList());
    public static final DataType SKIP_SPEED = new DataType("com.vivo.skip_speed", Collections.<Field>emptyList());
    public static final DataType RUN_POSTURE = new DataType("com.vivo.run_posture", Collections.<Field>emptyList());
    public static final DataType CALORIES_BURNT = new DataType("com.vivo.calories_burnt", Collections.<Field>emptyList());
    public static final DataType EXERCISE_INTENSITY = new DataType("com.vivo.exercise_intensity", Collections.<Field>emptyList());
    public static final DataType RIDING_DISTANCE = new DataType("com.vivo.riding_distance", Collections.<Field>emptyList());
    public static final DataType STRESS = new DataType("com.vivo.stress", Collections.<Field>emptyList());
    public static final DataType BLOOD_PRESSURE = new DataType("com.vivo.blood_pressure", Collections.<Field>emptyList());
    public static final DataType SPO2 = new DataType("com.vivo.spo2", Collections.<Field>emptyList());
    public static final DataType HEART_RATE_VARIABILITY = new DataType("com.vivo.heart_rate_variability", Collections.<Field>emptyList());
    public static final DataType MENSTRUATION = new DataType("com.vivo.menstruation", Collections.<Field>emptyList());
    public static final DataType HEIGHT = new DataType("com.vivo.height", Collections.<Field>emptyList());
    public static final DataType LOCATION = new DataType("com.vivo.location", Collections.<Field>emptyList());
    public static final DataType DYNAMIC_CALORIES_BURNT = new DataType("com.vivo.dynamic_calories_burnt", Collections.<Field>emptyList());
    public static final DataType RESTING_CALORIES_BURNT = new DataType("com.vivo.resting_calories_burnt", Collections.<Field>emptyList());
    public static final DataType SWIMMING_STROKE_COUNT = new DataType("com.vivo.swimming_stroke_count", Collections.<Field>emptyList());
    public static final DataType SWIMMING_PULL_SPEED = new DataType("com.vivo.swimming_pull_speed", Collections.<Field>emptyList());
    public static final DataType EXERCISE_HEART_RATE = new DataType("com.vivo.exercise_heart_rate", Collections.<Field>emptyList());
    public static final DataType BLOOD_GLUCOSE = new DataType("com.vivo.blood_glucose", Collections.<Field>emptyList());
    public static final DataType BODY_TEMPERATURE = new DataType("com.vivo.body_temperature", Collections.<Field>emptyList());
    public static final DataType STAND_HOUR = new DataType("com.vivo.stand_hour", Collections.<Field>emptyList());
    public static final DataType STAND_MINUTE = new DataType("com.vivo.stand_minute", Collections.<Field>emptyList());
    public static final DataType ENVIRONMENT_VOLUME = new DataType("com.vivo.environment_volume", Collections.<Field>emptyList());
    public static final DataType HEADSET_VOLUME = new DataType("com.vivo.headset_volume", Collections.<Field>emptyList());
    public static final DataType RESPIRATORY_RATE = new DataType("com.vivo.respiratory_rate", Collections.<Field>emptyList());
    public static final DataType SLEEP_FRAGMENT = new DataType("com.vivo.sleep_fragment", Collections.<Field>emptyList());
    public static final DataType JUMP = new DataType("com.vivo.jump", Collections.<Field>emptyList());
    public static final DataType BIKING_PEDALING_RATE = new DataType("com.vivo.biking_pedaling_rate", Collections.<Field>emptyList());
    public static final DataType BIKING_WHEEL_ROTATION = new DataType("com.vivo.biking_wheel_rotation", Collections.<Field>emptyList());
    public static final DataType STAIR_ASCENT_SPEED = new DataType("com.vivo.stair_ascent_speed", Collections.<Field>emptyList());
    public static final DataType STAIR_DESCENT_SPEED = new DataType("com.vivo.stair_descent_speed", Collections.<Field>emptyList());
    public static final DataType WALKING_DOUBLE_SUPPORT_PERCENTAGE = new DataType("com.vivo.walking_double_support_percentage", Collections.<Field>emptyList());
    public static final DataType WALKING_ASYMMETRY_PERCENTAGE = new DataType("com.vivo.walking_asymmetry_percentage", Collections.<Field>emptyList());
    public static final DataType WALKING_STEP_LENGTH = new DataType("com.vivo.walking_step_length", Collections.<Field>emptyList());
    public static final DataType WALKING_STABILITY = new DataType("com.vivo.walking_stability", Collections.<Field>emptyList());
    public static final DataType WALKING_SPEED = new DataType("com.vivo.walking_speed", Collections.<Field>emptyList());
    public static final DataType SIX_MINUTE_WALK_DISTANCE = new DataType("com.vivo.six_minute_walk_distance", Collections.<Field>emptyList());
    public static final DataType RESTING_HEART_RATE = new DataType("com.vivo.resting_heart_rate", Collections.<Field>emptyList());
    public static final DataType AEROBIC_FITNESS = new DataType("com.vivo.aerobic_fitness", Collections.<Field>emptyList());
    public static final DataType MAX_LUNG_CAPACITY = new DataType("com.vivo.max_lung_capacity", Collections.<Field>emptyList());
    public static final DataType ACTIVITY_FEATURE_SWIMMING = new DataType("com.vivo.activity_feature_swimming", Collections.<Field>emptyList());
    public static final DataType ACTIVITY_FEATURE_SKIP = new DataType("com.vivo.activity_feature_skip", Collections.<Field>emptyList());
    /**
     * From here on the constants are named "com.vivo.dietary_<nutrient>", and like most of those
     * above they carry no fields.
     */
    public static final DataType DIETARY_PROTEIN = new DataType("com.vivo.dietary_protein", Collections.<Field>emptyList());
    public static final DataType DIETARY_CARBOHYDRATE = new DataType("com.vivo.dietary_carbohydrate", Collections.<Field>emptyList());
    public static final DataType DIETARY_TOTAL_FAT = new DataType("com.vivo.dietary_total_fat", Collections.<Field>emptyList());
    public static final DataType DIETARY_WATER = new DataType("com.vivo.dietary_water", Collections.<Field>emptyList());
    public static final DataType DIETARY_CAFFEINE = new DataType("com.vivo.dietary_caffeine", Collections.<Field>emptyList());
    public static final DataType DIETARY_ENERGY = new DataType("com.vivo.dietary_energy", Collections.<Field>emptyList());
    public static final DataType DIETARY_SATURATED_FAT = new DataType("com.vivo.dietary_saturated_fat", Collections.<Field>emptyList());
    public static final DataType DIETARY_MONOUNSATURATED_FAT = new DataType("com.vivo.dietary_monounsaturated_fat", Collections.<Field>emptyList());
    public static final DataType DIETARY_IODINE = new DataType("com.vivo.dietary_iodine", Collections.<Field>emptyList());
    public static final DataType DIETARY_POLYUNSATURATED_FAT = new DataType("com.vivo.dietary_polyunsaturated_fat", Collections.<Field>emptyList());
    public static final DataType DIETARY_PANTOTHENIC_ACID = new DataType("com.vivo.dietary_pantothenic_acid", Collections.<Field>emptyList());
    public static final DataType DIETARY_CALCIUM = new DataType("com.vivo.dietary_calcium", Collections.<Field>emptyList());
    public static final DataType DIETARY_CHROMIUM = new DataType("com.vivo.dietary_chromium", Collections.<Field>emptyList());
    public static final DataType DIETARY_RIBOFLAVIN = new DataType("com.vivo.dietary_riboflavin", Collections.<Field>emptyList());
    public static final DataType DIETARY_POTASSIUM = new DataType("com.vivo.dietary_potassium", Collections.<Field>emptyList());
    public static final DataType DIETARY_PHOSPHORUS = new DataType("com.vivo.dietary_phosphorus", Collections.<Field>emptyList());
    public static final DataType DIETARY_THIAMIN = new DataType("com.vivo.dietary_thiamin", Collections.<Field>emptyList());
    public static final DataType DIETARY_CHLORIDE = new DataType("com.vivo.dietary_chloride", Collections.<Field>emptyList());
    public static final DataType DIETARY_MAGNESIUM = new DataType("com.vivo.dietary_magnesium", Collections.<Field>emptyList());
    public static final DataType DIETARY_MANGANESE = new DataType("com.vivo.dietary_manganese", Collections.<Field>emptyList());
    public static final DataType DIETARY_MOLYBDENUM = new DataType("com.vivo.dietary_molybdenum", Collections.<Field>emptyList());
    public static final DataType DIETARY_SODIUM = new DataType("com.vivo.dietary_sodium", Collections.<Field>emptyList());
    public static final DataType DIETARY_CHOLESTEROL = new DataType("com.vivo.dietary_cholesterol", Collections.<Field>emptyList());
    public static final DataType DIETARY_SUGAR = new DataType("com.vivo.dietary_sugar", Collections.<Field>emptyList());
    public static final DataType DIETARY_BIOTIN = new DataType("com.vivo.dietary_biotin", Collections.<Field>emptyList());
    public static final DataType DIETARY_IRON = new DataType("com.vivo.dietary_iron", Collections.<Field>emptyList());
    public static final DataType DIETARY_COPPER = new DataType("com.vivo.dietary_copper", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_A = new DataType("com.vivo.dietary_vitamin_a", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_B6 = new DataType("com.vivo.dietary_vitamin_b6", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_B12 = new DataType("com.vivo.dietary_vitamin_b12", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_C = new DataType("com.vivo.dietary_vitamin_c", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_D = new DataType("com.vivo.dietary_vitamin_d", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_E = new DataType("com.vivo.dietary_vitamin_e", Collections.<Field>emptyList());
    public static final DataType DIETARY_VITAMIN_K = new DataType("com.vivo.dietary_vitamin_k", Collections.<Field>emptyList());
    public static final DataType DIETARY_SELENIUM = new DataType("com.vivo.dietary_selenium", Collections.<Field>emptyList());
    public static final DataType DIETARY_FIBER = new DataType("com.vivo.dietary_fiber", Collections.<Field>emptyList());
    public static final DataType DIETARY_ZINC = new DataType("com.vivo.dietary_zinc", Collections.<Field>emptyList());
    public static final DataType DIETARY_NIACIN = new DataType("com.vivo.dietary_niacin", Collections.<Field>emptyList());
    public static final DataType DIETARY_FOLATE = new DataType("com.vivo.dietary_folate", Collections.<Field>emptyList());
    /**
     * Constants must keep distinct names, because two with the same name compare equal and share a
     * hash whatever their fields.
     */
    public static final DataType SYMPTOM_SKIN_CONDITIONS = new DataType("com.vivo.symptom_skin_conditions", Collections.<Field>emptyList());

    /**
     * The only key that equals and hashCode use.
     */
    private final String name;
    /**
     * Never null after either constructor. It may be an immutable list, so it is never changed in
     * place, and getFields hands out copies.
     */
    private final List<Field> fields;

    /**
     * The given list is kept as it is, not copied, so a caller that later changes its list changes
     * this type's fields; a null list becomes an empty one.
     */
    public DataType(String name, List<Field> fields) {
        this.name = name;
        this.fields = fields == null ? Collections.<Field>emptyList() : fields;
    }

    /**
     * Reads in writeToParcel's order: the name string first, then the typed Field list.
     */
    protected DataType(Parcel in) {
        name = in.readString();
        // createTypedArrayList rebuilds each element through Field.CREATOR and returns null if the
        // parcel holds a null-list marker; the fallback below keeps fields non-null.
        List<Field> read = in.createTypedArrayList(Field.CREATOR);
        fields = read == null ? Collections.<Field>emptyList() : read;
    }

    /**
     * May be null only if the public or Parcel constructor was given null.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns a fresh ArrayList on each call. Callers may add or remove elements without touching
     * the stored list, which for the constants is immutable and would throw
     * UnsupportedOperationException if changed. For STEPS_DELTA the copy holds one element, and
     * for most constants it holds none.
     */
    public List<Field> getFields() {
        return new ArrayList<>(fields);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name goes first and the list second, and the Parcel constructor depends on this
        // order.
        dest.writeString(name);
        // fields is never null here, so a list is always written, possibly of length 0, with each
        // Field written through its own writeToParcel.
        dest.writeTypedList(fields);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when a DataType is read back from a Parcel. Each one read is a new instance, but it
     * equals the constant with the same name.
     */
    public static final Parcelable.Creator<DataType> CREATOR = new Parcelable.Creator<DataType>() {
        @Override
        public DataType createFromParcel(Parcel in) {
            return new DataType(in);
        }

        @Override
        public DataType[] newArray(int size) {
            return new DataType[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality goes by name alone and ignores the fields list, so new
        // DataType("com.vivo.sleep", someFields) equals SLEEP. An instance whose name is null
        // equals only itself, through the identity check above.
        return o instanceof DataType && name != null && name.equals(((DataType) o).name);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal names give equal hashes and a null name hashes to 0, so
        // DataType works as a HashMap or HashSet key.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        // Prints the field list through Field.toString, so STEPS_DELTA shows one entry with the
        // name "steps" and the int format code.
        return "DataType{name=" + name + ", fields=" + fields + "}";
    }
}
