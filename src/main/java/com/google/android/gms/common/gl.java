/*
 * Passes a byte array to the parent and overrides b() to return i.a.a's result.
 */
package com.google.android.gms.common;

final class gl extends i.bc {
    gl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
