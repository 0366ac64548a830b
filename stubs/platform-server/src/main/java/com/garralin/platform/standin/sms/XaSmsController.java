/* Stand-in for the XA SMS HTTP gateway, which 071 Xasms4jService posts to at the URL of setting sms.url (http://127.0.0.1:8085/xa/sms/send). */
package com.garralin.platform.standin.sms;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** Keeps every message it is sent and answers OK with the message's number. */
@RestController
public class XaSmsController {

    public static class Sms {
        public String loginName, feeType, content, mobile;
        public Date sendDate = new Date();
    }

    public final List<Sms> sent = new CopyOnWriteArrayList<>();

    @PostMapping("/xa/sms/send")
    public String send(@RequestParam("LoginName") String loginName, @RequestParam("FeeType") String feeType,
                       @RequestParam("Content") String content, @RequestParam("Mobile") String mobile) {
        Sms sms = new Sms();
        sms.loginName = loginName;
        sms.feeType = feeType;
        sms.content = content;
        sms.mobile = mobile;
        sent.add(sms);
        return "OK:" + sent.size();
    }
}
