/*
 * Stand-in for the USB board and its driver library (libusbport), which these machines lack.
 * It implements the native methods of isel.leic.usbio: UsbPort, InputPort and OutputPort.
 * The board is a text file named by the environment variable USBPORT: it holds the eight
 * input bits (the switches) as one number, decimal or hex with 0x, read anew at every read().
 * The eight output bits (the LEDs) are printed on System.out, e.g. "LEDs 10000001", whenever
 * they change.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jfieldID handleID;
static int leds = -1;

static void throwNew(JNIEnv *env, const char *name, const char *msg)
{
	char cls[64] = "isel/leic/usbio/";
	jclass c = (*env)->FindClass(env, strcat(cls, name));
	if (c != NULL)
		(*env)->ThrowNew(env, c, msg);
}

static FILE *board(void)
{
	const char *path = getenv("USBPORT");
	return path == NULL ? NULL : fopen(path, "r");
}

static int isOpen(JNIEnv *env, jobject port)
{
	if ((*env)->GetLongField(env, port, handleID) != 0)
		return 1;
	throwNew(env, "NotInitializedException", "The port is not open.");
	return 0;
}

static void portOpen(JNIEnv *env, jobject port)
{
	FILE *f = board();
	if (f == NULL) {
		throwNew(env, "NoDeviceException", "The UsbPort is not connected.");
		return;
	}
	fclose(f);
	(*env)->SetLongField(env, port, handleID, 1);
}

static void portClose(JNIEnv *env, jobject port)
{
	if (isOpen(env, port))
		(*env)->SetLongField(env, port, handleID, 0);
}

JNIEXPORT void JNICALL Java_isel_leic_usbio_UsbPort_initIDs(JNIEnv *env, jclass cls)
{
	handleID = (*env)->GetFieldID(env, cls, "handle", "J");
}

JNIEXPORT void JNICALL Java_isel_leic_usbio_InputPort_open(JNIEnv *env, jobject port)
{
	portOpen(env, port);
}

JNIEXPORT void JNICALL Java_isel_leic_usbio_InputPort_close(JNIEnv *env, jobject port)
{
	portClose(env, port);
}

JNIEXPORT void JNICALL Java_isel_leic_usbio_OutputPort_open(JNIEnv *env, jobject port)
{
	portOpen(env, port);
}

JNIEXPORT void JNICALL Java_isel_leic_usbio_OutputPort_close(JNIEnv *env, jobject port)
{
	portClose(env, port);
}

JNIEXPORT jint JNICALL Java_isel_leic_usbio_InputPort_read(JNIEnv *env, jobject port)
{
	char buf[64];
	unsigned int value;
	FILE *f;
	int ok;
	if (!isOpen(env, port))
		return 0;
	f = board();
	ok = f != NULL && fgets(buf, sizeof buf, f) != NULL
		&& (sscanf(buf, " 0x%x", &value) == 1 || sscanf(buf, "%u", &value) == 1);
	if (f != NULL)
		fclose(f);
	if (!ok)
		throwNew(env, "IOErrorException", "The UsbPort file can't be read or holds no number.");
	return ok ? value & 0xFF : 0;
}

JNIEXPORT void JNICALL Java_isel_leic_usbio_OutputPort_write(JNIEnv *env, jobject port, jint data)
{
	char line[] = "LEDs 00000000";
	jclass sys;
	jobject out;
	int i;
	if (!isOpen(env, port) || (data & 0xFF) == leds)
		return;
	leds = data & 0xFF;
	for (i = 0; i < 8; i++)
		if (leds & (0x80 >> i))
			line[5 + i] = '1';
	sys = (*env)->FindClass(env, "java/lang/System");
	out = (*env)->GetStaticObjectField(env, sys,
		(*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
		"println", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
}
