/*
 * Constructors take a class name, a dex file name, an optional api server and an ExtraParam, but
 * every one of them ends in an empty body, so nothing is stored.
 */
package com.norsabex.android.sdk.dex;

public class EntryDescriptor {
   public EntryDescriptor(String className, String dexFile, ExtraParam extraParam) {
      this(className, dexFile);
   }

   public EntryDescriptor(String className, String dexFile, String apiServer, ExtraParam extraParam) {
      this(className, dexFile, apiServer);
   }

   public EntryDescriptor(String className, String dexFile) {
   }

   public EntryDescriptor(String className, String dexFile, String apiServer) {
   }
}
