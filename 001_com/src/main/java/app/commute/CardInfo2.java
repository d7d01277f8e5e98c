/*
 * Mutable holder for one card's display data: six public String fields for icon URL, title,
 * subtitle, summary, category and target URL, each with a plain getter and setter. Setters store
 * the given reference without checks, so any field may be null, and a new instance starts with
 * every field null.
 */
package app.commute;

public class CardInfo2 {

  public static final String DEFAULT_VALUE = null;
  public String iconUrl;
  public String title;
  public String subtitle;
  public String summary;
  public String category;
  public String targetUrl;

  public String getIconUrl() {
    return iconUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getCategory() {
    return category;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public String getSummary() {
    return summary;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }
}
