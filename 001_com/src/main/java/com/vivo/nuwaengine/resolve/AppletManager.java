/*
 * Keeps one process-wide cache of resolved cards, keyed by card type. Cards are built on a
 * background worker thread. For each type, preProcessAppletByType finds the applet package name
 * and builds a ResourceLoader. It parses the root attributes of manifest.xml into an AppletInfo,
 * copies dimension entries from the loader's dimens node, then stores the card and runs the
 * callback. The cache is read and written through synchronized methods that lock this instance. A
 * cached card is rebuilt only when the package name now mapped to its type differs from the name
 * the card holds.
 */
package com.vivo.nuwaengine.resolve;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.util.Logit;
import com.vivo.nuwaengine.util.Utils;
import com.vivo.nuwaengine.util.WorkerThread;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * applet manager class.
 */
public class AppletManager {
    private static final String TAG = "AppletManager";
    /**
     * Marked volatile so the unlocked first check in getInstance sees a fully constructed object
     * once another thread has published it.
     */
    private static volatile AppletManager sInstance = null;

    /**
     * Sparse map from card type to its resolved card. Every access goes through a synchronized
     * method of this class.
     */
    private LongSparseArray<ResolvedCard> mResolvedCard;

    private AppletManager() {
        mResolvedCard = new LongSparseArray<>();
    }

    /**
     * get instance.
     *
     * @return AppletManager
     */
    public static AppletManager getInstance() {
        // Double-checked locking: only the first callers pay for the lock, and the second check
        // stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (AppletManager.class) {
                if (sInstance == null) {
                    sInstance = new AppletManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads every applet property from attributes of the manifest root element in the mirafen
     * namespace. The namespace-aware parser set up in preProcessAppletByType is what makes these
     * getAttributeNS lookups match.
     */
    private AppletInfo parseAppletInfo(Element rootEle) {
        AppletInfo ret = new AppletInfo();
        String appletName = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletName");
        String version = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletVersion");
        String engineVersion = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "minEngineVersion");
        String minAppSupportVersion = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "minAppSupportVersion");
        String appletPackageName = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "appletPackageName");
        String icon = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletIcon");
        String updateUrl = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "updateUrl");
        String nativePackageName = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "nativePackageName");
        String nativeClassName = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "nativeClassName");

        // get cardMinHeight and maxHeight
        String minHeight = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "minHeight");
        String maxHeight = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "maxHeight");

        String refreshDuration = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "refreshDuration");
        String refreshDurationInWifi = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "refreshDurationInWifi");

        String preferredJumpDestination = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "preferredJumpDestination");

        String isUpdateInAppStore = rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
                "updateInAppstore");
        rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "updateClassName");
        rootEle.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "flexibleHeight");

        ret.setAppletName(appletName);
        ret.setMirafenVersion(engineVersion);
        ret.setAppletVersion(version);
        ret.setAppletIcon(icon);
        ret.setNativeClassName(nativeClassName);
        ret.setNativePackageName(nativePackageName);
        ret.setUpdateUrl(updateUrl);
        ret.setAppletPackageName(appletPackageName);
        ret.setMinAppSupportVersion(minAppSupportVersion);
        ret.setMinHeight(minHeight);
        ret.setMaxHeight(maxHeight);
        ret.setRefreshDuration(refreshDuration);
        ret.setRefreshDurationInWifi(refreshDurationInWifi);
        // Any value other than "apk" gives 1, and that includes a missing attribute. For example
        // "apk" gives 0, while "web" or nothing gives 1.
        ret.setPreferredJumpDest(!TextUtils.equals(preferredJumpDestination, "apk") ? 1 : 0);

        try {
            // Boolean.valueOf returns true only for "true" in any letter case, so a missing or
            // other value stores false.
            ret.setUpdateInAppStore(Boolean.valueOf(isUpdateInAppStore));
        } catch (Exception e) {
            Logit.e(TAG, "invalid boolean format", e);
            // update applet in appstore by default
            ret.setUpdateInAppStore(true);
        }

        Logit.i(TAG, "appletName: " + appletName + ", appletVersion: " + version + ", engineVersion: " + engineVersion
                + ", appletPackageName: " + appletPackageName + ", minHeight: " + minHeight + ", maxHeight: " + maxHeight
                + ", refreshDuration: " + refreshDuration + ", preferredJumpDest" + preferredJumpDestination);
        return ret;
    }

    /**
     * Returns true when the package mapped to this type no longer matches the name recorded on the
     * card. For example, a card holding "a" while the type now maps to "b" must be rebuilt; equal
     * names keep the cached card.
     */
    private boolean resolvedCardNeedUpdate(long cardType, ResolvedCard card) {
        String appletPackageName = AppletPackageManager.getsInstance().getAppletPackageNameByCardType(cardType);
        String previousPackageName = card.getAppletZipName();
        return !TextUtils.equals(appletPackageName, previousPackageName);
    }

    /**
     * get card view.
     *
     * @param type card type.
     * @return view
     */
    public synchronized View getCardContentView(int type) {
        // The int type is widened to the long key used by the rest of the cache.
        ResolvedCard card = mResolvedCard.get(type);
        if (card == null) {
            return null;
        }

        if (card.getResolvedView() == null) {
            return null;
        }
        return card.getResolvedView();
    }

    /**
     * get the card by type.
     *
     * @param type get ResolvedCard by card type.
     * @return ResolvedCard
     */
    public synchronized ResolvedCard getResolvedCard(long type) {
        return mResolvedCard.get(type);
    }

    /**
     * preprocess applet.
     *
     * @param type card type.
     * @param callBack call back
     */
    public void preProcessAppletByType(final long type, CallBack callBack) {
        // go to background thread
        WorkerThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Goes through the synchronized getter, so the lookup is made under the instance
                // lock even though this runs on the worker thread.
                ResolvedCard resolvedCard = getResolvedCard(type);
                if (resolvedCard == null) {
                    resolvedCard = new ResolvedCard();
                } else {
                    // An up-to-date cached card ends the task here, and the callback is not
                    // invoked in this case.
                    if (!resolvedCardNeedUpdate(type, resolvedCard)) {
                        Logit.d(TAG, "already exist resolved card");
                        return;
                    } else {
                        // The existing object is cleared and refilled in place. It stays in the
                        // map while this happens, rather than being swapped for a new card.
                        resolvedCard.reset();
                    }
                }
                resolvedCard.setCardType(type);

                ResolverOptions options = AppletViewResolver.getInstance().getResolveOptions();
                String appletName = AppletPackageManager.getsInstance().getAppletPackageNameByCardType(type);
                // Both early exits leave the cache unchanged and skip the callback.
                if (TextUtils.isEmpty(appletName)) {
                    Logit.e(TAG, "pre process applet failed as can not get applet packageName");
                    return;
                }
                if (options == null) {
                    Logit.e(TAG, "pre process applet failed as null options");
                    return;
                }

                Context context = options.getContext();
                String appletPath = options.getAppletStoragePath();
                // The loader resolves files for this applet name under the storage path from the
                // resolver options. It is kept on the card so it can be used after preprocessing.
                ResourceLoader resLoader = new ResourceLoader(context, appletName, appletPath);
                resolvedCard.setResourceLoader(resLoader);

                InputStream is = null;
                try {
                    is = resLoader.getInputStream("manifest.xml");
                    // With no manifest the card is neither stored nor reported through the
                    // callback.
                    if (is == null) {
                        return;
                    }

                    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                    builderFactory.setNamespaceAware(true);
                    builderFactory.setExpandEntityReferences(false);

                    DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
                    documentBuilder.setEntityResolver(Utils.NO_EXTERNAL_ENTITIES);
                    Document doc = documentBuilder.parse(is);
                    Element rootEle = doc.getDocumentElement();
                    AppletInfo appletInfo = parseAppletInfo(rootEle);
                    resolvedCard.setAppletInfo(appletInfo);
                } catch (Exception e) {
                    Logit.e(TAG, "", e);
                } finally {
                    // Closes the stream on every path through the try block, including the early
                    // return.
                    Utils.close(is);
                }

                // parse dimens values
                Node xmlParser = resLoader.getCurrentDimensXmlParser();
                // Each child element of the dimens node contributes its text content. That text is
                // stored once under the value of each of the element's attributes.
                if (xmlParser != null) {
                    NodeList nodeList = xmlParser.getChildNodes();
                    if (nodeList != null && nodeList.getLength() > 0) {
                        Logit.d(TAG, "values nodeList size: " + nodeList.getLength());
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            if (nodeList.item(i) instanceof Element) {
                                Element e = (Element) nodeList.item(i);
                                NamedNodeMap nameNodeMap = e.getAttributes();
                                if (nameNodeMap == null || nameNodeMap.getLength() <= 0) {
                                    continue;
                                }
                                // For example, an element with one attribute whose value is
                                // "card_pad" and text "12dp" stores card_pad -> 12dp. An element
                                // with two attributes stores the same text under both attribute
                                // values.
                                for (int j = 0; j < nameNodeMap.getLength(); j++) {
                                    String key = nameNodeMap.item(j).getNodeValue();
                                    String value = e.getTextContent();
                                    resolvedCard.setDimenValue(key, value);
                                }
                            }
                        }
                    }
                }

                // just insert into map
                setResolvedCard(type, resolvedCard);
                // The callback runs on the worker thread, after the card is visible through
                // getResolvedCard.
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });
    }

    /**
     * release all cards
     */
    public synchronized void releaseAllCards() {
        // Drops every cached card. The next preprocessing call for any type builds it from
        // scratch.
        mResolvedCard.clear();
    }

    /**
     * release other cards except type
     *
     * @param type card type
     */
    public synchronized void releaseOtherCardsExcept(long type) {
        // Keeps at most the card for the given type: it is read first, the map is cleared, then
        // the card is put back if it existed. The whole method holds the lock, so no other thread
        // sees the empty map in between.
        ResolvedCard previousCard = mResolvedCard.get(type);
        mResolvedCard.clear();
        if (previousCard != null) {
            mResolvedCard.put(type, previousCard);
        }
    }

    /**
     * release the resolved card by card type.
     *
     * @param type card type
     */
    public synchronized void releaseResolvedCard(long type) {
        // Removing a type that is not cached leaves the map unchanged.
        mResolvedCard.remove(type);
    }

    /**
     * set resolved card to manager
     *
     * @param type card type
     * @param card ResolvedCard
     */
    public synchronized void setResolvedCard(long type, ResolvedCard card) {
        // Replaces any card already cached for the type.
        mResolvedCard.put(type, card);
    }
}
