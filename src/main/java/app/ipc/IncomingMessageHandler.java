/*
 * A Handler bound to the given looper that passes every delivered Message unchanged to its
 * MessageHandler, on that looper's thread.
 */
package app.ipc;

import android.os.Looper;
import android.os.Message;

import android.os.Handler;

final class IncomingMessageHandler extends Handler {
    private final MessageHandler target;

    IncomingMessageHandler(MessageHandler target, Looper looper) {
        super(looper);
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
        target.handle(message);
    }
}
