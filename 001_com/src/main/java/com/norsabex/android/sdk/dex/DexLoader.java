/*
 * Turns a byte array into a DexFile. Raw dex bytes are wrapped directly. For a zip archive, the
 * first .dex entry the listener has not yet seen is read fully into memory and wrapped. The
 * listener records entry names, so repeated calls on the same archive move on to later dex
 * entries. When no dex is found, or the input matches neither format, the listener is marked
 * loaded and null is returned.
 */
package com.norsabex.android.sdk.dex;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import loader.DexLoadListener;
import zip.CentralDirectoryEntry;
import zip.ExposedByteArrayOutputStream;
import zip.ZipArchive;

public abstract class DexLoader implements DexFile {
   /**
    * Inputs under 3 bytes throw an IOException.
    */
   public static DexFile openDex(byte[] bytes, DexLoadListener listener) throws IOException {
      if (bytes.length < 3) {
         throw new IOException("File too small to be a dex/zip");
      } else if ("dex".equals(new String(bytes, 0, 3, StandardCharsets.ISO_8859_1))) {
         listener.setLoaded(true);
         ByteBuffer buffer = ByteBuffer.wrap(bytes);
         return new AppInfoStore(buffer);
      } else {
         // "PK" is the zip local-header signature.
         if ("PK".equals(new String(bytes, 0, 2, StandardCharsets.ISO_8859_1))) {
            try {
               ZipArchive archive = new ZipArchive(ByteBuffer.wrap(bytes));
               if (listener.getLoadedDexNames().size() == 0) {
                  // the result of this check is not used
                  for (CentralDirectoryEntry entry : (List<CentralDirectoryEntry>) archive.getEntries()) {
                     entry.getName().endsWith(".dex");
                  }
               }
               Iterator iterator = archive.getEntries().iterator();
               while (iterator.hasNext()) {
                  CentralDirectoryEntry entry = (CentralDirectoryEntry) iterator.next();
                  String name = entry.getName();
                  // Skips entries that are not dex files and names the listener has already
                  // recorded.
                  if (!name.endsWith(".dex") || listener.isDexLoaded(name)) {
                     continue;
                  }
                  // The name is recorded before the read, so an entry whose read throws is not
                  // tried again on a later call.
                  listener.addLoadedDex(name);
                  try (InputStream stream = archive.getInputStream(entry)) {
                     ExposedByteArrayOutputStream output = new ExposedByteArrayOutputStream();
                     byte[] chunk = new byte[1024];
                     int read;
                     while ((read = stream.read(chunk)) > 0) {
                        output.write(chunk, 0, read);
                     }
                     // Returns on the first entry read successfully; try-with-resources closes the
                     // stream before the method returns.
                     return new AppInfoStore(ByteBuffer.wrap(output.getBuffer()));
                  } catch (Throwable e) {
                     // an unreadable entry is skipped, the next one is tried
                  }
               }
            } catch (Throwable e) {
               // an unreadable archive yields no dex
            }
         }

         listener.setLoaded(true);
         return null;
      }
   }
}
