// Stand-in for AndroidX Work's PeriodicWorkRequest.Builder for a worker class. The int is the
// minified library's builder kind; only periodic requests are built here.
package A0;

import androidx.work.Worker;

public final class w_2 extends E_2 {
    public w_2(Class<? extends Worker> workerClass, int kind) {
        super(new J0.o_2(workerClass));
    }

    @Override
    public C_2 b() {
        return new C_2(b);
    }
}
