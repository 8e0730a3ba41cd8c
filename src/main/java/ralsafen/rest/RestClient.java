/*
 * Sends HTTP requests to one base URL and turns each response into a ServiceResult wrapping a
 * RestResult. The four blocking methods only pick the HTTP method name for send, and the four
 * async ones run the matching blocking method on another thread and hand its result to the
 * listener. send builds the request, serializes any body with Gson, blocks for the reply and
 * parses the reply body into the success or error class by status. One HttpClient and one Gson are
 * shared by every call on this client.
 */
package ralsafen.rest;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ralsafen.commonservices.models.ServiceResult;
import ralsafen.rest.models.ErrorResponseDataBase;
import ralsafen.rest.models.RequestProperties;
import ralsafen.rest.models.RestResult;
import ralsafen.rest.models.SuccessResponseDataBase;

/**
 * IRestClient that sends requests through the JDK's HttpClient, with bodies in JSON made and
 * parsed by Gson.
 */
public final class RestClient implements IRestClient {

    /**
     * Base URL of server, followed by the URL of each request
     */
    private final String baseUrl;

    /**
     * Client that sends the requests
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    /**
     * Makes and parses the JSON bodies
     */
    private final Gson gson = new Gson();

    /**
     * Constructor
     *
     * @param baseUrl Base URL of server
     */
    public RestClient(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> get(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties) {
        // GET, POST, PUT and PATCH all go through send; only the method string differs, and it
        // also decides whether a body is sent.
        return send("GET", properties);
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> post(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties) {
        return send("POST", properties);
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> put(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties) {
        return send("PUT", properties);
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> patch(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties) {
        return send("PATCH", properties);
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void getAsync(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            final IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener) {
        // runAsync without an executor runs the blocking get on the common ForkJoinPool, so this
        // method returns at once and the listener is called on a pool thread, not the caller's.
        CompletableFuture.runAsync(() -> listener.onRequestResponse(get(properties)));
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void postAsync(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            final IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener) {
        CompletableFuture.runAsync(() -> listener.onRequestResponse(post(properties)));
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void putAsync(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            final IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener) {
        CompletableFuture.runAsync(() -> listener.onRequestResponse(put(properties)));
    }

    @Override
    public <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void patchAsync(
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            final IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener) {
        CompletableFuture.runAsync(() -> listener.onRequestResponse(patch(properties)));
    }

    /**
     * Sends one request and turns its response into a RestResult
     *
     * @param method     HTTP method; GET sends no body
     * @param properties Request properties
     * @param <SuccessResponseDataType> Type of data when response is successful
     * @param <ErrorResponseDataType>   Type of data when response is an error
     * @return ServiceResult with RestResult with data, or with the exception that stopped the request
     */
    private <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> send(final String method,
            final RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + properties.getUrl()));
        // A GET never sends a body, even when the properties carry one, and a null body sends none
        // for any method; no Content-Type header is set in either case.
        if ("GET".equals(method) || properties.getBody() == null) {
            request.method(method, HttpRequest.BodyPublishers.noBody());
        } else {
            // The body object is turned into JSON by Gson at send time, so what is sent reflects
            // the object as it is at that moment.
            request.header("Content-Type", "application/json")
                    .method(method, HttpRequest.BodyPublishers.ofString(gson.toJson(properties.getBody())));
        }
        try {
            HttpResponse<String> response = httpClient.send(request.build(), HttpResponse.BodyHandlers.ofString());
            int status = response.statusCode();
            String body = response.body();
            // Any 2xx status, such as 200, 201 or 204, counts as success; every other status,
            // including a 3xx that HttpClient does not follow by default, is handled as an error
            // response.
            if (status >= 200 && status < 300) {
                // An empty body skips parsing, so a 204 with no content gives a successful
                // RestResult holding only its status.
                return new ServiceResult<>(body.isEmpty() ? new RestResult<>(status)
                        : new RestResult<SuccessResponseDataType, ErrorResponseDataType>(status,
                                gson.fromJson(body, properties.getSuccessResponseDataClass())));
            }
            // For a non-2xx status an empty body gives a result marked unsuccessful with only the
            // status, e.g. a bare 500; otherwise the body is parsed into the error class.
            return new ServiceResult<>(body.isEmpty() ? new RestResult<>(false, status)
                    : new RestResult<SuccessResponseDataType, ErrorResponseDataType>(status,
                            gson.fromJson(body, properties.getErrorResponseDataClass())));
        } catch (IOException | InterruptedException | JsonParseException e) {
            // Network failures, interruption, and a body that is not valid JSON for the target
            // class, e.g. "not json" with status 200, all come back as a failed ServiceResult
            // instead of being thrown.
            return new ServiceResult<>(e);
        }
    }
}
