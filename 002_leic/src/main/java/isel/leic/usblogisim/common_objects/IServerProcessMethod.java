/*
 * Callback that takes a received message together with the output and input object streams.
 */
package isel.leic.usblogisim.common_objects;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public interface IServerProcessMethod {

    void processRequest(DataTransferObject data_in, ObjectOutput data_out, ObjectInput in);
}
