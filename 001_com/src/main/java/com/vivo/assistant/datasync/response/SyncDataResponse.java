/*
 * Holds a sync reply: an integer code and message plus a SyncDatas payload that names a device, an
 * account openId and a last query time, and carries the SingleData records. Each SingleData has
 * module, business and data ids, a content string, a state, a version and a lifetime. The classes
 * only keep what their setters are given; nothing is validated.
 */
package com.vivo.assistant.datasync.response;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SyncDataResponse {

    /**
     * Defaults to 0 when never set, and msg and data to null, so a reply without these keys cannot
     * be told apart from one that sent them empty.
     */
    private int code;
    private String msg;
    private SyncDatas data;

    public int getCode() {
        return code;
    }

    public SyncDatas getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SyncDatas data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public static class SyncDatas {
        private String equipmentImei;
        private String equipmentModel;
        /**
         * A long, so a missing value reads as 0 rather than null.
         */
        private long lastQueryTime;
        /**
         * map is the JSON key of an ordered list of SingleData. It stays null when never set,
         * and the getter returns that same list object, not a copy.
         */
        private ArrayList<SingleData> map;
        private String openId;

        public String getEquipmentImei() {
            return this.equipmentImei;
        }

        public String getEquipmentModel() {
            return this.equipmentModel;
        }

        public long getLastQueryTime() {
            return this.lastQueryTime;
        }

        public ArrayList<SingleData> getMap() {
            return this.map;
        }

        public String getOpenId() {
            return this.openId;
        }

        public void setEquipmentImei(String equipmentImei) {
            this.equipmentImei = equipmentImei;
        }

        public void setEquipmentModel(String equipmentModel) {
            this.equipmentModel = equipmentModel;
        }

        public void setLastQueryTime(long lastQueryTime) {
            this.lastQueryTime = lastQueryTime;
        }

        public void setMap(ArrayList<SingleData> map) {
            this.map = map;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }

    @Keep
    public static class SingleData {
        private String businessId;
        private String data;
        private String dataId;
        private int dataState;
        /**
         * In assistant_data_sync, queryByOpenId compares the column of this name with
         * System.currentTimeMillis(), so a value in that scale marks when a stored record stops
         * being returned.
         */
        private long maxAliveTime;
        private String moduleId;
        /**
         * The stored version column forms part of the match key in update, updateBatch and
         * deleteBatch, so records that differ only in version are separate rows.
         */
        private int version;

        public String getBusinessId() {
            return this.businessId;
        }

        public String getData() {
            return this.data;
        }

        public String getDataId() {
            return this.dataId;
        }

        public int getDataState() {
            return this.dataState;
        }

        public long getMaxAliveTime() {
            return this.maxAliveTime;
        }

        public String getModuleId() {
            return this.moduleId;
        }

        public int getVersion() {
            return this.version;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setDataState(int dataState) {
            this.dataState = dataState;
        }

        public void setMaxAliveTime(long maxAliveTime) {
            this.maxAliveTime = maxAliveTime;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
