/*
 * Hands its byte array to i.bc; b() returns what i.a.a yields.
 */
package com.google.android.gms.common;

final class er extends i.bc {
    er(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
