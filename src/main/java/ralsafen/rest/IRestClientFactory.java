package ralsafen.rest;

/**
 * Clients take no server argument, so the base URL is fixed here.
 */
public interface IRestClientFactory {
    /**
     * @param server
     *            Base URL of server
     * @return IRestClient pointing to server baseUrl
     */
    IRestClient getRestClient(String server);
}
