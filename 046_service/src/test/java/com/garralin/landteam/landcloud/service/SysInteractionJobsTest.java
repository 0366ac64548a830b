/*
 * Checks that SysInteractionProducer returns the same factory object for a company code whether it
 * is given as a lower-case literal or as the constant, that each factory builds the expected
 * receive or submit handler, and that an unknown code throws. It then starts a JDK HttpServer on a
 * free loopback port that URL-decodes the request body and sends it back. This lets the submit
 * handler's form fields be read from its return value.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.sysinteraction.constant.SysInteractionCompanyConstant;
import com.garralin.landteam.landcloud.model.sysinteraction.constant.SysInteractionTaskConstant;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionProducer;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjWwInteractionHandle.NjWwInteractionSubmit;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjYgInteractionHandle.NjYgInteractionReceive;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.AbstractSysInteractionFactory;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The interaction factories by company code, and a submit to the other system.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class SysInteractionJobsTest {

    @Autowired
    SysInteractionProducer sysInteractionProducer;

    @Test
    void factoriesByCompanyCodeAndSubmit() throws Exception {
        // The literal "njyg" and the NJYG constant must resolve to the very same instance, as
        // assertSame checks.
        AbstractSysInteractionFactory yg = sysInteractionProducer.getFactory("njyg");
        assertSame(yg, sysInteractionProducer.getFactory(SysInteractionCompanyConstant.NJYG));
        assertTrue(yg.createInteractionReceive() instanceof NjYgInteractionReceive);
        // The njyg receive handler's authentication returns true.
        assertTrue(yg.createInteractionReceive().authentication());
        AbstractSysInteractionFactory ww = sysInteractionProducer.getFactory(SysInteractionCompanyConstant.NJWW);
        assertTrue(ww.createInteractionSubmit() instanceof NjWwInteractionSubmit);
        assertThrows(RuntimeException.class, () -> sysInteractionProducer.getFactory("OTHER"));

        // the other system echoes the form it got
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Decoding the form-encoded body turns it back into plain key=value pairs, so the asserts
        // can look for "tbbh=TB-01" directly.
        server.createContext("/receive", exchange -> {
            byte[] body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written, or the exchange does not complete.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Port 0 made the system choose a free port, so the URL is built from the port
            // actually bound.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/receive";
            // The answer contains the caller's map entry and a type field carrying the name of the
            // taskInfoCommit constant.
            String answer = ww.createInteractionSubmit().sendDataWithAuthentication(url,
                    SysInteractionTaskConstant.taskInfoCommit, Collections.singletonMap("tbbh", "TB-01"));
            assertTrue(answer.contains("tbbh=TB-01"));
            assertTrue(answer.contains("type=taskInfoCommit"));
        } finally {
            // A delay of 0 stops the server immediately, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
