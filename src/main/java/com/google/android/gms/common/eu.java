/*
 * Extends i.bc, handing its constructor bytes up and overriding b with i.a.a.
 */
package com.google.android.gms.common;

final class eu extends i.bc {

    @Override
    protected byte[] b() {
        return i.a.a("");
    }

    eu(byte[] bytes) {
        super(bytes);
    }
}
