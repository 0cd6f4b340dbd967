/*
 * Starts LogisimUsbPort as a child process and drives it through isel.leic.usblogisim.UsbPort,
 * waiting on the lines it prints so that typed inputs and written outputs have reached it first.
 */
package isel.leic.usblogisim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import isel.leic.usblogisim.common_objects.TestVariables;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;

public class UsbPortTest {

	// Reads what the emulator prints until the given line
	private static void waitFor(BufferedReader shown, String line) throws Exception {
		// Drops lines until the first exact match; the end of the stream fails the test.
		for (String l; (l = shown.readLine()) != null; )
			if (l.equals(line))
				return;
		fail("the emulator ended before printing " + line);
	}

	@Test(timeout = 60000)
	public void inAndOutTalkToTheEmulatorOnceStarted() throws Exception {
		// Before start is given an address, in() must throw with this message.
		try {
			UsbPort.in();
			fail("in() before start");
		} catch (RuntimeException e) {
			assertEquals("destination host and port are not defined.", e.getMessage());
		}

		// Uses the running JVM's java binary on the source file, with stderr merged so waitFor
		// reads it too.
		Process emulator = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", "target/classes", "../stubs/LogisimUsbPort.java", String.valueOf(TestVariables.SERVER_PORT))
				.redirectErrorStream(true).start();
		try {
			BufferedReader shown = new BufferedReader(new InputStreamReader(emulator.getInputStream()));
			PrintStream typed = new PrintStream(emulator.getOutputStream(), true);
			waitFor(shown, "UsbPort listening on port " + TestVariables.SERVER_PORT);
			Properties props = new Properties();
			props.setProperty("address", TestVariables.SERVER_IP);
			props.setProperty("port", String.valueOf(TestVariables.SERVER_PORT));
			UsbPort.start(props);
			// The emulator decodes 0x25 and prints it as 37.
			typed.println("0x25");
			waitFor(shown, "inputs 37");
			assertEquals(37, UsbPort.in());
			UsbPort.out(90);
			waitFor(shown, "outputs 90");

			// a second start ends the first connection with ERROR and opens a new one
			UsbPort.start(props);
			assertEquals(37, UsbPort.in());
		} finally {
			emulator.destroy();
		}
	}
}
