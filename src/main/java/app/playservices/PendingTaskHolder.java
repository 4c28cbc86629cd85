/*
 * Mutable public box for one Runnable, null until something assigns it.
 */
package app.playservices;

public final class PendingTaskHolder {
   public Runnable task;
}
