/*
 * Wraps a byte array in an i.bc subclass whose b() result comes from i.a.a.
 */
package com.google.android.gms.common;

final class dl extends i.bc {
   dl(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return i.a.a("");
   }
}
