/*
 * Passes its constructor bytes to i.bc, and b returns i.a.a's result.
 */
package com.google.android.gms.common;

final class ec extends i.bc
{
  ec(byte[] paramArrayOfByte) 
  {
	  super(paramArrayOfByte);
  }
  
  @Override
  protected byte[] b()
  {
    return i.a.a("");
  }
}
