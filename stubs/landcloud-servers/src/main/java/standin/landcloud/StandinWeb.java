/*
 * For the landcloud tests that run some of these stand-ins beside the program: a small web server of
 * its own (web and JSON only, no data source) for the given stand-in classes, its loopback address, and a free
 * port to start such a server on.
 */
package standin.landcloud;

import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.web.embedded.EmbeddedWebServerFactoryCustomizerAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.MultipartAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.ServletWebServerFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import java.net.ServerSocket;

public final class StandinWeb {

    @ImportAutoConfiguration({ServletWebServerFactoryAutoConfiguration.class, DispatcherServletAutoConfiguration.class,
            WebMvcAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class, JacksonAutoConfiguration.class,
            MultipartAutoConfiguration.class, EmbeddedWebServerFactoryCustomizerAutoConfiguration.class})
    static class Web {
    }

    private StandinWeb() {
    }

    /** The server of the given stand-in classes, to be given its port and settings and run. */
    public static SpringApplicationBuilder builder(Class<?>... standins) {
        return new SpringApplicationBuilder(Web.class).sources(standins);
    }

    /** http://127.0.0.1:port of a running stand-in server. */
    public static String url(ConfigurableApplicationContext standin) {
        return "http://127.0.0.1:" + ((ServletWebServerApplicationContext) standin).getWebServer().getPort();
    }

    /** A free port of this machine, for a server that a test starts on it later (its object storage, a stand-in). */
    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
