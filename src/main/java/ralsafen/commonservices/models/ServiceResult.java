/*
 * Holds the outcome of one call as a success flag plus either its data or the exception that
 * stopped it, fixed by which constructor is used since there are no setters; callers check
 * isSuccess first, as getData is null on failure and getException is null on success.
 */
package ralsafen.commonservices.models;

/**
 * Outcome of a service call: a success that carries its data, or a failure that carries the
 * Exception that stopped the call.
 * @param <DataType> Type of data when the call is successful
 */
public final class ServiceResult<DataType> {

    /**
     * Was the call successful?
     */
    private boolean isSuccess;

    /**
     * Is success?
     *
     * @return true when successful
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Data when the call is successful
     */
    private DataType data;

    /**
     * Get data when the call is successful
     *
     * @return data or null
     */
    public DataType getData() {
        return data;
    }

    /**
     * Exception that stopped the call
     */
    private Exception exception;

    /**
     * Get the exception that stopped the call
     *
     * @return exception or null
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Constructor for a successful call
     *
     * @param data Data of the call
     */
    public ServiceResult(final DataType data) {
        // Sets only the data, so getException stays null; the data itself may still be null.
        isSuccess = true;
        this.data = data;
    }

    /**
     * Constructor for a failed call
     *
     * @param exception Exception that stopped the call
     */
    public ServiceResult(final Exception exception) {
        isSuccess = false;
        this.exception = exception;
    }
}
