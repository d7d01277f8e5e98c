/*
 * Resolves a place name, given as a Chinese city or country name, into a java.util.TimeZone using
 * a fixed table of display-name keys mapped to time zone IDs. The table lives in a static map that
 * the constructor fills, and getInstance builds one shared instance lazily, so the fill normally
 * runs once. findTimeZone then scans that map. A key with a comma-separated part equal to the name
 * returns at once, a key that merely contains the name is kept as a fallback, and with neither the
 * JVM default zone is returned. The map stays empty until an instance has been constructed, so
 * getInstance is the entry point before any lookup.
 */
package app.log3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import app.util3.Logger;

public class CityTimeZoneMap {
    /**
     * Keyed by a display name, either "city, country" with a comma and a space between the parts
     * or a single name such as "新加坡"; values are time zone IDs passed unchanged to
     * TimeZone.getTimeZone. Being static and public, one table is shared by every instance and by
     * outside code, and only the constructor fills it. A plain HashMap has no locking and no
     * ordering, which is why findTimeZone is synchronized and why its "first" partial match
     * follows hash iteration order, not the order of the puts below.
     */
    public static HashMap<String, String> cityToZone = new HashMap<>();
    /**
     * The single instance handed out by getInstance; volatile, so a thread that reads a non-null
     * reference also sees the map entries the constructor wrote before the reference was
     * published.
     */
    public static volatile CityTimeZoneMap instance = null;

    /**
     * Puts every pair into the shared static map. A second construction re-puts the same keys with
     * the same values, leaving the table unchanged but repeating all the work; getInstance keeps
     * that to one run. Keys must be unique: a repeated key would silently overwrite the earlier
     * value, and findTimeZone can only return what survives.
     */
    public CityTimeZoneMap() {
        // City first, country second, separated by exactly ", ". findTimeZone splits on that same
        // separator, so a key written with another separator could only ever be found as a partial
        // match.
        cityToZone.put("阿比让, 科特迪瓦", "Africa/Abidjan");
        cityToZone.put("阿布扎比, 阿联酋", "Asia/Dubai");
        cityToZone.put("阿克拉, 加纳共和国", "Africa/Accra");
        cityToZone.put("亚的斯亚贝巴, 埃塞俄比亚", "Africa/Addis_Ababa");
        cityToZone.put("阿德莱德, 澳大利亚", "Australia/Adelaide");
        cityToZone.put("阿拉斯加, 美国", "US/Alaska");
        cityToZone.put("阿尔及尔, 阿尔及利亚", "Africa/Algiers");
        cityToZone.put("阿拉木图, 哈萨克斯坦", "Asia/Almaty");
        cityToZone.put("安汶, 印度尼西亚", "Asia/Jayapura");
        cityToZone.put("安曼, 约旦", "Asia/Amman");
        cityToZone.put("阿姆斯特丹, 荷兰", "Europe/Amsterdam");
        cityToZone.put("阿纳德尔, 俄罗斯", "Asia/Anadyr");
        cityToZone.put("安克雷奇, 美国", "America/Anchorage");
        cityToZone.put("安卡拉, 土耳其", "Europe/Istanbul");
        cityToZone.put("鞍山, 中国", "Asia/Shanghai");
        cityToZone.put("塔那那利佛, 马达加斯加岛", "Indian/Antananarivo");
        cityToZone.put("阿什哈巴德, 土库曼斯坦", "Asia/Ashgabat");
        cityToZone.put("阿斯马拉, 厄立特里亚", "Africa/Asmara");
        cityToZone.put("阿斯坦纳, 哈萨克斯坦", "Asia/Qyzylorda");
        cityToZone.put("亚松森, 巴拉圭", "America/Asuncion");
        cityToZone.put("雅典, 希腊", "Europe/Athens");
        cityToZone.put("亚特兰大, 美国", "America/New_York");
        cityToZone.put("奥克兰, 新西兰", "Pacific/Auckland");
        // Region IDs, legacy aliases and POSIX-style IDs such as CST6CDT are mixed in the values.
        // All go to TimeZone.getTimeZone as they are, and an ID that call does not recognise
        // yields GMT rather than an error.
        cityToZone.put("奥斯汀, 美国", "CST6CDT");
        cityToZone.put("亚述尔群岛, 葡萄牙", "Atlantic/Azores");
        cityToZone.put("巴格达, 伊拉克", "Asia/Baghdad");
        cityToZone.put("巴库, 阿塞拜疆", "Asia/Baku");
        cityToZone.put("巴尔的摩, 美国", "EST5EDT");
        cityToZone.put("巴马科, 马里", "Africa/Bamako");
        cityToZone.put("班加罗尔, 印度", "Asia/Kolkata");
        cityToZone.put("曼谷, 泰国", "Asia/Bangkok");
        cityToZone.put("班吉, 中非共和国", "Africa/Bangui");
        cityToZone.put("保定, 中国", "Asia/Shanghai");
        cityToZone.put("包头, 中国", "Asia/Shanghai");
        cityToZone.put("巴塞罗那, 西班牙", "Europe/Madrid");
        cityToZone.put("巴里, 意大利", "Europe/Rome");
        cityToZone.put("巴斯特尔, 瓜德罗普岛", "America/Guadeloupe");
        // Many cities share the country part "中国", so a query of just "中国" is a whole-part match
        // for all of them. It returns whichever of those keys hash iteration reaches first: most
        // give Asia/Shanghai, but the Hong Kong, Macau and Taipei entries below give other IDs.
        cityToZone.put("北京, 中国", "Asia/Shanghai");
        cityToZone.put("贝鲁特, 黎巴嫩", "Asia/Beirut");
        cityToZone.put("贝尔格莱德, 塞尔维亚", "Europe/Belgrade");
        cityToZone.put("伯利兹城, 伯利兹", "America/Belize");
        cityToZone.put("本溪, 中国", "Asia/Shanghai");
        cityToZone.put("柏林, 德国", "Europe/Berlin");
        cityToZone.put("伯尔尼, 瑞士", "Europe/Zurich");
        cityToZone.put("比什凯克, 吉尔吉斯斯坦", "Asia/Bishkek");
        cityToZone.put("比绍, 几内亚比绍", "Africa/Bissau");
        cityToZone.put("波哥大, 哥伦比亚", "America/Bogota");
        cityToZone.put("博洛尼亚, 意大利", "Europe/Rome");
        cityToZone.put("波士顿, 美国", "America/New_York");
        cityToZone.put("巴西利亚, 巴西", "America/Sao_Paulo");
        cityToZone.put("布拉迪斯拉发, 斯洛伐克", "Europe/Bratislava");
        cityToZone.put("布拉柴维尔, 刚果", "Africa/Brazzaville");
        cityToZone.put("布里奇顿, 巴巴多斯", "America/Barbados");
        cityToZone.put("布里斯班, 澳大利亚", "Australia/Brisbane");
        cityToZone.put("布鲁塞尔, 比利时", "Europe/Brussels");
        cityToZone.put("布加勒斯特, 罗马尼亚", "Europe/Bucharest");
        cityToZone.put("布达佩斯, 匈牙利", "Europe/Budapest");
        cityToZone.put("布宜诺斯艾利斯, 阿根廷", "America/Buenos_Aires");
        cityToZone.put("开罗, 埃及", "Africa/Cairo");
        cityToZone.put("卡尔加里, 加拿大", "America/Denver");
        cityToZone.put("加那利群岛, 西班牙", "Atlantic/Canary");
        cityToZone.put("堪培拉, 澳大利亚", "Australia/Canberra");
        cityToZone.put("开普敦, 南非", "Africa/Johannesburg");
        cityToZone.put("加拉加斯, 委内瑞拉", "America/Caracas");
        cityToZone.put("加的夫, 威尔士", "Europe/London");
        cityToZone.put("卡萨布兰卡, 摩洛哥", "Africa/Casablanca");
        cityToZone.put("卡坦扎罗, 意大利", "Europe/Rome");
        cityToZone.put("卡宴, 法属圭亚那", "America/Cayenne");
        cityToZone.put("长春, 中国", "Asia/Shanghai");
        cityToZone.put("长沙, 中国", "Asia/Shanghai");
        cityToZone.put("常州, 中国", "Asia/Shanghai");
        cityToZone.put("夏洛特市, 美国", "EST5EDT");
        cityToZone.put("夏洛特阿马利亚, 美属维尔京群岛", "America/St_Thomas");
        cityToZone.put("成都, 中国", "Asia/Shanghai");
        cityToZone.put("陈奈, 印度", "Asia/Kolkata");
        cityToZone.put("芝加哥, 美国", "America/Chicago");
        cityToZone.put("奇瓦瓦, 墨西哥", "America/Chihuahua");
        cityToZone.put("基希讷乌, 摩尔多瓦", "Europe/Chisinau");
        cityToZone.put("重庆, 中国", "Asia/Shanghai");
        cityToZone.put("克里夫兰, 美国", "EST5EDT");
        cityToZone.put("科伦坡, 斯里兰卡", "Asia/Colombo");
        cityToZone.put("哥伦布, 美国", "America/New_York");
        cityToZone.put("科纳克里, 几内亚", "Africa/Conakry");
        cityToZone.put("哥本哈根, 丹麦", "Europe/Copenhagen");
        cityToZone.put("科克, 爱尔兰", "Europe/Dublin");
        cityToZone.put("克努托内意大利, 意大利", "Europe/Rome");
        cityToZone.put("达喀尔, 塞内加尔", "Africa/Dakar");
        cityToZone.put("大连, 中国", "Asia/Shanghai");
        cityToZone.put("达拉斯, 美国", "America/Chicago");
        cityToZone.put("大马士革, 叙利亚", "Asia/Damascus");
        cityToZone.put("大庆, 中国", "Asia/Shanghai");
        cityToZone.put("达累斯萨拉姆, 坦桑尼亚", "Africa/Dar_es_Salaam");
        cityToZone.put("达尔文, 澳大利亚", "Australia/Darwin");
        cityToZone.put("大同, 中国", "Asia/Shanghai");
        cityToZone.put("登巴萨, 印度尼西亚", "Asia/Makassar");
        cityToZone.put("丹佛, 美国", "America/Denver");
        cityToZone.put("底特律, 美国", "America/Detroit");
        cityToZone.put("达卡, 孟加拉", "Asia/Dhaka");
        // A key without a comma splits into one part, the whole key, so only the exact name "吉布提"
        // matches it at once. A longer query that merely contains this name never matches, because
        // the test is key.contains(name), not the reverse.
        cityToZone.put("吉布提", "Africa/Djibouti");
        cityToZone.put("多哈, 卡塔尔", "Asia/Riyadh");
        cityToZone.put("杜阿拉, 喀麦隆", "Africa/Douala");
        cityToZone.put("迪拜, 阿联酋", "Asia/Dubai");
        cityToZone.put("都柏林, 爱尔兰共和国", "Europe/Dublin");
        cityToZone.put("杜尚别, 塔吉克斯坦", "Asia/Dushanbe");
        cityToZone.put("复活节岛, 智利", "Pacific/Easter");
        cityToZone.put("爱丁堡, 苏格兰", "Europe/London");
        cityToZone.put("埃德蒙顿, 加拿大", "America/Edmonton");
        cityToZone.put("艾尔帕索, 美国", "MST7MDT");
        cityToZone.put("费尔南多-迪诺罗尼亚岛, 巴西", "Brazil/DeNoronha");
        cityToZone.put("佛罗伦萨, 意大利", "Europe/Rome");
        cityToZone.put("法兰西堡, 马提尼克", "America/Martinique");
        cityToZone.put("法兰克福, 德国", "Europe/Berlin");
        cityToZone.put("弗里敦, 塞拉利昂", "Africa/Freetown");
        cityToZone.put("抚顺, 中国", "Asia/Shanghai");
        cityToZone.put("阜新, 中国", "Asia/Shanghai");
        cityToZone.put("福州, 中国", "Asia/Shanghai");
        cityToZone.put("哈博罗内, 博茨瓦纳", "Africa/Gaborone");
        cityToZone.put("加拉帕戈斯群岛, 厄瓜多尔", "Pacific/Galapagos");
        cityToZone.put("日内瓦, 瑞士", "Europe/Paris");
        cityToZone.put("热那亚, 意大利", "Europe/Rome");
        cityToZone.put("乔治敦, 圭亚那", "America/Guyana");
        cityToZone.put("戈特霍布", "America/Godthab");
        cityToZone.put("格雷特维根, 南佐治亚", "Atlantic/South_Georgia");
        cityToZone.put("关岛", "Pacific/Guam");
        cityToZone.put("广州, 中国", "Asia/Shanghai");
        cityToZone.put("危地马拉", "America/Guatemala");
        // With the plain "危地马拉" key above, the query "危地马拉" is a whole-part match for both keys.
        // They carry the same ID, so the hash order between them does not change the result.
        cityToZone.put("危地马拉市, 危地马拉", "America/Guatemala");
        cityToZone.put("贵阳, 中国", "Asia/Shanghai");
        cityToZone.put("古斯塔维亚, 圣巴泰勒米岛", "America/Antigua");
        cityToZone.put("海口, 中国", "Asia/Shanghai");
        cityToZone.put("哈利法克斯, 加拿大", "America/Halifax");
        cityToZone.put("汉堡, 德国", "Europe/Berlin");
        cityToZone.put("邯郸, 中国", "Asia/Shanghai");
        cityToZone.put("杭州, 中国", "Asia/Shanghai");
        cityToZone.put("河内, 越南", "Asia/Bangkok");
        cityToZone.put("哈拉雷, 津巴布韦", "Africa/Harare");
        cityToZone.put("哈尔滨, 中国", "Asia/Shanghai");
        cityToZone.put("哈瓦那, 古巴", "America/Havana");
        cityToZone.put("夏威夷, 美国", "US/Hawaii");
        cityToZone.put("合肥, 中国", "Asia/Shanghai");
        cityToZone.put("赫尔辛基, 芬兰", "Europe/Helsinki");
        cityToZone.put("胡志明市, 越南", "Asia/Ho_Chi_Minh");
        cityToZone.put("霍巴特, 澳大利亚", "Australia/Hobart");
        cityToZone.put("呼和浩特, 中国", "Asia/Shanghai");
        cityToZone.put("香港特别行政区, 中国", "Asia/Hong_Kong");
        cityToZone.put("檀香山, 美国", "Pacific/Honolulu");
        cityToZone.put("休斯顿, 美国", "America/Chicago");
        cityToZone.put("科布多, 蒙古", "Asia/Hovd");
        cityToZone.put("淮安, 中国", "Asia/Shanghai");
        cityToZone.put("淮南, 中国", "Asia/Shanghai");
        cityToZone.put("海得拉巴, 印度", "Asia/Kolkata");
        cityToZone.put("印第安纳波利斯, 美国", "America/Indiana/Indianapolis");
        cityToZone.put("伊尔库茨克, 俄罗斯", "Asia/Irkutsk");
        cityToZone.put("伊斯兰堡, 巴基斯坦", "Asia/Karachi");
        cityToZone.put("伊斯坦布尔, 土耳其", "Asia/Istanbul");
        cityToZone.put("雅加达, 印尼", "Asia/Jakarta");
        cityToZone.put("吉达, 沙特阿拉伯", "Asia/Riyadh");
        cityToZone.put("耶路撒冷, 以色列", "Asia/Jerusalem");
        cityToZone.put("吉林市, 中国", "Asia/Shanghai");
        cityToZone.put("济南, 中国", "Asia/Shanghai");
        cityToZone.put("锦州, 中国", "Asia/Shanghai");
        cityToZone.put("鸡西, 中国", "Asia/Shanghai");
        cityToZone.put("约翰尼斯堡, 南非", "Africa/Johannesburg");
        cityToZone.put("喀布尔, 阿富汗", "Asia/Kabul");
        cityToZone.put("加里宁格勒, 俄罗斯", "Europe/Kaliningrad");
        cityToZone.put("堪察加半岛, 俄罗斯", "Asia/Kamchatka");
        cityToZone.put("坎帕拉, 乌干达", "Africa/Kampala");
        cityToZone.put("卡拉奇, 巴基斯坦", "Asia/Karachi");
        cityToZone.put("加德满都, 尼泊尔", "Asia/Kathmandu");
        cityToZone.put("哈巴罗夫斯克, 俄罗斯", "Asia/Vladivostok");
        cityToZone.put("哈尔科夫, 乌克兰", "Europe/Kiev");
        cityToZone.put("喀土穆, 苏丹", "Africa/Khartoum");
        cityToZone.put("金斯敦, 牙买加", "America/Jamaica");
        cityToZone.put("金沙萨, 扎伊尔", "Africa/Kinshasa");
        cityToZone.put("圣诞岛, 基里巴斯", "Pacific/Kiritimati");
        cityToZone.put("加尔各答, 印度", "Asia/Calcutta");
        cityToZone.put("克拉斯诺亚尔斯克, 俄罗斯", "Asia/Krasnoyarsk");
        cityToZone.put("吉隆坡, 马来西亚", "Asia/Kuala_Lumpur");
        cityToZone.put("昆明, 中国", "Asia/Shanghai");
        cityToZone.put("科威特城, 科威特", "Asia/Kuwait");
        cityToZone.put("基辅, 乌克兰", "Europe/Kiev");
        cityToZone.put("拉巴斯, 玻利维亚", "America/Manaus");
        cityToZone.put("拉各斯, 尼日利亚", "Africa/Lagos");
        cityToZone.put("拉合尔, 巴基斯坦", "Asia/Karachi");
        cityToZone.put("兰州, 中国", "Asia/Shanghai");
        cityToZone.put("拉斯维加斯, 美国", "America/Los_Angeles");
        cityToZone.put("利马, 秘鲁", "America/Lima");
        cityToZone.put("里斯本, 葡萄牙", "Europe/Lisbon");
        cityToZone.put("柳州, 中国", "Asia/Shanghai");
        cityToZone.put("卢布尔雅那, 斯洛文尼亚", "Europe/Ljubljana");
        cityToZone.put("伦敦, 英国", "Europe/London");
        cityToZone.put("洛杉矶, 美国", "America/Los_Angeles");
        cityToZone.put("路易斯维尔, 美国", "America/Louisville");
        cityToZone.put("罗安达, 安哥拉", "Africa/Luanda");
        cityToZone.put("卢本巴希, 刚果民主共和国", "Africa/Lubumbashi");
        cityToZone.put("洛阳, 中国", "Asia/Shanghai");
        cityToZone.put("卢萨卡, 赞比亚", "Africa/Lusaka");
        cityToZone.put("卢森堡", "Europe/Luxembourg");
        cityToZone.put("利沃夫, 乌克兰", "Europe/Kiev");
        cityToZone.put("澳门特别行政区, 中国", "Asia/Macau");
        cityToZone.put("马德里, 西班牙", "Europe/Madrid");
        cityToZone.put("马加丹, 俄罗斯", "Asia/Magadan");
        cityToZone.put("马朱罗, 马绍尔群岛共和国", "Pacific/Majuro");
        cityToZone.put("马拉博, 赤道几内亚", "Africa/Malabo");
        cityToZone.put("马累, 马尔代夫", "Indian/Maldives");
        cityToZone.put("马那瓜, 尼加拉瓜", "America/Managua");
        cityToZone.put("麦纳麦, 巴林", "Asia/Bahrain");
        cityToZone.put("马瑙斯, 巴西", "America/Manaus");
        cityToZone.put("马尼拉, 菲律宾", "Asia/Manila");
        cityToZone.put("马普托, 莫桑比克", "Africa/Maputo");
        cityToZone.put("马里戈特, 圣马丁", "America/Dominica");
        cityToZone.put("马萨特兰, 墨西哥", "America/Mazatlan");
        cityToZone.put("麦加, 沙特阿拉伯", "Asia/Riyadh");
        cityToZone.put("墨尔本, 澳大利亚", "Australia/Melbourne");
        cityToZone.put("孟菲斯, 美国", "CST6CDT");
        cityToZone.put("墨西拿, 意大利", "Europe/Rome");
        cityToZone.put("墨西哥城, 墨西哥", "America/Mexico_City");
        cityToZone.put("迈阿密, 美国", "America/New_York");
        cityToZone.put("中途岛, 美国", "Pacific/Midway");
        cityToZone.put("米兰, 意大利", "Europe/Rome");
        cityToZone.put("密尔沃基, 美国", "CST6CDT");
        cityToZone.put("明尼阿波里斯市, 美国", "America/Chicago");
        cityToZone.put("明斯克, 白俄罗斯", "Europe/Minsk");
        cityToZone.put("摩加迪沙, 索马里", "Africa/Mogadishu");
        cityToZone.put("蒙罗维亚, 利比里亚", "Africa/Monrovia");
        cityToZone.put("蒙得维的亚, 乌拉圭", "America/Montevideo");
        cityToZone.put("蒙特利尔, 加拿大", "America/Montreal");
        cityToZone.put("莫斯科, 俄罗斯", "Europe/Moscow");
        cityToZone.put("牡丹江, 中国", "Asia/Shanghai");
        cityToZone.put("孟买, 印度", "Asia/Kolkata");
        cityToZone.put("慕尼黑, 德国", "Europe/Berlin");
        cityToZone.put("马斯喀特, 阿曼", "Asia/Muscat");
        cityToZone.put("内罗毕, 肯尼亚", "Africa/Nairobi");
        cityToZone.put("南昌, 中国", "Asia/Shanghai");
        cityToZone.put("南京, 中国", "Asia/Shanghai");
        cityToZone.put("南宁, 中国", "Asia/Shanghai");
        cityToZone.put("那不勒斯, 意大利", "Europe/Rome");
        cityToZone.put("那特斯, 瑞士", "Europe/Zurich");
        cityToZone.put("恩贾梅纳, 乍得", "Africa/Ndjamena");
        cityToZone.put("新德里, 印度", "Asia/Kolkata");
        cityToZone.put("新奥尔良, 美国", "America/Chicago");
        cityToZone.put("纽约, 美国", "America/New_York");
        cityToZone.put("纽芬兰, 加拿大", "Canada/Newfoundland");
        cityToZone.put("尼亚美, 尼日尔", "Africa/Niamey");
        cityToZone.put("宁波, 中国", "Asia/Shanghai");
        cityToZone.put("努瓦克肖特, 毛里塔尼亚", "Africa/Nouakchott");
        cityToZone.put("努美阿, 新喀里多尼亚岛", "Pacific/Noumea");
        cityToZone.put("新库兹涅茨克, 俄罗斯", "Asia/Novokuznetsk");
        cityToZone.put("新西伯利亚, 俄罗斯", "Asia/Novosibirsk");
        cityToZone.put("努库阿洛法, 汤加共和国", "Pacific/Tongatapu");
        cityToZone.put("努克, 格陵兰", "America/Godthab");
        cityToZone.put("鄂木斯克, 俄罗斯", "Asia/Omsk");
        cityToZone.put("乌拉尔, 哈萨克斯坦", "Asia/Oral");
        cityToZone.put("大阪, 日本", "Asia/Tokyo");
        cityToZone.put("奥斯陆, 挪威", "Europe/Oslo");
        cityToZone.put("渥太华, 加拿大", "America/New_York");
        cityToZone.put("瓦加杜古, 布基纳法索", "Africa/Ouagadougou");
        cityToZone.put("帕果-帕果, 美属萨摩亚", "Pacific/Pago_Pago");
        cityToZone.put("巴勒莫, 意大利", "Europe/Rome");
        cityToZone.put("巴拿马城, 巴拿马", "America/Panama");
        cityToZone.put("帕拉马里博, 苏里南", "America/Paramaribo");
        cityToZone.put("巴黎, 法国", "Europe/Paris");
        cityToZone.put("佩思, 澳大利亚", "Australia/Perth");
        cityToZone.put("彼得罗巴甫洛夫斯克, 俄罗斯", "Asia/Kamchatka");
        cityToZone.put("费城, 美国", "America/New_York");
        cityToZone.put("金边, 柬埔寨", "Asia/Phnom_Penh");
        cityToZone.put("凤凰城, 美国", "America/Phoenix");
        cityToZone.put("平顶山, 中国", "Asia/Shanghai");
        cityToZone.put("波德戈里察, 黑山共和国", "Europe/Podgorica");
        cityToZone.put("蓬塔德尔加达, 葡萄牙", "Atlantic/Azores");
        cityToZone.put("路易港, 毛里求斯", "Indian/Mauritius");
        cityToZone.put("太子港, 海地", "America/Port-au-Prince");
        cityToZone.put("波特兰, 美国", "PST8PDT");
        cityToZone.put("布拉格, 前捷克斯洛伐克", "Europe/Prague");
        cityToZone.put("普拉亚, 佛得角", "Atlantic/Cape_Verde");
        cityToZone.put("平壤, 朝鲜人民民主共和国", "Asia/Pyongyang");
        cityToZone.put("青岛, 中国", "Asia/Shanghai");
        cityToZone.put("齐齐哈尔, 中国", "Asia/Shanghai");
        cityToZone.put("基多, 厄瓜多尔", "America/Guayaquil");
        cityToZone.put("拉巴特, 摩洛哥", "Africa/Casablanca");
        cityToZone.put("累西腓, 巴西", "America/Recife");
        cityToZone.put("里贾纳, 加拿大", "America/Regina");
        cityToZone.put("雷克雅维克, 冰岛", "Atlantic/Reykjavik");
        cityToZone.put("里加, 拉脱维亚", "Europe/Riga");
        cityToZone.put("里约热内卢, 巴西", "America/Sao_Paulo");
        cityToZone.put("利雅得, 沙特阿拉伯", "Asia/Riyadh");
        cityToZone.put("罗马, 意大利", "Europe/Rome");
        cityToZone.put("圣保罗, 巴西", "America/Sao_Paulo");
        cityToZone.put("圣但尼, 留尼汪岛", "Indian/Reunion");
        cityToZone.put("盐湖城, 美国", "America/Denver");
        cityToZone.put("萨马拉, 俄罗斯", "Europe/Samara");
        cityToZone.put("圣安东尼奥, 美国", "CST6CDT");
        cityToZone.put("圣迭戈, 美国", "PST8PDT");
        cityToZone.put("旧金山, 美国", "America/Los_Angeles");
        cityToZone.put("圣何塞, 哥斯达黎加", "America/Costa_Rica");
        cityToZone.put("圣胡安, 波多黎哥", "America/Puerto_Rico");
        cityToZone.put("圣马力诺", "Europe/San_Marino");
        cityToZone.put("圣萨尔瓦多, 萨尔瓦多", "America/Guatemala");
        cityToZone.put("萨拉, 也门", "Asia/Aden");
        cityToZone.put("圣地亚哥, 智利", "America/Santiago");
        cityToZone.put("圣多明哥, 多米尼加", "America/Santo_Domingo");
        cityToZone.put("萨拉热窝, 波斯尼亚和黑塞哥维那", "Europe/Sarajevo");
        cityToZone.put("西雅图, 美国", "America/Los_Angeles");
        cityToZone.put("首尔, 南韩", "Asia/Seoul");
        cityToZone.put("上海, 中国", "Asia/Shanghai");
        cityToZone.put("商丘, 中国", "Asia/Shanghai");
        cityToZone.put("汕头, 中国", "Asia/Shanghai");
        cityToZone.put("沈阳, 中国", "Asia/Shanghai");
        cityToZone.put("深圳, 中国", "Asia/Shanghai");
        cityToZone.put("石家庄, 中国", "Asia/Shanghai");
        cityToZone.put("新加坡", "Asia/Singapore");
        cityToZone.put("斯科普里, 马其顿", "Europe/Skopje");
        cityToZone.put("索非亚, 保加利亚", "Europe/Sofia");
        cityToZone.put("圣约翰, 加拿大", "America/St_Johns");
        cityToZone.put("圣彼得堡, 俄罗斯", "Europe/Moscow");
        cityToZone.put("斯德哥尔摩, 瑞典", "Europe/Stockholm");
        cityToZone.put("苏瓦, 斐济", "Pacific/Fiji");
        cityToZone.put("苏州, 中国", "Asia/Shanghai");
        cityToZone.put("悉尼, 澳大利亚", "Australia/Sydney");
        cityToZone.put("大溪地, 法属波利尼西亚", "Pacific/Tahiti");
        cityToZone.put("台北, 中国", "Asia/Taipei");
        cityToZone.put("太原, 中国", "Asia/Shanghai");
        cityToZone.put("塔林, 爱沙尼亚共和国", "Europe/Tallinn");
        cityToZone.put("唐山, 中国", "Asia/Shanghai");
        cityToZone.put("塔拉瓦岛, 基里巴斯", "Pacific/Tarawa");
        cityToZone.put("塔什干, 乌兹别克共和国", "Asia/Tashkent");
        cityToZone.put("第比利斯, 格鲁吉亚", "Asia/Tbilisi");
        cityToZone.put("特古西加尔巴, 洪都拉斯共和国", "America/Tegucigalpa");
        cityToZone.put("德黑兰, 伊朗", "Asia/Tehran");
        cityToZone.put("塞特尔门特, 英属维尔京群岛", "America/Tortola");
        cityToZone.put("天津, 中国", "Asia/Shanghai");
        cityToZone.put("提华纳, 墨西哥", "America/Tijuana");
        cityToZone.put("东京, 日本", "Asia/Tokyo");
        // This key and the Tonga entry above resolve to the same ID. Only keys must be unique;
        // values may repeat freely.
        cityToZone.put("东加塔布", "Pacific/Tongatapu");
        cityToZone.put("多伦多, 加拿大", "America/Toronto");
        cityToZone.put("突尼斯", "Africa/Tunis");
        cityToZone.put("都灵, 意大利", "Europe/Rome");
        cityToZone.put("乌兰巴托, 蒙古", "Asia/Ulan_Bator");
        cityToZone.put("乌鲁木齐, 中国", "Asia/Shanghai");
        cityToZone.put("瓦杜兹, 列支敦士登", "Europe/Vaduz");
        cityToZone.put("瓦莱塔, 马耳他", "Europe/Malta");
        cityToZone.put("温哥华, 加拿大", "America/Vancouver");
        cityToZone.put("维罗纳, 意大利", "Europe/Rome");
        cityToZone.put("维多利亚, 塞舌尔", "Indian/Mahe");
        cityToZone.put("维也纳, 奥地利", "Europe/Vienna");
        cityToZone.put("维尔纽斯, 立陶宛", "Europe/Vilnius");
        cityToZone.put("符拉迪沃斯托克, 俄罗斯", "Asia/Vladivostok");
        cityToZone.put("伏尔加格勒, 俄罗斯", "Europe/Volgograd");
        cityToZone.put("华沙, 波兰", "Europe/Warsaw");
        cityToZone.put("华盛顿特区, 美国", "America/Detroit");
        cityToZone.put("潍坊, 中国", "Asia/Shanghai");
        cityToZone.put("惠灵顿, 新西兰", "Pacific/Auckland");
        cityToZone.put("温得和克, 纳米比亚", "Africa/Windhoek");
        cityToZone.put("温尼伯, 加拿大", "America/Winnipeg");
        cityToZone.put("武汉, 中国", "Asia/Shanghai");
        cityToZone.put("无锡, 中国", "Asia/Shanghai");
        cityToZone.put("西安, 中国", "Asia/Shanghai");
        cityToZone.put("襄阳, 中国", "Asia/Shanghai");
        cityToZone.put("西宁, 中国", "Asia/Shanghai");
        cityToZone.put("徐州, 中国", "Asia/Shanghai");
        cityToZone.put("雅库茨克, 俄罗斯", "Asia/Yakutsk");
        cityToZone.put("亚穆苏克罗, 科特迪瓦", "Africa/Abidjan");
        cityToZone.put("仰光, 缅甸", "Asia/Rangoon");
        cityToZone.put("烟台, 中国", "Asia/Shanghai");
        cityToZone.put("雅温得, 喀麦隆", "Africa/Douala");
        cityToZone.put("叶卡捷琳堡, 俄罗斯", "Asia/Yekaterinburg");
        cityToZone.put("埃里温, 亚美尼亚", "Asia/Yerevan");
        cityToZone.put("宜昌, 中国", "Asia/Shanghai");
        cityToZone.put("伊春, 中国", "Asia/Shanghai");
        cityToZone.put("南萨哈林斯克, 俄罗斯", "Asia/Sakhalin");
        cityToZone.put("萨格勒布, 南斯拉夫", "Europe/Zagreb");
        cityToZone.put("枣庄, 中国", "Asia/Shanghai");
        cityToZone.put("张家口, 中国", "Asia/Shanghai");
        cityToZone.put("湛江, 中国", "Asia/Shanghai");
        cityToZone.put("郑州, 中国", "Asia/Shanghai");
        cityToZone.put("淄博, 中国", "Asia/Shanghai");
        cityToZone.put("苏黎世, 瑞士", "Europe/Zurich");
        cityToZone.put("南乔治亚岛", "Atlantic/South_Georgia");
        cityToZone.put("宜宾, 中国", "Asia/Shanghai");
    }

    /**
     * Lazy creation with double-checked locking. The unlocked first test keeps later calls free of
     * locking once the instance exists. The second test inside the class lock stops two threads
     * that both saw null from each constructing an instance and refilling the map.
     */
    public static CityTimeZoneMap getInstance() {
        if (instance == null) {
            synchronized (CityTimeZoneMap.class) {
                if (instance == null) {
                    // The constructor finishes every put before this volatile write publishes the
                    // reference.
                    instance = new CityTimeZoneMap();
                }
            }
        }
        // Every call after the first returns this same object.
        return instance;
    }

    // Returns the zone of a key whose city or country is the given name, else of the first key
    // containing it, or the default zone.
    public synchronized TimeZone findTimeZone(String cityName) {
        // Zone of the first key, in hash iteration order, that contains the name without any part
        // equal to it; stays null when no key contains the name at all.
        TimeZone partialMatch = null;
        // If the static map has been emptied, the loop is skipped and the method falls through to
        // the default zone.
        if (cityToZone.size() > 0) {
            for (Map.Entry<String, String> entry : cityToZone.entrySet()) {
                // The substring test runs first, so a null cityName makes contains throw
                // NullPointerException. Example with "印度": "安汶, 印度尼西亚" contains it, but its parts
                // "安汶" and "印度尼西亚" are not equal to it, so that key can only become the fallback.
                // A key such as "新德里, 印度" splits into "新德里" and "印度", and the second part matches,
                // so the first such key reached returns its zone, e.g. Asia/Kolkata.
                if (entry != null && entry.getKey().contains(cityName)) {
                    // Built before the whole-part test because the early return and the fallback
                    // both use it.
                    TimeZone tmpTimeZone = TimeZone.getTimeZone(entry.getValue());
                    // Logs once for every key that contains the name, so a single lookup can write
                    // several debug lines before it returns.
                    Logger.debug("VivoAssistant.TimeZoneManager", "getTimeZone = " + tmpTimeZone);
                    // "印度" is also inside "印度尼西亚", so only a whole city or country name wins
                    // at once.
                    if (Arrays.asList(entry.getKey().split(", ")).contains(cityName)) {
                        return tmpTimeZone;
                    }
                    // Only the first partial hit is kept. The loop still continues, because a
                    // later key may match a whole part and return ahead of it.
                    if (partialMatch == null) {
                        partialMatch = tmpTimeZone;
                    }
                }
            }
        }
        // Reached only when no key had a part equal to the name.
        if (partialMatch != null) {
            return partialMatch;
        }
        // No key contains the name, so the JVM's default zone is returned. The caller always gets
        // a non-null zone and cannot tell a miss from a real match by the result alone.
        TimeZone defaultTZ = TimeZone.getDefault();
        Logger.debug("VivoAssistant.TimeZoneManager", "getTimeZone default = " + defaultTZ);
        return defaultTZ;
    }
}
