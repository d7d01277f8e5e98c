package com.vivo.assistant.services.scene.sport.info;

/**
 * Declares an empty public class in the sport info package.
 */
public class SportRecordDataHelper {
}
