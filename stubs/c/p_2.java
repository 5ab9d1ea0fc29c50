// Stand-in for AndroidX Activity's edge-to-edge helper below API 26: the base's way.
package c;

public final class p_2 extends w2.a_2 {}
