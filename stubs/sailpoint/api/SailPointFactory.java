/* Stand-in for the plug-in host's API: hands out the context that the host created. */
package sailpoint.api;

public class SailPointFactory {

	private static SailPointContext currentContext;

	public static SailPointContext getCurrentContext() {
		return currentContext;
	}

	public static void setCurrentContext(SailPointContext context) {
		currentContext = context;
	}
}
