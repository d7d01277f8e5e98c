/*
 * Holds one stop of a train, its name and its arrive, depart and stop times as Strings, under
 * snake_case field names. The nested StationBuilder keeps camelCase copies set through chaining
 * methods that each return the builder, and build copies the four values into a new StationBean.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StationBean implements Serializable {

    public String arrive_time;
    public String name;
    public String depart_time;
    public String stop_time;


    public static final class StationBuilder {
        public String name;
        public String arriveTime;
        public String departTime;
        public String stopTime;

        public static StationBuilder create() {
            return new StationBuilder();
        }

        public StationBuilder arriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
            return this;
        }

        /**
         * Makes a new bean on each call from the current values, so one builder can yield several
         * beans; any value never set stays null in the bean.
         */
        public StationBean build() {
            StationBean stationBean = new StationBean();
            stationBean.arrive_time = arriveTime;
            stationBean.name = name;
            stationBean.depart_time = departTime;
            stationBean.stop_time = stopTime;
            return stationBean;
        }

        public StationBuilder departTime(String departTime) {
            this.departTime = departTime;
            return this;
        }

        public StationBuilder name(String name) {
            this.name = name;
            return this;
        }

        public StationBuilder stopTime(String stopTime) {
            this.stopTime = stopTime;
            return this;
        }
    }
}
