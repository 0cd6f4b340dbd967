/*
 * Hardware check for the UsbPort board: opens an input port and then an output port, flashes fixed
 * LED patterns on the output with 500 ms pauses, then writes each input reading to the output
 * until one has bit 7 set. Afterwards it closes the output port and then the input port. A failed
 * open prints a hint and returns. An error during the test prints its trace and returns before
 * either port is closed.
 */
package isel.leic.usbio;

public class TestPort
{
	public static void main(String[] args)
	{
		System.out.println("\t\t* Teste da placa UsbPort V1.0. *");
		
		InputPort 	inport;
		try
		{
			inport = new InputPort();
			inport.open();
		}
		catch (NoDeviceException e)
		{
			System.out.println("The UsbPort is not connected.");
			System.out.println("Connect the UsbPort and try again, please.");
			return;
		}
				
		System.out.println("Porto de input aberto com sucesso!");
		
		OutputPort 	outport;
		try
		{
			outport = new OutputPort();
			outport.open();
		}
		catch (NoDeviceException e)
		{
			System.out.println("The UsbPort is not connected.");
			System.out.println("Connect the UsbPort and try again, please.");
			return;
		}

		System.out.println("Porto de output aberto com sucesso!");				
		System.out.println();		
		System.out.println("Teste dos LEDs...");

		try
		{
			outport.write(0);
			Thread.sleep(500);
			outport.write(255);
			Thread.sleep(500);
	
			outport.write(0);
			Thread.sleep(500);
			outport.write(255);
			Thread.sleep(500);
			
			outport.write(0);
			// Starting at 129 (bits 7 and 0), the first four steps move each half's lit bit toward
			// the middle, and the last four OR in bits spreading outward, so the loop writes 129,
			// 66, 36, 24, 24, 60, 126, 255.
			int data = 129;
			for (int i=0; i<8; i++)
			{
				outport.write(data);
				if (i<4)
					data = (data & 0xF0) >> 1 | (data & 0x0F) << 1;
				else
					data = data | ((data & 0xF0) << 1) | ((data & 0x0F) >> 1) ;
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
			System.out.println("Coloque o n\u00edvel l\u00f3gico '0' no bit que pretende testar.");
			System.out.println("Para sair escolha o bit de maior peso.");
			int i;
			// Each reading is shown on the LEDs, and the reading with bit 7 set is also written
			// before the loop ends.
			do
			{
				i = inport.read();
				outport.write(i);
			}
			while ((i & 0x80) != 0x80);
				
			Thread.sleep(500);
	
			System.out.println();
			outport.write(0);
			Thread.sleep(500);
			outport.write(255);
			Thread.sleep(500);
			outport.write(0);
		}
		catch (IOErrorException e)
		{
			System.out.println("Error closing output port.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		catch (NotInitializedException e)
		{
			System.out.println("The port is not initialized.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		catch (Exception e)
		{
			// Catches anything else from the block, including InterruptedException from
			// Thread.sleep; the two catches above must come first because both types are
			// IOException subclasses.
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		
		try
		{
			outport.close();
		}
		catch (NotInitializedException e)
		{
			System.out.println("Error closing output port.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		System.out.println("Porto de output fechado com sucesso.");
		
		try
		{
			inport.close();
		}
		catch (NotInitializedException e)
		{
			System.out.println("Error closing input port.");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return;
		}
		System.out.println("Porto de input fechado com sucesso.");
	}

}
