/*
 * Passes its constructor bytes up to i.bc and overrides b().
 */
package com.google.android.gms.common;

final class cm extends i.bc {
	cm(final byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return i.a.a("");
	}
}
