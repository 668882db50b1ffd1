/*
 * The constructor forwards its bytes unchanged to the parent, while b() returns what i.a.a gives.
 */
package com.google.android.gms.common;

final class gr extends i.bc {
    gr(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a.a("");
    }
}
