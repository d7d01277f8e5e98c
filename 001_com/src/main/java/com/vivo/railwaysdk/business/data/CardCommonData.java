package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

/**
 * What the host passes along when it asks the railway SDK for a widget card view (42 or 22
 * card); the card builders take it with the ticket. It carries no settings yet: the callers make
 * it empty.
 */
@Keep
public class CardCommonData {
}
