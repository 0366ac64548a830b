/*
 * Sends logout notifications in parallel and collects the results. execute starts one asynchronous
 * send per request on the common ForkJoin pool, then joins the futures in list order, so result i
 * belongs to request i, and it returns only after the slowest call. send turns every outcome,
 * exceptions included, into a NotifyResponse, so join does not fail on a failed call. An empty
 * list gives an empty result.
 */
package com.garralin.landteam.gas.assist.notifylogout.tools;

import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyRequest;
import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 并发发送登出通知: each request is POSTed (form fields access_token and client_id) to its URL at
 * the same time; the answers come back in the order of the requests.
 */
public class NotifyExecutor {
    /**
     * A single RestTemplate is shared by all concurrent sends; RestTemplate instances may be used
     * from several threads at once.
     */
    private static final RestTemplate REST = new RestTemplate();

    public static List<NotifyResponse> execute(List<NotifyRequest> requests) {
        List<CompletableFuture<NotifyResponse>> futures = new ArrayList<>();
        for (NotifyRequest request : requests) {
            futures.add(CompletableFuture.supplyAsync(() -> send(request)));
        }
        List<NotifyResponse> responses = new ArrayList<>();
        for (CompletableFuture<NotifyResponse> future : futures) {
            responses.add(future.join());
        }
        return responses;
    }

    private static NotifyResponse send(NotifyRequest request) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("access_token", request.getAccessToken());
            form.add("client_id", request.getClientId());
            ResponseEntity<String> res = REST.postForEntity(request.getUrl(), new HttpEntity<>(form, headers), String.class);
            return new NotifyResponse(request, res.getStatusCode().is2xxSuccessful(), res.getBody());
        } catch (Exception e) {
            return new NotifyResponse(request, false, e.getMessage());
        }
    }
}
