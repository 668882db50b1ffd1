/*
 * Forwards constructor bytes to i.bc and overrides b() with the bytes i.a.a produces.
 */
package com.google.android.gms.common;

final class cl
  extends i.bc
{
  cl(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
