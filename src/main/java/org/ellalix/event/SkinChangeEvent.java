package org.ellalix.event;

/**
 * Posted on the EventBus when the app's skin changes; subscribers re-read the current skin.
 */
public class SkinChangeEvent {
}
