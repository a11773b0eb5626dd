/*
 * Declares a single callback that receives a CalendarRegistry and may throw IOException.
 */
package app.launcher;

import java.io.IOException;

import util.CalendarRegistry;

public interface StreamTask {
    void run(CalendarRegistry calendarRegistry) throws IOException;
}
