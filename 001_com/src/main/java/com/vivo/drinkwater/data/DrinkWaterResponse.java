package com.vivo.drinkwater.data;

/**
 * The drink-water store's answer to one request: a result code (1 for success) and the data read
 * or a Boolean for a write, as the request id decides.
 */
public class DrinkWaterResponse {
    public int code;
    public Object data;

    public DrinkWaterResponse(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
