import isel.leic.usblogisim.UsbPort;

/**
 * Copies the inputs of the emulator's UsbPort component to its outputs once, through
 * isel.leic.usblogisim.UsbPort, and prints the value. The system properties "address" and
 * "port" name the emulator (default localhost and 50000).
 */
public class LogisimCopyInputs {

	public static void main(String[] args) {
		UsbPort.start(System.getProperties());
		int value = UsbPort.in();
		UsbPort.out(value);
		System.out.println(value);
	}
}
