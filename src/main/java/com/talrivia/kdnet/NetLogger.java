package com.talrivia.kdnet;

import java.util.Map;

import org.ellalix.log.Logger;

/**
 * Logs a decoded reply with the request it answers.
 */
public class NetLogger {

	public static void logResponse(String tag, String url, String response, Map<String, ?> params) {
		Logger.debug(tag, "url: " + url + "\nparams: " + params + "\nresponse: " + response);
	}
}
