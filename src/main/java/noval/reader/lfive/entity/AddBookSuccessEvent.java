package noval.reader.lfive.entity;

/** Posted once a book is saved, so that the shelves reload. */
public class AddBookSuccessEvent {
    private final boolean success;

    public AddBookSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
