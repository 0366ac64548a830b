/*
 * Runs a manual command-line check of NotifyExecutor: it builds a one-element request list, hands
 * it to the static execute call, and prints each returned response as its success flag and body
 * joined by a colon.
 */
package com.garralin.landteam.gas.assist.notifylogout.tools;

import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyRequest;
import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyResponse;

import java.util.ArrayList;
import java.util.List;

public class Test {
    public static void main(String[] args) throws Exception {
        List<NotifyRequest> requests = new ArrayList<>();
        requests.add(new NotifyRequest("https://www.baidu.com","agc","1"));
        // Any exception from execute leaves main through its throws clause, so a failure ends the
        // run with a stack trace instead of printing results.
        List<NotifyResponse> resList = NotifyExecutor.execute(requests);
        for (NotifyResponse res : resList) {
            System.out.println(res.isSuccess() + ":" + res.getResponse());
        }

    }
}
