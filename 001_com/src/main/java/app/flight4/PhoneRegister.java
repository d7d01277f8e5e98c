/*
 * Mutable data holder for one flight subscription record: flight number, date, route, subscription
 * identifiers, a deletion flag and a record time.
 */
package app.flight4;

/**
 * <p>航班订阅信息实体</p>
 *
 */

public class PhoneRegister {

    /**
     * 已删除标志(true 表示已删除, false表示未删除)
     */
    public boolean deleted = false;
    /**
     * 行程订阅ID
     */
    public String subKey;
    /***
     * 航班号
     *
     */
    public String flightNo;
    /**
     * 出发日期
     */
    public String flightDate;
    /**
     * 出发地址
     */
    public String departure;
    /**
     * 到达地址
     */
    public String destination;
    //行程详情订阅标识
    public String subscribeNo;
    /**
     * 记录时间
     */
    public long recordTime;

    public PhoneRegister() {
    }

    /**
     * subKey and subscribeNo stay null, recordTime stays 0 and deleted stays false until they are
     * set directly.
     */
    public PhoneRegister(String flightNo, String flightDate, String departure, String destination) {
        this.flightNo = flightNo;
        this.flightDate = flightDate;
        this.departure = departure;
        this.destination = destination;
    }

    @Override
    public String toString() {
        // The deleted flag is printed under the label isDelete, and null fields print as the text
        // null.
        return "PhoneRegister{" + "flightNo =" + flightNo + ", flightDate ='" + flightDate + '\'' + ", departure ='" + departure + '\'' + ", destination ='" + destination + '\'' + ", subscribeNo ='" + subscribeNo + '\'' + ", subKey ='" + subKey + '\'' + ", isDelete ='" + deleted + '\'' + '}';
    }
}
