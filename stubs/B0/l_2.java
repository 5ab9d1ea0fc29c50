// Stand-in for AndroidX Work's enqueue-or-update of unique periodic work: a name already in use
// keeps running with the new interval, next run one interval on; else the continuation enqueues
// it. The int is the minified library's task kind.
package B0;

public final class l_2 implements Runnable {
    private final t_2 manager;
    private final J0.c_2 operation;
    private final v_2 continuation;
    private final A0.C_2 request;

    public l_2(t_2 manager, J0.c_2 operation, v_2 continuation, A0.C_2 request, int kind) {
        this.manager = manager;
        this.operation = operation;
        this.continuation = continuation;
        this.request = request;
    }

    @Override
    public void run() {
        if (manager.has(continuation.name)) {
            manager.start(continuation.name, request.workSpec, request.workSpec.h);
        } else {
            continuation.enqueue();
        }
        operation.state = 0;
    }
}
