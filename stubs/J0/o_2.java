// Stand-in for AndroidX Work's WorkSpec: the worker class, h the interval and i the flex, in ms.
package J0;

import androidx.work.Worker;

public final class o_2 {
    public static final String x = "WM-WorkSpec";

    public final Class<? extends Worker> workerClass;
    public long h;
    public long i;

    public o_2(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }
}
