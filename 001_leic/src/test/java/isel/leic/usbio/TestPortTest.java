/*
 * Runs TestPort on the board file with inputs 0x90, and a daemon thread switches them to 0x80 once
 * the LEDs have shown 10010000, ending the copy loop before the closing patterns.
 */
package isel.leic.usbio;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class TestPortTest {

	@Test(timeout = 60000)
	public void copiesTheInputsUntilTheyReadExactly0x80() throws Exception {
		Board.setInputs("0x90");
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		Thread switches = new Thread(() -> {
			try {
				// TestPort's prints reach shown because Board.run redirects System.out there.
				while (!shown.toString().contains("LEDs 10010000"))
					Thread.yield();
				Board.setInputs("0x80");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		switches.setDaemon(true);
		switches.start();
		assertTrue(Board.run(shown, () -> TestPort.main(new String[0])).contains("Para sair escolha o bit de maior peso.\n"
				+ "LEDs 10010000\nLEDs 10000000\n\nLEDs 00000000\nLEDs 11111111\nLEDs 00000000\n"
				+ "Porto de output fechado com sucesso.\nPorto de input fechado com sucesso.\n"));
	}
}
