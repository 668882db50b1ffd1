/*
 * Subclass of BytesHolder that passes its byte array to the superclass and overrides b with bytes
 * from StringBytes.toBytes.
 */
package com.google.android.gms.common;

import internal.BytesHolder;
import internal.StringBytes;

final class v extends BytesHolder {
    v(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return StringBytes.toBytes("");
    }
}
