/*
 * SSL socket factory that builds its sockets from a TLSv1.2 SSLContext and then restricts each
 * returned SSL socket to the TLSv1.2 protocol alone. Cipher suite queries and socket creation go
 * to the delegate, and every createSocket result passes through enableTLSOnSocket before it is
 * returned.
 */
package com.talvenix.zlfundlibrary.net.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * <pre>
 *     only TLS 1.2 is enabled, so the server must support TLS 1.2
 * </pre>
 */
public class XZTLSSocketFactory extends javax.net.ssl.SSLSocketFactory{

    private SSLSocketFactory delegate;

    public XZTLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

        // Null key managers, trust managers and random source make the context use the installed
        // providers' defaults.
        sslContext.init(null, null, null);

        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layers SSL over an already existing socket; the result still gets the protocol
        // restriction.
        return enableTLSOnSocket(delegate.createSocket(socket, s, i, b));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTLSOnSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // A null or non-SSL socket is returned unchanged; setEnabledProtocols replaces the whole
        // enabled list, so a peer offering only older protocols fails the handshake.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }
}
