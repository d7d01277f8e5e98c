/*
 * Read-only contract for an integer span: start, end, size, and ordering through Comparable.
 */
package com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.interval;

public interface Intervalable extends Comparable {

  public int getStart();

  public int getEnd();

  public int size();
}
