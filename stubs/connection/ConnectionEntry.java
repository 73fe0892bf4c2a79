// Stands in for OkHttp's internal route entry: the host a connection targets, resolved through the JDK resolver.
package connection;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class ConnectionEntry {
    public final Target target;

    public ConnectionEntry(String host) {
        target = new Target(host);
    }

    public static final class Target {
        private final String host;

        Target(String host) {
            this.host = host;
        }

        public List<InetAddress> resolve() throws UnknownHostException {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
    }
}
