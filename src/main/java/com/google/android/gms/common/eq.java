/*
 * Passes its byte array to i.bc and overrides b() using i.a.a.
 */
package com.google.android.gms.common;

final class eq extends i.bc {
    eq(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
