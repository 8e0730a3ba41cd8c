/*
 * Empty abstract base that bounds the error data type RestResult carries on failure.
 */
package ralsafen.rest.models;

public abstract class ErrorResponseDataBase {
}
