package com.privovex.kdcoremodel;

public final class R {
	private R() {}
}
