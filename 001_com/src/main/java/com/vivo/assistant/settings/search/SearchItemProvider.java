/*
 * Builds search index entries for one settings screen by walking its preference XML with a pull
 * parser. Each start tag's title, key and summary are read through obtainStyledAttributes. The
 * root tag's title becomes the screen title, and every deeper tag with both a key and a title
 * becomes a SearchRawData added after whatever the base provider returns. Each entry opens
 * hostClass in this app's package. A parse or resource failure is logged, and the list is still
 * returned.
 */
package com.vivo.assistant.settings.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.common.log.CommonLogger;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

/**
 * Search provider of one settings screen: indexes every entry with a key and a title in the
 * screen's preference XML, opening the host activity. A screen's provider hides the entries the
 * screen removes by overriding getNonIndexableKeys.
 */
public class SearchItemProvider extends BaseSearchIndexProvider {
    private static final String TAG = "SearchItemProvider";
    /**
     * The order here fixes the TypedArray indices read below: 0 is title, 1 is key, 2 is summary.
     */
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.key, android.R.attr.summary};

    private final int xmlResId;
    private final Class<?> hostClass;

    public SearchItemProvider(int xmlResId, Class<?> hostClass) {
        this.xmlResId = xmlResId;
        this.hostClass = hostClass;
    }

    @Override
    public List<SearchRawData> getRawDataToIndex(Context context, boolean enabled) {
        List<SearchRawData> result = super.getRawDataToIndex(context, enabled);
        String screenTitle = null;
        // try-with-resources closes the parser even when parsing throws.
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
                String key = a.getString(1);
                String title = a.getString(0);
                String summary = a.getString(2);
                // Recycled before any continue, so every start tag gives its TypedArray back.
                a.recycle();
                // The root screen's title is the screen title of every entry below it.
                if (parser.getDepth() == 1) {
                    screenTitle = title;
                    continue;
                }
                // Categories and other tags without a key or title are skipped. A nested screen
                // with both becomes an entry itself and leaves screenTitle unchanged.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(title)) {
                    continue;
                }
                SearchRawData data = new SearchRawData(context);
                data.key = key;
                data.title = title;
                data.summary = summary;
                data.screenTitle = screenTitle;
                data.className = hostClass.getName();
                data.intentTargetPackage = context.getPackageName();
                data.intentTargetClass = hostClass.getName();
                // rank is the entry's position in the whole list, counting the base provider's
                // entries: with two base entries, the first XML entry gets rank 2.
                data.rank = result.size();
                result.add(data);
            }
        } catch (Exception e) {
            // Entries added before the failure stay in the result.
            CommonLogger.e(TAG, "getRawDataToIndex: " + hostClass.getSimpleName() + " " + e);
        }
        return result;
    }
}
