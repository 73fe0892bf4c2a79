// Stands in for OkHttp's internal Http2Connection: its frame writer's PING and the failure that closes the socket.
package http2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class Http2Session {
    private final Socket socket;
    public final Writer writer;

    public Http2Session(Socket socket) throws IOException {
        this.socket = socket;
        writer = new Writer(new DataOutputStream(socket.getOutputStream()));
    }

    /**
     * This only closes the socket; OkHttp's also sends GOAWAY and fails open streams.
     */
    public void failConnection(IOException error) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static final class Writer {
        private final DataOutputStream out;

        Writer(DataOutputStream out) {
            this.out = out;
        }

        // RFC 7540 6.7: 8-byte payload, type 0x6, ACK flag 0x1, stream 0.
        public synchronized void ping(int payload1, int payload2, boolean ack) throws IOException {
            out.writeByte(0);
            out.writeShort(8);
            out.writeByte(0x6);
            out.writeByte(ack ? 0x1 : 0);
            out.writeInt(0);
            out.writeInt(payload1);
            out.writeInt(payload2);
            out.flush();
        }
    }
}
