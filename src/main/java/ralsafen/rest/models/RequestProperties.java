/*
 * Bundles what one request needs: the path, an optional body and the two classes the response body
 * is parsed into, chosen by status. Values are set once in the constructor and, with no setters,
 * only read afterwards.
 */
package ralsafen.rest.models;

/**
 * What one request needs: its URL, its body and the classes to parse the response into.
 * @param <SuccessResponseDataType> Type of data when response is successful (when result success = true)
 * @param <ErrorResponseDataType> Type of data when response is an error (when result success = false)
 */
public final class RequestProperties<SuccessResponseDataType extends SuccessResponseDataBase,
                        ErrorResponseDataType extends ErrorResponseDataBase> {

    /**
     * URL relative to the client's base URL
     */
    private String url;

    /**
     * Get URL relative to the client's base URL
     *
     * @return URL
     */
    public String getUrl() {
        // Appended verbatim to the client's base URL with no separator added, so a value like
        // /items/1 must carry its own leading slash.
        return url;
    }

    /**
     * Body sent as JSON, or null for none
     */
    private Object body;

    /**
     * Get body sent as JSON
     *
     * @return body or null
     */
    public Object getBody() {
        // Serialized by Gson on POST, PUT and PATCH; never sent on GET.
        return body;
    }

    /**
     * Class of data when response is successful
     */
    private Class<SuccessResponseDataType> successResponseDataClass;

    /**
     * Get class of data when response is successful
     *
     * @return class of success data
     */
    public Class<SuccessResponseDataType> getSuccessResponseDataClass() {
        // Gson target for a 2xx response with a non-empty body.
        return successResponseDataClass;
    }

    /**
     * Class of data when response is an error
     */
    private Class<ErrorResponseDataType> errorResponseDataClass;

    /**
     * Get class of data when response is an error
     *
     * @return class of error data
     */
    public Class<ErrorResponseDataType> getErrorResponseDataClass() {
        // Gson target for a non-2xx response with a non-empty body.
        return errorResponseDataClass;
    }

    /**
     * Constructor
     *
     * @param url                      URL relative to the client's base URL
     * @param body                     Body sent as JSON, or null for none
     * @param successResponseDataClass Class of data when response is successful
     * @param errorResponseDataClass   Class of data when response is an error
     */
    public RequestProperties(final String url, final Object body,
                             final Class<SuccessResponseDataType> successResponseDataClass,
                             final Class<ErrorResponseDataType> errorResponseDataClass) {
        // No argument is checked or copied; the body keeps pointing at the caller's object, so
        // changing that object before a send changes what is sent.
        this.url = url;
        this.body = body;
        this.successResponseDataClass = successResponseDataClass;
        this.errorResponseDataClass = errorResponseDataClass;
    }
}
