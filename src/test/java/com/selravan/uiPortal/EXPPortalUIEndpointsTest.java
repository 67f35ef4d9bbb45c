/*
 * Runs every portal REST endpoint, once per row of endpoints, against the host that
 * PortalUITestHost starts, and checks what comes back. Each row gives the HTTP method, the path
 * under portalUI/, the key the Custom object maps to that endpoint's Rule, and whether the
 * endpoint is expected to hand the request headers to its Rule. The generated Rules echo their
 * inputs for alice and throw for mallory. One test checks the echoed inputs, one the 500 answer
 * built by the error Rule, and one that mallory's Basic credentials never reach the debug log.
 */
package com.selravan.uiPortal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ws.rs.core.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Each rule-backed endpoint runs the Rule under its own key, and reports a failing Rule as a 500. */
@RunWith(Parameterized.class)
public class EXPPortalUIEndpointsTest {

	/**
	 * The name pattern labels each run by method and path, for example "GET token".
	 */
	@Parameters(name = "{0} {1}")
	public static Collection<Object[]> endpoints() {
		// PortalUITestHost also reads this list to generate one Custom entry and one Rule per key,
		// so a new row gets its Rule without editing the host.
		return Arrays.asList(new Object[][] {
				{ "GET", "getConfigDetails", "expPortalUIConfigDetailsRule", false },
				{ "POST", "getLabels", "expPortalUIGetLabelsRule", false },
				{ "POST", "selectDelegatee", "expPortalUISelectDelegateeRule", true },
				{ "POST", "savePreferences", "expPortalUISavePreferencesRule", true },
				{ "POST", "fetchPreferences", "expPortalUIFetchPreferencesRule", true },
				{ "GET", "getAccessReviewCardCount", "expPortalUIAccessReviewCardCountRule", true },
				{ "GET", "getApprovalsCardCount", "expPortalUIApprovalsCardCountRule", true },
				{ "GET", "getHighPrivilegeCards", "expPortalUIHighPrivilegeCardsRule", false },
				{ "GET", "requestAccessDropDowns", "expPortalUIRequestAccessDropDownsRule", false },
				{ "GET", "announcementMsg", "expPortalUIAnnouncementMsgRule", false },
				{ "GET", "leftMenuItems", "expPortalUIgetLeftMenuItemsRule", false },
				{ "GET", "topMenuItems", "expPortalUIgetTopMenuItemsRule", false },
				{ "GET", "loginUserDetails", "expPortalUILoginUserDetailsRule", false },
				{ "GET", "token", "expPortalUITokenRule", false },
				{ "POST", "populateContributingRegion", "expPortalUIPopulateContributingRegionRule", true },
				{ "POST", "getHPALabels", "expPortalUIGetHPALablesRule", false },
				{ "POST", "populateBusinessArea", "expPortalUIBusinessAreaRule", true },
				{ "POST", "populateHPAEntitlements", "expPortalUIPopulateHPAEntitlementsRule", true },
				{ "POST", "getActiveUsers", "expPortalUIPopulateActiveUsersRule", true },
				{ "POST", "validateEntitilement?entitlementId=ENT-7", "expPortalUIValidateEntitlementsRule", true },
				{ "POST", "getHPAApprovalPath", "expPortalUIGetHPAApprovalPathRule", true },
				{ "POST", "trackAccessRequestDetails", "expPortalUITrackAccessRequestsRule", true } });
	}

	private final String method;
	private final String path;
	private final String key;
	/**
	 * True where the endpoint is expected to put the request headers into the Rule's params under
	 * requestHeadersMap.
	 */
	private final boolean addsHeaders;

	public EXPPortalUIEndpointsTest(String method, String path, String key, boolean addsHeaders) {
		this.method = method;
		this.path = path;
		this.key = key;
		this.addsHeaders = addsHeaders;
	}

	@Test
	public void answersWhatTheRuleUnderItsKeyReturned() throws Exception {
		Response response = PortalUITestHost.call(method, path, "alice",
				Collections.<String, Object>singletonMap("region", "EMEA"));
		assertEquals(200, response.getStatus());
		Map<?, ?> result = response.readEntity(Map.class);
		assertEquals(key, result.get("rule"));
		assertEquals("alice", result.get("identityName"));
		assertEquals("Portal", result.get("customObjName"));
		Map<?, ?> params = (Map<?, ?>) result.get("params");
		// Only a POST sends the body, so region reaches params only for POST rows and a GET row
		// expects null.
		assertEquals("POST".equals(method) ? "EMEA" : null, params.get("region"));
		// Only the validateEntitilement row carries entitlementId, in its query string, and
		// expects it in params as ENT-7.
		assertEquals(path.contains("entitlementId=") ? "ENT-7" : null, params.get("entitlementId"));
		Map<?, ?> headers = (Map<?, ?>) params.get("requestHeadersMap");
		// A missing header map yields null rather than a NullPointerException; the value home is
		// the X-Portal header that PortalUITestHost.call always sends.
		assertEquals(addsHeaders ? "home" : null, headers == null ? null : headers.get("X-Portal"));
	}

	@Test
	public void answersAFailingRuleWithWhatTheErrorRuleReturned() throws Exception {
		Response response = PortalUITestHost.call(method, path, "mallory",
				Collections.<String, Object>singletonMap("region", "EMEA"));
		assertEquals(500, response.getStatus());
		Map<?, ?> error = response.readEntity(Map.class);
		assertTrue(((String) error.get("genericMessage")).startsWith("Exception occurrred while"));
		// The Rule's message arrives wrapped, so only a contains check is made; the exception text
		// is also the failure message.
		assertTrue((String) error.get("exception"), ((String) error.get("exception")).contains("rule failed"));
		// The absence of the rule key shows that the body came from the error Rule, not from the
		// failing Rule's own result.
		assertFalse(error.containsKey("rule"));
	}

	@Test
	public void keepsTheRequestHeadersOutOfTheDebugLog() throws Exception {
		List<String> messages = new CopyOnWriteArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// Every message logged under com.selravan reaches this handler; FINE is the
		// java.util.logging level the debug messages are expected at.
		Logger logger = Logger.getLogger("com.selravan");
		logger.setLevel(Level.FINE);
		logger.addHandler(handler);
		try {
			PortalUITestHost.call(method, path, "mallory", Collections.<String, Object>singletonMap("region", "EMEA"));
		} finally {
			logger.removeHandler(handler);
			logger.setLevel(null);
		}
		// This is the same Base64 of mallory:x that call sends in the Authorization header; a
		// message containing it would expose the credentials.
		String credentials = Base64.getEncoder().encodeToString("mallory:x".getBytes(StandardCharsets.UTF_8));
		// At least one Start :: message must appear, so the test cannot pass just because nothing
		// was logged at debug level.
		assertTrue(messages.toString(), messages.stream().anyMatch(message -> message.contains("Start :: ")));
		for (String message : messages) {
			assertFalse(message, message.contains(credentials));
		}
	}
}
