// Stand-in for AndroidX Work's OperationImpl: the state of an enqueue, 1 while it runs and 0 once done.
package J0;

public final class c_2 {
    public int state;

    public c_2(int state) {
        this.state = state;
    }
}
