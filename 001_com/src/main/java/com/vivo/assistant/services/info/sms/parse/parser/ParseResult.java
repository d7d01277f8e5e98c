/*
 * Carries CustomTrainParser's built JSON and the winning rule's types.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

public class ParseResult {
    public int detailType;
    public String result;
    public int parserType;
}
