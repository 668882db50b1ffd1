/*
 * Hands its byte array to i.bc; b() returns whatever i.a.a yields.
 */
package com.google.android.gms.common;

final class ao extends i.bc {
	ao(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return i.a.a("");
	}
}
