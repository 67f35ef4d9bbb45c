/* Stand-in for the plug-in host's API: the checked exception of its calls. */
package sailpoint.tools;

public class GeneralException extends Exception {

	public GeneralException(String message) {
		super(message);
	}

	public GeneralException(Throwable cause) {
		super(cause);
	}
}
