/*
 * Hands its byte array to the i.bc constructor and overrides b() to return the result of i.a.a.
 */
package com.google.android.gms.common;

final class da extends i.bc {
  da(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
