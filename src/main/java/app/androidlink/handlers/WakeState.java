/*
 * The wake progress of a TV target; a target with no entry is treated as Idle.
 */
package app.androidlink.handlers;

public enum WakeState {
    Idle,
    Waking,
    CantWake,
}
