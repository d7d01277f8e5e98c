package com.vivo.assistant.recservice.multiterminal

class Constant {
   /**
    * Compile-time constants are inlined into callers, so changing a value means rebuilding every
    * module that uses it.
    */
   companion object{
      // watch service action
     const val WATCH_PENDING_INTENT_ACTION = "com.vivo.assistant.watch.rec.action"

      // copilot service action
      const val COPILOT_PENDING_INTENT_ACTION = "com.vivo.assistant.copilot.rec.action"

      // copilot ai 桌面精灵需要支持天气服务的AIE_VERSION
      const val WEATHER_SUPPORT_AIE_VERSION = 40;

      // copilot ai 桌面精灵自动翻页默认设置
      const val AUTO_PAGE_DEFAULT_TIME = 5000L;

      // copilot ai 桌面精灵自动翻页设置借口的configType
      const val AUTO_PAGE_CONFIG = "autoPageConfig";

   }
}
