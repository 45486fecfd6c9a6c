/*
 * Holds one public static boolean flag, enabled, that any code can toggle.
 */
package com.talrivia.kdnet;

public class DebugConfig {

	public static boolean enabled;
	
	
}
