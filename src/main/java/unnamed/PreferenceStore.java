/*
 * Works in two modes chosen by the constructor. Kind 0 wraps SharedPreferences and reads or writes
 * string keys. The callback constructor leaves store empty until listen puts a ServerSocket there.
 * Because store changes type, the preference methods work only on the SharedPreferences instance,
 * and listen only on an instance built with a callback. Accepting runs on its own daemon thread,
 * which hands each socket to the callback in turn.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import kotlin.jvm.functions.Function1;

/**
 * Settings: {@code store} is the app's SharedPreferences. Kind 22 holds the listening socket in
 * {@code store} and hands each accepted connection to {@code acceptCallback}.
 */
public final class PreferenceStore {
    public final byte kind;
    public Object store;
    public Function1 acceptCallback;

    public PreferenceStore(SharedPreferences preferences) {
        this.kind = 0;
        this.store = preferences;
    }

    public PreferenceStore(Function1 acceptCallback, byte kind) {
        this.kind = kind;
        this.acceptCallback = acceptCallback;
    }

    /** The name the Mac sees: the stored one, or the model until the user names the tablet. */
    public String deviceName() {
        String name = ((SharedPreferences) store).getString("deviceName", null);
        // An empty stored name counts as unset, the same as a missing one.
        return name == null || name.isEmpty() ? Build.MODEL : name;
    }

    public String get(String key) {
        return ((SharedPreferences) store).getString(key, null);
    }

    public String getString(String key) {
        return get(key);
    }

    /** A null value removes the key. */
    public void put(String key, String value) {
        SharedPreferences.Editor editor = ((SharedPreferences) store).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply writes to disk in the background, but the new value can be read at once within
        // this process.
        editor.apply();
    }

    /**
     * Kind 22: opens a socket on a free port, accepts on a daemon thread until the socket is
     * closed, and returns the port.
     */
    public int listen() throws IOException {
        ServerSocket server = new ServerSocket();
        // The option must be set before bind to take effect.
        server.setReuseAddress(true);
        // Port 0 lets the system pick a free port, which getLocalPort then reads back.
        server.bind(new InetSocketAddress(0));
        this.store = server;
        Thread thread = new Thread(new AcceptLoop(server, acceptCallback), "sp-accept");
        // A daemon thread does not keep the process alive while it waits in accept.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    static final class AcceptLoop implements Runnable {
        final ServerSocket server;
        final Function1 callback;

        AcceptLoop(ServerSocket server, Function1 callback) {
            this.server = server;
            this.callback = callback;
        }

        @Override
        public void run() {
            while (!server.isClosed()) {
                Socket socket;
                try {
                    socket = server.accept();
                } catch (SocketException closed) {
                    return;
                } catch (IOException e) {
                    // Other accept errors are logged, and the loop goes on waiting.
                    Log.w("IxreDex", "accept failed", e);
                    continue;
                }
                // The callback runs on this thread, so the next accept waits until it returns.
                callback.invoke(socket);
            }
        }
    }
}
