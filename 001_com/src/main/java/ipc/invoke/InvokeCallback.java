/*
 * Binder interface for a callback object passed along with invoke requests.
 */
package ipc.invoke;

import android.os.IInterface;

public interface InvokeCallback extends IInterface {
}
