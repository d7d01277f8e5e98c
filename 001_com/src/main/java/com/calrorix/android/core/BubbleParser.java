package com.calrorix.android.core;

import com.calrorix.android.data.BubbleEntity;

import java.util.List;

/**
 * The argument order is sms, then phoneNumber, which is the reverse of CardBaseParserable.
 */
public interface BubbleParser {

    /**
     * 解析的短信内容
     *
     * @param sms SMS
     * @param phoneNumber The telephone number
     * @return BubbleEntity list
     */
    List<BubbleEntity> parseMessage(String sms, String phoneNumber);

    /**
     * whether parsing stops at the first matched result
     */
    boolean isReturnIfMatched();

}
