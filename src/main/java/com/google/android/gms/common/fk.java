/*
 * Extends ByteHolder, passing its byte array to the superclass and supplying b through
 * ByteCodec.toBytes.
 */
package com.google.android.gms.common;

import internal.ByteCodec;
import internal.ByteHolder;

final class fk extends ByteHolder {

    fk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteCodec.toBytes("");
    }
}
