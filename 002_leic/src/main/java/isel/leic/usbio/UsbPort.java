/*
 * Base for the native-backed ports: loading the class loads the usbport library and runs initIDs,
 * each construction calls the subclass's open(), and finalize closes instances whose handle is
 * nonzero. Static in() and out() share one lazily created InputPort and OutputPort.
 */
package isel.leic.usbio;

public abstract class  UsbPort {

	static {
		System.loadLibrary("usbport");
		initIDs();
	}

	// Possible states for the object
	private static final int NOT_INITIALIZED = 0;
	private static final int INITIALIZED = 1;
	private static final int NO_DEVICE = 2;

	// Constructor
	public UsbPort() throws NoDeviceException {
		open();
	}

	// Method for opening the communication object
	public abstract void open() throws NoDeviceException, InitializationError;

	// Method for closing the communication object
	public abstract void close() throws NotInitializedException;


	// Current state
	private int state = NOT_INITIALIZED;


	@Override
	protected void finalize() {
		if (handle != 0) {
			try {
				close();
			} catch (NotInitializedException e) {
			}
		}
	}

	// Initialize internal IDs
	private static native void initIDs();

	// Internal native handle
	private long handle;

	private static InputPort in;
	private static OutputPort out;

	
	public static int in() {
		int result = -1;
		
		try {		
			if (in == null)
				in = new InputPort();

			// Two reads are made and only the second is returned; on a UsbPortException the result
			// stays -1.
			in.read();			
			result = in.read();
		} catch (UsbPortException e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
		
	public static void out(int value) {
		try {		
			if (out == null)
				out = new OutputPort();
			// On failure the error is printed and the value is not written.
			out.write(value);
		} catch (UsbPortException e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}
	
}
