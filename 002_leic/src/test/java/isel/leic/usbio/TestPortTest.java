/*
 * Runs TestPort on the board file and compares the LED lines that Board.leds joins with the whole
 * expected sequence, then checks its output when the file is missing.
 */
package isel.leic.usbio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class TestPortTest {

	@Test
	public void showsThePatternsThenCopiesTheInputsUntilBit7IsSet() throws Exception {
		Board.setInputs("0x85");
		String shown = Board.run(new ByteArrayOutputStream(), () -> TestPort.main(new String[0]));
		// With inputs 0x85 (10000101), bit 7 is already set, so the inputs are copied only once
		// between the patterns.
		assertEquals("00000000 11111111 00000000 11111111 00000000 10000001 01000010 00100100 00011000 00111100 01111110 11111111 "
				+ "00000000 11111111 00000000 10000101 00000000 11111111 00000000", Board.leds(shown));
		assertTrue(shown.endsWith("Porto de output fechado com sucesso.\nPorto de input fechado com sucesso.\n"));
	}

	@Test
	public void stopsWhenTheBoardIsNotConnected() throws Exception {
		// Without the file the board is not connected, so no port may report opening.
		Files.deleteIfExists(Board.FILE);
		String shown = Board.run(new ByteArrayOutputStream(), () -> TestPort.main(new String[0]));
		assertTrue(shown.contains("The UsbPort is not connected."));
		assertFalse(shown.contains("aberto com sucesso"));
	}
}
