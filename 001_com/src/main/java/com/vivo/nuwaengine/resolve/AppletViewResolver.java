/*
 * Turns an applet card's zip package into a live Android view tree and caches one resolved card
 * per card type. getResolvedCard(long, String, Context, ViewGroup) opens the package's
 * manifest.xml through a ResourceLoader and parses it with namespaces turned on. It reads the root
 * element's attributes into an AppletInfo, then createView builds views recursively from the first
 * ViewGroup element. Each view keeps its parsed properties under an internal tag until its parent
 * exists; the layout properties are then applied and the tag is cleared. Generated ids and actions
 * collect in two maps shared by the whole recursion. setResolveOptions must be called before any
 * card is resolved.
 */
package com.vivo.nuwaengine.resolve;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.update.AppletCardUpdateHelper;
import com.vivo.nuwaengine.util.AppletConstant;
import com.vivo.nuwaengine.util.Logit;
import com.vivo.nuwaengine.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * AppletViewResolver is a singleton class contains all the cards resolved, it does the follow work:
 * </p>
 * <p>
 * 1. load the card's manifest file, and parse the basic information of the card; 2.
 * cache the resolved view and relative resources for each card;
 * </p>
 */
public class AppletViewResolver {

  /**
   * Created lazily by getInstance; the constructor is private, so no other code path makes one.
   */
  private static AppletViewResolver sInstance;

  /**
   * Resolved cards keyed by card type. An entry is replaced when the zip name changes or its view
   * is null, and removed when resolution throws or a release method runs.
   */
  private LongSparseArray<ResolvedCard> mStoredCards;

  /**
   * Null until setResolveOptions is called; getResolvedCard returns null while it is unset, and
   * createView reads its content change listener from it.
   */
  private ResolverOptions mOptions;

  private static final String TAG = "AppletViewResolver";

  private AppletViewResolver() {
    mStoredCards = new LongSparseArray<>();
    mOptions = null;
  }

  /**
   * Builds the card's view tree and records the id and action maps on the root view and on the
   * card already stored under cardType. getElementsByTagName searches all descendants, so the
   * first ViewGroup element in document order becomes the root. Returns null when there is no such
   * element or the root cannot be built.
   */
  private View createView(Context context, Element manifestXmlRootElement,
      ResourceLoader resourceLoader, ViewGroup parentView, long cardType) {

    // Both maps are shared by every recursive createViewInternal call: style name to generated
    // view id, and generated id to action.
    final HashMap<String, Integer> storedIds = new HashMap<>();
    final HashMap<Integer, ActionInfo> storedActions = new HashMap<>();
    NodeList viewGroups = manifestXmlRootElement.getElementsByTagName("ViewGroup");
    if (viewGroups.getLength() == 0) {
      Logit.e(TAG, "invalid xml structure, should contain one root layout");
      return null;
    }

    View resolvedView = createViewInternal(
        context, (Element) viewGroups.item(0), storedActions, storedIds, resourceLoader);
    if (resolvedView == null) {
      return null;
    }

    // The root has no parent built by createViewInternal, so its layout properties are applied
    // here against the caller's container; children got theirs inside the recursion.
    if (resolvedView.getTag(AppletConstant.INTERNAL_TAG_ID) != null) {
      PropertyHelper.applyLayoutProperties(resolvedView,
          (List<ViewProperty>) resolvedView.getTag(AppletConstant.INTERNAL_TAG_ID), parentView,
          storedIds, resourceLoader);
    }
    // Clearing the internal tag drops the property list, while the id and action maps stay
    // reachable from the root view through their own tags.
    resolvedView.setTag(AppletConstant.INTERNAL_TAG_ID, null);
    resolvedView.setTag(AppletConstant.VIEW_ID_TAG, storedIds);
    resolvedView.setTag(AppletConstant.ACTIONS_TAG, storedActions);

    // getResolvedCard stored the new card under cardType before calling this method, so the lookup
    // finds that card.
    ResolvedCard storedCard = getResolvedCard(cardType);
    if (storedCard != null) {
      storedCard.setStoredIds(storedIds);
      storedCard.setStoredActions(storedActions);
      storedCard.setResolvedView(resolvedView);
      // The helper takes the zip name and loader that getResolvedCard set on the card before it
      // parsed the manifest.
      storedCard.setAppletUpdateHelper(
          new AppletCardUpdateHelper(cardType,
          storedCard.getAppletZipName(), storedCard.getResourceLoader(),
          resolvedView, mOptions.getOnCardContentChangeListener(), context));
    }
    return resolvedView;
  }

  /**
   * Instantiates a view class by name through its one-argument Context constructor. A name without
   * a dot is looked up in android.widget, so TextView becomes android.widget.TextView. Returns
   * null when the class is missing, is not a View, or has no such constructor.
   */
  private View createViewFromTag(Context context, String name) {
    View view;
    if (!name.contains(".")) {
      name = "android.widget." + name;
    }
    try {
      // Passing false for initialize defers the class's static initializers until the View check
      // has passed and an instance is made.
      Class<?> clazz = Class.forName(name, false, AppletViewResolver.class.getClassLoader());
      if (!View.class.isAssignableFrom(clazz)) {
        Logit.e(TAG, "createViewFromTag, not a View class: " + name);
        return null;
      }
      view = clazz.asSubclass(View.class).getConstructor(Context.class).newInstance(context);
    } catch (Exception e) {
      Logit.e(TAG, "createViewFromTag, create View error", e);
      view = null;
    }

    return view;
  }

  /**
   * Recursively creates the view for one View or ViewGroup element; its class comes from the name
   * attribute in the property namespace. Style properties are applied at once. Layout properties
   * wait on the INTERNAL_TAG_ID tag until the parent ViewGroup exists, because applying them needs
   * that parent.
   */
  private View createViewInternal(Context context, Element element,
      HashMap<Integer, ActionInfo> actions, HashMap<String, Integer> storeIds,
      ResourceLoader resourceLoader) {
    String name = element.getAttributeNS("http://schemas.android.com/apk/res/property", "name");
    if (TextUtils.isEmpty(name)) {
      Logit.e(TAG, "view/viewGroup's name can not be empty");
      return null;
    }

    View createdView = createViewFromTag(context, name);
    if (createdView == null) {
      Logit.e(TAG, "can not create view/ViewGroup: " + name);
      return null;
    }

    Logit.d(TAG, "[createViewInternal] parse class Name: " + createdView.getClass().getName());
    ArrayList<ViewProperty> properties = new ArrayList<>();
    ArrayList<ActionInfo> actionInfos = new ArrayList<>();
    // Action-prefixed attributes become ActionInfo entries and name and item_layout are skipped;
    // every other attribute becomes a ViewProperty.
    parseViewInfo(element, properties, actionInfos);

    // Kept on the view so the parent, or createView for the root, can apply layout properties
    // after the view has been added.
    createdView.setTag(AppletConstant.INTERNAL_TAG_ID, properties);

    String styleName = null;
    try {
      // A failure in the style step is only logged. The view is still used, but without a style
      // name, so it gets no id and registers no actions.
      styleName = PropertyHelper.applyStyleProperties(createdView, properties, resourceLoader);
    } catch (Exception e) {
      Logit.e(TAG, "apply style property error", e);
    }

    // Only a view with a style name gets a generated id and registers its actions under that id.
    // If two views share a style name, storeIds keeps the id of the later one.
    if (!TextUtils.isEmpty(styleName)) {
      int id = View.generateViewId();
      storeIds.put(styleName, id);
      createdView.setId(id);
      for (ActionInfo actionInfo : actionInfos) {
        actionInfo.setId(styleName);
        actions.put(id, actionInfo);
      }
    }
    // Only ViewGroups recurse; child elements of a plain View are ignored.
    if (createdView instanceof ViewGroup) {
      ViewGroup rootViewGroup = (ViewGroup) createdView;
      List<View> childViews = new ArrayList<>();
      NodeList childNodes = element.getChildNodes();
      if (childNodes != null && childNodes.getLength() > 0) {
        Logit.i(TAG, "viewGroup, child nodes: " + childNodes.getLength());
        // Text and comment nodes are skipped; only elements named View or ViewGroup are built. A
        // child that fails to build is dropped without stopping its siblings.
        for (int i = 0; i < childNodes.getLength(); ++i) {
          Node nodeItem = childNodes.item(i);
          Logit.i(TAG, "nodeName: " + nodeItem.getNodeName());
          if ("View".equals(nodeItem.getNodeName()) || "ViewGroup".equals(nodeItem.getNodeName())) {
            View child = createViewInternal(
                context, (Element) childNodes.item(i), actions, storeIds, resourceLoader);
            if (child != null) {
              childViews.add(child);
              rootViewGroup.addView(child);
            }
          }
        }
      }
      // Layout properties are applied in a second pass, after every child has been added to
      // rootViewGroup and all their ids are in storeIds.
      for (View item : childViews) {
        Logit.i(TAG, "start apply layout style, view: " + item);
        List<ViewProperty> itemProperties =
            (List<ViewProperty>) item.getTag(AppletConstant.INTERNAL_TAG_ID);
        PropertyHelper.applyLayoutProperties(item, itemProperties, rootViewGroup, storeIds,
            resourceLoader);
        // Cleared once applied, so the property list is not kept on the view.
        item.setTag(AppletConstant.INTERNAL_TAG_ID, null);
      }
    }
    return createdView;
  }

  /**
   * Splits on literal pipes: imei|appVersion gives [imei, appVersion], and an empty or null string
   * gives an empty list. String.split drops trailing empty parts, so a|b| gives [a, b], while a||b
   * keeps an empty middle entry.
   */
  private ArrayList<String> fetchRequestParams(String requestParams) {
    if (TextUtils.isEmpty(requestParams)) {
      return new ArrayList<>();
    }
    ArrayList<String> result = new ArrayList<>();
    // params are separated by a literal '|'
    String[] parts = requestParams.split("\\|");
    for (int i = 0; i < parts.length; ++i) {
      result.add(parts[i]);
    }
    return result;
  }

  /**
   * fetch the singleton instance.
   */
  public static AppletViewResolver getInstance() {
    if (sInstance == null) {
      sInstance = new AppletViewResolver();
    }
    return sInstance;
  }

  /**
   * Reads the card metadata from attributes of the manifest root element in the card namespace.
   * getAttributeNS returns an empty string for an absent attribute, so the empty checks below
   * treat missing and blank values alike.
   */
  private AppletInfo parseAppletCardInfo(Element element) {
    AppletInfo info = new AppletInfo();
    String appletName =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletName");
    String appletVersion =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletVersion");
    String minEngineVersion =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "minEngineVersion");
    String minAppSupportVersion =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
            "minAppSupportVersion");
    String appletPackageName =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletPackageName");
    String appletIcon =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "appletIcon");

    String updateUrl =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "updateUrl");
    String androidPackageName =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "nativePackageName");
    String androidClassName =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "nativeClassName");
    String minHeight =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "minHeight");
    String maxHeight =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "maxHeight");
    String refreshDuration =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "refreshDuration");
    String refreshDurationWifi =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
            "refreshDurationInWifi");
    String preferredJumpDest =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen",
            "preferredJumpDestination");
    String updateInAppStore =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "updateInAppstore");
    String updateClassName =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "updateClassName");
    String requestParams =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "requestParams");
    String updateMode =
        element.getAttributeNS("http://schemas.android.com/apk/res/mirafen", "updatemode");

    {
      // With no explicit mode, a non-empty updateUrl selects network and its absence selects
      // local.
      if (TextUtils.isEmpty(updateMode)) {
        if (!TextUtils.isEmpty(updateUrl)) {
          updateMode = "network";
        } else {
          updateMode = "local";
        }
      }
      // With no explicit request params, three known native package names get a preset
      // pipe-separated list. Any other package keeps the empty value and ends up with an empty
      // list.
      if (TextUtils.isEmpty(requestParams)) {
        if (TextUtils.equals("com.evmerel.theme", androidPackageName)) {
          requestParams =
              "model|promodel|imei|appversion|appvercode|e|apppkgName" +
                  "|av|adrVerName|timestamp|pixel|cs|locale|themetype|elapsedtime|width|height" +
                  "|romVer|sysVer|tt";
        } else if (TextUtils.equals("com.android.bbkmusic", androidPackageName)) {
          requestParams = "imei|appVersion";
        } else if (TextUtils.equals("com.vivo.browser", androidPackageName)) {
          requestParams = "netType|imei|appId";
        }
      }
    }

    info.setAppletName(appletName);
    info.setMirafenVersion(minEngineVersion);
    info.setAppletVersion(appletVersion);
    info.setAppletIcon(appletIcon);
    info.setNativeClassName(androidClassName);
    info.setNativePackageName(androidPackageName);
    info.setUpdateUrl(updateUrl);
    info.setAppletPackageName(appletPackageName);
    info.setMinAppSupportVersion(minAppSupportVersion);
    info.setMinHeight(minHeight);
    info.setMaxHeight(maxHeight);
    // In local mode refreshDuration is never set on the info, so it keeps AppletInfo's own
    // default; the Wi-Fi duration is set in every mode.
    if (TextUtils.equals(updateMode, "local")) {
      Logit.d(TAG, "ignore refresh duration for local update mode");
    } else {
      info.setRefreshDuration(refreshDuration);
    }
    info.setRefreshDurationInWifi(refreshDurationWifi);
    // Only the exact value apk maps to 0; anything else, including a missing attribute, maps to 1.
    int preferedJumpDest = TextUtils.equals(preferredJumpDest, "apk") ? 0 : 1;
    info.setPreferredJumpDest(preferedJumpDest);
    // Boolean.valueOf(String) returns true only for true in any letter case, so a missing or
    // different value gives false.
    try {
      info.setUpdateInAppStore(Boolean.valueOf(updateInAppStore));
    } catch (Exception e) {
      Logit.e(TAG, "invalid boolean format", e);
      info.setUpdateInAppStore(true);
    }
    info.setRequestParams(fetchRequestParams(requestParams));
    info.setUpdateMode(updateMode);
    return info;
  }

  /**
   * Sorts one element's attributes by local name and prefix; both are available because the parser
   * is namespace-aware. An action-prefixed attribute adds ActionInfo(localName, value), and a name
   * or item_layout attribute is dropped. Any other attribute, whatever its prefix, adds
   * ViewProperty(localName, value). Namespace declarations on the element also appear among the
   * attributes and so land in properties.
   */
  private void parseViewInfo(
      Element element, ArrayList<ViewProperty> properties, ArrayList<ActionInfo> actions) {
    NamedNodeMap attributes = element.getAttributes();
    Logit.i(TAG, "parse ViewGroup, attrCount: " + attributes.getLength());
    for (int i = 0; i < attributes.getLength(); ++i) {
      Node node = attributes.item(i);
      String attributeName = node.getLocalName();
      String prefix = node.getPrefix();
      String attributeValue = node.getNodeValue();
      Logit.i(TAG, "parseViewInfo, attributeName: " + attributeName + ", attributeValue: "
          + attributeValue + ", prefix: " + prefix);
      if ("name".equals(attributeName) || "action".equals(prefix)
          || "item_layout".equals(attributeName)) {
        if ("action".equals(prefix)) {
          actions.add(new ActionInfo(attributeName, attributeValue));
        }
      } else {
        Logit.i(TAG, "property, name: " + attributeName + ", value: " + attributeValue);
        properties.add(new ViewProperty(attributeName, attributeValue));
      }
    }
    Logit.i(TAG, "end of parseViewInfo, properities size: " + properties.size()
        + ", action size: " + actions.size() + "\n\n");
  }

  /**
   * getter.
   */
  public ResolverOptions getOptions() {
    return mOptions;
  }

  /**
   * getter, an alias of {@link #getOptions()}.
   */
  public ResolverOptions getResolveOptions() {
    return mOptions;
  }

  /**
   * <p>
   * getResolvedCard, resolve the card with the zip package on the appleStoragePath.
   * </p>
   * <p>
   * if a card with the specified card type has been resolved if yes:
   * <ol>
   * <li>check if the zip package name is changed;</li>
   * <li>check if the card's have been created and not removed;</li>
   * </ol>
   * otherwise, create the view for this card and return the new created view.
   * </p>
   *
   * @param cardType the unique id of this card.
   * @param zipPackageName the zip name of this card's resources.
   * @param context a valid context.
   * @param container the parent viewgroup of this card.
   * @return the resolved card, or null if resolve failed.
   * @see ResolvedCard
   * @see #releaseResolvedCard(long)
   * @see #releaseOtherCardsExcept(long)
   * @see #releaseAllCards()
   */
  public synchronized ResolvedCard getResolvedCard(long cardType,  String zipPackageName,
      Context context, ViewGroup container) {
    // The storage path and the change listener used below both come from the options.
    if (mOptions == null) {
      Logit.e(TAG, "please set ResolveOptions before start resolve a card");
      return null;
    }
    ResolvedCard returnedCard = null;
    InputStream is = null;
    // The one-argument overload only reads the cache; it never resolves.
    ResolvedCard storedCard = getResolvedCard(cardType);
    Logit.d(TAG, "getResolvedCard: resolvedCard=" + storedCard);

    // A fresh card replaces the stored one when none exists or the zip name differs, and the old
    // card is reset.
    if (storedCard == null || !TextUtils.equals(zipPackageName, storedCard.getAppletZipName())) {
      Logit.d(TAG, "getResolvedCard: create new view");
      if (storedCard != null) {
        storedCard.reset();
      }
      returnedCard = new ResolvedCard();
      // The new card is cached before parsing because createView looks it up by cardType to attach
      // ids, actions and the update helper.
      mStoredCards.put(cardType, returnedCard);
    } else {
      View resolvedView = storedCard.getResolvedView();
      // A cached card whose view is null is rebuilt from scratch as well.
      if (resolvedView == null) {
        Logit.d(TAG, "getResolvedCard: card present but view is null");
        storedCard.reset();
        returnedCard = new ResolvedCard();
        mStoredCards.put(cardType, returnedCard);
      } else {
        // On reuse the view is detached from any other parent so the caller can add it to
        // container; a view already in container is left in place. The manifest is not parsed
        // again.
        ViewGroup parent = (ViewGroup) resolvedView.getParent();
        if (parent != container && parent != null) {
          parent.removeView(resolvedView);
        }
        Logit.d(TAG, "getResolvedCard: reuse view");
        return storedCard;
      }
    }
    Logit.d(TAG, "start resolve applet card, cardType: " + cardType);

    try {
      ResourceLoader resourceLoader = new ResourceLoader(
          context, zipPackageName, mOptions.getAppletStoragePath());
      returnedCard.setAppletZipName(zipPackageName);
      returnedCard.setResourceLoader(resourceLoader);
      is = resourceLoader.getInputStream("manifest.xml");
      // A missing manifest returns null but leaves the empty card cached with its zip name and
      // loader. A later call with the same zip name then sees a null view and rebuilds.
      if (is == null) {
        Logit.e(TAG, "can not found manifest.xml in zip file");
        return null;
      }

      // Namespace awareness is required by the getAttributeNS lookups and by the prefix and
      // local-name split in parseViewInfo. Entity references are not expanded, and external
      // entities are routed through Utils.NO_EXTERNAL_ENTITIES.
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setEntityResolver(Utils.NO_EXTERNAL_ENTITIES);
      Document document = builder.parse(is);
      Element manifestXmlRootElement = document.getDocumentElement();
      AppletInfo cardInfo = parseAppletCardInfo(manifestXmlRootElement);
      returnedCard.setAppletInfo(cardInfo);
      // createView may return null; the card is still returned with a null view, and the next call
      // for this card rebuilds it.
      View resolvedView =
          createView(context, manifestXmlRootElement, resourceLoader, container, cardType);
      returnedCard.setResolvedView(resolvedView);
    } catch (Exception e) {
      Logit.e(TAG, "read json error", e);
      // Any parse or build exception removes the card from the cache and makes the method return
      // null.
      mStoredCards.remove(cardType);
      returnedCard = null;
    } finally {
      // Runs on every path, including the early return when the manifest is missing.
      Utils.close(is);
    }

    return returnedCard;
  }

  /**
   * release all resolved cards.
   */
  public void releaseAllCards() {
    // Each card's loader is cleared before reset, because reset only drops the reference; the
    // whole cache is emptied afterwards.
    for (int i = 0; i < mStoredCards.size(); i++) {
      ResolvedCard card = mStoredCards.valueAt(i);
      if (card != null) {
        // clear by ResourceLoader
        card.getResourceLoader().clear();
        card.reset();
      }
    }
    mStoredCards.clear();
  }

  /**
   * releaseOtherCardsExcept, release all resolved cards except the card with specified id.
   *
   * @param cardType the card's id.
   * @see #releaseResolvedCard(long)
   * @see #releaseOtherCardsExcept(long)
   * @see #getResolvedCard(long, String, Context, ViewGroup)
   */
  public void releaseOtherCardsExcept(long cardType) {
    // Keys are collected first and removed after the loop, because removing entries while walking
    // the LongSparseArray by index can shift the later indices.
    List<Long> cardsToRemove = new ArrayList<>();
    for (int i = 0; i < mStoredCards.size(); i++) {
      if (mStoredCards.keyAt(i) != cardType) {
        ResolvedCard card = mStoredCards.valueAt(i);
        if (card != null) {
          card.getResourceLoader().clear();
          card.reset();
        }
        cardsToRemove.add(mStoredCards.keyAt(i));
      }
    }
    for (long type : cardsToRemove) {
      mStoredCards.remove(type);
    }
  }

  /**
   * release the specified resolved card.
   *
   * @param cardType the card's id.
   * @see #releaseAllCards()
   * @see #releaseOtherCardsExcept(long)
   * @see #getResolvedCard(long, String, Context, ViewGroup)
   */
  public void releaseResolvedCard(long cardType) {
    // Clears the loader and resets the card before dropping the entry; an unknown cardType changes
    // nothing.
    ResolvedCard card = mStoredCards.get(cardType);
    if (card != null) {
      card.getResourceLoader().clear();
      card.reset();
    }
    mStoredCards.remove(cardType);
  }

  /**
   * setter.
   */
  public void setResolveOptions(ResolverOptions options) {
    // Cards already resolved keep the update helpers they were built with, including the listener
    // from the earlier options.
    mOptions = options;
  }

  /**
   * Pure cache lookup: returns null for an unknown card type and never triggers resolution.
   */
  public ResolvedCard getResolvedCard(long cardType) {
    return mStoredCards.get(cardType);
  }

}
