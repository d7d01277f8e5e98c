/*
 * Display flags and colors for a card, filled through the nested Builder and copied field by field
 * in the constructor. defaultOptions builds from an untouched Builder: icon, title, footer and
 * shadow shown, time hidden, not expandable.
 */
package com.vivo.assistant.vbs.views.business;

public final class CardViewOptions
{
  public int backgroundColor;
  public boolean expandable;
  public boolean showFooter;
  public boolean showIcon;
  public boolean showShadow;
  public boolean showTime;
  public boolean showTitle;
  public int textColor;
  
  /**
   * Values are copied, so later Builder changes leave an options object already built unchanged.
   */
  public CardViewOptions(Builder paramBuilder)
  {
    this.backgroundColor = paramBuilder.backgroundColor;
    this.showIcon = paramBuilder.showIcon;
    this.showTitle = paramBuilder.showTitle;
    this.showTime = paramBuilder.showTime;
    this.showFooter = paramBuilder.showFooter;
    this.showShadow = paramBuilder.showShadow;
    this.expandable = paramBuilder.expandable;
    this.textColor = paramBuilder.textColor;
  }
  
  public static CardViewOptions defaultOptions()
  {
    return new Builder().build();
  }
  
  public boolean isExpandable()
  {
    return this.expandable;
  }
  
  public static class Builder
  {
    /**
     * Only expandable, footer and time have chaining setters; the other public fields are assigned
     * directly before build.
     */
    public int backgroundColor = -12226561;
    public boolean expandable = false;
    public boolean showFooter = true;
    public boolean showIcon = true;
    public boolean showShadow = true;
    public boolean showTime = false;
    public boolean showTitle = true;
    public int textColor = -1;
    
    public CardViewOptions build()
    {
      return new CardViewOptions(this);
    }
    
    public Builder setExpandable(boolean paramBoolean)
    {
      this.expandable = paramBoolean;
      return this;
    }
    
    public Builder setShowFooter(boolean paramBoolean)
    {
      this.showFooter = paramBoolean;
      return this;
    }
    
    public Builder setShowTime(boolean paramBoolean)
    {
      this.showTime = paramBoolean;
      return this;
    }
  }
}
