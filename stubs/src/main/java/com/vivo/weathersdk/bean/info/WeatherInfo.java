// Stand-in for com.vivo.weathersdk.bean.info.WeatherInfo: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// All weather of one city.
package com.vivo.weathersdk.bean.info;

import java.util.List;

public class WeatherInfo {

    private CityBean cityBean;
    private LiveBean liveBean;
    private List<HourBean> hourBeans;
    private List<DayBean> dayBeans;
    private DetailBean detailBean;
    private AirBean airBean;
    private AlertBean alertBean;
    private List<IndexBean> indexBeans;
    private List<AlertBean> alertBeanList;

    public WeatherInfo() {
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public LiveBean getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public List<HourBean> getHourBeans() {
        return hourBeans;
    }

    public void setHourBeans(List<HourBean> hourBeans) {
        this.hourBeans = hourBeans;
    }

    public List<DayBean> getDayBeans() {
        return dayBeans;
    }

    public void setDayBeans(List<DayBean> dayBeans) {
        this.dayBeans = dayBeans;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public AirBean getAirBean() {
        return airBean;
    }

    public void setAirBean(AirBean airBean) {
        this.airBean = airBean;
    }

    public AlertBean getAlertBean() {
        return alertBean;
    }

    public void setAlertBean(AlertBean alertBean) {
        this.alertBean = alertBean;
    }

    public List<IndexBean> getIndexBeans() {
        return indexBeans;
    }

    public void setIndexBeans(List<IndexBean> indexBeans) {
        this.indexBeans = indexBeans;
    }

    public List<AlertBean> getAlertBeanList() {
        return alertBeanList;
    }

    public void setAlertBeanList(List<AlertBean> alertBeanList) {
        this.alertBeanList = alertBeanList;
    }
}
