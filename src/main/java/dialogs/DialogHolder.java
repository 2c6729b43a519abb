package dialogs;

/** A dialog that SuspendTask kind 4 shows. */
public interface DialogHolder {
    void show();
}
