package com.google.android.gms.common;

final class fh extends i.bc {

    // Constructor: Passes the byte-array payload to the super implementation.
    fh(final byte[] value) {
        super(value);
    }

    @Override
    // Returns the bytes that i.a.a yields for an empty string.
    protected byte[] b() {
        return i.a.a("");
    }
}
