/*
 * Masks sensitive parts of SMS text by passing it through three singleton replacers from the
 * sensitive package; only replaceAll is public.
 */
package com.calrorix.android.contacts.block;

import android.content.Context;

import com.calrorix.android.contacts.sensitive.ReplaceAccount;
import com.calrorix.android.contacts.sensitive.ReplaceName;
import com.calrorix.android.contacts.sensitive.ReplaceTel;

/**
 * 替换短信敏感数据
 */
public class ReplaceSensitiveMsg {

    private static String replaceAccount(Context context,String accountMsg) {
        return ReplaceAccount.getInstance().replace(context,accountMsg);
    }

    /**
     * The steps are chained. The name replacer sees text already processed by the tel replacer,
     * and the account replacer sees the output of both, so reordering them can change the result.
     */
    public static String replaceAll(Context context,String smsContent) {
        String smsTelContent = replaceTel(context,smsContent);
        String smsNameContent =  replaceName(context,smsTelContent);
        return replaceAccount(context,smsNameContent);
    }

    private static String replaceName(Context context,String nameMsg) {
        return ReplaceName.getInstance().replace(context, nameMsg);
    }

    private static String replaceTel(Context context,String telMsg) {
        return ReplaceTel.getInstance().replace(context,telMsg);
    }
}
