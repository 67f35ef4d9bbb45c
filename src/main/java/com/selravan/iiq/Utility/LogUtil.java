/*
 * Static wrappers around a commons-logging Log that check whether each level is enabled before
 * writing. withoutRequestHeaders gives a copy of a params map without the header entry, for
 * logging only.
 */
package com.selravan.iiq.Utility;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

import sailpoint.object.SailPointObject;
import sailpoint.tools.GeneralException;

public class LogUtil {

	public static void logDebug(Log log, String message) {
		// The caller has already built the string; the check skips only the write.
		if (log.isDebugEnabled()){
			log.debug(message);
		}
	}

	public static void logDebugToXml(Log log, SailPointObject object) throws GeneralException {
		// The check also skips the toXml serialization, which is the costly part, and a null
		// object logs nothing.
		if (log.isDebugEnabled() && object != null) {
			log.debug(object.toXml());
		}
	}

	public static void logDebugToXml(Log log, String message, SailPointObject object) throws GeneralException {
		if (log.isDebugEnabled() && object != null) {
			log.debug(message + object.toXml());
		}
	}

	/**
	 * The params map as it may be logged: "requestHeadersMap" is left out, as the request headers
	 * carry the session cookie and the authorization credentials.
	 */
	public static Map<String, Object> withoutRequestHeaders(Map<String, Object> params) {
		// With no header entry, the same map instance is returned, not a copy.
		if (params == null || !params.containsKey("requestHeadersMap")) {
			return params;
		}
		// A copy keeps the caller's map, which still goes to the rule, intact: {a=1,
		// requestHeadersMap={...}} logs as {a=1}.
		Map<String, Object> logged = new HashMap<String, Object>(params);
		logged.remove("requestHeadersMap");
		return logged;
	}

	public static void logError(Log log, String message) {
		if (log.isErrorEnabled())
			log.error(message);
	}

	/**
	 * e.toString() becomes the message, and the exception also gives the stack trace.
	 */
	public static void logError(Log log, Exception e) {
		if (log.isErrorEnabled())
			log.error(e.toString(), e);
	}

	public static void logError(Log log, String message, Exception e) {
		if (log.isErrorEnabled()){
			log.error(message, e);
		}
	}

	public static void logTrace(Log log, String message) {
		if (log.isTraceEnabled()){
			log.trace(message);
		}
	}

	public static void logWarning(Log log, String message) {
		if (log.isWarnEnabled()){
			log.warn(message);
		}
	}

	public static void logInfo(Log log, String message) {
		if (log.isInfoEnabled()){
			log.info(message);
		}
	}

}
