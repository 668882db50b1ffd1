/*
 * Hands its constructor bytes to i.bc, and overrides b with i.a.a's output.
 */
package com.google.android.gms.common;

final class ee extends i.bc
{
  ee(byte[] paramArrayOfByte) {
	  super(paramArrayOfByte);
  }
  
  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
