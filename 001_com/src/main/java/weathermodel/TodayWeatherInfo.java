package weathermodel;

/**
 * Today's weather at a trip's destination, as read from the weather answer: sunrise and sunset
 * (milliseconds), the place's time zone id, and the current temperature, condition text and icon
 * code.
 */
public class TodayWeatherInfo {
    public long sunRise;
    public long sunSet;
    public String timeZone;
    public String temperature;
    public String condition;
    public String icon;

    public TodayWeatherInfo(long sunRise, long sunSet, String timeZone, String temperature, String condition, String icon) {
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.timeZone = timeZone;
        this.temperature = temperature;
        this.condition = condition;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "TodayWeatherInfo{sunRise=" + sunRise + ", sunSet=" + sunSet + ", timeZone='" + timeZone
                + "', temperature='" + temperature + "', condition='" + condition + "', icon='" + icon + "'}";
    }
}
