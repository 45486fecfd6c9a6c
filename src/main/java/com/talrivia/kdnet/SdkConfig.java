package com.talrivia.kdnet;

public class SdkConfig {

	/**
	 * When set, requests go out without encryption and without a reply key.
	 */
	public static boolean enabled;

}
