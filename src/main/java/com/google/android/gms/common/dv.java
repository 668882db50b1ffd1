/*
 * Subclass of i.bc that hands its bytes to super and overrides b() with i.a.a.
 */
package com.google.android.gms.common;

final class dv extends i.bc{

dv(byte[] bArr)
{
super(bArr);
}

@Override
protected byte[] b()
{
return i.a.a("");
}
}
