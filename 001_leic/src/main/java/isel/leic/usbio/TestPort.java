/*
 * Exercises the UsbPort board by hand: it opens an InputPort, then an OutputPort, blinks all eight
 * outputs, plays a moving LED pattern, then copies each input reading to the outputs until the
 * input reads exactly 0x80. It ends by blinking again and closing the output port before the input
 * port, with 500 ms pauses so each LED change can be seen.
 */
package isel.leic.usbio;

public class TestPort {

	public static void main(String[] args) {

		System.out.println("\t\t* Teste da placa UsbPort V1.0. *");

		InputPort inport;
		try {
			inport = new InputPort();
			inport.open();
		} catch (NoDeviceException e) {
			System.out.println("The UsbPort is not connected.");
			System.out .println("Connect the UsbPort and try again, please.");
			return;
		}
		System.out.println("Porto de input aberto com sucesso!");
		
		OutputPort outport;
		try {
			outport = new OutputPort();
			outport.open();
		} catch (NoDeviceException e) {
			System.out.println("The UsbPort is not connected.");
			System.out .println("Connect the UsbPort and try again, please.");
			return;
		}
		System.out.println("Porto de output aberto com sucesso!");

		System.out.println();
		System.out.println("Teste dos LEDs...");

		int data;
		int i;
		try {
			outport.write(0);
			Thread.sleep(500);
			outport.write(255);
			Thread.sleep(500);
			outport.write(0);
			Thread.sleep(500);			
			outport.write(255);
			Thread.sleep(500);
			outport.write(0);
			// Starting from the two outer bits, the loop writes 0x81, 0x42, 0x24, 0x18, 0x18,
			// 0x3C, 0x7E, 0xFF; the value computed after the last write is never sent.
			data = 0x81;
			for(int step=0 ; step<8 ;step++ ) {
				outport.write(data);
				// shift the lit bits inwards, then spread them outwards
				if (step<4) {
					// Each half moves one bit towards the centre: 0x81 gives 0x40 | 0x02 = 0x42.
					data = (data & 0xF0 )>>1 | (data & 0x0F )<<1;
				} else {
					// The OR keeps the lit bits and adds their outward neighbours: 0x18 becomes
					// 0x18 | 0x24 = 0x3C.
					data |= (data & 0xF0 )<<1 | (data & 0x0F )>>1;
				}
				Thread.sleep(500);							
			}			
			outport.write(0);
			Thread.sleep(500);
			outport.write(255);
			Thread.sleep(500);
			outport.write(0);
			Thread.sleep(500);
			System.out.println();
			System.out.println("Teste do porto de input...");
			System.out .println("Coloque o n\u00edvel l\u00f3gico '0' no bit que pretende testar.");
			System.out.println("Para sair escolha o bit de maior peso.");
			// There is no pause between reads, and the loop ends only on the exact value 0x80.
			do {				
				i = inport.read();
				outport.write(i);
			} while (i != 0x80);

			Thread.sleep(500);
			System.out.println();
			outport.write(0);
			Thread.sleep(500);
			outport.write(255);
			Thread.sleep(500);
			outport.write(0);
		} // try 
		catch (IOErrorException e) {
			System.out.println("Error closing output port.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		} catch (NotInitializedException e) {
			System.out.println("The port is not initialized.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		
		// If closing the output fails, the method returns and the input port is never closed.
		try {
			outport.close();
		} catch (NotInitializedException e) {
			System.out.println("Error closing output port.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		
		System.out.println("Porto de output fechado com sucesso.");
		try {
			inport.close();
		} catch (NotInitializedException e) {
			System.out.println("Error closing input port.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		System.out.println("Porto de input fechado com sucesso.");

	} // main

}
