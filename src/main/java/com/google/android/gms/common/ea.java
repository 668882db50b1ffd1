/*
 * Hands its byte array to the i.bc constructor and overrides b() to return the bytes from i.a.a.
 */
package com.google.android.gms.common;

final class ea extends i.bc {
    ea(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
