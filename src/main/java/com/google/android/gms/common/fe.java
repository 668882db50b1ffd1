package com.google.android.gms.common;

final class fe extends i.bc {

    // Constructor: Passes the byte-array payload to the parent constructor
    fe(final byte[] value) {
        super(value);
    }

    @Override
    // Returns the bytes that i.a.a yields for an empty string.
    protected byte[] b() {
        return i.a.a("");
    }
}
