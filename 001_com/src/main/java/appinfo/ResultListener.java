/*
 * A callback interface that hands a single integer result code to its implementer.
 */
package appinfo;

public interface ResultListener  {

    void onResult(int code);
}
