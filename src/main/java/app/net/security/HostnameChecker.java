/*
 * Decides whether a server certificate covers the host a connection was made to: it returns
 * normally on a match and throws SSLException otherwise. verifyHostname normalizes the host. An IP
 * literal is compared through sameIp with the certificate's IP entries, and a name is compared
 * through matches with its DNS entries. commonName reads the subject only when altNames finds no
 * DNS entry. altNames rethrows certificate parse errors as SSLException, so every failure reaches
 * the caller as that one type.
 */
package app.net.security;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;
import javax.security.auth.x500.X500Principal;

/**
 * Checks a host name against a server certificate: DNS names of subjectAltName entries (the
 * subject CN only when there is none), IP addresses against IP entries only. A "*" is allowed as
 * the whole left-most label and matches exactly one label.
 */
public final class HostnameChecker {
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IP_ADDRESS = 7;

    private HostnameChecker() {
    }

    public static void verifyHostname(String host, X509Certificate certificate) throws SSLException {
        if (host == null || host.isEmpty()) {
            throw new SSLException("Empty host name");
        }
        String name = host;
        // Strips the brackets from an IPv6 literal such as [::1] so it is recognized as an
        // address.
        if (name.startsWith("[") && name.endsWith("]")) {
            name = name.substring(1, name.length() - 1);
        }
        // An IP host is never compared with DNS names or the CN, even when the certificate has
        // them.
        if (isIpAddress(name)) {
            for (String ip : altNames(certificate, ALT_IP_ADDRESS)) {
                if (sameIp(name, ip)) {
                    return;
                }
            }
            throw new SSLException("No subject alternative IP matching " + host);
        }
        // Locale.US keeps case folding independent of the device locale, for example the Turkish
        // dotless i.
        name = name.toLowerCase(Locale.US);
        // A fully qualified name such as example.com. matches example.com; patterns get the same
        // trim in matches.
        if (name.endsWith(".")) {
            name = name.substring(0, name.length() - 1);
        }
        List<String> dnsNames = altNames(certificate, ALT_DNS_NAME);
        // The CN counts only when the certificate lists no DNS alternative names at all; a single
        // DNS entry turns it off.
        if (dnsNames.isEmpty()) {
            String cn = commonName(certificate.getSubjectX500Principal());
            if (cn != null) {
                dnsNames.add(cn);
            }
        }
        for (String pattern : dnsNames) {
            if (matches(name, pattern)) {
                return;
            }
        }
        throw new SSLException("Host name " + host + " does not match certificate names " + dnsNames);
    }

    private static List<String> altNames(X509Certificate certificate, int type) throws SSLException {
        List<String> names = new ArrayList<>();
        Collection<List<?>> entries;
        try {
            entries = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            throw new SSLException("Bad subjectAltName extension", e);
        }
        if (entries == null) {
            return names;
        }
        for (List<?> entry : entries) {
            // Each entry is a list holding the integer name type and its value; entries of another
            // type or shape are skipped.
            if (entry != null && entry.size() >= 2 && entry.get(0) instanceof Integer
                    && (Integer) entry.get(0) == type && entry.get(1) instanceof String) {
                names.add((String) entry.get(1));
            }
        }
        // Returns a new mutable list, so the caller can add the CN to it.
        return names;
    }

    private static boolean matches(String host, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            return false;
        }
        pattern = pattern.toLowerCase(Locale.US);
        if (pattern.endsWith(".")) {
            pattern = pattern.substring(0, pattern.length() - 1);
        }
        if (!pattern.contains("*")) {
            return host.equals(pattern);
        }
        // Only "*.rest" with at least two labels in rest; the star stands for one whole label.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }
        String suffix = pattern.substring(1);
        // Example: pattern *.example.com gives suffix .example.com, which has a second dot and
        // passes; *.com gives .com and is rejected.
        if (suffix.indexOf('.', 1) == -1) {
            return false;
        }
        if (!host.endsWith(suffix)) {
            return false;
        }
        String label = host.substring(0, host.length() - suffix.length());
        return !label.isEmpty() && label.indexOf('.') == -1;
    }

    // Most specific CN of the subject, read from the RFC 2253 form (first CN attribute there).
    private static String commonName(X500Principal principal) {
        String dn = principal.getName(X500Principal.RFC2253);
        int i = 0;
        while (i < dn.length()) {
            StringBuilder value = new StringBuilder();
            int eq = dn.indexOf('=', i);
            if (eq < 0) {
                return null;
            }
            String type = dn.substring(i, eq).trim();
            int j = eq + 1;
            boolean quoted = false;
            for (; j < dn.length(); j++) {
                char c = dn.charAt(j);
                // A backslash followed by two hex digits adds the char with that byte value; any
                // other escaped char is added as it is.
                if (c == '\\' && j + 1 < dn.length()) {
                    char next = dn.charAt(++j);
                    if (isHex(next) && j + 1 < dn.length() && isHex(dn.charAt(j + 1))) {
                        value.append((char) Integer.parseInt(dn.substring(j, j + 2), 16));
                        j++;
                    } else {
                        value.append(next);
                    }
                } else if (c == '"') {
                    // Commas and plus signs inside quotes belong to the value, not to the next
                    // attribute.
                    quoted = !quoted;
                } else if ((c == ',' || c == '+') && !quoted) {
                    break;
                } else {
                    value.append(c);
                }
            }
            // The CN may appear by its name or by its OID.
            if (type.equalsIgnoreCase("CN") || type.equals("2.5.4.3")) {
                return value.toString();
            }
            // Steps past the separator to the next attribute.
            i = j + 1;
        }
        return null;
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) != -1;
    }

    private static boolean isIpAddress(String name) {
        if (name.indexOf(':') != -1) {
            return true;
        }
        String[] parts = name.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int k = 0; k < part.length(); k++) {
                if (!Character.isDigit(part.charAt(k))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameIp(String a, String b) {
        // Exact text is tried first; otherwise both are parsed, so different spellings of one IPv6
        // address compare equal.
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        try {
            // Both are literal addresses here, so no lookup happens.
            return isIpAddress(b) && java.net.InetAddress.getByName(a).equals(java.net.InetAddress.getByName(b));
        } catch (java.net.UnknownHostException e) {
            return false;
        }
    }
}
