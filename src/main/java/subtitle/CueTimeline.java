/*
 * Declares lookups of event indices, event times, the event count and the TextCue list for a time
 * in microseconds.
 */
package subtitle;

import java.util.List;

public interface CueTimeline {
    int nextEventIndex(long timeUs);

    long eventTime(int index);

    int eventCount();

    List<TextCue> cuesAt(long timeUs);
}
