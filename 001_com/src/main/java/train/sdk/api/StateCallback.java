/*
 * Reports either an enable flag with a message or a failure message.
 */
package train.sdk.api;

public interface StateCallback{

    void callbackState(boolean enable, String msg);

    void callbackFailure(String msg);

}
