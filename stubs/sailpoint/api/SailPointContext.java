/* Stand-in for the plug-in host's API: the loaded objects, and the BeanShell engine that runs Rules. */
package sailpoint.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bsh.Interpreter;
import bsh.Primitive;
import sailpoint.object.Rule;
import sailpoint.object.SailPointObject;
import sailpoint.tools.GeneralException;

public class SailPointContext {

	private final Map<String, SailPointObject> objects = new HashMap<String, SailPointObject>();

	public SailPointContext(List<SailPointObject> loaded) {
		for (SailPointObject object : loaded) {
			objects.put(object.getClass().getSimpleName() + ":" + object.getName(), object);
		}
	}

	public <T extends SailPointObject> T getObjectByName(Class<T> type, String name) throws GeneralException {
		SailPointObject object = name == null ? null : objects.get(type.getSimpleName() + ":" + name);
		return type.isInstance(object) ? type.cast(object) : null;
	}

	/** Runs the Rule's source with each params entry set as a variable, and returns what it returns. */
	public Object runRule(Rule rule, Map<String, Object> params) throws GeneralException {
		try {
			Interpreter interpreter = new Interpreter();
			for (Map.Entry<String, Object> param : params.entrySet()) {
				interpreter.set(param.getKey(), param.getValue());
			}
			return Primitive.unwrap(interpreter.eval(rule.getSource()));
		} catch (Exception e) {
			throw new GeneralException(e);
		}
	}
}
