/*
 * Extends i.bc, forwarding the given byte array to the superclass and answering b() through i.a.a.
 */
package com.google.android.gms.common;

final class q extends i.bc
{
    q(byte[] certificateBytes)
    {
        super(certificateBytes);
    }

    @Override
    protected byte[] b()
    {
        return i.a.a("");
    }
}
