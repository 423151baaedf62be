// Stand-in for the wakelock Flutter plugin (not served): thrown when the wake lock has no activity to act on.
package creativemaybeno.wakelock;

public class NoActivityException extends Exception {
    public NoActivityException() {
        super("wakelock requires a foreground activity");
    }
}
