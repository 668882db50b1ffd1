/*
 * Extends i.bc, handing its constructor bytes up and overriding b with i.a.a.
 */
package com.google.android.gms.common;

final class ev extends i.bc {

    @Override
    protected byte[] b() {
        return i.a.a("");
    }

    ev(byte[] bytes) {
        super(bytes);
    }
}
