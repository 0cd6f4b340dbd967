/*
 * Drives a KeyReader through its AWT window, posting key events to the system queue and checking
 * the held keys, the fallback of the last key pressed, and the unblocking of waitKeyChar.
 */
package isel.leic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;

import org.junit.Test;

public class KeyReaderTest {

	private Frame frame;

	// Posts a key event to the KeyReader window and waits until AWT has dispatched it
	private void post(int id, char c) throws Exception {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
				new KeyEvent(frame, id, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
		// The empty task runs after the posted event, so the listener has handled it before the
		// caller asserts.
		EventQueue.invokeAndWait(() -> { });
	}

	@Test(timeout = 20000)
	public void tracksTheKeysHeldInItsWindow() throws Exception {
		KeyReader keys = new KeyReader();
		// If no window is titled KeyReader, frame stays null and the focus loop throws.
		for (Frame f : Frame.getFrames())
			if ("KeyReader".equals(f.getTitle()))
				frame = f;
		while (!frame.isFocused())
			EventQueue.invokeAndWait(() -> { });
		assertFalse(keys.isAnyKeyPressed());
		assertEquals(0, keys.getLastKeyPressed());

		post(KeyEvent.KEY_PRESSED, 'a');
		post(KeyEvent.KEY_PRESSED, 'b');
		assertTrue(keys.isAnyKeyPressed());
		// getExtendedKeyCodeForChar maps 'a' to VK_A, which equals 'A', so keys are asked for in
		// uppercase.
		assertTrue(keys.isKeyPressed('A'));
		assertEquals('B', keys.getLastKeyPressed());
		post(KeyEvent.KEY_RELEASED, 'b');
		assertFalse(keys.isKeyPressed('B'));
		assertEquals('A', keys.getLastKeyPressed());
		post(KeyEvent.KEY_RELEASED, 'a');
		assertFalse(keys.isAnyKeyPressed());
		assertEquals(0, keys.getLastKeyPressed());

		FutureTask<Character> waiting = new FutureTask<>(keys::waitKeyChar);
		Thread waiter = new Thread(waiting);
		waiter.start();
		// TIMED_WAITING means waitKeyChar has started waiting, so the press below comes after it.
		while (waiter.getState() != Thread.State.TIMED_WAITING)
			Thread.yield();
		post(KeyEvent.KEY_PRESSED, 'c');
		assertEquals('C', (char) waiting.get());
	}
}
