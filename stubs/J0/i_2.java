// Stand-in for AndroidX Work's task executor: d(Runnable) runs a task on g, the serial executor.
package J0;

public final class i_2 {
    public final K0.o_2 g = new K0.o_2();

    public void d(Runnable task) {
        g.execute(task);
    }
}
