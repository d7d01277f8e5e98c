package com.vivo.nuwaengine.resolve;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.nuwaengine.exception.ResolverException;
import com.vivo.nuwaengine.update.OnCardContentChangeListener;

import java.util.HashMap;

/**
 * ResolverOptions, it is the configuration of the applet card resolver engine.
 */
public class ResolverOptions {

  /**
   * Builder of ResolverOptions.
   */
  public static class Builder {

    private String appletStoragePath;
    private boolean debug;
    private String appletServerAddress;
    private boolean interceptClickEvent;
    private Context context;
    private HashMap<String, String> tokens;
    private OnCardContentChangeListener onCardContentChangeListener;

    /**
     * Create a builder for creating {@link ResolverOptions} instances.
     *
     * @param context the specified context
     */
    public Builder(Context context) {
      this.context = context;
      this.debug = false;
      this.appletServerAddress = "https://cards.example/card/list/v1?";
      this.interceptClickEvent = false;
      tokens = new HashMap<String, String>();
    }

    /**
     * add this common token.
     *
     * @param key the token's tag.
     * @param value the token's value.
     * @return current builder for setting more options.
     */
    public Builder addGlobalToken(String key, String value) {
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
        throw new ResolverException(
          "addGlobalToken error for params is empty!" + "(key:" + key + ",value:" + value + ")");
      }
      tokens.put(key, value);
      return this;
    }

    /**
     * create the ResolverOptions instances.
     *
     * @return the options.
     */
    public ResolverOptions build() {
      return new ResolverOptions(this);
    }

    /**
     * remove the specified token.
     *
     * @param key the tag of the token to remove.
     * @return current builder for setting more options.
     */
    public Builder removeGlobalToken(String key) {
      if (TextUtils.isEmpty(key)) {
        throw new ResolverException(
                "addGlobalToken error for params is empty!" + "(key:" + key + ")");
      }
      tokens.remove(key);
      return this;
    }

    /**
     * set the address of the applet server.
     *
     * @param address the server address.
     * @return current builder for setting more options.
     */
    public Builder setAppletServerAddress(String address) {
      this.appletServerAddress = address;
      return this;
    }

    /**
     * set the storage path of the applet cards' zip packages.
     *
     * @param path a storage path.
     * @return current builder for setting more options.
     */
    public Builder setAppletStoragePath(String path) {
      this.appletStoragePath = path;
      return this;
    }

    /**
     * set the debug mode.
     *
     * @param debugMode if it is debugging.
     * @return current builder for setting more options.
     */
    public Builder setDebugMode(boolean debugMode) {
      this.debug = debugMode;
      return this;
    }

    /**
     * set whether click events are intercepted.
     *
     * @param consumeTouchEvent if click events are intercepted.
     * @return current builder for setting more options.
     */
    public Builder setInterceptClickEvent(boolean consumeTouchEvent) {
      this.interceptClickEvent = consumeTouchEvent;
      return this;
    }

    /**
     * set the listener to update views.
     *
     * @param listener the update listener.
     * @return current builder for setting more options.
     */
    public Builder setOnCardContentChangeListener(OnCardContentChangeListener listener) {
      this.onCardContentChangeListener = listener;
      return this;
    }
  }

  private String appletStoragePath;
  private boolean debug;
  private String appletServerAddress;
  private boolean interceptClickEvent;
  private Context context;
  private HashMap<String, String> tokens;
  private OnCardContentChangeListener onCardContentChangeListener;

  private ResolverOptions(Builder builder) {
    this.appletStoragePath = builder.appletStoragePath;
    this.debug = builder.debug;
    this.appletServerAddress = builder.appletServerAddress;
    this.interceptClickEvent = builder.interceptClickEvent;
    this.context = builder.context;
    this.tokens = builder.tokens;
    this.onCardContentChangeListener = builder.onCardContentChangeListener;
  }

  public String getAppletServerAddress() {
    return appletServerAddress;
  }

  public String getAppletStoragePath() {
    return appletStoragePath;
  }

  public Context getContext() {
    return context;
  }

  public HashMap<String, String> getGlobalTokens() {
    return tokens;
  }

  public OnCardContentChangeListener getOnCardContentChangeListener() {
    return onCardContentChangeListener;
  }

  public boolean isDebugMode() {
    return debug;
  }

  public boolean isInterceptClickEvent() {
    return interceptClickEvent;
  }

}
