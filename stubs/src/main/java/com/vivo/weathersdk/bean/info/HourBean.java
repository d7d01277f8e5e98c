// Stand-in for com.vivo.weathersdk.bean.info.HourBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// The weather of one hour.
package com.vivo.weathersdk.bean.info;

public class HourBean {

    private String time;
    private String temp;
    private int pic;
    private int pcount;
    private String mobilelink;
    private String prob;
    private String pmindex;
    private int newPic;

    public HourBean() {
    }

    public HourBean(String time, String temp, int pic, int pcount, String mobilelink, String prob, String pmindex, int newPic) {
        this.time = time;
        this.temp = temp;
        this.pic = pic;
        this.pcount = pcount;
        this.mobilelink = mobilelink;
        this.prob = prob;
        this.pmindex = pmindex;
        this.newPic = newPic;
    }

    public HourBean(String time, String temp, int pic, int pcount, String mobilelink, String prob, int newPic) {
        this.time = time;
        this.temp = temp;
        this.pic = pic;
        this.pcount = pcount;
        this.mobilelink = mobilelink;
        this.prob = prob;
        this.newPic = newPic;
    }

    public HourBean(String time, String temp, int pic, int pcount, String mobilelink, int newPic) {
        this.time = time;
        this.temp = temp;
        this.pic = pic;
        this.pcount = pcount;
        this.mobilelink = mobilelink;
        this.newPic = newPic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getPcount() {
        return pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public String getMobilelink() {
        return mobilelink;
    }

    public void setMobilelink(String mobilelink) {
        this.mobilelink = mobilelink;
    }

    public String getProb() {
        return prob;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public String getPmindex() {
        return pmindex;
    }

    public void setPmindex(String pmindex) {
        this.pmindex = pmindex;
    }

    public int getNewPic() {
        return newPic;
    }

    public void setNewPic(int newPic) {
        this.newPic = newPic;
    }
}
