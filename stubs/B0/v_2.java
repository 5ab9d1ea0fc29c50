// Stand-in for AndroidX Work's WorkContinuationImpl: enqueues a request as new unique work.
package B0;

public final class v_2 {
    public final A0.C_2 request;
    public final t_2 manager;
    public final String name;
    public final J0.c_2 operation;

    public v_2(A0.C_2 request, t_2 manager, String name, J0.c_2 operation) {
        this.request = request;
        this.manager = manager;
        this.name = name;
        this.operation = operation;
    }

    public void enqueue() {
        manager.start(name, request.workSpec, 0);
    }
}
