package com.calrorix.android.contacts.block;

import android.content.Context;

/**
 * Stand-in for the local spam scorer. Its model is not in the tree, so no message gets a score:
 * getSpamScale answers -1 ("not scored"), which DisposeSpamEngine takes as not spam. Nothing is
 * blocked by the local model.
 */
public class SpamMsgEngine {

    /** The score DisposeSpamEngine reads as "the model gave no score". */
    public static final double NOT_SCORED = -1;

    /**
     * Spam likelihood of a message, 0 to 1, or -1 when it cannot be scored.
     */
    public static double getSpamScale(Context context, String sendNumber, String smsContent) {
        // no model is held, so nothing can be scored
        return NOT_SCORED;
    }
}
