/*
 * Extends i.bc, handing its constructor bytes up and overriding b with i.a.a.
 */
package com.google.android.gms.common;

final class ew extends i.bc {

    @Override
    protected byte[] b() {
        return i.a.a("");
    }

    ew(byte[] bytes) {
        super(bytes);
    }
}
