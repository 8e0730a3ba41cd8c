package ralsafen.rest.models;

/**
 * RestResult returned by getting/posting/putting/patching to an URL.
 * @param <SuccessResponseDataType> Type of data when response is successful (when result success = true)
 * @param <ErrorResponseDataType> Type of data when response is an error (when result success = false)
 */
public final class RestResult<SuccessResponseDataType extends SuccessResponseDataBase,
                        ErrorResponseDataType extends ErrorResponseDataBase> {

    /**
     * Was response successful?
     */
    private boolean isSuccess;

    /**
     * Is success?
     *
     * @return true when successful
     */
    public boolean isSuccess() {
        // Set by the constructor, not derived from statusCode, so a 404 result can still report
        // success.
        return isSuccess;
    }

    /**
     * HTTP status code associated with response
     */
    private int statusCode;

    /**
     * Get HTTP status code associated with response
     *
     * @return HTTP status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Data when response is successful (when result success = true)
     */
    private SuccessResponseDataType successData;

    /**
     * Get data when response is successful (when result success = true)
     *
     * @return data or null
     */
    public SuccessResponseDataType getSuccessData() {
        // Null when the result was built with error data or from a status alone.
        return successData;
    }

    /**
     * Data when response is an error (when result success = false)
     */
    private ErrorResponseDataType errorData;

    /**
     * Get data when response is an error (when result success = false)
     *
     * @return data or null
     */
    public ErrorResponseDataType getErrorData() {
        return errorData;
    }

    /**
     * Constructor
     *
     * @param statusCode HTTP status code
     */
    public RestResult(final int statusCode) {
        // A result built from a status alone counts as success; use the boolean constructor for a
        // failure without error data.
        isSuccess = true;
        this.statusCode = statusCode;
    }

    /**
     * Constructor
     *
     * @param isSuccess  Is success?
     * @param statusCode HTTP status code
     */
    public RestResult(final boolean isSuccess, final int statusCode) {
        this.isSuccess = isSuccess;
        this.statusCode = statusCode;
    }

    /**
     * Constructor
     *
     * @param statusCode HTTP status code
     * @param data       Data when response is successful (when result success = true)
     */
    public RestResult(final int statusCode, final SuccessResponseDataType data) {
        // Overload is picked by the static type of data; a bare null matches both overloads and
        // does not compile without a cast.
        isSuccess = true;
        this.statusCode = statusCode;
        this.successData = data;
    }

    /**
     * Constructor
     *
     * @param statusCode HTTP status code
     * @param data       Data when response is an error (when result success = false)
     */
    public RestResult(final int statusCode, final ErrorResponseDataType data) {
        // Error data always means failure, and successData stays null.
        isSuccess = false;
        this.statusCode = statusCode;
        this.errorData = data;
    }
}
