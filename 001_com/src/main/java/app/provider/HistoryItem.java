package app.provider;

import sync.model.BaseSyncRecord;

/**
 * One row of a travel history table: the common history fields plus the time the card was
 * removed.
 */
public class HistoryItem extends BaseSyncRecord {
  public long removedTime;
}
