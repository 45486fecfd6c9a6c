package org.ellalix.event;

/**
 * Posted on the EventBus when the theme changes; views re-apply their skin colours.
 */
public class ThemeChangeEvent {
}
