/*
 * Passes its constructor bytes to i.bc and overrides b() with i.a.a's result.
 */
package com.google.android.gms.common;

final class an extends i.bc {
	an(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return i.a.a("");
	}
}
