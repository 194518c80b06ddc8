/*
 * Runs an embedded Jetty server with JSP support as a JUnit rule: before creates a temporary web
 * app folder with a copied web.xml, binds a free localhost port and starts the server, and after
 * stops it. Tests add JSP pages with write and fetch them with get. get carries one session cookie
 * across calls and exposes the last status and connection in public fields. Requests under
 * /WEB-INF/classes/ are served from target/classes, so the app sees the build output.
 */
package com.dranetor.report.web.viewer.taglib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/**
 * Jetty with JSP on a free localhost port, serving a web app folder; /WEB-INF/classes/ is
 * target/classes, as under the Maven Jetty plugin. As a class rule it runs for a test class.
 */
public class JspServer extends ExternalResource
{
    static
    {
        // the tests' error pages are expected; keep Jetty quiet
        System.setProperty("org.eclipse.jetty.LEVEL", "OFF");
    }

    private final Server server = new Server();

    /**
     * Zero until before reads the bound port from the connector.
     */
    private int port;

    /**
     * Only the name=value part of the last Set-Cookie header; null until the server sets a cookie,
     * then sent with every request.
     */
    private String cookie;

    /** The status of the last get. */
    public int status;

    /** The connection of the last get. */
    public HttpURLConnection connection;

    /** The web app folder, a new temporary one with the example's web.xml. */
    private File folder;

    /**
     * Starts the server on a new web app folder.
     */
    @Override
    protected void before() throws Exception
    {
        // A new temporary folder for each rule run keeps pages from earlier runs out; web.xml is
        // copied from a path relative to the working directory, so the tests must run from the
        // project root.
        folder = Files.createTempDirectory("webapp").toFile();
        new File(folder, "WEB-INF").mkdir();
        Files.copy(Paths.get("example/WEB-INF/web.xml"), new File(folder, "WEB-INF/web.xml").toPath());
        // No port is set, so the connector binds a free one.
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        server.addConnector(connector);
        WebAppContext context = new WebAppContext(folder.getPath(), "/")
        {
            @Override
            public Resource getResource(String path) throws MalformedURLException
            {
                // 17 is the length of "/WEB-INF/classes/", so "/WEB-INF/classes/a/b.tld" maps to
                // target/classes/a/b.tld.
                if (path.startsWith("/WEB-INF/classes/"))
                    return Resource.newResource(new File("target/classes", path.substring(17)));
                return super.getResource(path);
            }
        };
        // Parent-first loading makes the web app use the classes already on the test classpath.
        context.setParentLoaderPriority(true);
        // JSP compilation needs a scratch directory, and the Jasper initializer is registered and
        // then started by ServletContainerInitializersStarter, so JSP support is ready when the
        // context starts.
        context.setAttribute("javax.servlet.context.tempdir", Files.createTempDirectory("jsp").toFile());
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.addBean(new ServletContainerInitializersStarter(context), true);
        server.setHandler(context);
        server.start();
        // Read after start, because a free port is known only once it is bound.
        port = connector.getLocalPort();
    }

    /**
     * Gets a page, keeping the session cookie; sets status.
     *
     * @return The body, of an error page too.
     */
    public String get(String pathAndQuery) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection)new URL("http://localhost:" + port + pathAndQuery).openConnection();
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        // getResponseCode sends the request, so the cookie header has to be set before this call.
        status = c.getResponseCode();
        connection = c;
        String set = c.getHeaderField("Set-Cookie");
        if (set != null)
            cookie = set.split(";")[0];
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For statuses of 400 and up, HttpURLConnection's getInputStream throws, so the error
        // stream is read instead to return the bodies of error pages.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream())
        {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                body.write(buf, 0, n);
        }
        // Decoded as UTF-8 whatever charset the response declares.
        return body.toString("UTF-8");
    }

    /**
     * Writes a file into the web app folder.
     *
     * @return Its path.
     */
    public String write(String file, String text) throws Exception
    {
        // The name is relative to the web app folder, so a written "x.jsp" is served at /x.jsp.
        File f = new File(folder, file);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /**
     * Stops the server.
     */
    @Override
    protected void after()
    {
        try
        {
            server.stop();
        }
        catch (Exception e)
        {
            // after cannot throw checked exceptions, so a failure to stop is wrapped.
            throw new IllegalStateException(e);
        }
    }
}
