package ralsafen.rest;

import ralsafen.commonservices.models.ServiceResult;
import ralsafen.rest.models.ErrorResponseDataBase;
import ralsafen.rest.models.RequestProperties;
import ralsafen.rest.models.RestResult;
import ralsafen.rest.models.SuccessResponseDataBase;

/**
 * Each method declares its own type parameters, so one client can serve requests with different
 * response types. Both types are inferred from the RequestProperties argument. In the async
 * variants the listener must use the same pair of types, so a listener that does not match will
 * not compile. The synchronous methods return the ServiceResult to the caller. The async methods
 * return nothing and pass a ServiceResult of the same shape to onRequestResponse instead. Inside
 * it, the RestResult separates a successful response from an error response and carries the HTTP
 * status code; its constructors set at most one of the success or error data. The bounds allow
 * only subclasses of SuccessResponseDataBase and ErrorResponseDataBase as data types, so plain
 * objects or collections need a wrapping subclass before they can be used as response data.
 */
public interface IRestClient {
    /**
     * @param properties
     *            Request properties
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful (when result success =
     *            true)
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error (when result success =
     *            false)
     * @return ServiceResult with RestResult with data
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> get(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties);

    /**
     * @param properties
     *            Request properties
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     * @return ServiceResult with RestResult with data
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> post(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties);

    /**
     * @param properties
     *            Request properties
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     * @return ServiceResult with RestResult with data
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> put(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties);

    /**
     * @param properties
     *            Request properties
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     * @return ServiceResult with RestResult with data
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> ServiceResult<RestResult<SuccessResponseDataType,
            ErrorResponseDataType>> patch(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties);

    /**
     * @param properties
     *            Request properties
     * @param listener
     *            Interace to respond to response
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void getAsync(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener);

    /**
     * @param properties
     *            Request properties
     * @param listener
     *            Interace to respond to response
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void postAsync(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener);

    /**
     * @param properties
     *            Request properties
     * @param listener
     *            Interace to respond to response
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void putAsync(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener);

    /**
     * @param properties
     *            Request properties
     * @param listener
     *            Interace to respond to response
     * @param <SuccessResponseDataType>
     *            Type of data when response is successful
     * @param <ErrorResponseDataType>
     *            Type of data when response is an error
     */
    <SuccessResponseDataType extends SuccessResponseDataBase,
            ErrorResponseDataType extends ErrorResponseDataBase> void patchAsync(
            RequestProperties<SuccessResponseDataType, ErrorResponseDataType> properties,
            IRequestResponseListener<SuccessResponseDataType, ErrorResponseDataType> listener);
}
