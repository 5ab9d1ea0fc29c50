// Stand-in for AndroidX Work's WorkManagerImpl, for one process: unique named periodic work whose
// worker runs on the main looper at once and then once every interval, so that the looper's clock
// drives it. N(context) gives the app's manager; d is its task executor.
package B0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

public final class t_2 {
    private static t_2 instance;

    public final J0.i_2 d = new J0.i_2();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> work = new HashMap<>();

    private t_2(Context context) {
        this.context = context;
    }

    public static synchronized t_2 N(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new t_2(app);
        }
        return instance;
    }

    public boolean has(String name) {
        return work.containsKey(name);
    }

    /** Runs the spec's worker under name after delayMs and then every interval, in place of any work of that name. */
    public void start(String name, J0.o_2 spec, long delayMs) {
        cancel(name);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, spec.h);
                try {
                    spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters()).doWork();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        work.put(name, run);
        handler.postDelayed(run, delayMs);
    }

    public void cancel(String name) {
        Runnable run = work.remove(name);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
