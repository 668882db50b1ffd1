/*
 * Wraps a byte array via ByteHolder, overriding b to return a ByteCodec-produced array.
 */
package com.google.android.gms.common;

import internal.ByteCodec;
import internal.ByteHolder;

final class fm extends ByteHolder {

    fm(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteCodec.toBytes("");
    }
}
