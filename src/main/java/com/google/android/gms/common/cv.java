/*
 * Hands the given bytes to its parent and overrides b to return a result computed from a constant
 * string.
 */
package com.google.android.gms.common;

final class cv extends i.bc {
    cv(byte[] bytes) {
        super(bytes);
    }

    @Override // i.bc
    protected byte[] b() {
        return i.a.a("");
    }
}
