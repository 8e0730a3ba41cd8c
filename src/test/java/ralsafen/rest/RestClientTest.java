/*
 * Runs a real local HttpServer on a free port and drives RestClient through it, so each test
 * checks both what reached the server and what the client returned. The handler records the
 * method, body and Content-Type of the latest request and answers with answerStatus and
 * answerBody, which a test changes before making its call. A new server and client are started
 * before every test and the server is stopped after it.
 */
package ralsafen.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;

import ralsafen.commonservices.models.ServiceResult;
import ralsafen.rest.models.ErrorResponseDataBase;
import ralsafen.rest.models.RequestProperties;
import ralsafen.rest.models.RestResult;
import ralsafen.rest.models.SuccessResponseDataBase;

/**
 * Tests RestClient, as a user gets it from RestClientFactory, against a local HttpServer.
 */
public class RestClientTest {

    static final class Item extends SuccessResponseDataBase {
        String name;
    }

    static final class Problem extends ErrorResponseDataBase {
        String message;
    }

    private HttpServer server;
    private IRestClient client;
    private String gotMethod;
    private String gotBody;
    private String gotContentType;
    /**
     * Defaults used unless a test sets them first; the handler reads them when it answers, so a
     * change affects the next request.
     */
    private int answerStatus = 200;
    private String answerBody = "{\"name\":\"pen\"}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the client's base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            gotMethod = exchange.getRequestMethod();
            gotBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            gotContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] answer = answerBody.getBytes(StandardCharsets.UTF_8);
            // HttpServer reads -1 as no body and 0 as a chunked body of unknown length, so an
            // empty answer must use -1 to send a true empty body.
            exchange.sendResponseHeaders(answerStatus, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        client = new RestClientFactory().getRestClient("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static RequestProperties<Item, Problem> properties(final Object body) {
        return new RequestProperties<>("/items/1", body, Item.class, Problem.class);
    }

    @Test
    public void getParsesSuccessData() {
        ServiceResult<RestResult<Item, Problem>> result = client.get(properties(Map.of("name", "cup")));
        assertTrue(result.isSuccess());
        assertEquals("GET", gotMethod);
        // The body given in the properties is dropped for GET, so the server sees an empty body.
        assertEquals("", gotBody);
        assertTrue(result.getData().isSuccess());
        assertEquals(200, result.getData().getStatusCode());
        assertEquals("pen", result.getData().getSuccessData().name);
    }

    @Test
    public void postPutAndPatchSendBodyAsJson() {
        answerStatus = 201;
        RequestProperties<Item, Problem> properties = properties(Map.of("name", "cup"));
        // The same server and properties serve all three calls; the recorded fields are
        // overwritten each time, so each assert checks only the latest call.
        for (String method : new String[] {"POST", "PUT", "PATCH"}) {
            ServiceResult<RestResult<Item, Problem>> result = "POST".equals(method) ? client.post(properties)
                    : "PUT".equals(method) ? client.put(properties) : client.patch(properties);
            assertEquals(method, gotMethod);
            assertEquals("{\"name\":\"cup\"}", gotBody);
            assertEquals("application/json", gotContentType);
            assertEquals(201, result.getData().getStatusCode());
            assertEquals("pen", result.getData().getSuccessData().name);
        }
    }

    @Test
    public void errorStatusParsesErrorData() {
        answerStatus = 404;
        answerBody = "{\"message\":\"no such item\"}";
        RestResult<Item, Problem> result = client.get(properties(null)).getData();
        assertFalse(result.isSuccess());
        assertEquals(404, result.getStatusCode());
        assertNull(result.getSuccessData());
        assertEquals("no such item", result.getErrorData().message);
    }

    @Test
    public void emptyBodiesGiveNoData() {
        // An empty answer with 204 exercises the success branch that skips parsing; the null body
        // means POST sends nothing.
        answerBody = "";
        answerStatus = 204;
        RestResult<Item, Problem> result = client.post(properties(null)).getData();
        assertEquals("", gotBody);
        assertTrue(result.isSuccess());
        assertEquals(204, result.getStatusCode());
        assertNull(result.getSuccessData());
        // The same empty body with 500 exercises the error branch that skips parsing.
        answerStatus = 500;
        result = client.get(properties(null)).getData();
        assertFalse(result.isSuccess());
        assertEquals(500, result.getStatusCode());
        assertNull(result.getErrorData());
    }

    @Test
    public void asyncListenerGetsParsedResult() throws Exception {
        // The listener runs on another thread, so the latch makes the test wait for it and the
        // AtomicReference carries its result back.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<ServiceResult<RestResult<Item, Problem>>> got = new AtomicReference<>();
        client.putAsync(properties(Map.of("name", "cup")), result -> {
            got.set(result);
            done.countDown();
        });
        // Fails instead of hanging if the listener is not called within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("PUT", gotMethod);
        assertEquals("pen", got.get().getData().getSuccessData().name);
    }

    @Test
    public void failuresAreReturnedNotThrown() {
        // The status stays 200, so this checks that Gson's parse failure on the success path comes
        // back as the exception.
        answerBody = "not json";
        ServiceResult<RestResult<Item, Problem>> result = client.get(properties(null));
        assertFalse(result.isSuccess());
        assertTrue(result.getException() instanceof JsonParseException);
        // With the server stopped the connection fails, and the IOException is returned in the
        // result.
        server.stop(0);
        result = client.get(properties(null));
        assertFalse(result.isSuccess());
        assertTrue(result.getException() instanceof java.io.IOException);
    }
}
