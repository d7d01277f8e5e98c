/*
 * Turns a message address and body into a Recognition for one category, loading its subcategory
 * definitions lazily on the first call to recognition(). The definitions come from the shared
 * StaticUtil.HM_SUBCATES map, or from confLines parsed by loadConfs when the map has none. Each
 * definition is then paired with a subclass-built BaseSubCategory, and merged-name links are
 * attached. Each call tries the subcategories in order; the chosen one's parsed key/value pairs
 * fill the result, and setSubTitle picks one of them as the subtitle. setConfLines must run before
 * the first recognition() for the parsing path to see any lines.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.Util.StringUtil;
import cn.calrorix.sms.model.Key;
import cn.calrorix.sms.model.SubCate;
import cn.calrorix.sms.model.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseCategory extends Category {

    private String generalSubCateName = "";
    private String generalSubCateCode = "";

    /**
     * Stays null until the first recognition() call, and that null is the only signal that loading
     * has not yet happened.
     */
    private ArrayList<SubCate> subCates = null;

    private ArrayList<String> confLines = new ArrayList<String>();
    /**
     * Built as a LinkedHashMap, so iteration follows definition order, and that order decides
     * which classifier is tried first in innerRecognition.
     */
    private Map<SubCate, BaseSubCategory> baseSubCategories = null;

    private static Pattern referPattern = Pattern.compile("@(.+?)@");


    public BaseCategory(String category) {
        super(category);
    }

    /**
     * A subcategory whose classifier finds nothing in the body is skipped. An error code of -1 is
     * always rejected, a nonzero code is accepted only while no code has been set, and code 0 is
     * accepted and ends the loop. Example: the first parse returns 2 with a blank code, so it is
     * stored and the loop continues; a later 0 overwrites it and stops, while a later 3 is
     * skipped.
     */
    private boolean innerRecognition(String address, String body, Recognition recognition) {


        for (Map.Entry<SubCate, BaseSubCategory> entry : baseSubCategories.entrySet()) {
            if (!entry.getKey().getClassifier().matcher(body).find()) {
                continue;
            }

            KVParserResult result = null;

            result = entry.getValue().parse(address,body);

            if(result.getErr().getErrCode() == -1 || (result.getErr().getErrCode()!=0 && !StringUtil.isBlank(recognition.getCode()))){
                continue;
            }else{
                recognition.setCode(entry.getKey().getCode());
                recognition.setTitle(entry.getKey().getSubCateName());
                recognition.setSubCategory(entry.getKey().getSubCateName());

                // setAttrs replaces the whole result map, so a later accepted match discards the
                // earlier attributes rather than adding to them.
                setAttrs(recognition, body,result.getKV());
                if(result.getErr().getErrCode() == 0){
                    break;
                }
            }

        }

        return true;
    }

    /**
     * For each parser that lists merged names, every SubCate whose name appears in that list is
     * added to it, its own SubCate included if listed. The loop compares all pairs.
     */
    private boolean mergeSubCateConfs() {
        for (Map.Entry<SubCate, BaseSubCategory> entry : baseSubCategories.entrySet()) {
            if (entry.getValue().getMergedSubCateNames() == null) {
                continue;
            }
            for (Map.Entry<SubCate, BaseSubCategory> innerEntry : baseSubCategories.entrySet()) {
                if (entry.getValue().getMergedSubCateNames().contains(innerEntry.getKey().getSubCateName())) {
                    entry.getValue().addSubCates(innerEntry.getKey());
                }
            }
        }
        return true;
    }

    /**
     * Renames oldKey to newKey while keeping entry order. If an entry already trims to newKey, a
     * space is appended to its key so the two do not collide. Example: "金额","其中金额" with old "其中金额"
     * and new "金额" becomes "金额 ","金额".
     */
    private void resetResult(Recognition recognition, String oldKey, String newKey) {
        if (oldKey == null || newKey == null) {
            return;
        }

        Map<String, Values> _res = recognition.getResult();
        Map<String, Values> nres = new LinkedHashMap<String, Values>();

        for (Map.Entry<String, Values> entry : _res.entrySet()) {
            String resKey = entry.getKey();
            if (newKey.equals(resKey.trim())) {
                nres.put(entry.getKey() + " ", entry.getValue());
            } else if (oldKey.equals(resKey)) {
                nres.put(newKey, entry.getValue());
            } else {
                nres.put(entry.getKey(), entry.getValue());
            }
        }
        recognition.setResult(nres);
    }

    /**
     * Each attribute becomes a one-element Values list under its own name, in the iteration order
     * of attrs. The subtitle is then chosen from the raw attrs, not from the rebuilt result.
     */
    private boolean setAttrs(Recognition recognition, String body, Map<String, String> attrs) {


        recognition.setResult(new LinkedHashMap<String, Values>());
        for (Map.Entry<String, String> attr : attrs.entrySet()) {
            Values values = new Values(attr.getKey());
            List<String> valuesTmp = new LinkedList<String>();
            valuesTmp.add(attr.getValue());
            values.setValues(valuesTmp);

            recognition.getResult().put(attr.getKey(), values);
        }

        setSubTitle(recognition, body, attrs);

        return true;
    }

    /**
     * Accepts every message by default. A subclass that returns false here makes recognition()
     * return a Recognition with no category before any loading happens.
     */
    public boolean cateCheck(String address, String body) {
        return true;
    }


    /**
     * Subcategories for which the subclass returns null are left out and are never classified, but
     * they stay in subCates, which setSubTitle still scans.
     */
    public Map<SubCate, BaseSubCategory> genBaseSubCategory() {
        Map<SubCate, BaseSubCategory> subCates = new LinkedHashMap<SubCate, BaseSubCategory>();
        for (SubCate subCate : this.subCates) {
            BaseSubCategory baseSubCate = getBaseSubCategory(subCate);
            if (baseSubCate != null) {
                subCates.put(subCate, baseSubCate);
            }
        }
        return subCates;
    }

    /**
     * Groups are delimited by braces and hold header lines plus keys, values and comms blocks.
     * Blank lines and lines starting with "//" or "#" are skipped. Stored line numbers are 1-based
     * positions in confLines.
     */
    public ArrayList<SubCate> loadConfs(ArrayList<String> confLines) {
        ArrayList<SubCate> subCates = new ArrayList<SubCate>();
        ArrayList<String> keyLines = new ArrayList<String>();
        ArrayList<String> valueLines = new ArrayList<String>();
        ArrayList<Integer> keyLineNos = new ArrayList<Integer>();
        ArrayList<Integer> valueLineNos = new ArrayList<Integer>();

        Map<String, String> refers = new HashMap<String, String>();

        SubCate subCate = new SubCate();
        int braceLevel = 0;

        for (int i = 0; i < confLines.size(); i++) {
            String line = confLines.get(i).trim();

            if (line.equals("") || line.startsWith("//") || line.startsWith("#")) {
                continue;
            }
            // Only a line ending in "{" opens a level and only a line that is exactly "}" closes
            // one, so a brace anywhere else in a line does not count.
            if (line.endsWith("{")) {
                braceLevel++;
            }
            if (line.equals("}")) {
                braceLevel--;
            }

            // Any non-skipped line seen at level 0 closes the current group, not only the final
            // "}".
            if (braceLevel == 0) {
                // 一个group 结束
                int valueCount = valueLines.size();

                // A group is kept only if it has a classifier, at least one value line and an
                // online flag that is true; otherwise its collected lines are dropped below.
                if (subCate.getClassifier() != null
                        && valueCount != 0
                        && subCate.getIsOnline()) {
                    ArrayList<ArrayList<String>> lines2 = new ArrayList<ArrayList<String>>();
                    ArrayList<ArrayList<Integer>> lineNos2 = new ArrayList<ArrayList<Integer>>();
                    lines2.add(keyLines);
                    lines2.add(valueLines);

                    lineNos2.add(keyLineNos);
                    lineNos2.add(valueLineNos);

                    // Substitution happens at group close, so a comms block anywhere in the group
                    // applies to both key and value lines. An @name@ that is not defined in comms
                    // stays as literal text.
                    for (int ll = 0; ll < lines2.size(); ll++) {
                        for (int l1 = 0; l1 < lines2.get(ll).size(); l1++) {
                            Set<String> refersNames = new HashSet<String>();

                            Matcher matcher = referPattern.matcher(lines2.get(ll).get(l1));
                            while (matcher.find()) {
                                // The pattern has one group, so this adds only the text between
                                // the @ signs.
                                for (int i1 = 1; i1 <= matcher.groupCount(); i1++) {
                                    refersNames.add(matcher.group(i1));
                                }
                            }
                            for (String referName : refersNames) {
                                if (refers.containsKey(referName)) {
                                    lines2.get(ll).set(l1, lines2.get(ll).get(l1).replace("@" + referName + "@", refers.get(referName)));
                                }
                            }
                        }
                    }

                    ArrayList<Key> keys = new ArrayList<Key>();
                    ArrayList<Value> values = new ArrayList<Value>();
                    String[] conf = null;
                    for (int k = 0; k < keyLines.size(); k++) {
                        conf = keyLines.get(k).split("\t");
                        if (conf.length == 3) {
                            keys.add(new Key(conf[0], conf[1], conf[2], keyLineNos.get(k)));
                        } else if (conf.length == 4) {
                            keys.add(new Key(conf[0], conf[1], conf[2], conf[3], keyLineNos.get(k)));
                        }
                    }

                    for (int v = 0; v < valueLines.size(); v++) {
                        conf = valueLines.get(v).split("\t");
                        if (conf.length == 2) {
                            values.add(new Value(conf[0], conf[1], valueLineNos.get(v)));
                        } else if (conf.length == 3) {
                            values.add(new Value(conf[0], conf[1], conf[2], valueLineNos.get(v)));
                        }
                    }

                    subCate.setKeys(keys);
                    subCate.setValues(values);
                    subCate.buildIdxModel();
                    subCates.add(subCate);
                }

                // Cleared for every group, so comms definitions and collected lines never carry
                // over into the next group.
                refers.clear();
                keyLines.clear();
                valueLines.clear();
                keyLineNos.clear();
                valueLineNos.clear();

                subCate = new SubCate();
            } else {
                // A header line without a tab makes split return one element, and index 1 then
                // throws ArrayIndexOutOfBoundsException. Any online value other than "true" sets
                // the flag to false.
                if (line.startsWith("online")) {
                    subCate.setOnline(line.split("\t")[1].equals("true") ? true : false);
                } else if (line.startsWith("code")) {
                    subCate.setCode(line.split("\t")[1]);
                } else if (line.startsWith("subCateName")) {
                    subCate.setSubCateName(line.split("\t")[1]);
                } else if (line.startsWith("subTitle")) {
                    subCate.setSubTitle(line.split("\t")[1]);
                } else if (line.startsWith("classfilter")) {
                    subCate.setClassifier(line.split("\t")[1]);
                } else if (line.startsWith("keys")) {
                    ArrayList<Key> keys = new ArrayList<Key>();
                    // Consumes lines up to a bare "}" and then steps i back, so the outer loop
                    // re-reads that brace and decrements braceLevel to balance the "{" that opened
                    // the block.
                    for (i++; i < confLines.size(); i++) {
                        line = confLines.get(i).trim();
                        if (line.equals("}")) {
                            i--;
                            break;
                        }
                        if (line.startsWith("//") || line.startsWith("#")) {
                            continue;
                        }
                        keyLines.add(line);
                        keyLineNos.add(i + 1);
                    }
                } else if (line.startsWith("values")) {
                    ArrayList<Value> values = new ArrayList<Value>();
                    for (i++; i < confLines.size(); i++) {
                        line = confLines.get(i).trim();
                        if (line.equals("}")) {
                            i--;
                            // This empty list is replaced at group close when the group qualifies.
                            subCate.setValues(values);
                            break;
                        }
                        if (line.startsWith("//") || line.startsWith("#")) {
                            continue;
                        }
                        valueLines.add(line);
                        valueLineNos.add(i + 1);
                    }
                } else if (line.startsWith("comms")) {
                    for (i++; i < confLines.size(); i++) {
                        line = confLines.get(i).trim();
                        if (line.equals("}")) {
                            i--;
                            break;
                        }
                        if (line.startsWith("//") || line.startsWith("#")) {
                            continue;
                        }
                        // A comms line maps a reference name to its replacement; lines without
                        // exactly two fields are ignored.
                        String[] conf = line.split("\t");
                        if (conf.length == 2) {
                            refers.put(conf[0], conf[1]);
                        }
                    }
                }
            }
        }

        return subCates;
    }

    @Override
    public final Recognition recognition(String address, String body) {
        Recognition recognition = new Recognition();

        if (!cateCheck(address, body)) {
            return recognition;
        }

        recognition.setCategory(cate);

        // A non-empty shared list is used directly; an empty or missing one falls back to parsing
        // confLines.
        if (subCates == null) {
            subCates = StaticUtil.HM_SUBCATES.get(cate);

            if (subCates == null || (subCates != null && subCates.size() == 0)) {
                subCates = loadConfs(confLines);
            }

            baseSubCategories = genBaseSubCategory();
            mergeSubCateConfs();
        }

        innerRecognition(address, body, recognition);

        return recognition;
    }

    public void setConfLines(ArrayList<String> confLines) {
        this.confLines = confLines;
    }

    public void setGeneralSubCateCode(String generalSubCateCode) {
        this.generalSubCateCode = generalSubCateCode;
    }

    public void setGeneralSubCateName(String generalSubCateName) {
        this.generalSubCateName = generalSubCateName;
    }

    /**
     * The subtitle key is chosen in order from the subcategory's comma-separated subTitle
     * candidates, then from specialSub, then as a fallback. A key starting with "其中" loses those
     * two characters, and the result is renamed to match. Example: {"交易时间":"…","其中本金":"100"} gives
     * the subtitle Values("本金",["100"]).
     */
    public boolean setSubTitle(Recognition recognition, String body, Map<String, String> subInfo) {
        String subTitleName = null;
        String subTitleValue = null;
        String remark = null;

        //  1.  search keyword
        for (SubCate subCate : subCates) {
            // Only the definition named like the recognised subcategory is consulted; the first
            // present candidate key wins.
            if (subCate.getSubCateName().equals(recognition.getSubCategory())) {
                if (subCate.getSubTitle() != null) { // 如果有关键字，则直接使用关键字
                    for (String key : subCate.getSubTitle().split(",")) {
                        if (subInfo.containsKey(key)) {
                            subTitleName = key;
                            break;
                        }
                    }
                }
                break;
            }
        }

        // 2. search some keywords by hand
        if (subTitleName == null) {
            // 手动再分类
            remark = specialSub(recognition.getCode(), subInfo);
            if (remark != null) {
                subTitleName = remark;
            }
        }

        //  3. fall back to the first key that is not a time, customer or phone number
        if (subTitleName == null) {
            for (Map.Entry<String, String> entry : subInfo.entrySet()) {
                if (entry.getKey().contains("时间")
                        || entry.getKey().contains("客户")
                        || entry.getKey().contains("手机号")) {
                    continue;
                } else {
                    subTitleName = entry.getKey();
                    break;
                }
            }
        }

        // 4. 1-3 均未找到二级标题
        if (subTitleName == null) {
            // No subtitle is set here, so one written by an earlier partial match in
            // innerRecognition stays in place.
            return true;
        }else {
            // This is null if specialSub returns a name that is not a key of subInfo.
            subTitleValue = subInfo.get(subTitleName);
        }

        if (subTitleName.startsWith("其中")) {
            String newKey = subTitleName.substring(2);
            resetResult(recognition, subTitleName, newKey);
            subTitleName = newKey;
        }

        Values values = new Values(subTitleName);
        List<String> valuesTmp = new LinkedList<String>();
        valuesTmp.add(subTitleValue);
        values.setValues(valuesTmp);
        recognition.setSubTitle(values);

        return true;
    }

    /**
     * Hook for subclasses; the default null defers to the fallback step.
     */
    public String specialSub(String code, Map<String, String> subInfo){
        return null;
    }

    /**
     * Returning null excludes that subcategory from classification.
     */
    public abstract BaseSubCategory getBaseSubCategory(SubCate subCate);
}
