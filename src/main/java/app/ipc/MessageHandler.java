package app.ipc;

import android.os.Message;

/** Receives the messages the IPC service sends back (IncomingMessageHandler hands each one on). */
interface MessageHandler {
    void handle(Message message);
}
