/* Stand-in for the plug-in host's API: a Custom object, a named map of attributes. */
package sailpoint.object;

import java.util.Map;

/**
 * Keeps a named attribute map; xmlContent writes each value as escaped text.
 */
public class Custom extends SailPointObject {

	private final Map<String, Object> attributes;

	public Custom(String name, Map<String, Object> attributes) {
		super(name);
		this.attributes = attributes;
	}

	public Object get(String key) {
		return attributes.get(key);
	}

	@Override
	protected String xmlContent() {
		StringBuilder xml = new StringBuilder("<Attributes><Map>");
		for (Map.Entry<String, Object> entry : attributes.entrySet()) {
			xml.append("<entry key=\"").append(escape(entry.getKey())).append("\" value=\"")
					.append(escape(entry.getValue())).append("\"/>");
		}
		return xml.append("</Map></Attributes>").toString();
	}
}
