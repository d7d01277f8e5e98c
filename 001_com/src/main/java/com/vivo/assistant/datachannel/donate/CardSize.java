/*
 * Lists the card sizes as int constants under @IntDef, so lint flags other ints where a @CardSize
 * value is expected. Source retention means nothing is enforced at run time.
 */
package com.vivo.assistant.datachannel.donate;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CardSize.CardSize_11,
        CardSize.CardSize_21,
        CardSize.CardSize_42,
        CardSize.CardSize_22
})
@Retention(RetentionPolicy.SOURCE)

public @interface  CardSize {
    // 42 is documented as 4x2, and the other values use the same two-digit form.
    public static final int CardSize_11 = 11;
    public static final int CardSize_21 = 21;
    // 4x2
    public static final int CardSize_42 = 42;
    public static final int CardSize_22 = 22;
}
