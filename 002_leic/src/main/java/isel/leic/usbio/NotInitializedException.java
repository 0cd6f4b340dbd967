package isel.leic.usbio;

/**
 * Exception thrown when there is no access to the device.
 *
 */
public class NotInitializedException extends UsbPortException
{

	/**
	 * Creates the exception with no argument.
	 */
	public NotInitializedException()
	{
		// Checked, because UsbPortException extends IOException, so callers must catch or declare
		// it.
		super("The object is not initialized.");
	}

	/**
	 * Creates the exception with a detail message.
	 * @param msg the detail message.
	 */
	public NotInitializedException(String msg)
	{
		super(msg);
	}

}
