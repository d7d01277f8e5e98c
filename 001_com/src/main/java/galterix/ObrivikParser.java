/*
 * Pulls the single value stored under the "scenesConfig" key out of a configuration list,
 * returning null for a null list or when the lookup throws.
 */
package galterix;

import com.vivo.assistant.datachannel.obrivik.config.IParser;

import app.log3.JoviLog;

import vivo.app.configuration.ContentValuesList;

public class ObrivikParser implements IParser {
    @Override
    public String parse(ContentValuesList cvl) {
        JoviLog.debug("ObrivikParser", "parse configContent");
        if (null == cvl) {
            return null;
        }
        try {
            return cvl.getValue("scenesConfig");
        } catch (Exception e) {
            JoviLog.debug("ObrivikParser", "parse exception:" + e.getMessage());
            return null;
        }

    }
}
