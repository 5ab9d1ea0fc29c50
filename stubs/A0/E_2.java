// Stand-in for AndroidX Work's WorkRequest.Builder: field b is the work spec, b() builds the request.
package A0;

public abstract class E_2 {
    public final J0.o_2 b;

    protected E_2(J0.o_2 workSpec) {
        this.b = workSpec;
    }

    public abstract Object b();
}
