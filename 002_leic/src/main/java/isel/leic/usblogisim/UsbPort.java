/*
 * Static client that drives a port over TCP. start connects to the address and port given in the
 * properties; in sends a READ request and returns the reply's data; out sends a WRITE request and
 * then waits period plus one millisecond. All calls share one pair of object streams and the
 * connected flag. start must run before in or out, which throw while the output stream is unset.
 * Each message is a DataTransferObject written and read through its own externalization.
 */
package isel.leic.usblogisim;

import isel.leic.usblogisim.common_objects.DataTransferObject;
import isel.leic.usblogisim.common_objects.DataTransferObjectType;
import isel.leic.usblogisim.common_objects.ICommunicationCommand;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.util.Properties;

public class UsbPort {

	private static ObjectOutput out;
	private static ObjectInput in;

	private static boolean connected = false;
	private static int period = 0;
	private static int PERIOD_OFFSET = 1;

	/**
	 * Writes a stamped request and reads one reply, resending while the reply is not OK, so a peer
	 * that never answers OK keeps this loop running; any IOException or ClassNotFoundException is
	 * printed and yields -1.
	 */
	private static ICommunicationCommand communicator = new ICommunicationCommand() {
		@Override
		public int doRequest(DataTransferObjectType request, int data) {
			DataTransferObject data_in = new DataTransferObject();
			try {
				// resend the request until the peer answers OK
				do {
					DataTransferObject data_out = new DataTransferObject(System.currentTimeMillis(), request,data);
					data_out.writeExternal(out);
					out.flush();
					data_in.readExternal(in);
				}
				while(!data_in.request.equals(DataTransferObjectType.OK));

				return (data_in != null)? data_in.data :-1;
			} catch (IOException | ClassNotFoundException e) {
				System.err.println(e.getMessage());
				return -1;
			}
		}
	};

	public static void start(Properties props) {
		// Missing keys fall back to localhost, 50000 and 100 ms; a non-numeric port or period
		// makes parseInt throw NumberFormatException.
		String address = props.getProperty("address", "localhost");
		String port = props.getProperty("port", "50000");
		String period = props.getProperty("period", "100");

		UsbPort.start(address, Integer.parseInt(port), Integer.parseInt(period));
	}

	private static void start(String address, int port, int periodValue) {
		try {
			setDestination(InetAddress.getByName(address), port);
			// Runs even when the connection failed, since setDestination handles its own
			// IOException; an unresolvable host exits the process with status -1 instead.
			period = periodValue;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	private static void setDestination(InetAddress address, int port) {

		SocketChannel channel = null;
		try {

			if (connected)
				closeConnection();

			channel = SocketChannel.open();
			channel.configureBlocking(true);
			channel.setOption(StandardSocketOptions.SO_REUSEADDR, true);
			channel.setOption(StandardSocketOptions.SO_LINGER, 60);

			while (!channel.isOpen()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			channel.connect(new InetSocketAddress(address, port));

			// The output stream is built and flushed before the input stream because the
			// ObjectInputStream constructor blocks until the peer's stream header arrives.
			out = new ObjectOutputStream(channel.socket().getOutputStream());
			out.flush();
			in = new ObjectInputStream(channel.socket().getInputStream());

			connected= true;

		} catch (IOException e) {

			e.printStackTrace();
			System.err.println(e.getMessage());
			// The channel of a failed connection is closed, not left open
			if (channel != null)
				try {
					channel.close();
				} catch (IOException closeError) {
					System.err.println(closeError.getMessage());
				}
		}
	}

	public static int in() {
		if (out == null)
			throw new RuntimeException("destination host and port are not defined.");

		return communicator.doRequest(DataTransferObjectType.READ, -1);
	}

	public static void out(int v) {
		if (out == null)
			throw new RuntimeException("destination host and port are not defined.");

		communicator.doRequest(DataTransferObjectType.WRITE, v);
		// Example: with the default period of 100, the pause after each write is 101 ms.
		sleep(UsbPort.PERIOD_OFFSET + UsbPort.period);
	}

	private static void sleep(long milis){

		try {
			Thread.sleep(milis);
		}
		catch (InterruptedException e)
		{
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Encerrar ligacao com emulador Logisim
	 */
	private static void closeConnection(){

		try {
			if(UsbPort.connected){
				// Sends the peer an ERROR message carrying 311 before both streams are closed.
				communicator.doRequest(DataTransferObjectType.ERROR, 311);
				if (out != null)
					out.close();
				if (in != null)
					in.close();
				connected= false;
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}
}
