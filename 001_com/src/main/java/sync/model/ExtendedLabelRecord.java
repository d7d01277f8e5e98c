/*
 * Sync record for a label-table row: generic label, code, value and text columns, followed by
 * train-ticket fields such as trip number, cities, stations, passenger and seat, all public with
 * no logic.
 */
package sync.model;

/**
 * @Description: 标签表记录对象
 */
public class ExtendedLabelRecord extends BaseSyncRecord {
    public String label;
    public String code;
    public String value;
    public String detail;
    public String note;
    public String remark;
    // Train ticket fields.
    public int id;
    public int status;
    public String typeName;
    public String startTimeText;
    public String endTimeText;
    public String actionName;
    public String tripNumber;
    public String startCity;
    public String endCity;
    public String departureStation;
    public String destination;
    public String passenger;
    public String passengerName;
    public String seat;
    public String seatNumber;
    public String dataSource;
    public String dataSources;
}
