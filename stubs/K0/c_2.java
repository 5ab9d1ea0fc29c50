// Stand-in for AndroidX Work's CancelWorkRunnable for unique work: cancels the work of that name.
package K0;

public final class c_2 implements Runnable {
    private final B0.t_2 manager;
    private final String name;

    public c_2(B0.t_2 manager, String name, boolean allowReschedule) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void run() {
        manager.cancel(name);
    }
}
