// Stand-in for AndroidX Work's Worker (the library is not served here): the work that the work
// manager stand-in (B0.t_2) constructs from its class and runs with doWork().
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final Context context;

    public Worker(Context context, WorkerParameters params) {
        this.context = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return context;
    }

    public abstract Result doWork();

    public static final class Result {
        public static Result success() {
            return new Result();
        }
    }
}
