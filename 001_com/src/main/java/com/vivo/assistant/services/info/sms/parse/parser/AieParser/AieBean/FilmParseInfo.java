/*
 * Holds the values taken from one film-ticket message as a plain mutable bean: two int codes, a
 * long stamp and a set of text values covering the cinema, seat, pickup code, order and viewing
 * times. No method validates, converts or derives anything, so each value comes back exactly as it
 * was stored, including null. Nothing is synchronized, so an instance shared across threads needs
 * outside ordering between writes and reads.
 */
package com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean;

import androidx.annotation.Keep;

//电影
@Keep
public class FilmParseInfo {
    /**
     * type and detailType start at 0 until set; the bean attaches no meaning to any particular
     * number and checks no range.
     */
    private int type;        //总类型
    private int detailType;  //小的类型
    /**
     * The class never assigns timeStamp and offers only getTimeStamp, so an instance built here
     * reports 0.
     */
    private long timeStamp;  //信息进入解析器的时间

    /**
     * Every text field starts as null, so a caller reading one before it is filled gets null, not
     * an empty string.
     */
    private String cinemaAddrss;         //影院地址
    private String cinemaHall;    //影厅
    private String cinemaName;    //影院名称
    private String content;
    /**
     * count is held as text, so no numeric parsing or range check happens here; a caller that
     * needs a number must convert it.
     */
    private String count;
    private String couponArray;
    private String couponOrder;
    private String deadLine;     //办理期限
    private String movieName;    //电影名称
    private String movieRemind;  //电影提醒
    private String orderPlatForm;         //订单平台
    private String seat;                  //电影座位号
    /**
     * sign has a getter but no setter in this class, so through this class's own methods it stays
     * null.
     */
    private String sign;
    private String takeTicketAddress;     //取票地址
    private String takeTicketNumber;      //取票码
    private String takeTicketTime;
    private String time;                  //订单时间

    /**
     * Viewing date, start time and year are three separate strings; nothing here combines them or
     * keeps them consistent with each other.
     */
    private String watchMovieDate;        //观影时间
    private String watchMovieStartTime;   //电影开始时间
    private String watchMovieYear;        //观看年份


    /**
     * Each getter returns the stored reference and each setter overwrites it, with no null check,
     * trimming or format check; the same holds for every accessor below.
     */
    public String getCinemaAddrss() {
        return cinemaAddrss;
    }

    public void setCinemaAddrss(String cinemaAddrss) {
        this.cinemaAddrss = cinemaAddrss;
    }

    public String getCinemaHall() {
        return cinemaHall;
    }

    public void setCinemaHall(String cinemaHall) {
        this.cinemaHall = cinemaHall;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCouponArray() {
        return couponArray;
    }

    public void setCouponArray(String couponArray) {
        this.couponArray = couponArray;
    }

    public String getCouponOrder() {
        return couponOrder;
    }

    public void setCouponOrder(String couponOrder) {
        this.couponOrder = couponOrder;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieRemind() {
        return movieRemind;
    }

    public void setMovieRemind(String movieRemind) {
        this.movieRemind = movieRemind;
    }

    public String getOrderPlatForm() {
        return orderPlatForm;
    }

    public void setOrderPlatForm(String orderPlatForm) {
        this.orderPlatForm = orderPlatForm;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getSign() {
        return sign;
    }

    public String getTakeTicketAddress() {
        return takeTicketAddress;
    }

    public void setTakeTicketAddress(String takeTicketAddress) {
        this.takeTicketAddress = takeTicketAddress;
    }

    public String getTakeTicketNumber() {
        return takeTicketNumber;
    }

    public void setTakeTicketNumber(String takeTicketNumber) {
        this.takeTicketNumber = takeTicketNumber;
    }

    public String getTakeTicketTime() {
        return takeTicketTime;
    }

    public void setTakeTicketTime(String takeTicketTime) {
        this.takeTicketTime = takeTicketTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getWatchMovieDate() {
        return watchMovieDate;
    }

    public void setWatchMovieDate(String watchMovieDate) {
        this.watchMovieDate = watchMovieDate;
    }

    public String getWatchMovieStartTime() {
        return watchMovieStartTime;
    }

    public void setWatchMovieStartTime(String watchMovieStartTime) {
        this.watchMovieStartTime = watchMovieStartTime;
    }

    public String getWatchMovieYear() {
        return watchMovieYear;
    }

    public void setWatchMovieYear(String watchMovieYear) {
        this.watchMovieYear = watchMovieYear;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
