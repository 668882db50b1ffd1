/*
 * Hands its byte array to the i.bc constructor and overrides b() to return the bytes from i.a.a.
 */
package com.google.android.gms.common;

final class eb extends i.bc {
    eb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
