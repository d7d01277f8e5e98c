package com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.interval;

/**
 * Side of an interval node; only LEFT and RIGHT exist.
 */
enum IntervalNode$Direction {
  LEFT,
  RIGHT
}
