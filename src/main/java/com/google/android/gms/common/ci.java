/*
 * Passes constructor bytes to i.bc, while b() returns whatever i.a.a yields for its fixed
 * argument.
 */
package com.google.android.gms.common;

final class ci
  extends i.bc
{
  ci(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
