package com.vivo.weather.base;

public final class WeatherCommon {
    /**
     * getValue gives the numeric code; OK is 0 and PARAM_ERROR the only negative one.
     */
    public enum ResultStatus {
            PARAM_ERROR(-1),//参数错误
            OK(0),
            LOCATION_NOT_OPEN(1),//定位服务未开启
            MORE_CITY(2),//有2个以上城市
            NO_LOCALDATA(3),//无定位数据
            NO_LOCALCITY(4),//无定位城市数据
            NO_LOCATE_DATA(5),//无定位数据
            JSON_PARSE_ERR(6);//json解析错误

            private final int value;

            ResultStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
}
