/* Stand-in for the plug-in host's API: the identity of a signed-in user. */
package sailpoint.object;

public class Identity extends SailPointObject {

	public Identity(String name) {
		super(name);
	}
}
