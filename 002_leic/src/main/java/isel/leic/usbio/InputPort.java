package isel.leic.usbio;

/**
 * 8 bit input interface through the USB port.
 *
 */
public final class InputPort extends UsbPort
{

	/**
	 * Creates the input port.
	 * @throws NoDeviceException the UsbPort circuit is not connected.
	 */
	public InputPort() throws NoDeviceException
	{
		// Construction alone starts no transfer; open() must be called before read(), and close()
		// afterwards.
		super();		
	}

	/**
	 * Opens the input port to start data transfers.
	 * @throws NoDeviceException the UsbPort circuit is not connected.
	 * @throws InitializationError unable to find native methods or its initialization.
	 */
	@Override
	public synchronized native void open() throws NoDeviceException, InitializationError;

	/**
	 * Closes the input port to stop data transfers.
	 */
	@Override
	public synchronized native void close() throws NotInitializedException;

	/**
	 * Reads a new value from the input port.
	 * @return the eight bits value read from the input.
	 * @throws NotInitializedException if the port is not open.
	 */
	public synchronized native int read() throws NotInitializedException, IOErrorException;
}
