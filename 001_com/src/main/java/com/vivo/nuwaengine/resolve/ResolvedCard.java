/*
 * Holds the state of one resolved card: its zip name, parsed AppletInfo, root view and
 * ResourceLoader, the id and action maps built from the manifest, and its update helper.
 * AppletViewResolver fills it in while resolving and calls reset when the card is replaced or
 * released.
 */
package com.vivo.nuwaengine.resolve;

import android.view.View;

import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.update.AppletCardUpdateHelper;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * It represents a Card with resolved resources.
 */
public class ResolvedCard {

  /**
   * Not cleared by reset, so it keeps its value after the rest of the state is dropped.
   */
  private long cardType;

  private String appletZipName;

  private String packageName;

  private AppletInfo appletInfo;

  private View resolvedView;

  /**
   * Created once in the constructor and only cleared by reset, so lookups never hit a null map.
   * getDimenValue returns null for an unknown name.
   */
  private HashMap<String, String> dimenValues;

  private ResourceLoader resourceLoader;

  private HashMap<String, Integer> storedIds;

  private HashMap<Integer, ActionInfo> storedActions;

  private AppletCardUpdateHelper appletUpdateHelper;

  private Element rootElement;

  public ResolvedCard() {
    dimenValues = new HashMap<String, String>();
  }

  public AppletInfo getAppletInfo() {
    return appletInfo;
  }

  public AppletCardUpdateHelper getAppletUpdateHelper() {
    return appletUpdateHelper;
  }

  public String getAppletZipName() {
    return appletZipName;
  }

  public long getCardType() {
    return cardType;
  }

  public String getDimenValue(String dimenName) {
    return dimenValues.get(dimenName);
  }

  public String getPackageName() {
    return packageName;
  }

  public View getResolvedView() {
    return resolvedView;
  }

  public ResourceLoader getResourceLoader() {
    return resourceLoader;
  }

  public Element getRootElement() {
    return rootElement;
  }

  /**
   * These are the same map instances that createView stores in the root view's tags, so a change
   * made through either path is seen by both.
   */
  public HashMap<Integer, ActionInfo> getStoredActions() {
    return storedActions;
  }

  public HashMap<String, Integer> getStoredIds() {
    return storedIds;
  }

  /**
   * reset the card's resolved state.
   */
  public void reset() {
    // Clears everything except cardType and rootElement. The dimension map is cleared rather than
    // set to null, so setDimenValue still works after a reset. The ResourceLoader is only
    // dereferenced here; AppletViewResolver's release methods clear it first.
    appletZipName = null;
    packageName = null;
    appletInfo = null;
    resolvedView = null;
    resourceLoader = null;
    appletUpdateHelper = null;
    storedIds = null;
    storedActions = null;
    dimenValues.clear();
  }

  public void setAppletInfo(AppletInfo appletInfo) {
    this.appletInfo = appletInfo;
  }

  public void setAppletUpdateHelper(AppletCardUpdateHelper appletUpdateHelper) {
    this.appletUpdateHelper = appletUpdateHelper;
  }

  public void setAppletZipName(String appletZipName) {
    this.appletZipName = appletZipName;
  }

  public void setCardType(long cardType) {
    this.cardType = cardType;
  }

  public void setDimenValue(String dimenName, String dimenVal) {
    dimenValues.put(dimenName, dimenVal);
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setResolvedView(View resolvedView) {
    this.resolvedView = resolvedView;
  }

  public void setResourceLoader(ResourceLoader resourceLoader) {
    this.resourceLoader = resourceLoader;
  }

  public void setRootElement(Element rootElement) {
    this.rootElement = rootElement;
  }

  public void setStoredActions(HashMap<Integer, ActionInfo> storedActions) {
    this.storedActions = storedActions;
  }

  public void setStoredIds(HashMap<String, Integer> storedIds) {
    this.storedIds = storedIds;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("cardInfo: \n");
    // The output covers only type, zip name and package name.
    builder.append("cardType: " + getCardType());
    builder.append(", appletZipName: " + getAppletZipName());
    builder.append(", packageName: " + getPackageName());
    return builder.toString();
  }

}
