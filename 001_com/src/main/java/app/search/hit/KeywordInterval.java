/*
 * Pairs an interval with a string value and prints it as the interval's text, then an equals sign,
 * then the value.
 */
package app.search.hit;

import com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.interval.Intervalable;
import com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.interval.SimpleInterval;

public class KeywordInterval extends SimpleInterval implements Intervalable {
    public String value;
    @Override
    public String toString(){
        return super.toString() + "=" + value;
    }
}
