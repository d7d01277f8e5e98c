/*
 * Mutable closed interval [start, end], ordered by start and then by end, and equal to any
 * Intervalable with the same bounds.
 */
package com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.interval;

public class SimpleInterval implements Intervalable {

  public int start;
  public int end;

  @Override
  public int compareTo(Object o) {
    if (!(o instanceof Intervalable)) {
      return -1;
    }
    int otherStart = ((Intervalable) o).getStart();
    int otherEnd = ((Intervalable) o).getEnd();
    int diff = start - otherStart;
    if (diff == 0) {
      diff = end - otherEnd;
    }
    return diff;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Intervalable)) {
      return false;
    }
    return start == ((Intervalable) obj).getStart()
        && end == ((Intervalable) obj).getEnd();
  }

  @Override
  public int getEnd() {
    return end;
  }

  @Override
  public int getStart() {
    return start;
  }

  @Override
  public int hashCode() {
    // Equal bounds give equal hashes, so this stays consistent with equals; 105:7 and 5:7 also
    // share a hash.
    return start % 100 + end % 100;
  }

  @Override
  public int size() {
    // Both ends are counted, so 3:7 has size 5.
    return end - start + 1;
  }

  @Override
  public String toString() {
    return start + ":" + end;
  }

}
