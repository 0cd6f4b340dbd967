/*
 * One request and reply exchange: sends a request kind with a value and returns an int.
 */
package isel.leic.usblogisim.common_objects;

public interface ICommunicationCommand {

    int doRequest(DataTransferObjectType request, int data);
}
