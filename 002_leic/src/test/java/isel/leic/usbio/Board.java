package isel.leic.usbio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Collectors;

/**
 * The stand-in board of the tests: its file, and what a program shows on System.out.
 */
public class Board {

	// The board file, named by USBPORT in the pom
	public static final Path FILE = Paths.get(System.getenv("USBPORT"));

	// Replaces the inputs in one step, so that no read sees the file half written
	public static void setInputs(String value) throws IOException {
		Path next = Files.writeString(Paths.get(FILE + ".next"), value);
		Files.move(next, FILE, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
	}

	// Runs a program with System.out going to shown, and returns what it printed
	public static String run(ByteArrayOutputStream shown, Runnable program) {
		PrintStream console = System.out;
		System.setOut(new PrintStream(shown, true));
		try {
			program.run();
		} finally {
			System.setOut(console);
		}
		return shown.toString();
	}

	// The LED lines of the stand-in board in what was shown, joined
	public static String leds(String shown) {
		return shown.lines().filter(l -> l.startsWith("LEDs ")).map(l -> l.substring(5)).collect(Collectors.joining(" "));
	}
}
