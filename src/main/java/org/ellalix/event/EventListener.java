package org.ellalix.event;

/**
 * A module's receiver of dispatched events. Ids carry the module in their top byte
 * (e.g. 0x03xxxxxx for the web module); a listener ignores ids that are not its own.
 */
public interface EventListener {

    /**
     * Handles a fire-and-forget event.
     */
    void handle(int id, Object... args);

    /**
     * Answers a request; null means "not mine".
     */
    Object handleResponseMessage(int id, Object... args);
}
