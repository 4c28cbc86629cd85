package app.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * The requests of one connection to the Play services messenger: binds on the first request, sends each one with a
 * reply-to messenger, matches the answers by request id and fails what is left when the connection ends or a request
 * waits 30 s. A closed queue takes no more requests (enqueue returns false and the client starts a new queue).
 */
final class RequestQueue implements ServiceConnection, MessageHandler {
    private static final int IDLE = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final MessengerIpcClient client;
    private final Messenger replyTo = new Messenger(new IncomingMessageHandler(this, Looper.getMainLooper()));
    private final ArrayDeque<Request<?>> waiting = new ArrayDeque<>();
    private final SparseArray<Request<?>> sent = new SparseArray<>();
    private int state = IDLE;
    private Messenger service;

    RequestQueue(MessengerIpcClient client) {
        this.client = client;
    }

    synchronized boolean enqueue(Request<?> request) {
        if (state == CLOSED) {
            return false;
        }
        waiting.add(request);
        client.scheduler.schedule(() -> timeout(request.requestId), 30, TimeUnit.SECONDS);
        if (state == IDLE) {
            state = CONNECTING;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            try {
                if (!client.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                    close(new IllegalStateException("Unable to bind to service"));
                }
            } catch (SecurityException e) {
                close(e);
            }
        } else if (state == CONNECTED) {
            client.scheduler.execute(this::sendWaiting);
        }
        return true;
    }

    private synchronized void sendWaiting() {
        while (state == CONNECTED && !waiting.isEmpty()) {
            Request<?> request = waiting.poll();
            sent.put(request.requestId, request);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.requestId;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", client.context.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                close(e);
            }
        }
    }

    @Override
    public synchronized void handle(Message message) {
        Request<?> request = sent.get(message.arg1);
        if (request == null) {
            return;
        }
        sent.remove(message.arg1);
        Bundle data = message.getData();
        if (data.getBoolean("unsupported", false)) {
            request.fail(new UnsupportedOperationException("Not supported by GmsCore"));
        } else {
            request.handleResponse(data);
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        state = CONNECTED;
        client.scheduler.execute(this::sendWaiting);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        close(new IllegalStateException("Service disconnected"));
    }

    private synchronized void timeout(int requestId) {
        Request<?> request = sent.get(requestId);
        if (request != null) {
            sent.remove(requestId);
            request.fail(new IllegalStateException("Timed out waiting for response"));
        }
        for (Request<?> queued : waiting) {
            if (queued.requestId == requestId) {
                waiting.remove(queued);
                queued.fail(new IllegalStateException("Timed out waiting for response"));
                break;
            }
        }
    }

    private synchronized void close(Exception error) {
        boolean bound = state == CONNECTING || state == CONNECTED;
        state = CLOSED;
        for (Request<?> request : waiting) {
            request.fail(error);
        }
        waiting.clear();
        for (int i = 0; i < sent.size(); i++) {
            sent.valueAt(i).fail(error);
        }
        sent.clear();
        if (bound) {
            try {
                client.context.unbindService(this);
            } catch (IllegalArgumentException ignored) {
                // never bound
            }
        }
    }
}
