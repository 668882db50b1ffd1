/*
 * Subclass of BytesHolder that hands its constructor array to the superclass and overrides b with
 * bytes from StringBytes.toBytes.
 */
package com.google.android.gms.common;

import internal.BytesHolder;
import internal.StringBytes;

final class w extends BytesHolder {
    w(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return StringBytes.toBytes("");
    }
}
