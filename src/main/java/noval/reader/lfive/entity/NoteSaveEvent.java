package noval.reader.lfive.entity;

/** Posted on the EventBus when a note has been saved. */
public class NoteSaveEvent {
}
