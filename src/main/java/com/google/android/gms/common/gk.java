/*
 * Hands its bytes to the base class and overrides b() to return i.a.a's result for a fixed string.
 */
package com.google.android.gms.common;

final class gk extends i.bc {
   gk(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return i.a.a("");
   }
}
