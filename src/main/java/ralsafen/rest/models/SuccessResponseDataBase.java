/*
 * Empty abstract base that bounds the success data type RestResult carries on success.
 */
package ralsafen.rest.models;

public abstract class SuccessResponseDataBase {
}
