/*
 * An Initializable that also maps an app-info string to a result string.
 */
package dfp;

import com.vivo.dfpsdk.utils.VDFPException;

public interface DfpProvider extends Initializable {
    String fetchDfp(String appInfo) throws VDFPException;
}
