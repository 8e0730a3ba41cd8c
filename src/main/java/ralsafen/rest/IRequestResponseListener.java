package ralsafen.rest;

import ralsafen.commonservices.models.ServiceResult;
import ralsafen.rest.models.ErrorResponseDataBase;
import ralsafen.rest.models.RestResult;
import ralsafen.rest.models.SuccessResponseDataBase;

/**
 * Interface for response
 *
 * @param <SuccessResponseDataType>
 *            Type of data when response is successful (when result success =
 *            true)
 * @param <ErrorResponseDataType>
 *            Type of data when response is an error (when result success =
 *            false)
 */
public interface IRequestResponseListener<SuccessResponseDataType extends SuccessResponseDataBase,
        ErrorResponseDataType extends ErrorResponseDataBase> {
    /**
     * @param serviceResult
     *            ServiceResult with data
     */
    void onRequestResponse(ServiceResult<RestResult<SuccessResponseDataType, ErrorResponseDataType>> serviceResult);
}
