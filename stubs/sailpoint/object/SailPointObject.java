/* Stand-in for the plug-in host's API: a named object that the host stores and writes as XML. */
package sailpoint.object;

import sailpoint.tools.GeneralException;

public abstract class SailPointObject {

	private final String name;

	protected SailPointObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The object as the host imports it: its element, named after its class, around its content. */
	public String toXml() throws GeneralException {
		String tag = getClass().getSimpleName();
		return "<" + tag + " name=\"" + escape(name) + "\">" + xmlContent() + "</" + tag + ">";
	}

	protected String xmlContent() {
		return "";
	}

	protected static String escape(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
