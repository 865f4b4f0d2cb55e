/*
 * Creates the queue lazily on the first getInstance and keeps it for the life of the process. The
 * synchronized method keeps two threads from creating two queues.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public class RequestQueueHelper {
    private static RequestQueueHelper instance;
    private final RequestQueue queue;

    private RequestQueueHelper(Context context) {
        // Uses the application context, so the long-lived queue holds on to no activity. Context
        // arguments passed to later getInstance calls are ignored.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHelper(context);
        }
        return instance;
    }

    public <T> void add(Request<T> request) {
        queue.add(request);
    }
}
