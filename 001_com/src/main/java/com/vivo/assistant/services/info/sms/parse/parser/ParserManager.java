/*
 * Builds the parser chain: the primary parser (type 2) runs first and the AIS parser (type 4) runs
 * next.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import android.content.Context;

import app.sms4.SmsParser;

public class ParserManager {
    public SmsParser primaryParser;
    public SmsParser aisParser;

    public ParserManager(Context context) {
        primaryParser = com.vivo.assistant.services.info.sms.parse.parser.SmsParser.getInstance(context, 2);
        aisParser = AisSmsParser.getInstance(context, 4); //加载AISParser
        linkParsers();
    }

    /**
     * Maps a parser type to its chain member. Any other type returns null.
     */
    public SmsParser getParser(int type) {
        switch (type) {
            case 2:
                return primaryParser;
            case 4:
                return aisParser;
            default:
                return null;
        }
    }

    /**
     * Links the parsers so that whatever the primary parser passes to getNext() reaches aisParser.
     */
    public final void linkParsers() {
        if (null != primaryParser) {  // primaryParser 之后接 aisParser
            primaryParser.setNext(aisParser);
        }
    }
}
