package volley;

/**
 * A parsed reply of the backend envelope {"res","message","data"}: data as the parser made it.
 */
public class Response {
    private Object data;
    private String message;
    private int res;

    public Response(Object data, String message, int res) {
        this.data = data;
        this.message = message;
        this.res = res;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }
}
