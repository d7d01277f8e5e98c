/*
 * Empty supertype with no fields or behavior; GaoTieTrainRunInfo extends it.
 */
package com.vivo.assistant.recservice.island.bean;

public class BaseTrainRunInfo {

    public BaseTrainRunInfo() {
    }

}
