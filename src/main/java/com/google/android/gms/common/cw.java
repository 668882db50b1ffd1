/*
 * Same shape as cv: bytes go to the parent, and b returns a value built from a constant string.
 */
package com.google.android.gms.common;

final class cw extends i.bc {
    cw(byte[] bytes) {
        super(bytes);
    }

    @Override // i.bc
    protected byte[] b() {
        return i.a.a("");
    }
}
