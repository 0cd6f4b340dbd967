import isel.leic.usbio.UsbPort;

/**
 * Copies the inputs of the UsbPort board to its LEDs once, through UsbPort.in() and out(), and
 * prints the value.
 */
public class CopyInputs {

	public static void main(String[] args) {
		int value = UsbPort.in();
		UsbPort.out(value);
		System.out.println(value);
	}
}
