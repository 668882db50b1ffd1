/*
 * Extends i.bc, handing its constructor's byte array to the superclass and supplying b() from
 * i.a.a.
 */
package com.google.android.gms.common;

final class m extends i.bc
{
    m(byte[] certificateBytes)
    {
        super(certificateBytes);
    }

    @Override
    protected byte[] b()
    {
        return i.a.a("");
    }
}
