/*
 * Looks up, among CA certificates supplied at construction, the one that signed a given
 * certificate. findIssuer picks the group whose key equals the certificate's issuer name, then
 * checks signatures within it, returning null when nothing matches. Equality and hashing compare
 * the grouped map, and map and set equality ignore order, so two indexes built from the same
 * certificates in any order are equal.
 */
package tls.trust;

import app.reflect.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertIndex implements IssuerLookup {
    // CA certificates grouped by their subject, so a certificate's issuer can be looked up directly
    public final LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> certsByIssuer;

    /**
     * Certificates with the same subject, such as two keys under one CA name, share a group; the
     * set keeps them in the order given and stores an equal certificate only once.
     */
    public IssuerCertIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "getSubjectX500Principal(...)");
            LinkedHashSet<X509Certificate> linkedHashSet = linkedHashMap.get(subjectX500Principal);
            if (linkedHashSet == null) {
                linkedHashSet = new LinkedHashSet<>();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
            }
            linkedHashSet.add(x509Certificate);
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override // tls.trust.IssuerLookup
    public X509Certificate findIssuer(X509Certificate cert) {
        // A certificate whose issuer name matches no CA subject gets null without any signature
        // check.
        LinkedHashSet<X509Certificate> linkedHashSet = this.certsByIssuer.get(cert.getIssuerX500Principal());
        Object candidateIssuer = null;
        if (linkedHashSet == null) {
            return null;
        }
        // The first candidate whose public key verifies the certificate's signature is its issuer
        for (X509Certificate candidate : linkedHashSet) {
            try {
                // verify throws when the key does not match the signature or cannot be used, so
                // the catch passes over that candidate and the loop tries the next;
                // candidateIssuer stays null when none verifies.
                cert.verify(candidate.getPublicKey());
                candidateIssuer = candidate;
                break;
            } catch (Exception unused) {
            }
        }
        return (X509Certificate) candidateIssuer;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof IssuerCertIndex) && Intrinsics.areEqual(((IssuerCertIndex) other).certsByIssuer, this.certsByIssuer)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
