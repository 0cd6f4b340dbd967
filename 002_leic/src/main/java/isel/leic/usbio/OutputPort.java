package isel.leic.usbio;

/**
 * 8 bit output interface through the USB port.
 *
 */
public final class OutputPort extends UsbPort
{

	/**
	 * Creates the output port.
	 * @throws NoDeviceException the UsbPort circuit is not connected.
	 */
	public OutputPort() throws NoDeviceException
	{
		// Construction alone starts no transfer; open() must be called before write(), and close()
		// afterwards.
		super();		
	}

	/**
	 * Opens the output port to start data transfers. 
	 * @throws NoDeviceException the UsbPort circuit is not connected.
	 * @throws InitializationError unable to find native methods or its initialization.
	 */
	@Override
	public synchronized native void open() throws NoDeviceException, InitializationError;

	/**
	 * Closes the output port to stop data transfers. 
	 */
	@Override
	public synchronized native void close() throws NotInitializedException;

	/**
	 * Writes a new value to the output port.
	 * @param data the 8 bit value to be written to the output.
	 */
	public synchronized native void write(int data) throws NotInitializedException, IOErrorException;
}
