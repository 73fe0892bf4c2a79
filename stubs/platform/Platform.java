// Stands in for OkHttp's Platform (captureCallStackTrace): the stack of where a call was enqueued.
package platform;

public class Platform {
    public static final Platform instance = new Platform();

    public Object captureCallStackTrace() {
        return new Throwable("call enqueued here");
    }
}
