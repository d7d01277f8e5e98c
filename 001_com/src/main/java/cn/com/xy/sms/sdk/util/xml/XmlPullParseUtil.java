/*
 * Streams an XML document with the Android pull parser. For each start tag whose name is in
 * tagName, it reads the element's text and passes name and text to the callback. All other events
 * are skipped until END_DOCUMENT.
 */
package cn.com.xy.sms.sdk.util.xml;

import android.util.Xml;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlPullParseUtil {
	public static void parseGainDataByTagName(InputStream in, String[] tagName,XyCallBack callBack) throws Exception {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(in, "UTF-8");

		int eventType = xmlPullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
	
			switch (eventType) {
	
				case XmlPullParser.START_DOCUMENT:
					break;
	
				case XmlPullParser.START_TAG:
					String parserTagName = xmlPullParser.getName();
					for(String tag:tagName){
						if(parserTagName.equals(tag)){
							// nextText leaves the parser on the element's END_TAG, so the
							// following next() resumes after the element.
							String newInnerText = xmlPullParser.nextText();
							callBack.execute(parserTagName, newInnerText);
						}
					}
					break; 
		
				case XmlPullParser.END_TAG:
					break;
				}
			eventType = xmlPullParser.next();
		}
	}
}
