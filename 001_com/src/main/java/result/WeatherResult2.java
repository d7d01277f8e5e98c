package result;

import com.vivo.weathersdk.bean.info.WeatherInfo;

import java.util.Map;

/**
 * Answer of a weather query: a result code (0 for success, other values name the failure) and the
 * weather of each requested city, by slot.
 */
public class WeatherResult2 {
    private int resultCode;
    private Map<Integer, WeatherInfo> weatherInfos;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getCode() {
        return resultCode;
    }

    public Map<Integer, WeatherInfo> getWeatherInfos() {
        return weatherInfos;
    }

    public void setWeatherInfos(Map<Integer, WeatherInfo> weatherInfos) {
        this.weatherInfos = weatherInfos;
    }

    public Map<Integer, WeatherInfo> getWeatherInfoMap() {
        return weatherInfos;
    }

    public Map<Integer, WeatherInfo> getInfos() {
        return weatherInfos;
    }

    public Map<Integer, WeatherInfo> getData() {
        return weatherInfos;
    }

    @Override
    public String toString() {
        return "WeatherResult2{resultCode=" + resultCode + ", weatherInfos=" + weatherInfos + "}";
    }
}
