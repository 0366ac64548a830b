/*
 * Spring Boot integration test that starts the whole application on a random port and checks that
 * two SMS sender beans reach gateway controllers hosted in the same application. Before each test
 * the shared SMSConfig bean is pointed at that port. Each test then sends one message and checks
 * the last entry the matching controller recorded.
 */
package com.garralin.landteam.sms4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.hb.sms4j.sdk.Hbsms4jService;
import com.garralin.landteam.sms4j.sdk.Sms4jService;
import com.garralin.platform.standin.PlatformServerApplication;
import com.garralin.platform.standin.sms.AliyunSmsController;
import com.garralin.platform.standin.sms.XaSmsController;
import com.sms.service.sdk.config.SMSConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;

/**
 * The SMS library as landcloud gets it (its auto-configuration), sending to the stand-in Aliyun
 * and XA gateways started on a random port.
 */
@SpringBootTest(classes = PlatformServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"sms.ak=test-ak", "sms.sk=test-sk", "sms.sign=国土调查云", "sms.protocol=http",
                "sms.apid=xa-login", "sms.secretkey=xa-pwd"})
class SmsGatewayTest {

    @LocalServerPort
    private int port;

    @Autowired
    private SMSConfig smsConfig;

    @Autowired
    private Sms4jService hbsms4jService;

    @Autowired
    private Hbsms4jService landcloudSms;

    @Autowired
    private AliyunSmsController aliyunGateway;

    @Autowired
    private XaSmsController xaGateway;

    // Runs before each test because the port is known only once the server has started; endpoint
    // gets host and port alone, while url is a full http address that includes the XA send path.
    @BeforeEach
    void pointGatewaysHere() {
        smsConfig.setEndpoint("127.0.0.1:" + port);
        smsConfig.setUrl("http://127.0.0.1:" + port + "/xa/sms/send");
    }

    @Test
    void aliyunTemplateSmsReachesTheGateway() throws Exception {
        // Arguments are the template parameters as JSON, the phone number and the template code;
        // the call passes no sign name, so it must come from the sms.sign property.
        String body = hbsms4jService.sendMsg("{\"code\":\"4711\"}", "13800000001", "SMS_0001");

        // Takes the last recorded entry because the sent list persists across tests; an empty list
        // would throw here and fail the test.
        AliyunSmsController.Sms sms = aliyunGateway.sent.get(aliyunGateway.sent.size() - 1);
        assertEquals("13800000001", sms.phoneNumbers);
        assertEquals("国土调查云", sms.signName);
        assertEquals("SMS_0001", sms.templateCode);
        assertEquals("{\"code\":\"4711\"}", sms.templateParam);
        assertEquals("OK", JSONObject.parseObject(body).getString("code"));
        // The bizId in the returned body must equal the one the gateway recorded, which shows the
        // body is that gateway's reply.
        assertEquals(sms.bizId, JSONObject.parseObject(body).getString("bizId"));
    }

    @Test
    void landcloudSmsGoesThroughTheXaGateway() throws Exception {
        assertTrue(landcloudSms.sendMsg("您收到一条待办任务，请及时处理", "13800000002"));

        XaSmsController.Sms sms = xaGateway.sent.get(xaGateway.sent.size() - 1);
        assertEquals("13800000002", sms.mobile);
        assertEquals("您收到一条待办任务，请及时处理", sms.content);
        // The login name comes from the sms.apid property, not from the call.
        assertEquals("xa-login", sms.loginName);
        assertEquals("3", sms.feeType);
    }
}
