/*
 * Exercises g0_2, whose int first argument selects a behavior and whose second is the object it
 * works on. The same kind can mean different things for invoke() with no argument and invoke(x)
 * with one. Cases run against real objects: a ViewModelStore, the platform's default trusted
 * issuers behind a proxied SSLSession, a loopback socket pair and kotlin Regex matches.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import connection.ConnectionEntry;
import http2.Http2Session;
import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.Regex;
import tls.CertificateProvider;

import org.junit.Test;

public class G0Test {

    @Test
    public void kindZeroKeepsOneSavedStateViewModel() {
        ViewModelStore store = new ViewModelStore();
        ViewModelStoreOwner owner = () -> store;
        // A second g0_2 on the same owner must return the same model, and the store must hold it
        // under the saved-state handles key.
        Object model = new g0_2(0, owner).invoke();
        assertSame(model, new g0_2(0, owner).invoke());
        assertSame(model, store.get("androidx.lifecycle.internal.SavedStateHandlesVM"));
    }

    @Test
    public void certificateKindsListPeerChainOrNone() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        Certificate[] chain = ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers();
        // Kind 2 over kind 4 over a provider yields the peer chain as a list, compared here with
        // the default trust manager's issuers.
        assertEquals(List.of(chain), new g0_2(2, new g0_2(4, new CertificateProvider(session(chain)))).d());
        // A session that throws SSLPeerUnverifiedException yields an empty list, not an error.
        assertEquals(List.of(), new g0_2(2, new g0_2(4, new CertificateProvider(session(null)))).invoke());
        List<Object> given = List.of("x");
        assertSame(given, new g0_2(1, given).invoke());
    }

    private static SSLSession session(Certificate[] chain) {
        // Every SSLSession method on the proxy returns the chain, or throws when it is null,
        // simulating an unverified peer.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class}, (p, m, a) -> {
            if (chain == null) throw new SSLPeerUnverifiedException("no");
            return chain;
        });
    }

    @Test
    public void connectionKindsResolveAndPing() throws Exception {
        assertEquals(List.of(InetAddress.getByName("127.0.0.1")), new g0_2(3, new ConnectionEntry("127.0.0.1")).invoke());
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            // Kind 5 writes to the peer and returns Unit; the peer must then read exactly these 17
            // bytes.
            assertSame(Unit.INSTANCE, new g0_2(5, new Http2Session(client)).invoke());
            byte[] frame = new byte[17];
            new DataInputStream(peer.getInputStream()).readFully(frame);
            assertArrayEquals(new byte[]{0, 0, 8, 6, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0}, frame);
            Http2Session session = new Http2Session(client);
            // After shutdownOutput any write fails, yet kind 5 still returns Unit and leaves the
            // client socket closed.
            client.shutdownOutput();
            assertSame(Unit.INSTANCE, new g0_2(5, session).invoke());
            assertTrue(client.isClosed());
        }
    }

    @Test
    public void oneArgumentKinds() {
        // Only the second group matches "b": index 1 is null and index 2 holds b.
        MatchGroupCollection found = new Regex("(a)|(b)").find("b", 0).getGroups();
        // One-argument kind 0 turns its argument into a string, printing the collection itself as
        // (this Collection).
        assertEquals("(this Collection)", new g0_2(0, found).invoke(found));
        assertEquals("7", new g0_2(0, found).invoke(7));
        assertNull(new g0_2(1, found).invoke(1));
        assertEquals("b", ((MatchGroup) new g0_2(1, found).invoke(2)).getValue());
        // Kind 2 appends the argument to the stored string; kind 3 takes the range inclusively, so
        // 1..3 of hello is ell.
        assertEquals("abcd", new g0_2(2, "ab").invoke("cd"));
        assertEquals("ell", new g0_2(3, "hello").invoke(new IntRange(1, 3)));
    }
}
