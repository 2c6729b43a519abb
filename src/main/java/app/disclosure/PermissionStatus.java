package app.disclosure;

// The status of one permission row.
public interface PermissionStatus {
    /**
     * True only for the SuspendHandler and CallCommand singletons. FixStatus and every other
     * status give false.
     */
    default boolean isActionable() {
        return this.equals(SuspendHandler.INSTANCE) || this.equals(CallCommand.INSTANCE);
    }
}
