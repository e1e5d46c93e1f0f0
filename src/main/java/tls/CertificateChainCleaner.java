/*
 * Validates a server's certificate chain through Android's X509TrustManagerExtensions for a given
 * host and returns the chain that validation used. Any CertificateException becomes an
 * SSLPeerUnverifiedException, and two instances count as equal when they wrap the same trust
 * manager object.
 */
package tls;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class CertificateChainCleaner extends android.support.v4.media.session.b_2 {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustManagerExtensions;

    public CertificateChainCleaner(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.trustManagerExtensions = x509TrustManagerExtensions;
    }

    @Override
    public List t(String str, List list) {
        X509Certificate[] certificateArr = (X509Certificate[]) ((Collection) list).toArray(new X509Certificate[0]);
        try {
            List<X509Certificate> checkServerTrusted = this.trustManagerExtensions.checkServerTrusted(certificateArr, "RSA", str);
            return checkServerTrusted;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException sslPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
            sslPeerUnverifiedException.initCause(e);
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(sslPeerUnverifiedException);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by identity of trustManager alone; trustManagerExtensions is ignored, and
        // hashCode uses the same identity.
        return (obj instanceof CertificateChainCleaner) && ((CertificateChainCleaner) obj).trustManager == this.trustManager;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original exception object propagates as is.
        throw (T) thrown;
    }
}
