/*
 * Message kinds; their ordinals are sent over the connection, so their order matters.
 */
package isel.leic.usblogisim.common_objects;

public enum DataTransferObjectType {

    READ,
    WRITE,
    OK,
    ERROR;
}
