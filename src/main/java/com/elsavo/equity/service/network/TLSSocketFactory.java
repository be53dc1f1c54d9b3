/*
 * Supplies sockets from a TLS context built on the platform's default X509 trust manager, and adds
 * TLSv1.2 to each socket's enabled protocols when the socket supports it but does not enable it.
 * The constructor finds the trust manager, builds the SSLContext and keeps its socket factory as
 * the delegate. Every createSocket overload and both cipher-suite getters forward to that
 * delegate, and each created socket passes through enableTls12 before it is returned.
 * systemDefaultTrustManager hands back the same manager, so it can be paired with this factory
 * when configuring an HTTP client.
 */
package com.elsavo.equity.service.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An SSLSocketFactory over the system trust store whose sockets have TLS 1.2 enabled, paired with
 * that trust store's manager for OkHttpClient.Builder.sslSocketFactory(factory, trustManager).
 */
public class TLSSocketFactory extends SSLSocketFactory {
    private final X509TrustManager trustManager;
    private final SSLSocketFactory delegate;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // The field is still null during this call, so the lookup runs once here and is cached for
        // later calls.
        trustManager = systemDefaultTrustManager();
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom uses the
        // default source.
        context.init(null, new TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    public X509TrustManager systemDefaultTrustManager() throws NoSuchAlgorithmException {
        // After construction this always returns the manager that the socket factory was built
        // with.
        if (trustManager != null) {
            return trustManager;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system default trust store.
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();
            // The first X509 manager in the factory's order is used.
            for (TrustManager manager : managers) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // Reached only when the default algorithm yields no X509 manager.
            throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(managers));
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are those of the delegate, unchanged.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Every creation path goes through enableTls12, including unconnected sockets and layered
        // sockets over an existing connection.
        return enableTls12(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTls12(Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] enabled = sslSocket.getEnabledProtocols();
            // Protocols are changed only when TLSv1.2 is supported but not enabled, so supported
            // protocols are never forced.
            if (!Arrays.asList(enabled).contains("TLSv1.2")
                    && Arrays.asList(sslSocket.getSupportedProtocols()).contains("TLSv1.2")) {
                // Keeps the existing protocols and their order and appends one entry; for example,
                // [TLSv1, TLSv1.1] becomes [TLSv1, TLSv1.1, TLSv1.2].
                String[] protocols = Arrays.copyOf(enabled, enabled.length + 1);
                protocols[enabled.length] = "TLSv1.2";
                sslSocket.setEnabledProtocols(protocols);
            }
        }
        return socket;
    }
}
