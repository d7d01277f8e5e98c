/*
 * Describes one course card in three parts: a uniqueId, SkillParams with link strings, and
 * UiParams with display text and the class list. UiParams keeps the class list as JSON text and
 * only turns it into ClassBean objects when getClassBeanList is called, so the stored form and the
 * read form differ. ClassBean carries its own eachClassDeeplink and weekClassDeeplink next to the
 * same-named fields in SkillParams, and no code here chooses between the two levels.
 */
package com.vivo.assistant.recservice.suggestion.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;

import java.util.Collections;
import java.util.List;

@Keep
public class CourseData {
    private SkillParams skillParams;
    private UiParams uiParams;
    private String uniqueId;

    /**
     * One class entry; the start and end times are longs and weekNo and isInferTime are ints,
     * while the other fields, lineColor included, are plain strings read back exactly as set.
     */
    @Keep
    public static class ClassBean {
        private long classEndTime;
        private String className;
        private long classStartTime;
        private String eachClassDeeplink;
        private int isInferTime;
        private String lineColor;
        private String position;
        private String source;
        private String stage;
        private String teacherName;
        private String weekClassDeeplink;
        private int weekNo;

        public long getClassEndTime() {
            return this.classEndTime;
        }

        public String getClassName() {
            return this.className;
        }

        public long getClassStartTime() {
            return this.classStartTime;
        }

        public String getEachClassDeeplink() {
            return this.eachClassDeeplink;
        }

        public int getIsInferTime() {
            return this.isInferTime;
        }

        public String getLineColor() {
            return this.lineColor;
        }

        public String getPosition() {
            return this.position;
        }

        public String getSource() {
            return this.source;
        }

        public String getStage() {
            return this.stage;
        }

        public String getTeacherName() {
            return this.teacherName;
        }

        public String getWeekClassDeeplink() {
            return this.weekClassDeeplink;
        }

        public int getWeekNo() {
            return this.weekNo;
        }

        public void setClassEndTime(long classEndTime) {
            this.classEndTime = classEndTime;
        }

        public void setClassName(String str) {
            this.className = str;
        }

        public void setClassStartTime(long classStartTime) {
            this.classStartTime = classStartTime;
        }

        public void setEachClassDeeplink(String str) {
            this.eachClassDeeplink = str;
        }

        public void setIsInferTime(int isInferTime) {
            this.isInferTime = isInferTime;
        }

        public void setLineColor(String str) {
            this.lineColor = str;
        }

        public void setPosition(String str) {
            this.position = str;
        }

        public void setSource(String str) {
            this.source = str;
        }

        public void setStage(String str) {
            this.stage = str;
        }

        public void setTeacherName(String str) {
            this.teacherName = str;
        }

        public void setWeekClassDeeplink(String str) {
            this.weekClassDeeplink = str;
        }

        public void setWeekNo(int weekNo) {
            this.weekNo = weekNo;
        }
    }

    /**
     * Link strings for the whole card; each is stored and returned as given, null included.
     */
    @Keep
    public static class SkillParams {
        private String deeplink;
        private String eachClassDeeplink;
        private String weekClassDeeplink;

        public String getDeeplink() {
            return this.deeplink;
        }

        public String getEachClassDeeplink() {
            return this.eachClassDeeplink;
        }

        public String getWeekClassDeeplink() {
            return this.weekClassDeeplink;
        }

        public void setDeeplink(String str) {
            this.deeplink = str;
        }

        public void setEachClassDeeplink(String str) {
            this.eachClassDeeplink = str;
        }

        public void setWeekClassDeeplink(String str) {
            this.weekClassDeeplink = str;
        }
    }

    /**
     * Display values are all kept as strings, number and remainNumber too, so no numeric parsing
     * or range check happens here.
     */
    @Keep
    public static class UiParams {
        /**
         * Stored as JSON text, not as a list; setClassBeanList takes that text and
         * getClassBeanList parses it.
         */
        private String classBeanList;
        private String number;
        private String remainNumber;
        private String text;
        private String type;

        /**
         * Parses on every call, so each call builds a new list and edits to that list never reach
         * the stored text.
         */
        public List<ClassBean> getClassBeanList() {
            String str = this.classBeanList;
            // Null or "" both return early without parsing: text null or "" gives the shared
            // immutable empty list, so a caller that tries to add to it gets an
            // UnsupportedOperationException, while any other text goes on to the parser.
            if (str == null || TextUtils.equals(str, "")) {
                return Collections.emptyList();
            }
            // The anonymous TypeToken subclass captures List<ClassBean> as the target type so the
            // parser builds ClassBean elements; the raw List cast drops generic checking on the
            // result.
            return (List) GsonTool.fromJsonType(this.classBeanList, new TypeToken<List<ClassBean>>() {}.getType());
        }

        public String getNumber() {
            return this.number;
        }

        public String getRemainNumber() {
            return this.remainNumber;
        }

        public String getText() {
            return this.text;
        }

        public String getType() {
            return this.type;
        }

        public void setClassBeanList(String str) {
            this.classBeanList = str;
        }

        public void setNumber(String str) {
            this.number = str;
        }

        public void setRemainNumber(String str) {
            this.remainNumber = str;
        }

        public void setText(String str) {
            this.text = str;
        }

        public void setType(String str) {
            this.type = str;
        }
    }

    public SkillParams getSkillParams() {
        return this.skillParams;
    }

    /**
     * Returns null when no UiParams was set, so a caller must check for null before calling
     * getClassBeanList on the result.
     */
    public UiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setSkillParams(SkillParams skillParams) {
        this.skillParams = skillParams;
    }

    public void setUiParams(UiParams uiParams) {
        this.uiParams = uiParams;
    }

    public void setUniqueId(String str) {
        this.uniqueId = str;
    }
}
