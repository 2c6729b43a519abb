package app.camera;

/**
 * What the camera-mode card shows: Idle, Opening, or Blocked with its reason.
 */
public interface ViewState {
}
