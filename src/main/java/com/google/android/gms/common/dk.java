/*
 * Hands its byte array to the i.bc constructor and overrides b() to return the result of i.a.a.
 */
package com.google.android.gms.common;

final class dk extends i.bc {
  dk(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
