// Stand-in for AndroidX Work's PeriodicWorkRequest: the work spec to run.
package A0;

public final class C_2 {
    public final J0.o_2 workSpec;

    public C_2(J0.o_2 workSpec) {
        this.workSpec = workSpec;
    }
}
