/*
 * Mutable weather snapshot that crosses process boundaries as a Parcelable and is turned into a
 * WeatherStickerBean for display. Setters fill the public fields. toStickerBean copies the fields
 * one by one into a new bean and adds three localized default texts, read through the
 * application's static context. The two boolean setters store ints in which 0 means the setter was
 * given true.
 */
package com.vivo.assistant.model.magnetsticker;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;

public class WeatherInfo implements Parcelable {

    public WeatherInfo(){

    }
    public String location = "";
    public String condition = "";
    public String currentTemp = "";
    public String lowTemp = "";
    public String highTemp = "";
    public int icon = -1;
    public String alertMsg = "";
    public int isLBS = 0;
    public int isDay = 0;

    /**
     * Field order must match writeToParcel exactly. isDay is read before isLBS, the reverse of
     * their declaration order.
     */
    protected WeatherInfo(Parcel in) {
        location = in.readString();
        condition = in.readString();
        currentTemp = in.readString();
        lowTemp = in.readString();
        highTemp = in.readString();
        icon = in.readInt();
        alertMsg = in.readString();
        isDay = in.readInt();
        isLBS = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(condition);
        dest.writeString(currentTemp);
        dest.writeString(lowTemp);
        dest.writeString(highTemp);
        dest.writeInt(icon);
        dest.writeString(alertMsg);
        dest.writeInt(isDay);
        dest.writeInt(isLBS);
    }

    public static final Creator<WeatherInfo> CREATOR = new WeatherInfoCreator();

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setIsDay(boolean day) {
        // setIsDay(true) stores 0 and setIsDay(false) stores 1, so the default 0 reads the same as
        // true.
        this.isDay = (day ? 0 : 1);
    }

    public void setIsLBS(boolean lbs) {
        // Same encoding as isDay: setIsLBS(true) stores 0 and false stores 1.
        this.isLBS = (lbs ? 0 : 1);
    }

    public WeatherStickerBean toStickerBean() {
        WeatherStickerBean wsb = new WeatherStickerBean(location, condition, currentTemp, lowTemp, highTemp, icon, alertMsg, isLBS, isDay);
        // VivoAssistantApplication.sContext must be set before this runs. The second string goes
        // into chooseCity and the third into temUnit.
        wsb.setDefaultText(VivoAssistantApplication.sContext.getString(R.string.no_city_choose),
                VivoAssistantApplication.sContext.getString(R.string.add_city), VivoAssistantApplication.sContext.getString(R.string.degrees_elsius_unit_tr));
        return wsb;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Debug text only; isDay and isLBS are not printed.
        sb.append("WeatherInfo: \n")
          .append("location: "+ location).append(",condition: "+ condition)
          .append(",currentTemp: "+ currentTemp).append(", lowTemp: "+ lowTemp)
          .append(", highTemp: "+ highTemp).append(", icon: "+ icon).append("\n")
          .append("alertInfo: "+ alertMsg).append("\n")
          .append("feature weather: "+ "\n");
        return sb.toString();
    }
}
