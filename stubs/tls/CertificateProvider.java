// Stands in for OkHttp's internal certificate-chain supplier: the peer chain of a JDK TLS session.
package tls;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class CertificateProvider {
    private final SSLSession session;

    public CertificateProvider(SSLSession session) {
        this.session = session;
    }

    public List<Certificate> get() throws SSLPeerUnverifiedException {
        return Arrays.asList(session.getPeerCertificates());
    }
}
