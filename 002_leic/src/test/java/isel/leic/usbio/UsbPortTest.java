/*
 * Checks in() before and after the board file exists, and the LED line out() prints.
 */
package isel.leic.usbio;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class UsbPortTest {

	@Test
	public void inReadsTheBoardOnceConnectedAndOutWritesTheLeds() throws Exception {
		Files.deleteIfExists(Board.FILE);
		assertEquals(-1, UsbPort.in());

		Board.setInputs("60");
		assertEquals(60, UsbPort.in());
		// 0x3C is 60, shown as 00111100.
		assertEquals("00111100", Board.leds(Board.run(new ByteArrayOutputStream(), () -> UsbPort.out(0x3C))));
	}
}
