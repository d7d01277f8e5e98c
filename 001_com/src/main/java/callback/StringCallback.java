/*
 * Callback interface that receives a single String result through onResult.
 */
package callback;

/**
 * 通用的String回调
 */
public interface StringCallback {
    void onResult(String reponseStr);
}
