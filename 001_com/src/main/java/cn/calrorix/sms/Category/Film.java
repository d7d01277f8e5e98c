/*
 * Normalizes and extracts movie-ticket SMS fields on top of the Category base class, and clears
 * results that do not look like a real ticket. recognition loads the film-name trie once per
 * instance and then delegates to the base class. smsNorm rewrites the raw text into forms the
 * extraction rules expect. extractKnowledge finds the film title first, because finding it blanks
 * the title out of sms. postHandle and filter then clean individual fields or clear the whole
 * shared result map.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.InitializationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Film extends Category {

    public static String FILM_NAME = "电影名";
    /**
     * Volatile flag for the double-checked locking in recognition, so the model-loading step runs
     * at most once per instance.
     */
    private volatile Boolean initLock = false;
    /**
     * A 取票处 value longer than this many characters clears the whole result, not just that key.
     */
    private static final int OFFICE_MAX_SIZE = 22;
    /**
     * Inclusive limit: a cinema name of 35 or more characters clears the whole result.
     */
    private static final int FILM_CINEMA_NAME_MAX_SIZE = 35;
    private String noSignatureWhiteString = "";
    /**
     * Substrings whose presence anywhere in sms makes isValidSignature succeed even when the base
     * signature check fails.
     */
    private Set<String> noSignatureWhiteWords = new HashSet<>();

    public Film(String prefix) {
        super(prefix);

        blackPhones.add("10086,10010,10000");
        // Alternation with lookarounds: 抵用券 counts unless preceded by 院线通, and 有效期 counts unless
        // followed by 至观影当日.
        blackKeyString = "(?<!院线通)抵用券|预售券|代金卷|抵值券|通兑票|退款|出票失败|无法接待美团用户|ATMOS影厅|CGV星聚汇重庆新牌坊|预售票已生效|科学中心(?!.*巨幕影院.*张票已定)|卖座网[23]D票已生效|购买.*的订单|团购|有效期(?!至观影当日)";
        whiteSignatureString = "微信电影票,娱票儿,格瓦拉,猫眼电影,时光网,百度,大众点评,网票网,淘宝网,腾讯科技,大麦网,美团网,美团,淘宝电影,卖座网,星美电影,院线通,万达电影,蜘蛛网,抠电影,哈票网,百度糯米电影,淘票票,阿里旅行·去啊,阿里旅行,金逸影城,金逸电影,大地影院,CGV星聚汇影城,卢米埃,新世界影城,横店影视城,橙天嘉禾,耀莱影城,中影国际影城,掌上生活,星美票务,影店,横店电影,京东,VC电影,博影电影,中影电影,爱奇艺电影票,保利电影,CGV影城,百度糯米,东方福利网,凤凰佳影,乐影网,票时代,钱宝有票,星光电影城,逸票网,中影票务通,影豆,中影数字梦工坊,最美影视,中环影城,全票通,星美生活,新影通电影票,拉手网,网易,咪咕视讯,泰久信息,爱电影网,恒瑞网络,易得票,爱奇艺票务,美嘉影城,影火虫,小浦观影,美团,猫眼影院,横店影视";
        Collections.addAll(whiteSignature, whiteSignatureString.split(","));

        noSignatureWhiteString = "星美国际影";
        Collections.addAll(noSignatureWhiteWords, noSignatureWhiteString.split(","));
    }

    /**
     * Two or more film names are ambiguous, so only the 电影名 key is dropped and the rest of the
     * result stays.
     */
    private void dealWithFilmNameSize() {
        List<String> filmNames = getListFromResult(FILM_NAME);
        if (filmNames != null && filmNames.size() >= 2) {
            removeKey(FILM_NAME);
        }
    }

    /**
     * Only the first 取票处 value is checked: it must be short and name a pickup point, for example
     * "自助取票机" matches 取票机, or everything is cleared.
     */
    private void dealWithFilmOfficeSize() {
        List<String> temp = getListFromResult("取票处");
        if (result.containsKey("取票处") && temp != null && temp.size() > 0) {
            if (temp.get(0).length() > OFFICE_MAX_SIZE) {
                clear();
            } else {
                Pattern pattern = Pattern.compile("([前柜]台|取票机|自助机?|窗口|售票处|终端机?|会员入口|[影剧][都院城])");
                Matcher matcher = pattern.matcher(temp.get(0));
                if (!matcher.find()) {
                    clear();
                }
            }
        }
    }

    private void dealWithLocation() {
        List<String> temp = getListFromResult("影院地址");
        if (result.containsKey("影院地址") && temp != null && temp.size() > 0) {
            // The first address must be at most 40 characters and contain a street, road or
            // ring-road marker followed by two or more characters other than comma or dot, for
            // example "中山路88号".
            if (temp.get(0).length() > 40) {
                clear();
            } else {
                Pattern pattern = Pattern.compile("((?:[街区路道]|[一二三四五六]环)[^,\\.]{2,}(?:[楼层区号])?)");
                Matcher matcher = pattern.matcher(temp.get(0));
                if (!matcher.find()) {
                    clear();
                }
            }
        }
    }

    /**
     * An empty list or a blank first value removes 凭证号; otherwise spaces are stripped from the
     * first value, which then moves to the end of the list.
     */
    private void dealWithVoucher(List<String> voucherField) {
        if (voucherField == null || voucherField.size() <= 0 || voucherField.get(0) == null || voucherField.get(0).length() == 0) {
            removeKey("凭证号");
        } else {
            String voucherString = voucherField.get(0).replaceAll(" ", "");
            voucherField.remove(0);
            voucherField.add(voucherString);
        }
    }

    private void limitCinema() {
        List<String> temp = getListFromResult("电影院");
        if (temp != null && temp.size() > 0 && temp.get(0).length() >= FILM_CINEMA_NAME_MAX_SIZE) {
            clear();
        }
    }

    public List<String> dealWithFilmName() {
        List<String> filmNameList;
        // Titles found by the automaton are sorted longest first, so a long title that contains a
        // shorter one wins.
        filmNameList = StaticUtil.checkText(sms, StaticUtil.acFilmName);
        // longest match first
        Collections.sort(filmNameList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.length() - o1.length();
            }
        });
        if (filmNameList != null && filmNameList.size() > 0) {
            // Every occurrence of the chosen title is replaced with a space, and Pattern.quote
            // makes the title match literally, so base extraction cannot read title text as other
            // fields.
            sms = sms.replaceAll(Pattern.quote(filmNameList.get(0)), " ");
        }
        return filmNameList;
    }

    @Override
    public void extractKnowledge(SubCategory subCategory) {
        // This has to run before super.extractKnowledge because it edits sms; the put afterwards
        // overrides any 电影名 value the base extraction produced.
        final List<String> ans = dealWithFilmName();
        super.extractKnowledge(subCategory);
        if (ans != null && ans.size() > 0) {
            result.put("电影名", new Values("电影名", new ArrayList<String>() {
                {
                    add(ans.get(0));
                }
            }));
        }
    }

    @Override
    public void filter() {
        super.filter();

        // A result with two or fewer keys is treated as too sparse and cleared.
        if (result.size() <= 2) {
            clear();
        }

        // a value with unbalanced parentheses invalidates the whole result
        boolean clearRule = false;
        // Only the first value of each key is inspected; a value with "(" but no ")", or the
        // reverse, such as "IMAX厅(3D", clears the whole result.
        for (Map.Entry<String, Values> re : result.entrySet()) {
            if (re.getValue().getValues().get(0).contains("(") ||
                    re.getValue().getValues().get(0).contains(")")) {
                if (!re.getValue().getValues().get(0).contains("(") || !re.getValue().getValues().get(0).contains(")")) {
                    clearRule = true;
                }
            }
        }

        if (clearRule) {
            clear();
        }
    }

    @Override
    public boolean isValidSignature() {
        // The no-signature words are consulted only when the base signature check fails.
        boolean res = super.isValidSignature();
        if (!res){
            for (String next : noSignatureWhiteWords) {
                if (sms.contains(next)){
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public void postHandle() {
        super.postHandle();

        List<String> orderNbs = getListFromResult("订单号");
        List<String> fds = getListFromResult("验证码");
        List<String> fds2 = getListFromResult("取票码");
        List<String> vd = getListFromResult("日期");
        List<String> vt = getListFromResult("时间");
        List<String> week = getListFromResult("星期");
        List<String> phoneNbs = getListFromResult("手机号码");
        List<String> phoneNb = getListFromResult("手机尾号");
        List<String> vouc = getListFromResult("凭证号");

        // Each field whose list fails isValid is removed individually rather than clearing the
        // result.
        if (!isValid(getListFromResult("序列号"))) {
            removeKey("序列号");
        }

        if (!isValid(orderNbs)) {
            removeKey("订单号");
        }

        if (!isValid(fds)) {
            removeKey("验证码");
        }

        if (!isValid(fds2)) {
            removeKey("取票码");
        } else if (getValue(fds2, 0) != null && getValue(fds2, 0).length() != 0) {
            String e = getValue(fds2, 0).replaceAll(" ", "");
            if (e.endsWith(",")) {
                e = e.substring(0, e.length() - 1);
            }
            fds2.remove(0);
            fds2.add(e);
        }

        if (!isValid(phoneNbs)) {
            removeKey("手机号码");
        }
        if (!isValid(phoneNb)) {
            removeKey("手机尾号");
        }

        // 观影时间 is built only when date, time and weekday are all valid, combined in the order
        // date, weekday, time.
        if (isValid(vd, vt, week)) {

            String tempViewTime = combination(getValue(vd, 0), getValue(week, 0), getValue(vt, 0));
            result.put("观影时间",
                    new Values("观影时间", buildList(tempViewTime)));
        }

        // The clearing checks run last, after the per-field cleanup.
        dealWithVoucher(vouc);
        dealWithLocation();
        dealWithFilmNameSize();
        dealWithFilmOfficeSize();
        limitCinema();
    }

    @Override
    public Recognition recognition(String sms, String kvConf) {

        if (!initLock) {
            synchronized (this) {
                if (!initLock) {
                    // The flag is set only after initModel returns, so a second thread waits here
                    // until the model is loaded.
                    if (InitializationModel.DECENTRALIZED.equals(StaticUtil.getInitializationModel())) {
                        StaticUtil.initModel("filmName.txt.trie");
                    }
                    initLock = true;
                }
            }
        }

        return super.recognition(sms, kvConf);
    }


    @Override
    public void smsNorm() {
        // Brackets around pickup-point names are removed so the names read as plain text.
        sms = sms.replaceAll("(影院自助取票专区\\[格瓦拉取票机\\])", "影院格瓦拉取票机");
        sms = sms.replaceAll("(\\[格瓦拉取票机\\])", "格瓦拉取票机");
        sms = sms.replaceAll("(\\[影院售票窗口\\])", "影院售票窗口");
        sms = sms.replaceAll("(\\[联和院线取票机\\])", "联和院线取票机");
        sms = sms.replaceAll("(\\[自助取票机\\])", "自助取票机");

        // Strips angle brackets around a place in pickup instructions, for example "至<星美影城>自助取票"
        // becomes "至星美影城自助取票".
        sms = sms.replaceAll("((?:影院|到|至)(?:内|现场)?(?:用)?.*)<(.*)>([^\\.,:!]*(?:进行|兑换|自助)?取票)", "$1$2$3");
        sms = sms.replaceAll("\\[([^,\\.]{2,})\\](取票)", "$1$2");
        // Drops alternative "或凭…取票" instructions unless they refer to 订单号 or 序号.
        sms = sms.replaceAll("(或凭(?!订单号|序号).*取票)", "");
        sms = sms.replaceAll("(null)", "");
        sms = sms.replaceAll("(影院:)", "");
        sms = sms.replaceAll("(影院会员取票机]取票)", "影院会员取票机取票");
        sms = sms.replaceAll("(\\[星美自助取票机\\])", "星美自助取票机");
        sms = sms.replaceAll("(\"金逸影城\")", "金逸影城");
        sms = sms.replaceAll("\\((星美国际影城[- ].*店)\\)", "$1");
        sms = sms.replaceAll("\\((巨幕厅)\\)", "$1");
        sms = sms.replaceAll("(打印电影票进场观看)", "取票");

        sms = sms.replaceAll("(IMAXIMAX)", "IMAX");
        sms = sms.replaceAll("(如无法取票[^,\\.]+)", "");
        // Cuts a store name that trails a hall, for example "3号厅万达广场店" becomes "3号厅"; names ending
        // in 解忧杂货店 are kept.
        sms = sms.replaceAll("([0-9A-Za-z一二三四五六七八九十]{1,4}(?: )?(?:号)?(?:影)?厅(?:\\(.*?\\))?)([^,\\.]{2,}(?<!解忧杂货)店)", "$1");
        sms = sms.replaceAll("(请及时前往影院取票)", "");
        sms = sms.replaceAll("(收到本信息[0-6]?[0-9]分钟后方可取票)", "");
        sms = sms.replaceAll("(如遇机器故障.*[到至].*取票)", "");
        // "取票码[AB12]" becomes "取票码AB12".
        sms = sms.replaceAll("(取票码)\\[([0-9A-Za-z]{4,})\\]", "$1$2");
        sms = sms.replaceAll("(如遇取票机故障,可凭.*至.*取票)", "");
        sms = sms.replaceAll("(如遇取票故障咨询影院值班经理)", "");
        sms = sms.replaceAll("(国庆假期影院现场火爆)", "");
        sms = sms.replaceAll("(建议您至少提前[1一]小时到店取票)", "");
        sms = sms.replaceAll("(观影高峰建议提前[一1]小时取票)", "");
        sms = sms.replaceAll("(\\(数字\\))", "");
        sms = sms.replaceAll("(请携带暗语\"我爱QQ阅读\".*)", "");
        sms = sms.replaceAll("(预告.*上映)", "");
        sms = sms.replaceAll("(凭码.*进入指定兑换页面[^,\\\\.]+)", "");
        sms = sms.replaceAll("(1厅不对号入座.*\\.)", "");
        sms = sms.replaceAll("(\\(字母大写\\))", "");
        sms = sms.replaceAll("(或凭(?!订单号|序号)[^, \\\\.]+[至到].*取票)", "");
        sms = sms.replaceAll("(或者凭[^, \\\\.]+[至到].*取票)", "");
        sms = sms.replaceAll("(如遇故障.*[到至].*取票)", "");
        sms = sms.replaceAll("(到请至)", "到");
        // The match runs from the first "(" to the last ")" and turns the last comma between them
        // into a space, for example "(A,B)" becomes "(A B)".
        sms = sms.replaceAll("\\((.*),(.*)\\)", "\\($1 $2\\)");
        sms = sms.replaceAll("(序列号)\\(([0-9]+)\\)", "$1$2");
        sms = sms.replaceAll("(验证码)\\(([0-9]+)\\)", "$1$2");
        sms = sms.replaceAll("(取票码[,: ][0-9A-Za-z]+)(.*影院)", "$1 $2");
        sms = sms.replaceAll("(影城[0-9A-Za-z]{1,2}楼)([0-9A-Za-z]{1,3}号厅)", "$1 $2");
        sms = sms.replaceAll("(院线通厅)", ",$1");
        // The order number and its text before 影院地址 are removed, leaving a comma before the
        // address label.
        sms = sms.replaceAll("(订单号[0-9]+)[, ](影院地址)", ",$2");
        sms = sms.replaceAll("(序列号[0-9]+)[, ](影院地址)", ",$2");
        sms = sms.replaceAll("([座号][, ])(订单号[0-9]{5,8})", ",$1");
        sms = sms.replaceAll("(339电影城)", " $1");
        // 厅 is inserted between a hall token and its row, for example "IMAX 5排6座" becomes
        // "IMAX厅5排6座" and "5号 3排" becomes "5号厅3排".
        sms = sms.replaceAll("(IMAX)[, ]?([0-9A-Z]{1,3})排([0-9A-Z]{1,3})座", "$1厅$2排$3座");
        sms = sms.replaceAll("([0-9A-Z]{1,3}[ ]+号)[, ]?([0-9A-Z]{1,3}排)", "$1厅$2");
        sms = sms.replaceAll("([0-9A-Z]{1,3})[, ]([0-9A-Z]{1,3}排)", "$1厅$2");
        sms = sms.replaceAll("(?<![0-9A-Z]排)([0-9A-Z]{1,3}号)[, ]?([0-9A-Z]{1,3}排)", "$1厅$2");
        sms = sms.replaceAll("(VIP2)([A-Z]{1,3}排)", "$1厅$2");
        sms = sms.replaceAll("([0-9]{1,3}号4DX)", "$1厅");
        sms = sms.replaceAll("([0-9]{1,3}号4K)", "$1厅");
        sms = sms.replaceAll("(17\\.5.*影城)", " $1");
        sms = sms.replaceAll("\\(([0-9]{1,3})\\)(号厅)", " $1$2");
        // "中山路12 3号" becomes "中山路12/3号", joining the two address numbers with a slash.
        sms = sms.replaceAll("([道街路][0-9]{1,3}) ([0-9]{1,3}号)", "$1/$2");
        sms = sms.replaceAll("(祝您观影愉快!)", "");

        // 座 is appended after every row-seat pair; the next line collapses the doubled 座 this
        // creates, for example "3排5座" becomes "3排5座座" and then "3排5座".
        sms = sms.replaceAll("([0-9A-Z]{1,3})排([0-9A-Z]{1,3})", "$1排$2座");
        sms = sms.replaceAll("座座", "座");
        // These four rules expand shared-row seat lists of five, four, three and two seats, for
        // example "8排5座,6,7座" becomes "8排5座,8排6座,8排7座". In the two-seat form the last seat must be
        // digits.
        sms = sms.replaceAll("([0-9A-Z]{1,3})排([0-9A-Z]{1,3})[座号][,/]([0-9A-Z]{1,3})[,/]([0-9A-Z]{1,3})[,/]([0-9A-Z]{1,3})[,/]([0-9A-Z]{1,3})[号座]", "$1排$2座,$1排$3座,$1排$4座,$1排$5座,$1排$6座");
        sms = sms.replaceAll("([0-9A-Z]{1,3})排([0-9A-Z]{1,3})[座号][,/]([0-9A-Z]{1,3})[,/]([0-9A-Z]{1,3})[,/]([0-9A-Z]{1,3})[号座]", "$1排$2座,$1排$3座,$1排$4座,$1排$5座");
        sms = sms.replaceAll("([0-9A-Z]{1,3})排([0-9A-Z]{1,3})[座号][,/]([0-9A-Z]{1,3})[,/]([0-9A-Z]{1,3})[号座]", "$1排$2座,$1排$3座,$1排$4座");
        sms = sms.replaceAll("([0-9A-Z]{1,3})排([0-9A-Z]{1,3})[座号][, /]([0-9]{1,3})[座号]", "$1排$2座,$1排$3座");


        // "A区 3号厅" becomes "A区3号厅".
        sms = sms.replaceAll("([A-Za-z0-9]区)[ ]([0-9A-Za-z一二三四五六七八九十]{1,4}(?: )?(?:号)?(?:影)?厅)", "$1$2");

        // A final pass collapses 座座 and turns 座厅 into 座, cleaning markers left behind by the
        // earlier seat and hall rules.
        sms = sms.replaceAll("座座", "座");
        sms = sms.replaceAll("座厅", "座");
    }
}
