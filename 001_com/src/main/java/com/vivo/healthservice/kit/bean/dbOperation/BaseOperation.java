/*
 * Defines the state every database command shares (data record type, the data types it touches and
 * collector package names) and the parcel layout that subclasses extend by writing their own
 * fields after super's. It also holds the static validation run before insertion. checkRecords
 * walks a batch and collects each distinct DataType into the caller's list. checkRecord recurses
 * through HealthRecord sub-records and Workout detail and summary records, checking times, device
 * strings and field names and formats. Validation can modify records: it fills a missing endTime
 * and an absent values map.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Fields;
import com.vivo.healthservice.kit.bean.data.HealthRecord;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.data.RecordSet;
import com.vivo.healthservice.kit.bean.data.Value;
import com.vivo.healthservice.kit.bean.data.Workout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.altatia.DateUtils2;
import app.altatia.HdLog;

import app.healthdata.Preconditions;

/**
 * 所有的命令操作都继承此类，定义基本命令操作数据
 *
 */
public class BaseOperation implements Parcelable {
    private static final String TAG = "BaseOperation";
    /**
     * Written and read first in the parcel layout. Removing it would shift every following field
     * for the other side of the parcel.
     */
    @Deprecated
    private String packageName;
    // 类型，0 普通数据类型 2-HealthRecord类型
    private int dataRecordType;
    // 要操作的数据类型集合
    private List<DataType> dataTypes;
    // 要操作数据的采集器包名
    private List<String> collectorNames;

    public static final Parcelable.Creator<BaseOperation> CREATOR = new Parcelable.Creator<BaseOperation>() {
    @Override
    public BaseOperation createFromParcel(Parcel source) {
    return new BaseOperation(source);
    }

    @Override
    public BaseOperation[] newArray(int size) {
    return new BaseOperation[size];
    }
};

    public BaseOperation() {
    }

    /**
     * 检查设备信息
     */
    private static void checkDevice(Record data) {
        // Each of the three device strings is checked only when non-empty, against the '*'
        // character named in the messages. A null DeviceInfo skips all three checks.
        if (data.getDeviceInfo() != null) {
        if (!TextUtils.isEmpty(data.getDeviceInfo().deviceManufacturer)) {
            Preconditions.checkArgument(data.getDeviceInfo().deviceManufacturer
        .contains("*"), "the deviceManufacturer in DeviceInfo cannot contains *");
        }
        if (!TextUtils.isEmpty(data.getDeviceInfo().deviceModel)) {
            Preconditions.checkArgument(data.getDeviceInfo().deviceModel.contains("*"),
                    "the deviceModel in DeviceInfo cannot contains *");
        }
        if (!TextUtils.isEmpty(data.getDeviceInfo().deviceId)) {
            Preconditions.checkArgument(data.getDeviceInfo().deviceId.contains("*"),
                    "the deviceId in DeviceInfo cannot contains *");
        }
        }
    }

    /**
     * 检查数据
     */
    private static void checkRecord(Record data, List<DataType> dataTypes) {
        // Runs first so that endTime is defaulted before the nested interval checks below compare
        // children against this record's times.
        checkRecordInfo(data);
        if (data instanceof HealthRecord) {
        List<RecordSet> detailRecords = ((HealthRecord) data).getSubRecords();
        if (!Preconditions.isEmptyList(detailRecords)) {
        // Bounds the number of RecordSet entries at 1000. Records inside each set are not counted
        // toward that bound.
        Preconditions.checkArgument(detailRecords.size() > 1000,
                "the subRecords size cannot be greater than 1000");
        // Each nested record is validated recursively with the same dataTypes list, so types found
        // only in sub-records are collected too. Its nonzero start and end times are compared with
        // the parent's startTime and endTime, and a zero time skips that comparison.
        for (RecordSet recordSet : detailRecords) {
        List<Record> records = recordSet.getRecords();
        if (!Preconditions.isEmptyList(records)) {
            for (Record temp : records) {
                checkRecord(temp, dataTypes);
                if (temp.getStartTime() != 0) {
                    Preconditions.checkArgument(
                            temp.getStartTime() < data.getStartTime()
                                    || temp.getStartTime() > data.getEndTime(),
                            "the startTime of subRecords exceeds healthRecord interval");
                }
                if (temp.getEndTime() != 0) {
                    Preconditions.checkArgument(temp.getEndTime() < data.getStartTime()
                                    || temp.getEndTime() > data.getEndTime(),
                            "the endTime of subRecords exceeds healthRecord interval");
                }
            }
        }
        }
        }
        } else if (data instanceof Workout) {
        Workout workout = (Workout) data;
        List<RecordSet> detailRecords = workout.getDetailRecords();
        if (!Preconditions.isEmptyList(detailRecords)) {
        // Workout detail sets follow the same 1000 bound and parent-interval rule as HealthRecord
        // sub-records.
        Preconditions.checkArgument(detailRecords.size() > 1000,
                "the detailRecords size cannot be greater than 1000");
        for (RecordSet recordSet : detailRecords) {
        List<Record> records = recordSet.getRecords();
        if (!Preconditions.isEmptyList(records)) {
            for (Record temp : records) {
            checkRecord(temp, dataTypes);
            if (temp.getStartTime() != 0) {
            Preconditions.checkArgument(temp.getStartTime() < data.getStartTime()
                                || temp.getStartTime() > data.getEndTime(),
                        "the startTime of detailRecords exceeds workoutRecord interval");
            }
            if (temp.getEndTime() != 0) {
                Preconditions.checkArgument(temp.getEndTime() < data.getStartTime()
                                || temp.getEndTime() > data.getEndTime(),
                        "the endTime of detailRecords exceeds workoutRecord interval");
            }
            }
        }
        }
        }
        // Summary records form a flat list bounded at 50. Each one is validated recursively and
        // compared with the workout's interval.
        List<Record> summaryRecords = workout.getSummaryRecords();
        if (!Preconditions.isEmptyList(summaryRecords)) {
        Preconditions.checkArgument(summaryRecords.size() > 50,
                "the summaryRecords size cannot be greater than 50");
        for (Record temp : summaryRecords) {
        checkRecord(temp, dataTypes);
        if (temp.getStartTime() != 0) {
        Preconditions.checkArgument(temp.getStartTime() < data.getStartTime()
                            || temp.getStartTime() > data.getEndTime(),
                    "the startTime of summaryRecords exceeds workoutRecord interval");
        }
        if (temp.getEndTime() != 0) {
            Preconditions.checkArgument(temp.getEndTime() < data.getStartTime()
                            || temp.getEndTime() > data.getEndTime(),
                    "the endTime of summaryRecords exceeds workoutRecord interval");
        }
        }
        }
        }
        // Adds the type only when it is absent, so the list stays free of duplicates even though
        // checkRecords may already have added the same type before calling here.
        if (data.getDataType() != null && !dataTypes.contains(data.getDataType())) {
        dataTypes.add(data.getDataType());
        }
        // Workouts stop here: their own values are not matched against the data type's field list;
        // only their nested records are.
        if (data instanceof Workout) {
        return;
        }
        // Past this point getDataType() is dereferenced, so the type must be non-null.
        Preconditions.checkArgument(data.getDataType() == null,
        "Not support this dataType " + data.getDataTypeName());
        // Builds a map from each declared field name to a Value that carries only that field's
        // format. For example, a type declaring two fields yields two entries, and a record value
        // keyed by any other name fails the legal-field check below.
        final List<Field> fields = data.getDataType().getFields();
        Map<String, Value> legalFields = new HashMap<>(fields.size());
        for (Field field : fields) {
        Value value = new Value();
        value.setFormat(field.getFormat());
        legalFields.put(field.getName(), value);
        }
        //没有Value需要检查
        if (data.getValues() == null) {
        data.setValues(new HashMap<>());
        } else {
        // Each supplied key must be a declared field name, and its Value format must equal the
        // declared format. The error message names the expected format through
        // Fields.getFormatString.
        for (String fieldName : data.getValues().keySet()) {
            Value value = (Value) data.getValues().get(fieldName);
            Preconditions.checkArgument(!legalFields.containsKey(fieldName),
                "the field [" + fieldName + "] is illegal");
            HdLog.logDebug(TAG,
            "values.get(fieldName).getFormat():" + legalFields.get(fieldName).getFormat());
            HdLog.logDebug(TAG, "\nvalue.getFormat():" + value.getFormat());
            Preconditions.checkArgument(
                legalFields.get(fieldName).getFormat() != value.getFormat(),
                "the field [" + fieldName + "] format is illegal,must be ["
                                + Fields.getFormatString(legalFields.get(fieldName).getFormat()) + "]");
            }
        }
    }

    /**
     * 检查数据records
     */
    private static void checkRecordInfo(Record data) {
        // The message states the rule: startTime must be positive.
        Preconditions.checkArgument(data.getStartTime() <= 0, "the startTime must be greater than 0");
        // A non-positive endTime is treated as missing and set to startTime, which makes the
        // record an instant. For example, startTime 1000 with endTime 0 becomes the interval 1000
        // to 1000, which then satisfies the start-versus-end comparison below.
        if (data.getEndTime() <= 0) {
        data.setEndTime(data.getStartTime());
        }
        // DateUtils2.START_TIME is the earliest accepted startTime.
        Preconditions.checkArgument(data.getStartTime() < DateUtils2.START_TIME,
                "the startTime must be later than 2018-01-01 00:00:00.000");
        Preconditions.checkArgument(data.getStartTime() > data.getEndTime(),
                "the startTime cannot be greater than endTime");
        //检查device信息
        checkDevice(data);
    }

    /**
     * 批量检查数据
     */
    public static void checkRecords(List<? extends Record> records, List<DataType> dataTypes) {
        // dataTypes is an output parameter. The caller passes a mutable list and receives the
        // distinct types of all records in first-seen order, including nested types added by
        // checkRecord.
        for (Record record : records) {
        if (record.getDataType() != null && !dataTypes.contains(record.getDataType())) {
        dataTypes.add(record.getDataType());
        }
        checkRecord(record, dataTypes);
        }
    }

    /**
     * Empty hook that BaseData.setMemoryData calls after marshalling the operation. HealthInsert
     * overrides it to drop its record list.
     */
    public void clear() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getCollectorNames() {
        return collectorNames;
    }

    public int getDataRecordType() {
        return dataRecordType;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    /**
     * Reads in the same order writeToParcel writes: packageName, dataRecordType, dataTypes,
     * collectorNames. Subclass readers call this before reading their own fields.
     */
    public void readFromParcel(Parcel source) {
        this.packageName = source.readString();
        this.dataRecordType = source.readInt();
        this.dataTypes = source.createTypedArrayList(DataType.CREATOR);
        this.collectorNames = source.createStringArrayList();
    }

    public void setCollectorNames(List<String> collectorNames) {
        this.collectorNames = collectorNames;
    }

    public void setDataRecordType(int dataRecordType) {
        this.dataRecordType = dataRecordType;
    }

    public void setDataTypes(List<DataType> dataTypes) {
        this.dataTypes = dataTypes;
    }

    @Override
    public String toString() {
        // packageName is left out of the text form.
        return "BaseOperation{, dataRecordType=" + dataRecordType
                + ", dataTypes=" + dataTypes
                + ", collectorNames=" + collectorNames
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeInt(this.dataRecordType);
        dest.writeTypedList(this.dataTypes);
        dest.writeStringList(this.collectorNames);
    }

    public BaseOperation(Parcel in) {
        this.packageName = in.readString();
        this.dataRecordType = in.readInt();
        this.dataTypes = in.createTypedArrayList(DataType.CREATOR);
        this.collectorNames = in.createStringArrayList();
    }
}
