/*
 * Declares a contract for turning a ContentValuesList into a String. It also carries a built-in
 * JSON text that lists six scenes and the app packages that serve each one. The JSON is a
 * compile-time constant, so code can read it through the interface name without any implementing
 * class. The parse method must be supplied by an implementing class. In this file the two members
 * stand apart: parse receives no reference to the constant, and neither refers to the other.
 */
package com.vivo.assistant.datachannel.obrivik.config;

import vivo.app.configuration.ContentValuesList;

/**
 * Interface fields are implicitly public, static and final, and interface methods implicitly
 * public and abstract, so the explicit modifiers below change nothing. In the embedded JSON, every
 * title, desc, detail and appName value is written as a key, then '#', then fallback text. Every
 * number and boolean is a quoted string: type "1", sysSupportVer "2" and defValue "true". A reader
 * must convert these; type "1" equals ObrivikSceneType.TYPE_ONE only after integer parsing. Icons
 * are a web address for four scenes and a bare name for SHOW and COURSE. The tabs and "\n" escapes
 * are JSON whitespace and do not change the parsed data.
 */
public interface IParser {
    /**
     * A JSON array with one object per scene, in the order HEALTH_REGISTER, TAKEOUT, TAXI,
     * NAVIGATION, SHOW, COURSE. Each scene value equals a constant in ObrivikScenes.
     */
    public final static String LOCAL_OBRIVIK_CONFIG = "[\n" +
            "{\n" +
            "    \"scene\":\"HEALTH_REGISTER\",\n" +
            "    \"sceneSwitchKey\":\"obrivik_scene_HEALTH_REGISTER\",\n" +
            "    \"sceneTitle\":\"obrivik_id_title_health_register#医疗挂号\",\n" +
            "    \"desc\":\"obrivik_id_desc_v2_health_register#支持最新版本的“支付宝”应用。该功能当前仅支持江苏、浙江、上海地区部分医院。\",\n" +
            "    \"detail\":\"obrivik_id_detail_health_register#挂号详细\",\n" +
            "    \"icon\":\"https://photo-storage.example/atom-obrivik1/health_register.png\",\n" +
            "    \"type\":\"1\",\n" +
            "    \"defValue\":\"true\",\n" +
            "\t\"sysSupportVer\":\"2\",\n" +
            "    \"sources\":[\n" +
            "        {\n" +
            "            \"pkgName\":\"com.eg.android.AlipayGphone\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_alipay#支付宝\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_alipay#支付宝介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_health_register_com_eg_android_AlipayGphone\",\n" +
            "            \"extra\":\"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"extra\":\"\"\n" +
            "},\n" +
            "{\n" +
            "    \"scene\":\"TAKEOUT\",\n" +
            "    \"sceneSwitchKey\":\"obrivik_scene_TAKEOUT\",\n" +
            "    \"sceneTitle\":\"obrivik_id_title_takeout#外卖\",\n" +
            "    \"desc\":\"obrivik_id_desc_v2_7_takeout#支持最新版本的“美团”“美团外卖”“饿了么”“淘宝”“京东”“朴朴”或“支付宝”应用。“支付宝”中仅支持“饿了么”小程序。\",\n" +
            "    \"detail\":\"obrivik_id_detail_takeout#外卖详细\",\n" +
            "    \"icon\":\"https://photo-storage.example/atom-obrivik1/takeout.png\",\n" +
            "    \"type\":\"1\",\n" +
            "    \"defValue\":\"true\",\n" +
            "\t\"sysSupportVer\":\"2\",\n" +
            "    \"sources\":[\n" +
            "        {\n" +
            "            \"pkgName\":\"com.eg.android.AlipayGphone\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_alipay#支付宝\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_alipay#支付宝介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_com_eg_android_AlipayGphone\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"me.ele\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_ele#饿了么\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_ele#饿了么介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_me_ele\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.sankuai.meituan\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_meituan#美团\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_meituan#美团介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_meituan\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.sankuai.meituan.takeoutnew\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_meituan_takeoutnew#美团外卖\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_meituan_takeoutnew#美团外卖介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_meituan_takeoutnew\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.jingdong.app.mall\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_jingdong_new#京东外卖\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_jingdong_new#京东外卖介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_jingdong_pkg\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.taobao.taobao\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_taobao#淘宝\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_taobao#美团介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_taobao\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.pupumall.customer\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_pupu#朴朴\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_pupu#朴朴介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_pupu\",\n" +
            "            \"extra\":\"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"extra\":\"\"\n" +
            "},\n" +
            "{\n" +
            "    \"scene\":\"TAXI\",\n" +
            "    \"sceneSwitchKey\":\"obrivik_didicar_notification\",\n" +
            "    \"sceneTitle\":\"obrivik_selector_didicar#打车\",\n" +
            "    \"desc\":\"obrivik_selector_taxi_category_text3#支持最新版本的“滴滴出行”“百度地图”“高德地图”“哈啰”或“支付宝”应用。“支付宝”中仅支持“高德打车”小程序。\",\n" +
            "    \"detail\":\"obrivik_id_detail_taxi#打车详细\",\n" +
            "    \"icon\":\"https://photo-storage.example/atom-obrivik1/obrivik_icon_taxi.png\",\n" +
            "    \"type\":\"1\",\n" +
            "    \"defValue\":\"true\",\n" +
            "\t\"sysSupportVer\":\"2\",\n" +
            "    \"sources\":[\n" +
            "        {\n" +
            "            \"pkgName\":\"com.eg.android.AlipayGphone\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_alipay#支付宝\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_alipay#支付宝介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_taxi_com_eg_android_AlipayGphone\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.autonavi.minimap\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_gaode#高德\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_gaode#高德介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_taxi_com_autonavi_minimap\",\n" +
            "            \"extra\":\"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"extra\":\"\"\n" +
            "},\n" +
            "{\n" +
            "    \"scene\":\"NAVIGATION\",\n" +
            "    \"sceneSwitchKey\":\"obrivik_bdwc_notification\",\n" +
            "    \"sceneTitle\":\"bike_walking_navigation#骑行步行导航\",\n" +
            "    \"desc\":\"bike_walking_navigation_category_text_new2#支持最新版本的“百度地图”或“高德地图”应用。\",\n" +
            "    \"detail\":\"obrivik_id_detail_navigation#导航详细\",\n" +
            "    \"icon\":\"https://photo-storage.example/atom-obrivik1/obrivik_icon_navi.png\",\n" +
            "    \"type\":\"1\",\n" +
            "    \"defValue\":\"true\",\n" +
            "\t\"sysSupportVer\":\"2\",\n" +
            "    \"sources\":[\n" +
            "        {\n" +
            "            \"pkgName\":\"com.autonavi.minimap\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_gaode#高德\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_gaode#高德介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_notification_com_autonavi_minimap\",\n" +
            "            \"extra\":\"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"extra\":\"\"\n" +
            "},\n" +
            "{\n" +
            "    \"scene\":\"SHOW\",\n" +
            "    \"sceneSwitchKey\":\"obrivik_performance_notification\",\n" +
            "    \"sceneTitle\":\"performance_title#演出\",\n" +
            "    \"desc\":\"performance_atomic_subtitle_v1#提供抢票提醒、开场提醒等服务。支持最新版本的“大麦”“秀动”应用。\",\n" +
            "    \"detail\":\"obrivik_id_detail_show#演出详细\",\n" +
            "    \"icon\":\"ic_obrivik_notification_performance\",\n" +
            "    \"type\":\"1\",\n" +
            "    \"defValue\":\"true\",\n" +
            "\t\"sysSupportVer\":\"2\",\n" +
            "    \"sources\":[\n" +
            "        {\n" +
            "            \"pkgName\":\"cn.damai\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_damai#大麦\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_damai#大麦介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_cn_damai\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.showstartfans.activity\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_showstartfans#秀动\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_showstartfans#秀动介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_com_showstartfans_activity\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.vivo.assistant\",\n" +
            "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
            "            \"appName\":\"obrivik_id_appname_assistant#小V建议\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_assistant#小V建议介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_com_vivo_assistant\",\n" +
            "            \"extra\":\"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"extra\":\"\"\n" +
            "},\n" +
            "{\n" +
            "    \"scene\":\"COURSE\",\n" +
            "    \"sceneSwitchKey\":\"obrivik_superclass_notification\",\n" +
            "    \"sceneTitle\":\"superclass_course#超级课程表\",\n" +
            "    \"desc\":\"obrivik_selector_superclass_desc#支持最新版本的“超级课程表”应用。\",\n" +
            "    \"detail\":\"obrivik_id_detail_course#课程详细\",\n" +
            "    \"icon\":\"ic_notification_superclass\",\n" +
            "    \"type\":\"1\",\n" +
            "    \"defValue\":\"true\",\n" +
            "\t\"sysSupportVer\":\"2\",\n" +
            "    \"sources\":[\n" +
            "        {\n" +
            "            \"pkgName\":\"com.xtuone.android.syllabus\",\n" +
            "            \"icon\":\"ic_notification_superclass\",\n" +
            "            \"appName\":\"obrivik_id_appname_superclass#超级课程表\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_superclass#课程介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_notification_com_xtuone_android_syllabus\",\n" +
            "            \"extra\":\"\"\n" +
            "        },\n" +
            "\t\t{\n" +
            "            \"pkgName\":\"com.vivo.assistant\",\n" +
            "            \"icon\":\"ic_notification_superclass\",\n" +
            "            \"appName\":\"obrivik_id_appname_assistant#小V建议\",\n" +
            "            \"defValue\":\"true\",\n" +
            "            \"desc\":\"obrivik_id_appdesc_assistant#小V建议介绍\",\n" +
            "            \"type\":\"1\",\n" +
            "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_com_vivo_assistant\",\n" +
            "            \"extra\":\"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"extra\":\"\"\n" +
            "}\n" +
            "]";

    /**
     * Takes the whole ContentValuesList and returns a single String. The signature declares no
     * checked exception, so an implementation cannot pass a checked parse error to its callers. It
     * has to signal failure through the returned value or an unchecked exception. The declaration
     * sets no rule for a null or empty list, so each implementing class decides what those inputs
     * yield.
     */
    public String parse(ContentValuesList contentValuesList);



}
