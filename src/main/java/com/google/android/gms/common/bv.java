/*
 * Forwards constructor bytes to i.bc, and its b() override returns i.a.a's output.
 */
package com.google.android.gms.common;

final class bv extends i.bc {
	bv(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return i.a.a("");
	}
}
