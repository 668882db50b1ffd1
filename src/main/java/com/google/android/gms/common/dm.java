/*
 * Wraps a byte array in an i.bc subclass whose b() result comes from i.a.a.
 */
package com.google.android.gms.common;

final class dm extends i.bc {
   dm(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return i.a.a("");
   }
}
