/*
 * Hands its constructor bytes to i.bc and overrides b() to return bytes from i.a.a.
 */
package com.google.android.gms.common;

final class ch
  extends i.bc
{
  ch(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
