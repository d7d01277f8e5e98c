/*
 * Empty holder with a no-arg constructor; EntryDescriptor accepts it but ignores it.
 */
package com.norsabex.android.sdk.dex;

public class ExtraParam {
   public ExtraParam() {
   }
}
