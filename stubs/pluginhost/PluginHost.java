/*
 * Stand-in for the plug-in host, the identity-management server that loads this plug-in. It reads
 * manifest.xml, serves the classes under its restResources with Jersey in Jetty on localhost, loads
 * the objects (Custom objects and Rules) from the XML files in the folder named by -Dobjects, and
 * signs in the caller named in the HTTP Basic header without checking a password. A setting is the
 * manifest's value, or the Java system property of that name when one is set; the port is -Dport.
 */
package pluginhost;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sailpoint.api.SailPointContext;
import sailpoint.api.SailPointFactory;
import sailpoint.object.Custom;
import sailpoint.object.Rule;
import sailpoint.object.SailPointObject;

public class PluginHost {

	/** Request attribute that holds the signed-in user's name. */
	public static final String LOGGED_IN_USER = "pluginhost.loggedInUser";

	private static final Map<String, Map<String, String>> SETTINGS = new HashMap<String, Map<String, String>>();

	public static void main(String[] args) throws Exception {
		start().join();
	}

	/** Loads manifest.xml and the objects, and serves the plug-in on localhost at -Dport (8080). */
	public static Server start() throws Exception {
		Element plugin = read(new File("manifest.xml"));
		Map<String, String> settings = new HashMap<String, String>();
		for (Element setting : elements(plugin.getElementsByTagName("Setting"))) {
			settings.put(setting.getAttribute("name"), setting.getAttribute("defaultValue"));
		}
		SETTINGS.put(plugin.getAttribute("name"), settings);

		ResourceConfig config = new ResourceConfig(JacksonFeature.class);
		for (Element entry : elements(plugin.getElementsByTagName("entry"))) {
			if ("restResources".equals(entry.getAttribute("key"))) {
				for (Element resource : elements(entry.getElementsByTagName("String"))) {
					config.register(Class.forName(resource.getTextContent().trim()));
				}
			}
		}
		config.register((ContainerRequestFilter) PluginHost::signIn);

		SailPointFactory.setCurrentContext(new SailPointContext(loadObjects(System.getProperty("objects"))));

		ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
		handler.setContextPath("/identityiq");
		handler.addServlet(new ServletHolder(new ServletContainer(config)), "/plugin/rest/*");
		Server server = new Server(new InetSocketAddress("localhost", Integer.getInteger("port", 8080)));
		server.setHandler(handler);
		server.start();
		return server;
	}

	public static String getSetting(String pluginName, String name) {
		String value = System.getProperty(name);
		if (value != null) {
			return value;
		}
		Map<String, String> settings = SETTINGS.get(pluginName);
		return settings == null ? null : settings.get(name);
	}

	/** Answers 401 to a caller with no HTTP Basic header, and keeps the user name of the others. */
	private static void signIn(ContainerRequestContext request) {
		String header = request.getHeaderString(HttpHeaders.AUTHORIZATION);
		if (header == null || !header.startsWith("Basic ")) {
			request.abortWith(Response.status(Response.Status.UNAUTHORIZED)
					.header(HttpHeaders.WWW_AUTHENTICATE, "Basic").build());
			return;
		}
		String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()),
				StandardCharsets.UTF_8);
		request.setProperty(LOGGED_IN_USER, credentials.split(":", 2)[0]);
	}

	/** Reads each *.xml file in the folder: one object, or several inside sailpoint. */
	private static List<SailPointObject> loadObjects(String folder) throws Exception {
		List<SailPointObject> objects = new ArrayList<SailPointObject>();
		if (folder == null) {
			return objects;
		}
		File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".xml"));
		if (files == null) {
			throw new FileNotFoundException("objects folder " + folder);
		}
		for (File file : files) {
			Element root = read(file);
			List<Element> elements = new ArrayList<Element>();
			if ("sailpoint".equals(root.getTagName())) {
				elements.addAll(elements(root.getChildNodes()));
			} else {
				elements.add(root);
			}
			for (Element element : elements) {
				String name = element.getAttribute("name");
				if ("Custom".equals(element.getTagName())) {
					Map<String, Object> attributes = new HashMap<String, Object>();
					for (Element entry : elements(element.getElementsByTagName("entry"))) {
						attributes.put(entry.getAttribute("key"), entry.getAttribute("value"));
					}
					objects.add(new Custom(name, attributes));
				} else if ("Rule".equals(element.getTagName())) {
					objects.add(new Rule(name, element.getElementsByTagName("Source").item(0).getTextContent()));
				}
			}
		}
		return objects;
	}

	/** Parses a file without fetching the DTD that its DOCTYPE line names. */
	private static Element read(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(file).getDocumentElement();
	}

	private static List<Element> elements(NodeList nodes) {
		List<Element> elements = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				elements.add((Element) nodes.item(i));
			}
		}
		return elements;
	}
}
