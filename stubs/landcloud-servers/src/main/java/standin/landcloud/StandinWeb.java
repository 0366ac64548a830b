/*
 * For the landcloud tests that run some of these stand-ins beside the program: a small web server of
 * its own (web and JSON only, no data source) for the given stand-in classes, and its loopback address.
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
}
