/*
 * Matches an SMS body against a dictionary and returns the numeric ids whose extra conditions all
 * hold, sorted and without duplicates. The constructor builds two StaticDictWordMatch tables only
 * when both paths are non-empty; otherwise parse always returns an empty list. parse calls
 * trieParse, which splits each dictionary hit's value into comma-separated ids and passes each one
 * to dicParseMatchKeySuccessProcess. That method looks the id up in the second table to find an
 * optional tab-separated triple: a phone regex, a bracket-signature regex and a body regex. An id
 * is kept only if every condition that is set finds a match.
 */
package com.calrorix.sms.standardtrieparser;

import com.calrorix.algorithm.dict.dictsearchmatch.IDictParseCallback;
import com.calrorix.algorithm.dict.dictsearchmatch.StaticDictWordMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Standardtrieparser {

    /**
     * Marks a field of the triple as unset, so that check is skipped instead of being compiled as
     * a regex.
     */
    private static final String INVALID_STRING = "0";
    /**
     * Searched over the SMS body; the value of each hit is a comma-separated list of id strings.
     */
    private StaticDictWordMatch staticDictWordMatch = null;
    /**
     * Keyed by id; the value is the condition triple, or it is missing or empty when the id has no
     * conditions.
     */
    private StaticDictWordMatch staticDictOthersIndex = null;
    /**
     * Set only when both tables were built; trieParse returns early while it is false.
     */
    private boolean isInitialized = false;

    /**
     * If either path is null or empty, nothing is loaded and every later parse returns an empty
     * list.
     */
    public Standardtrieparser(String dictPath, String othersPath) {
        if ((null != dictPath) && (dictPath.length() > 0) && (othersPath != null) && (othersPath.length() > 0)){
            initReducedTrieParse(dictPath,othersPath);
            isInitialized = true;
        }
    }

    /**
     * Column positions within the tab-separated triple; valueValidLen is the exact field count the
     * value must split into.
     */
    public class OtherFileValueIndex{
        public static final int phoneLimitation = 0;
        public static final int signLimitation = 1;
        public static final int smsIndex = 2;
        public static final int valueValidLen = 3;

        private OtherFileValueIndex() {}
    }

    /**
     * Appends smsIndex to stringList only if it passes. An id with no stored value passes with no
     * checks, and a null or empty id is dropped. String.split drops trailing empty fields, so a
     * value like "a\tb\t" yields two fields and the id is rejected.
     */
    private void dicParseMatchKeySuccessProcess(final String smsIndex, final String smsBody, final String phoneNumber, List<String> stringList){
        //judge if the smsIndex is validate else return
        if ((null == smsIndex) ||
            (smsIndex.length() <= 0)){
            return;
        }

        //look up the limitations stored for this smsIndex
        String othersValueTerms = staticDictOthersIndex.searchReturnStringValue(smsIndex);
        if ((null == othersValueTerms) || (othersValueTerms.length() <= 0)){
            //the searched smsIndex has no corresponding value
            //so the index is accepted without limitation
            stringList.add(smsIndex);
            return;
        }

        //then the format is
        //termvalue = phoneLimitation \t signLimitation \t smsIndex
        String[] vectorsOtherIndex = othersValueTerms.split("\t");
        //the value must have vlen == OtherFileValueIndex.valueValidLen which is 3
        if (vectorsOtherIndex.length != OtherFileValueIndex.valueValidLen){
            return;
        }

        //each limitation flag
        //false:succ    true:fail
        boolean signLimitationBool = false;
        // As with the sign flag, true means the check failed.
        boolean phoneNumberBool = false;
        boolean aimedBool = false;
        String phoneNumberRegex = vectorsOtherIndex[OtherFileValueIndex.phoneLimitation];
        String signRegex = vectorsOtherIndex[OtherFileValueIndex.signLimitation];
        String aimSmsIndex = vectorsOtherIndex[OtherFileValueIndex.smsIndex];
        //now we have the key(smsIndex)
        //we have the values(phoneNumberRegex, signRegex, aimSmsIndex)
        //a value of INVALID_STRING means that limitation is not set

        if (!phoneNumberRegex.equals(INVALID_STRING)){
            Pattern phonePattern = Pattern.compile(phoneNumberRegex);
            Matcher phoneMatcher = phonePattern.matcher(phoneNumber);
            // find() accepts a match anywhere in the number; for example, the regex "106" matches
            // "+8610655".
            phoneNumberBool = phoneMatcher.find() ? false : true;
        }

        // The checks run in order, and each one runs only if every earlier check passed.
        if ((!phoneNumberBool) &&
                (!signRegex.equals(INVALID_STRING))){
            Pattern signPattern = Pattern.compile(signRegex);
            // When the body has no bracketed signature, the set holds only "", so the regex is
            // tested against the empty string: ".*" passes and "^abc" fails.
            Set<String> senderSignSet = getSignature(smsBody);
            //fails unless one of the signatures matches
            signLimitationBool = true;
            for (String senderSign : senderSignSet
                 ) {
                Matcher signMatcher = signPattern.matcher(senderSign);
                if (signMatcher.find()){
                    signLimitationBool = false;
                    break;
                }
            }
        }

        if ((!phoneNumberBool) && (!signLimitationBool) &&
                (!aimSmsIndex.equals(INVALID_STRING))){
            // The third field is used as a regex searched anywhere in the whole body.
            Pattern aimedPattern = Pattern.compile(aimSmsIndex);
            Matcher aimed = aimedPattern.matcher(smsBody);
            aimedBool = aimed.find() ? false : true;
        }

        if ((!phoneNumberBool) && (!signLimitationBool) &&
                (!aimedBool)){
            stringList.add(smsIndex);
        }
    }

    /**
     * Splits on each opening [ or 【, and from every later piece that contains a closing ] or 】
     * takes the text before the first closer. For example, "[Bank]code 12【Shop】" yields {"Bank",
     * "Shop"}, and "[]x" yields {""}.
     */
    private static Set<String> getSignature(String content) {
        Set<String> signatures = new HashSet<>();
        if (content == null){
            return signatures;
        }
        String[] cc = content.split("\\[|【");
        if (cc.length > 1) {
            for (int i = 1; i < cc.length; i++) {
                if (cc[i].contains("]") || cc[i].contains("】")) {
                    String[] dd = cc[i].split("\\]|】");
                    if (dd.length > 0) {
                        signatures.add(dd[0]);
                    }
                }
            }
        }

        // Keeps the set non-empty so the signature loop in the caller runs at least once.
        if (signatures.isEmpty()) {
            signatures.add("");
        }
        return signatures;
    }

    private boolean initReducedTrieParse(String dictPath, String othersPath){
        staticDictWordMatch=new StaticDictWordMatch(dictPath);
        staticDictOthersIndex=new StaticDictWordMatch(othersPath);
        return true;
    }

    private List<String> trieParse(final String phoneNumber, final String smsBody){
        List<String> resultList = new ArrayList<>();
        if (isInitialized == false){
            return resultList;
        }

        if (staticDictWordMatch == null){
            return resultList;
        }

        //dictionary parse
        final List<String> stringList = new ArrayList<>();

        // The body with "*" appended is searched. Each hit's comma-separated ids are processed in
        // order, and failed matches are ignored.
        staticDictWordMatch.searchAllKeyValueMatch(smsBody + "*", new IDictParseCallback() {
            @Override
            public void dicParseMatchKeySuccess(String key, String value, int valueLen) {
                String[] IDs = value.split(",");
                for (String listItem : IDs
                        ) {
                    String smsId = listItem;
                    //here we get the smsId
                    dicParseMatchKeySuccessProcess(smsId, smsBody, phoneNumber, stringList);
                }
            }

            @Override
            public void dicParseMatchKeyFailed() {
            }
        });
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and it propagates
        // out of parse. For example, ids ["12","3","12","007"] become [12,3,7], then sort to
        // [3,7,12], and are returned as ["3","7","12"].
        List<Integer> rawList = new ArrayList<>();
        for (String raw : stringList
             ) {
            Integer num = Integer.parseInt(raw);
            if (!rawList.contains(num)){
                rawList.add(num);
            }
        }

        Collections.sort(rawList);

        for (Integer raw : rawList
             ) {
            String rawStr = raw.toString();
            if ((rawStr != null) && (rawStr.length() > 0)){
                resultList.add(rawStr);
            }
        }

        return resultList;

    }

    public List<String> parse(final String phoneNumber, final String smsBody) {
        List<String> resultList = trieParse(phoneNumber, smsBody);
        return resultList;
    }
}
