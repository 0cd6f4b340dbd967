package isel.leic.utils;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Esta classe permite implementar métodos bloqueantes ou não para leitura de
 * teclas
 * 
 * 
 */
public class KeyReader {

	// Only for debug
	private final boolean DEBUG = false;

	// This list contains all pressed Keys
	private LinkedList<Character> keysPressed = new LinkedList<Character>();

	// Method to add a keyPressed Event
	synchronized private boolean addKey(Character c) {
		// Press events for a key already held are ignored, so the list holds each key at most
		// once.
		if (keysPressed.contains(c))
			return false;
		// The newest press goes first, which is what getFirst returns.
		keysPressed.addFirst(c);
		return true;
	}

	// Method to remove a keyReleased Event
	synchronized private void remKey(Character c) {
		// Character is an Object, so this removes the element equal to c, not an index.
		keysPressed.remove(c);
	}

	// This cass implements the KeyPressed and KeyReleased Events
	private class Keyboard implements AWTEventListener {
		public void eventDispatched(AWTEvent e) {
			int id = e.getID();
			// Only for KeyPressed and KeyReleased Events
			if (id == KeyEvent.KEY_PRESSED || id == KeyEvent.KEY_RELEASED) {
				KeyEvent ke = (KeyEvent) e;
				// Filter by lowercase/uppercase
				Character c = Character.toUpperCase(ke.getKeyChar());
				// Each event has a different nature
				if (id == KeyEvent.KEY_PRESSED) {
					if (!addKey(c))
						return;
				} else
					remKey(c);
			}// if
		}// eventDispatch
	}// class Keyboard

	// Frame and label, only to show the KeyReader instructions
	private Frame frame;
	private Label txt;

	/**
	 * Construtor
	 */
	public KeyReader() {
		// Create object
		txt = new Label("Para ler teclas esta janela tem que estar activa");
		// Add the keyboard handler mechanism
		Toolkit.getDefaultToolkit().addAWTEventListener(new Keyboard(),
				AWTEvent.KEY_EVENT_MASK);
		// Create the Frame and write there some instructions
		frame = new Frame("KeyReader");
		frame.add(txt);
		frame.pack();
		frame.setVisible(true);
	}

	// Returns true, if there is any key pressed
	synchronized public boolean isAnyKeyPressed() {
		return !keysPressed.isEmpty();
	}

	// Returns true, if a specific key is pressed
	synchronized public boolean isKeyPressed(char c) {
		return keysPressed.contains(c);
	}

	// Waits until all keys are released and a new key is pressed, returns that key
	public char waitKeyChar() {
		try {
			// Waits for every key to be released and then for a new press, polling every 10 ms.
			while (isAnyKeyPressed())
				Thread.sleep(10);
			while (!isAnyKeyPressed())
				Thread.sleep(10);
		} catch (InterruptedException e) {
			// 0 is also what getLastKeyPressed returns when no key is held.
			return 0;
		}
		// The key pressed is returned, read under the lock; 0 if it was already released
		return getLastKeyPressed();
	}

	// Return the last pressed key (without waiting)
	synchronized public char getLastKeyPressed() {
		return keysPressed.isEmpty() ? 0 : keysPressed.getFirst();
	}

	/**
	 * Test method. Press 'q' to exit.
	 */
	static public void main(String[] args) {
		KeyReader key = new KeyReader();
		while (!key.isKeyPressed('Q'))
			;
		// An explicit exit is needed because the visible Frame keeps the AWT event thread alive.
		System.exit(0);
	}

}
