package subtitle;

/** One subtitle cue. */
public class TextCue {
}
