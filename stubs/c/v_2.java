// Stand-in for AndroidX Activity's OnBackPressedCallback: a() handles a back press while enabled.
package c;

public abstract class v_2 {
    public boolean enabled;

    public v_2(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void a();
}
