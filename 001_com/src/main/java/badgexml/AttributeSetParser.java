package badgexml;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reads the attributes of a badge described in an XML resource. */
public final class AttributeSetParser {
    private AttributeSetParser() {
    }

    /**
     * The attributes of the first element named tagName in the XML resource.
     *
     * @throws Resources.NotFoundException when the resource holds no such element or cannot be read
     */
    public static AttributeSet parse(Context context, int resId, String tagName) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && tagName.equals(parser.getName())) {
                    return Xml.asAttributeSet(parser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException ex = new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(resId));
            ex.initCause(e);
            throw ex;
        }
        throw new Resources.NotFoundException("Must have a <" + tagName + "> start tag in #0x" + Integer.toHexString(resId));
    }
}
