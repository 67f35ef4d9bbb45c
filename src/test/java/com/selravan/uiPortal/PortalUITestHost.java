/*
 * Starts one shared plug-in host for all the portal tests and calls its endpoints over HTTP. On
 * its first call, url() writes an XML file with one Custom object named Portal and one Rule per
 * endpoint key. It then points the host at that file through system properties and records the
 * base URL. call() goes through url(), so whichever test runs first starts the host.
 */
package com.selravan.uiPortal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Response;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.glassfish.jersey.jackson.JacksonFeature;

import pluginhost.PluginHost;

/**
 * Starts the host stand-in once, as the README does, with one Custom object "Portal" that maps the
 * key of each endpoint in EXPPortalUIEndpointsTest to a generated Rule. Each Rule echoes what it
 * saw, or throws for the user "mallory".
 */
final class PortalUITestHost {

	/**
	 * Null until the host has started; the synchronized url() makes sure the host starts only
	 * once.
	 */
	private static String url;

	static synchronized String url() throws Exception {
		if (url == null) {
			StringBuilder entries = new StringBuilder();
			StringBuilder rules = new StringBuilder();
			for (Object[] endpoint : EXPPortalUIEndpointsTest.endpoints()) {
				String key = (String) endpoint[2];
				// Maps the key to a Rule named after it, for example expPortalUITokenRule to "Rule
				// expPortalUITokenRule".
				entries.append("<entry key='").append(key).append("' value='Rule ").append(key).append("'/>");
				rules.append("<Rule name='Rule ").append(key).append("'><Source>")
						.append("if (\"mallory\".equals(identityName)) throw new Exception(\"rule failed\");")
						.append("Map r = new HashMap(); r.put(\"rule\", \"").append(key).append("\");")
						.append("r.put(\"identityName\", identityName); r.put(\"customObjName\", customObjName);")
						.append("r.put(\"params\", params); return r;</Source></Rule>");
			}
			// The Custom also maps the error-logging key to Log System Error, the Rule that turns
			// a failure's params into the body that the failing-Rule test expects.
			String xml = "<sailpoint><Custom name='Portal'><Attributes><Map>" + entries
					+ "<entry key='expPortalUICommonUtilLogSystemErrorRule' value='Log System Error'/>"
					+ "</Map></Attributes></Custom>" + rules + "<Rule name='Log System Error'><Source>"
					+ "Map r = new HashMap(); r.put(\"genericMessage\", params.get(\"genericMessage\"));"
					+ "r.put(\"exception\", params.get(\"exception\").getMessage()); return r;</Source></Rule></sailpoint>";
			File objects = Files.createTempDirectory("objects").toFile();
			Files.write(new File(objects, "portal.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
			System.setProperty("objects", objects.getPath());
			// Port 0 lets Jetty pick a free port; the actual port is read back from the first
			// connector below.
			System.setProperty("port", "0");
			System.setProperty("CustomObject", "Portal");
			System.setProperty("redirectUrl", "https://portal.example/signed-out");
			Server server = PluginHost.start();
			url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
					+ "/identityiq/plugin/rest/EXPPortalUIPlugin/portalUI/";
		}
		return url;
	}

	/** Calls an endpoint as the user, with the header X-Portal; a POST sends the body as JSON. */
	static Response call(String method, String path, String user, Map<String, Object> body) throws Exception {
		Invocation.Builder request = ClientBuilder.newClient().register(JacksonFeature.class).target(url() + path)
				.request().header("X-Portal", "home").header("Authorization",
						"Basic " + Base64.getEncoder().encodeToString((user + ":x").getBytes(StandardCharsets.UTF_8)));
		// A POST with no body sends an empty string as JSON instead of null.
		return "GET".equals(method) ? request.get() : request.post(Entity.json(body == null ? "" : body));
	}
}
