/*
 * Builds a fresh RestClient, with its own HttpClient, on every call; nothing is cached per server.
 */
package ralsafen.rest;

/**
 * Gives a RestClient for a server's base URL.
 */
public final class RestClientFactory implements IRestClientFactory {
    @Override
    public IRestClient getRestClient(final String server) {
        return new RestClient(server);
    }
}
