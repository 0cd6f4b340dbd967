package isel.leic.usbio;

/* [Input] Allows to read the value of all bits of UsbPort input
 *
 */
public final class InputPort extends UsbPort {
	// Constructor
	public InputPort() throws NoDeviceException {
		// The UsbPort constructor calls open(), so constructing an InputPort already opens the
		// device.
		super();
	}
	// Open the communication object (internal native method)
	@Override
	public synchronized native void open() throws NoDeviceException;
	// Close the communcation object.
	@Override
	public synchronized native void close() throws NotInitializedException;
	// Read the current state (reads 8 lines)
	public synchronized native int read() throws NotInitializedException, IOErrorException;
}
