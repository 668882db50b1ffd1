/*
 * Forwards its byte array to i.bc and supplies b() from i.a.a.
 */
package com.google.android.gms.common;

final class et extends i.bc {
    et(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
