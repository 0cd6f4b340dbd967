/*
 * Shared static test values: a fixed loopback server address and port, plus mutable last input and
 * output values with their indices.
 */
package isel.leic.usblogisim.common_objects;

public class TestVariables {

    public final static String SERVER_IP = "127.0.0.1";
    public final static int  SERVER_PORT = 9998;
    public static int last_valid_input_index = 0;
    public static int last_valid_input = 0;
    public static int last_valid_output_index = 0;
    public static int last_valid_output = 0;

    /**
     * Clears both values but leaves both index counters unchanged.
     */
    public static void resetLastValues(){
        last_valid_input = 0;
        last_valid_output = 0;
    }
}
