package isel.leic.usbio;

import java.io.IOException;

/**
 * Any exception of an UsbPort class.
 *
 */
public class UsbPortException extends IOException
{

	/**
	 * Any catch of IOException also catches every UsbPort exception.
	 */
	public UsbPortException()
	{
		
	}

	public UsbPortException(String s)
	{
		super(s);
	}
}
