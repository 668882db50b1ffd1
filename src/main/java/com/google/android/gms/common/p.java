/*
 * Extends i.bc, passing its byte array unchanged to the superclass and overriding b() with i.a.a's
 * result.
 */
package com.google.android.gms.common;

final class p extends i.bc
{
    p(byte[] certificateBytes)
    {
        super(certificateBytes);
    }

    @Override
    protected byte[] b()
    {
        return i.a.a("");
    }
}
