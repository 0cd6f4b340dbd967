/*
 * Message exchanged with the peer, written as a fixed sequence: the stamp as a long, the request's
 * enum ordinal as an int, then the data int. readExternal must read in the same order, and
 * reordering DataTransferObjectType changes what each ordinal means on both ends.
 */
package isel.leic.usblogisim.common_objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class DataTransferObject implements Externalizable {

    public long stamp;
    public DataTransferObjectType request;
    public int data;

    public DataTransferObject() {
    }

    public DataTransferObject(long stamp, DataTransferObjectType request,int data) {
        this.stamp = stamp;
        this.request = request;
        this.data = data;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException{
        stamp = input.readLong();
        // An ordinal outside the enum makes this indexing throw ArrayIndexOutOfBoundsException.
        request = DataTransferObjectType.values()[input.readInt()];
        data = input.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {

        output.writeLong(stamp);
        output.writeInt(request.ordinal());
        output.writeInt(data);
    }

    @Override
    public String toString() {
        return "stamp [" + stamp + "] request type [" + request + "] data [" + data + "]";
    }
}
