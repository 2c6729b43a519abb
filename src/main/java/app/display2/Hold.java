package app.display2;

/** A touch that stays down while the tracker watches it. */
public final class Hold implements TouchGesture {
    public static final Hold INSTANCE = new Hold();

    private Hold() {
    }

    @Override
    public String toString() {
        return "Hold";
    }
}
