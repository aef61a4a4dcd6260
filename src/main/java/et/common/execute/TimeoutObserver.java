package et.common.execute;

/**
 * Interface used to observe a Watchdog for timeouts.
 */
public interface TimeoutObserver {

    /**
     * Called by a watchdog object when the timeout is reached.
     *
     * @param w the object sending this timeout notification
     */
    void timeoutOccured(Watchdog w);
}
