package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in's https side (test code): the proxy the JVM's https.proxyHost/https.proxyPort name. It
 * accepts "CONNECT host:port", terminates TLS on the tunnel with the stand-in's certificate (made
 * once per JVM with the JDK's keytool, for the hosts the app addresses over https) and passes the
 * plain requests to the backend's HTTP port. The JVM trusts that certificate through
 * javax.net.ssl.trustStore, a trust store holding it alone; the app's addresses stay as written.
 */
final class HttpsTunnel {

    private static final String PASSWORD = "backend";
    private static File keyStore;

    private final ServerSocket server;
    private final SSLContext tls;
    private final int backendPort;

    private HttpsTunnel(int backendPort) throws Exception {
        this.backendPort = backendPort;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "https-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** starts a tunnel to the backend's port and points the JVM's https proxy and trust store at it */
    static HttpsTunnel start(int backendPort) {
        try {
            HttpsTunnel tunnel = new HttpsTunnel(backendPort);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tunnel.server.getLocalPort()));
            return tunnel;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        if (String.valueOf(server.getLocalPort()).equals(System.getProperty("https.proxyPort"))) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** the stand-in's key and certificate; its certificate alone becomes the JVM's trust store */
    private static synchronized File keyStore() throws Exception {
        if (keyStore == null) {
            File dir = Files.createTempDirectory("backend-tls").toFile();
            File ks = new File(dir, "backend.p12");
            File cert = new File(dir, "backend.cer");
            File trust = new File(dir, "trust.p12");
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=backend stand-in", "-ext", "SAN=dns:appstore.example,dns:testapp.example,dns:server.example,dns:api.example,dns:cleaning.example,"
                            + "ip:203.0.113.1,ip:203.0.113.2,ip:203.0.113.10,ip:203.0.113.11,ip:203.0.113.20",
                    "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-alias", "backend", "-keystore", ks.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(),
                    "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", PASSWORD);
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            keyStore = ks;
        }
        return keyStore;
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(p.getInputStream(), out);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out.toString("UTF-8"));
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> tunnel(s), "https-tunnel-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            String[] line = head.split("\r\n")[0].split(" ");
            OutputStream out = c.getOutputStream();
            if (!"CONNECT".equals(line[0]) || line.length < 2) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            String host = line[1].split(":")[0];
            try (SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(c, host, c.getPort(), true);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                Thread up = new Thread(() -> pipe(ssl, plain), "https-tunnel-up");
                up.setDaemon(true);
                up.start();
                pipe(plain, ssl);
                up.join(5000);
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    /** copies from one socket to the other until the end of its stream, then closes the other's output */
    private static void pipe(Socket from, Socket to) {
        try {
            copy(from.getInputStream(), to.getOutputStream());
        } catch (IOException ignored) {
            // a side closed
        }
        try {
            to.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    /** the request line and headers of the CONNECT, up to the blank line */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                break;
            }
        }
        return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
