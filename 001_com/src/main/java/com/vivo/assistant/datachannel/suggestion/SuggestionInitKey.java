/*
 * Holds only constants, with no methods or logic: a status key, a group of status words, two
 * groups of switch keys and two JSON arrays of default switch settings. In each JSON array, every
 * element names a feature key with a string value, and a list of point switches that pair a
 * pointKey with a pointValue and a pointType. The two arrays share a layout but differ in their
 * values and in which optional fields appear. Nothing here chooses an array or parses it, so any
 * caller has to pick the text, parse it as a JSON array and read the fields it needs.
 */
package com.vivo.assistant.datachannel.suggestion;

/**
 * Fields in an interface are implicitly public static final, and nested interfaces are implicitly
 * public static. Every initializer here is a literal or a concatenation of literals, so each field
 * is a compile-time constant. Java copies such constants into each class that refers to them when
 * that class is compiled. An edit to a key or to a JSON text therefore reaches a user class only
 * when that class is recompiled too. A class can reach these names either by qualifying them or by
 * implementing the interface, which brings them into scope.
 */
public interface SuggestionInitKey {

    /**
     * 用于标识用户开关初始化是否成功
     */
    interface SPKey{

        /**
         * Lookup key text, not a status value itself. Anything saved under this key is found only
         * by the same characters. Changing the literal means a value written earlier under the old
         * text can no longer be read through this constant, and would look missing to the reader.
         * The type of the value kept under the key is not fixed here, so writer and reader have to
         * agree on it. Values from InitStatus are strings, so pairing them with this key needs no
         * conversion.
         */
        String KEY_INIT_STATUS = "init_status";
    }

    /**
     * 初始化状态
     */
    interface InitStatus{
        /**
         * Status words in this group are plain strings, so they compare equal only by exact
         * content through equals, not by identity. A caller should compare against the constant
         * rather than a retyped literal, so both sides always carry the same characters. FAIL and
         * SUCCESS sit in the same group as the four names below, so one status slot can hold any
         * of the six texts. Nothing in the group enforces that only these values are ever stored.
         */
        String FAIL = "fail";
        /**
         * Equality with a stored status works only against this exact text, character for
         * character. Code that tests for this outcome should reference SUCCESS directly, because a
         * hand-written word that differs by even one letter would never match. A value saved with
         * this text stays readable only while the literal is unchanged. Editing the literal makes
         * earlier saved statuses stop matching the constant.
         */
        String SUCCESS = "sucess";
        /**
         * Shares the status group with FAIL and SUCCESS, so a field that holds one of them can
         * also hold this text. What selects MIRAFEN is not decided here. Its text matches no other
         * constant in this interface, so a comparison cannot confuse it with another status word.
         * MirafenSwitchtKeys further down holds switch keys, not status words, and none of those
         * keys equals this string.
         */
        String MIRAFEN = "mirafen";
        /**
         * Another status word in the same group. Its text "aiengine" matches no other value in the
         * interface, which keeps comparisons unambiguous. AieSwitchtKeys holds switch keys such as
         * "take_taxi" and "metro_code", and none of them collides with this status text. A check
         * on this outcome has to use equals against AIENGINE, like the other statuses in the
         * group.
         */
        String AIENGINE = "aiengine";
        /**
         * Status word for the JOVIINCAR case, used as it stands. Like the others, it is compared
         * only by string content. Its text is distinct from every other literal in the file,
         * including the feature keys in the JSON arrays, so storing it next to those keys cannot
         * produce a false match.
         */
        String JOVIINCAR = "joviincar";
        /**
         * Last status word in the group, and the only one with an underscore. It has no "_select"
         * ending, so it differs from every feature key in both JSON arrays even though those keys
         * share its snake_case style. As with the other statuses, comparisons must use this
         * constant's exact text.
         */
        String APP_SUGGEST = "app_suggest";
    }

    /**
     * aiengine建议的key
     */
    interface AieSwitchtKeys {

        /**
         * 叫车建议开关
         */
        String TAKE_TAXI_SUGGEST = "take_taxi";

        /**
         * 出入站码
         */
        String METRO_CODE_SUGGEST = "metro_code";

        /**
         * 个性建议
         */
        String PERSONALIZED_SUGGEST = "personalized";

        /**
         * 考勤建议
         */
        String ATTENDANCE_SUGGEST = "attendance";
    }

  /**
   * Default table in which every element has value "1" and every point switch has pointValue "1".
   * Each pointKey is its element's key joined to the pointType, for example "flight_select" plus
   * "_cp_watch" gives "flight_select_cp_watch". A new point entry should keep that join so its key
   * lines up with the others. Feature values are quoted strings, while supportAieVersion and
   * supportSuggestionVersion are bare JSON numbers that a parser must read as integers. Three
   * elements have an empty pointSwitchList. app_recommend_select adds a subSwitchList of key/value
   * pairs, and attendance_select adds a serviceItemList of serviceKey/serviceValue pairs.
   */
  String SuggesstionJson = "[\n" +
          "  {\n" +
          "    \"key\": \"flight_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"flight_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"flight_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"flight_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"flight_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"flight_select_cp_earphone\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_earphone\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"train_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"train_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"train_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"train_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"train_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"train_select_cp_earphone\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_earphone\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"hotel_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"hotel_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"hotel_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"hotel_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"hotel_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"didicar_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"didicar_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"didicar_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"performance_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"performance_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"performance_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"self_driving_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"self_driving_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"self_driving_select_cp_atomic_island\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_atomic_island\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"self_driving_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"bus_subway_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"bus_subway_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"jovi_advice_city_switch_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"jovi_advice_city_switch_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"jovi_advice_city_switch_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"express_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_atomic_island\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_atomic_island\"\n" +
          "      }, \n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_general_notice\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_general_notice\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"express_select_cp_earphone\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_earphone\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"film_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"film_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"film_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"film_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"film_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"video_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"video_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"schedule_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"schedule_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"schedule_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"schedule_select_cp_atomic_island\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_atomic_island\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"schedule_select_cp_vehicle_mounted\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"schedule_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"attendance_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"attendance_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"attendance_select_cp_atomic_island\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_atomic_island\"\n" +
          "      }\n" +
          "    ],\n" +
          "   \"serviceItemList\": [\n" +
          "      {\n" +
          "        \"serviceKey\": \"dingding_service\",\n" +
          "        \"serviceValue\": \"\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"serviceKey\": \"v_msg_service\",\n" +
          "        \"serviceValue\": \"\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"serviceKey\": \"wework_service\",\n" +
          "        \"serviceValue\": \"\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"course_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"supportAieVersion\": 38,\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"course_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"translation_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"supportAieVersion\": 25,\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"translation_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"calculation_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"supportAieVersion\": 25,\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"calculation_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"alipay_charity_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"alipay_charity_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"charge_pal_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"charge_pal_select_cp_general_notice\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_general_notice\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"convenient_payment_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"convenient_payment_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"envelope_main\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": []\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"flow_service_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"supportAieVersion\": 25,\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"flow_service_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"sports_health_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"sports_health_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"sports_health_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"weather_alert_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"weather_alert_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"weather_alert_select_cp_general_notice\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_general_notice\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"weather_alert_select_cp_watch\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_watch\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"vhome_switch_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"vhome_switch_select_cp_smart_desktop_card\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"app_recommend_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"supportAieVersion\": 23,\n" +
          "    \"supportSuggestionVersion\": 5,\n" +
          "    \"subSwitchList\": [\n" +
          "      {\n" +
          "        \"key\": \"app_recommend_select_sub_switch_last_page_status\",\n" +
          "        \"value\": \"1\"\n" +
          "      }\n" +
          "    ],\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"app_recommend_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"fast_switch_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"supportAieVersion\": 9,\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"fast_switch_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"space_cleaning_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"space_cleaning_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"work_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": []\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"use_skill_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"use_skill_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"copy_direct_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"copy_direct_select_cp_atomic_island\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_atomic_island\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"intelligent_dialogue_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": [\n" +
          "      {\n" +
          "        \"pointKey\": \"intelligent_dialogue_select_cp_component_suggestion\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_component_suggestion\"\n" +
          "      },\n" +
          "      {\n" +
          "        \"pointKey\": \"intelligent_dialogue_select_cp_atomic_island\",\n" +
          "        \"pointValue\": \"1\",\n" +
          "        \"pointType\": \"_cp_atomic_island\"\n" +
          "      }\n" +
          "    ]\n" +
          "  },\n" +
          "  {\n" +
          "    \"key\": \"personalized_recommendation_select\",\n" +
          "    \"value\": \"1\",\n" +
          "    \"pointSwitchList\": []\n" +
          "  }\n" +
          "]\n";

    /**
     * Alternative table with the same element layout, chosen by name for low-memory phones.
     * Elements set to value "1" never carry notSupport. Every element set to "0" also has
     * "notSupport": true, a field that never appears in SuggesstionJson. Point values are mostly
     * "0". The only "1" entries are the earphone points of flight_select, train_select and
     * express_select, plus express_select's atomic_island and general_notice points. Compared with
     * SuggesstionJson, video_select is absent, attendance_select lacks its atomic_island point and
     * serviceItemList, app_recommend_select lacks subSwitchList, and course_select lacks
     * supportAieVersion. A reader must therefore cope with each of these fields being missing.
     */
    String SuggestionLowMemPhoneJson = "[\n" +
            "  {\n" +
            "    \"key\": \"flight_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"flight_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"flight_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"flight_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"flight_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"flight_select_cp_earphone\",\n" +
            "        \"pointValue\": \"1\",\n" +
            "        \"pointType\": \"_cp_earphone\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"train_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"train_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"train_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"train_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"train_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"train_select_cp_earphone\",\n" +
            "        \"pointValue\": \"1\",\n" +
            "        \"pointType\": \"_cp_earphone\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"hotel_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"hotel_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"hotel_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"hotel_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"hotel_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"didicar_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"didicar_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"didicar_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"performance_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"performance_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"performance_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"self_driving_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"self_driving_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"self_driving_select_cp_atomic_island\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_atomic_island\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"self_driving_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"bus_subway_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"bus_subway_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"jovi_advice_city_switch_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"jovi_advice_city_switch_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"jovi_advice_city_switch_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"express_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_atomic_island\",\n" +
            "        \"pointValue\": \"1\",\n" +
            "        \"pointType\": \"_cp_atomic_island\"\n" +
            "      }, \n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_general_notice\",\n" +
            "        \"pointValue\": \"1\",\n" +
            "        \"pointType\": \"_cp_general_notice\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"express_select_cp_earphone\",\n" +
            "        \"pointValue\": \"1\",\n" +
            "        \"pointType\": \"_cp_earphone\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"film_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"film_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"film_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"film_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"film_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"schedule_select\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"schedule_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"schedule_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"schedule_select_cp_atomic_island\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_atomic_island\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"schedule_select_cp_vehicle_mounted\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_vehicle_mounted\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"schedule_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"attendance_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"attendance_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"course_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"course_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"translation_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"supportAieVersion\": 25,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"translation_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"calculation_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"supportAieVersion\": 25,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"calculation_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"alipay_charity_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"alipay_charity_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"charge_pal_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"charge_pal_select_cp_general_notice\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_general_notice\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"convenient_payment_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"convenient_payment_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"envelope_main\",\n" +
            "    \"value\": \"1\",\n" +
            "    \"pointSwitchList\": []\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"flow_service_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"supportAieVersion\": 25,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"flow_service_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"sports_health_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"sports_health_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"sports_health_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"weather_alert_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"weather_alert_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"weather_alert_select_cp_general_notice\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_general_notice\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"weather_alert_select_cp_watch\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_watch\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"vhome_switch_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"vhome_switch_select_cp_smart_desktop_card\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_smart_desktop_card\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"app_recommend_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"supportAieVersion\": 23,\n" +
            "    \"supportSuggestionVersion\": 5,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"app_recommend_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"fast_switch_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"supportAieVersion\": 9,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"fast_switch_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"space_cleaning_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"space_cleaning_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"work_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": []\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"use_skill_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"use_skill_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"copy_direct_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"copy_direct_select_cp_atomic_island\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_atomic_island\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"intelligent_dialogue_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": [\n" +
            "      {\n" +
            "        \"pointKey\": \"intelligent_dialogue_select_cp_component_suggestion\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_component_suggestion\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"pointKey\": \"intelligent_dialogue_select_cp_atomic_island\",\n" +
            "        \"pointValue\": \"0\",\n" +
            "        \"pointType\": \"_cp_atomic_island\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"key\": \"personalized_recommendation_select\",\n" +
            "    \"value\": \"0\",\n" +
            "    \"notSupport\": true,\n" +
            "    \"pointSwitchList\": []\n" +
            "  }\n" +
            "]\n";

    /**
     * Switch keys written in snake_case without the "_select" ending that the JSON tables use.
     * Appending "_select" to the VHOME_SWITCH or JOVI_ADVICE_CITY_SWITCH text gives a key found in
     * both JSON arrays, so renaming either side ends that textual match. The flight, train, hotel,
     * film, video, express and schedule keys differ from their JSON counterparts by more than the
     * suffix: "flight_select" is not this group's flight text plus "_select". The bluetooth
     * battery, commuter and park keys have no "_select" form in either array. No mapping between
     * the two naming schemes is written here.
     */
    interface MirafenSwitchtKeys {

        /**
         * 第三方蓝牙电量
         */
        String THIRD_BLUETOOTH_BATTERY = "third_bluetooth_battery";

        /**
         * vhome开关
         */
        String VHOME_SWITCH = "vhome_switch";

        /**
         * 城市切换建议开关
         */
        String JOVI_ADVICE_CITY_SWITCH = "jovi_advice_city_switch";

        /**
         * 通勤建议开关
         */
        String JOVI_ADVICE_COMMUTER_SWITCH = "jovi_advice_commuter_switch";

        /**
         * 航班建议开关
         */
        String JOVI_ADVICE_FLIGHT_SWITCH = "jovi_advice_flight_switch";

        /**
         * 火车建议开关
         */
        String JOVI_ADVICE_TRAIN_SWITCH = "jovi_advice_train_switch";

        /**
         * 酒店建议开关
         */
        String JOVI_ADVICE_HOTEL_SWITCH = "jovi_advice_hotel_switch";

        /**
         * 电影建议开关
         */
        String JOVI_ADVICE_FILM_SWITCH = "jovi_advice_film_switch";

        /**
         * 视频建议开关
         */
        String JOVI_ADVICE_VIDEO_SWITCH = "jovi_advice_video_switch";

        /**
         * 快递建议开关
         */
        String JOVI_ADVICE_EXPRESS_SWITCH = "jovi_advice_express_switch";

        /**
         * 日程建议开关
         */
        String JOVI_ADVICE_SCHEDULE_SWITCH = "jovi_advice_schedule_switch";

        /**
         * 停车建议
         */
        String JOVI_ADVICE_PARK = "jovi_advice_park";
    }
}
