/*
 * Checks that LogUtil.logDebugToXml writes an object's XML to a Log only when that Log has debug
 * on and the object is not null, with or without a prefix. A dynamic proxy stands in for the Log
 * and copies the first argument of each debug call into the shared lines list.
 */
package com.selravan.iiq.Utility;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.junit.Test;

import sailpoint.object.Rule;

public class LogUtilTest {

	private final List<String> lines = new ArrayList<String>();

	/** A Log whose debug level is on or off, and that records every debug call it gets. */
	private Log log(boolean debugEnabled) {
		return (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] { Log.class },
				(proxy, method, args) -> {
					if ("debug".equals(method.getName())) {
						lines.add(String.valueOf(args[0]));
					}
					return "isDebugEnabled".equals(method.getName()) ? debugEnabled : null;
				});
	}

	@Test
	public void logDebugToXmlWritesTheObjectOnlyWhenDebugIsOn() throws Exception {
		Rule rule = new Rule("Portal Token", "return \"t\";");
		Log debug = log(true);
		LogUtil.logDebugToXml(debug, rule);
		LogUtil.logDebugToXml(debug, "rule :: ", rule);
		assertEquals(Arrays.asList(rule.toXml(), "rule :: " + rule.toXml()), lines);

		Log info = log(false);
		LogUtil.logDebugToXml(info, rule);
		LogUtil.logDebugToXml(info, "rule :: ", rule);
		// A null object must log nothing even with debug on, so the count stays at the two lines
		// from the first half.
		LogUtil.logDebugToXml(debug, null);
		LogUtil.logDebugToXml(debug, "rule :: ", null);
		assertEquals(2, lines.size());
	}
}
