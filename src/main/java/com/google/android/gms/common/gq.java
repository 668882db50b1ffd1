/*
 * Same shape as gl: the constructor hands its bytes to the parent, and b() returns i.a.a's result.
 */
package com.google.android.gms.common;

final class gq extends i.bc {
    gq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
