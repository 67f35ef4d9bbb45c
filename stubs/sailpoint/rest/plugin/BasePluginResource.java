/* Stand-in for the plug-in host's API: the base of a plug-in's REST resources. */
package sailpoint.rest.plugin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.core.Context;

import pluginhost.PluginHost;
import sailpoint.object.Identity;

public abstract class BasePluginResource {

	@Context
	protected HttpServletRequest request;

	public HttpSession getSession() {
		return request.getSession();
	}

	public Identity getLoggedInUser() {
		return new Identity((String) request.getAttribute(PluginHost.LOGGED_IN_USER));
	}

	/**
	 * Unlike the real host, a same-named Java system property wins here.
	 */
	public String getSettingString(String name) {
		return PluginHost.getSetting(getPluginName(), name);
	}

	public abstract String getPluginName();
}
