// Stand-in for RongCloud's IM client (io.rong.imlib), a chat host that cannot be had here: with no chat server, the connection is kept in this process.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Message;

/**
 * Unlike the RongCloud client, connect checks no token with a server: any non-empty token connects
 * at once, synchronously, and becomes the user id, and no message ever reaches the stored receive
 * listener.
 */
public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * The token is the only thing this client knows of its user, so it also serves as the user id.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
            return;
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        instance.currentUserId = token;
        changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(token);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    private static void changeStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        if (currentUserId != null) {
            currentUserId = null;
            changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public enum ErrorCode {
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
