/*
 * Checks how the portal endpoints follow the host's settings: the CustomObject system property, a
 * POST sent with no body, and the redirectUrl setting behind logout.
 */
package com.selravan.uiPortal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import javax.ws.rs.core.Response;

import org.junit.Test;

public class EXPPortalUISettingsTest {

	@Test
	public void runsNoRuleWithoutItsCustomObject() throws Exception {
		// Starts the host first, because url() sets CustomObject to Portal on its first call and
		// would otherwise overwrite the values set below.
		PortalUITestHost.url();
		try {
			for (String customObject : new String[] { "", "Missing" }) {
				System.setProperty("CustomObject", customObject);
				Response response = PortalUITestHost.call("GET", "getConfigDetails", "alice", null);
				assertEquals(200, response.getStatus());
				assertEquals("", response.readEntity(String.class));
			}
		} finally {
			// Restored because the host, and this property, are shared by every test in the JVM.
			System.setProperty("CustomObject", "Portal");
		}
	}

	@Test
	public void runsTheRuleOfAPostWithoutABody() throws Exception {
		Response response = PortalUITestHost.call("POST", "selectDelegatee", "alice", null);
		assertEquals(200, response.getStatus());
		Map<?, ?> result = response.readEntity(Map.class);
		assertEquals("expPortalUISelectDelegateeRule", result.get("rule"));
		assertNotNull(((Map<?, ?>) result.get("params")).get("requestHeadersMap"));
	}

	@Test
	public void logoutAnswersTheRedirectUrlSetting() throws Exception {
		Response response = PortalUITestHost.call("GET", "logout", "alice", null);
		assertEquals(200, response.getStatus());
		assertEquals("https://portal.example/signed-out", response.readEntity(String.class));
	}
}
