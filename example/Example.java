/*
 * Sends one GET request built from the command-line arguments and prints the outcome in two
 * layers: a failed ServiceResult means no response was turned into a result, otherwise the
 * RestResult's status and whichever parsed body, Item or Problem, is present get printed.
 */
import ralsafen.commonservices.models.ServiceResult;
import ralsafen.rest.RestClientFactory;
import ralsafen.rest.models.ErrorResponseDataBase;
import ralsafen.rest.models.RequestProperties;
import ralsafen.rest.models.RestResult;
import ralsafen.rest.models.SuccessResponseDataBase;

/**
 * GETs a path from a server and prints the result. Arguments: base URL, path.
 */
public class Example {
    static final class Item extends SuccessResponseDataBase {
        String name;
    }

    static final class Problem extends ErrorResponseDataBase {
        String message;
    }

    public static void main(final String[] args) {
        // The path in args[1] is appended to the base URL in args[0] as is, so it needs its own
        // leading slash; the null body means nothing is sent.
        ServiceResult<RestResult<Item, Problem>> result = new RestClientFactory().getRestClient(args[0])
                .get(new RequestProperties<>(args[1], null, Item.class, Problem.class));
        if (!result.isSuccess()) {
            System.out.println("request failed: " + result.getException());
            return;
        }
        RestResult<Item, Problem> response = result.getData();
        System.out.println("success: " + response.isSuccess() + ", status: " + response.getStatusCode());
        if (response.getSuccessData() != null) {
            System.out.println("name: " + response.getSuccessData().name);
        }
        if (response.getErrorData() != null) {
            System.out.println("message: " + response.getErrorData().message);
        }
    }
}
