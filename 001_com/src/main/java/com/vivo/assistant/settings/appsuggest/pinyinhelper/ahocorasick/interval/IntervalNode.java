/*
 * Holds only a nested enum naming two directions, LEFT and RIGHT.
 */
package com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.interval;

final class IntervalNode {
    enum Direction {
      LEFT,
      RIGHT
    }
}
