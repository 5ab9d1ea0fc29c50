// Stand-in for AndroidX Work's WorkerParameters: what the work manager hands a worker it
// constructs; the workers here read none of it.
package androidx.work;

public final class WorkerParameters {}
