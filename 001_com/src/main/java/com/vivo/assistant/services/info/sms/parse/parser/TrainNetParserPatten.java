/*
 * One parsing rule as read from JSON by CustomTrainParser.getNetPatterns. Its package-private
 * fields are read there directly.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import androidx.annotation.Keep;

@Keep
public class TrainNetParserPatten {
    int detailType;
    String keyWord;
    String pattern;
    int parserType;

    @Override
    public String toString() {
        return "TrainNetParserPatten{" +
                "keyWord='" + keyWord + '\'' +
                ", detailType=" + detailType +
                ", parserType=" + parserType +
                ", pattern='" + pattern + '\'' +
                '}';
    }
}
