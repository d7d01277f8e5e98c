// Stand-in for MMKV (com.tencent:mmkv), whose storage engine is native code a desktop JVM cannot load: the log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
