/* Stand-in for the plug-in host's API: the string helper the plug-in calls. */
package sailpoint.tools;

public class Util {

	public static boolean isNotNullOrEmpty(String value) {
		return value != null && !value.isEmpty();
	}
}
