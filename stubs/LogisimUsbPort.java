/*
 * Stand-in for the UsbPort component of the Logisim emulator, which these machines lack: it serves
 * the requests of isel.leic.usblogisim.UsbPort on this machine, one client at a time. Each line
 * typed on its standard input is the new eight-bit input value; the outputs that the client writes
 * are printed when they change.
 * Run on 002_leic's classes: java -cp 002_leic/target/classes stubs/LogisimUsbPort.java [port]
 */
import isel.leic.usblogisim.common_objects.DataTransferObject;
import isel.leic.usblogisim.common_objects.DataTransferObjectType;
import isel.leic.usblogisim.common_objects.IServerProcessMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LogisimUsbPort implements IServerProcessMethod {

	private volatile int inputs = 0;
	private int outputs = -1;
	private boolean connected;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 50000;
		LogisimUsbPort emulator = new LogisimUsbPort();
		Thread keyboard = new Thread(emulator::readInputs);
		keyboard.setDaemon(true);
		keyboard.start();
		try (ServerSocket listener = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
			System.out.println("UsbPort listening on port " + port);
			while (true) {
				try (Socket client = listener.accept()) {
					emulator.serve(client);
				} catch (IOException | ClassNotFoundException e) {
					System.out.println("connection ended: " + e);
				}
			}
		}
	}

	private void serve(Socket client) throws IOException, ClassNotFoundException {
		ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
		out.flush();
		ObjectInputStream in = new ObjectInputStream(client.getInputStream());
		connected = true;
		while (connected) {
			DataTransferObject request = new DataTransferObject();
			request.readExternal(in);
			processRequest(request, out, in);
		}
	}

	@Override
	public void processRequest(DataTransferObject data_in, ObjectOutput data_out, ObjectInput in) {
		int data = data_in.data;
		if (data_in.request == DataTransferObjectType.READ)
			data = inputs;
		else if (data_in.request == DataTransferObjectType.WRITE && data != outputs)
			System.out.println("outputs " + (outputs = data));
		else if (data_in.request == DataTransferObjectType.ERROR)
			connected = false;
		try {
			new DataTransferObject(System.currentTimeMillis(), DataTransferObjectType.OK, data).writeExternal(data_out);
			data_out.flush();
		} catch (IOException e) {
			connected = false;
		}
	}

	private void readInputs() {
		BufferedReader typed = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; (line = typed.readLine()) != null; ) {
				try {
					inputs = Integer.decode(line.trim()) & 0xFF;
					System.out.println("inputs " + inputs);
				} catch (NumberFormatException e) {
					System.out.println("not a number: " + line);
				}
			}
		} catch (IOException e) {
			System.out.println(e);
		}
	}
}
