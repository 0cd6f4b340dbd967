package isel.leic.usbio;

/**
 * Error thrown when the port or its native methods cannot be initialized.
 */
public class InitializationError extends Error
{

	/**
	 * Fixes the serialized form so it does not depend on class structure.
	 */
	private static final long serialVersionUID = 2072894103426526280L;

	/**
	 * Creates the error with a detail message.
	 * @param msg the detail message.
	 */
	public InitializationError(String msg)
	{
		// An Error, not an exception, so callers need not declare or catch it.
		super(msg);
	}

}
