package app.display2;

/** No gesture: the tracker was idle. */
public final class Empty implements TouchGesture {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
