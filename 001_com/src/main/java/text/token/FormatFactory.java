/*
 * Creates a java.text.Format for a format type, style and locale.
 */
package text.token;

import java.text.Format;
import java.util.Locale;

public interface FormatFactory {
    Format createFormat(String formatType, String formatStyle, Locale locale);
}
