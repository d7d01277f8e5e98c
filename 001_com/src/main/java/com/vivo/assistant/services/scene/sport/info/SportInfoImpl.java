package com.vivo.assistant.services.scene.sport.info;

public interface SportInfoImpl {

    /**
     * Implementers report GPS signal strength as an int. No range is fixed here.
     */
    int getGpsStrength();
}
