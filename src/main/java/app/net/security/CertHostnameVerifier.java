/*
 * Accepts a host only when the peer's first certificate passes HostnameChecker, and returns false
 * instead of throwing on any SSLException.
 */
package app.net.security;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            // Element 0 is the peer's own certificate; an unverified peer throws
            // SSLPeerUnverifiedException, a subclass of SSLException, so this also yields false.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            certificate.getSubjectDN().getName();
            HostnameChecker.verifyHostname(host, certificate);
            return true;
        } catch (SSLException e) {
            e.getMessage();
            return false;
        }
    }
}
