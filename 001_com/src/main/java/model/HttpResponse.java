package model;

/**
 * Answer of an open platform request: its status ("success" when it worked, else the error code)
 * and its data (the result, or the error message).
 */
public class HttpResponse {
    public String status;
    public String data;

    public HttpResponse(String status, String data) {
        this.status = status;
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResponse{status='" + status + "', data='" + data + "'}";
    }
}
