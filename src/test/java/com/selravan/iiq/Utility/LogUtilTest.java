package com.selravan.iiq.Utility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.impl.SimpleLog;
import org.junit.Test;

import sailpoint.object.Rule;

public class LogUtilTest {

	private final List<String> lines = new ArrayList<String>();

	private SimpleLog log(int level) {
		SimpleLog log = new SimpleLog("LogUtilTest") {
			@Override
			protected void log(int type, Object message, Throwable t) {
				lines.add(String.valueOf(message));
			}
		};
		log.setLevel(level);
		return log;
	}

	@Test
	public void logDebugToXmlWritesTheObjectOnlyWhenDebugIsOn() throws Exception {
		Rule rule = new Rule("Portal Token", "return \"t\";");
		LogUtil.logDebugToXml(log(SimpleLog.LOG_LEVEL_DEBUG), "rule :: ", rule);
		assertEquals(1, lines.size());
		assertEquals("rule :: " + rule.toXml(), lines.get(0));

		LogUtil.logDebugToXml(log(SimpleLog.LOG_LEVEL_INFO), rule);
		LogUtil.logDebugToXml(log(SimpleLog.LOG_LEVEL_DEBUG), null);
		assertEquals(1, lines.size());
	}
}
