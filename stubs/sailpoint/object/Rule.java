/* Stand-in for the plug-in host's API: a Rule, BeanShell source that the context runs. */
package sailpoint.object;

public class Rule extends SailPointObject {

	private final String source;

	public Rule(String name, String source) {
		super(name);
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	@Override
	protected String xmlContent() {
		return "<Source>" + escape(source) + "</Source>";
	}
}
