package com.garralin.landteam.gas;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the programs gas calls (gus, the platform stand-in server) on free ports, each in a class
 * loader of its own (its own jar first, without gas's classes and Spring Security), so that their
 * framework statics and settings stay apart from gas's.
 */
final class SideApps {
    private static Integer gusPort;
    private static Integer platformPort;

    private SideApps() {
    }

    static synchronized int gusPort() {
        if (gusPort == null) {
            gusPort = start("com.garralin.landteam.gus.GusApplication", "035_res3");
        }
        return gusPort;
    }

    static synchronized int platformPort() {
        if (platformPort == null) {
            platformPort = start("com.garralin.platform.standin.PlatformServerApplication", "platform-server");
        }
        return platformPort;
    }

    private static int start(String mainClass, String ownEntry) {
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        try {
            List<URL> own = new ArrayList<>();
            List<URL> rest = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                String name = entry.replace('\\', '/');
                if (name.contains("/016_as/") || name.contains("spring-security") || name.contains("surefire")) {
                    continue;
                }
                (name.contains(ownEntry) ? own : rest).add(new File(entry).toURI().toURL());
            }
            own.addAll(rest);
            URLClassLoader loader = new URLClassLoader(own.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
            Thread.currentThread().setContextClassLoader(loader);
            // only one Tomcat in the JVM may own the URL stream handler factory
            loader.loadClass("org.apache.catalina.webresources.TomcatURLStreamHandlerFactory").getMethod("disable").invoke(null);
            Class<?> app = loader.loadClass("org.springframework.boot.SpringApplication");
            Object context = app.getMethod("run", Class.class, String[].class)
                    .invoke(null, loader.loadClass(mainClass), (Object) new String[]{"--server.port=0"});
            Object env = context.getClass().getMethod("getEnvironment").invoke(context);
            return Integer.parseInt((String) env.getClass().getMethod("getProperty", String.class).invoke(env, "local.server.port"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + mainClass, e);
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
    }
}
