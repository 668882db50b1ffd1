package com.google.android.gms.common;

final class fi extends i.bc {


    // Constructor initializing the base class with a byte array.
    fi(final byte[] value) {
        super(value);
    }

    @Override
    // Returns the bytes that i.a.a yields for an empty string.
    protected byte[] b() {
        return i.a.a("");
    }
}
