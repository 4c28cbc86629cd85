/*
 * A Binder interface with one operation: delivering a Message to the other side.
 */
package app.ipc;

import android.os.IInterface;
import android.os.Message;

interface IpcMessenger extends IInterface {
    void send(Message message);
}
