/*
 * Carries one dispatch: schema, payload, target package, service id and a Bundle of IPC info. The
 * fields are written through static setters, usually by the nested Builder. The Builder creates
 * the instance with an empty Bundle and returns that same instance from build.
 */
package com.vivo.assistant.datachannel.vipc.route;

import android.os.Bundle;

public class MitaVoDTO {
    public String schema;
    public String payload;
    public String targetPkg;
    public int serviceId;
    public Bundle ipcInfo;

    /**
     * The setters are static and take the target DTO, so the Builder can write the fields of the
     * instance it holds.
     */
    public static void setSchema(MitaVoDTO dto, String schema) {
        dto.schema = schema;
    }

    public static void setPayload(MitaVoDTO dto, String payload) {
        dto.payload = payload;
    }

    public static void setTargetPkg(MitaVoDTO dto, String targetPkg) {
        dto.targetPkg = targetPkg;
    }

    public static void setServiceId(MitaVoDTO dto, int serviceId) {
        dto.serviceId = serviceId;
    }

    public static void setIpcInfo(MitaVoDTO dto, Bundle bundle) {
        dto.ipcInfo = bundle;
    }

    public String getPayload() {
        return payload;
    }

    public String getSchema() {
        return schema;
    }

    public String getTargetPkg() {
        return targetPkg;
    }

    /**
     * payload is left out of the text, so the debug line in the manager's dispatch logs routing
     * data without the body.
     */
    @Override
    public String toString() {
        return "MitaVoDTO{" +
                "serviceId=" + serviceId +
                ", targetPkg='" + targetPkg + '\'' +
                ", schema='" + schema + '\'' +
                ", ipcInfo=" + ipcInfo +
                '}';
    }

    public static class Builder {
        public MitaVoDTO mDto;

        /**
         * Only ipcInfo gets a default. The string fields stay null and serviceId stays 0 until a
         * with-method sets them.
         */
        public Builder() {
            mDto = new MitaVoDTO();
            setIpcInfo(mDto, new Bundle());
        }

        /**
         * Returns the held instance, not a copy, so calling a with-method after build still
         * changes the DTO already handed out.
         */
        public MitaVoDTO build() {
            return mDto;
        }

        public Builder withPayload(String payload) {
            MitaVoDTO.setPayload(mDto, payload);
            return this;
        }

        public Builder withSchema(String schema) {
            MitaVoDTO.setSchema(mDto, schema);
            return this;
        }

        public Builder withTargetPkg(String targetPkg) {
            MitaVoDTO.setTargetPkg(mDto, targetPkg);
            return this;
        }

        public Builder withServiceId(int serviceId) {
            MitaVoDTO.setServiceId(mDto, serviceId);
            return this;
        }
    }
}
