/*
 * Forwards its constructor bytes to i.bc, and b returns what i.a.a produces.
 */
package com.google.android.gms.common;

final class ef extends i.bc
{
  ef(byte[] paramArrayOfByte) {
	  super(paramArrayOfByte);
  }
  
  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
