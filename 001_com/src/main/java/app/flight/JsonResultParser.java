/*
 * Template for parsers producing a T: getJsonResult returns getDefaultResult() when isEnabled() is
 * false, otherwise the value of buildResult().
 */
package app.flight;

import com.vivo.assistant.services.info.sms.parse.parser.tedparser.TedSmsParserImpl;

public abstract class JsonResultParser<T> implements TedSmsParserImpl<T> {
    @Override
    public T getJsonResult() {
        if (!isEnabled()) {
            return getDefaultResult();
        }

        return buildResult();
    }

    public abstract T getDefaultResult();

    public abstract boolean isEnabled();

    public abstract T buildResult();
}
