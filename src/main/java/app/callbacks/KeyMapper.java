/*
 * Translates an Android KeyEvent into a text-editing KeyBinding, or null when no binding applies.
 * Platform 0 holds the common table, keyed on Ctrl+Shift, Ctrl, Shift and plain keys. Any other
 * platform first checks Alt-based line and document moves, then Ctrl, Shift and Alt word,
 * paragraph and deletion bindings. When nothing matches, it defers to the platform-0 mapper held
 * by KeyMappers.defaultKeyMapper. Key codes are compared with KeyValue.matches against the
 * constants in PeerSession.
 */
package app.callbacks;

import android.view.KeyEvent;

import app.keys.KeyEventUtils;
import app.keys.KeyValue;
import app.keys.TextRangeUtils;
import app.support.ServiceHolder;

public final class KeyMapper {
    /**
     * Selects the table in mapKeyEvent: 0 gives the common mapping, and any other value gives the
     * extended mapping that falls back to it.
     */
    public final int platform;

    public KeyMapper(int platform) {
        this.platform = platform;
    }

    /**
     * Modifier checks run from the most specific combination down to none. A key held with extra
     * modifiers is matched by the first branch whose test passes and never reaches a later branch.
     */
    public final KeyBinding mapKeyEvent(KeyEvent event) {
        switch (platform) {
            case 0:
                int token = KeyDefaults.token;
                // Ctrl+Shift maps only Z, to REDO; any other key with both held returns null
                // without trying the Ctrl-only bindings.
                if (event.isCtrlPressed() && event.isShiftPressed()) {
                    long keyCode = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode, PeerSession.keyZ)) {
                        return KeyBinding.REDO;
                    }
                    return null;
                } else if (event.isCtrlPressed()) {
                    // Unlike the other branches, the Ctrl branch reads its key through
                    // KeyEventUtils.getKey rather than by packing getKeyCode.
                    long keyCode2 = KeyEventUtils.getKey(event);
                    // Ctrl+C and Ctrl+Insert both give COPY. The remaining Ctrl letters give
                    // PASTE, CUT, SELECT_ALL, REDO and UNDO, and other keys give null.
                    if (!KeyValue.matches(keyCode2, PeerSession.keyC) && !KeyValue.matches(keyCode2, PeerSession.insert)) {
                        if (KeyValue.matches(keyCode2, PeerSession.keyV)) {
                            return KeyBinding.PASTE;
                        }
                        if (KeyValue.matches(keyCode2, PeerSession.keyX)) {
                            return KeyBinding.CUT;
                        }
                        if (KeyValue.matches(keyCode2, PeerSession.keyA)) {
                            return KeyBinding.SELECT_ALL;
                        }
                        if (KeyValue.matches(keyCode2, PeerSession.keyY)) {
                            return KeyBinding.REDO;
                        }
                        if (KeyValue.matches(keyCode2, PeerSession.keyZ)) {
                            return KeyBinding.UNDO;
                        }
                        return null;
                    }
                    return KeyBinding.COPY;
                } else if (event.isCtrlPressed()) {
                    return null;
                } else {
                    // With Shift but no Ctrl, the arrows, page keys, Home and End give selection
                    // moves, and Shift+Insert gives PASTE.
                    if (event.isShiftPressed()) {
                        long keyCode3 = TextRangeUtils.pack(event.getKeyCode());
                        if (KeyValue.matches(keyCode3, PeerSession.left)) {
                            return KeyBinding.SELECT_LEFT_CHAR;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.right)) {
                            return KeyBinding.SELECT_RIGHT_CHAR;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.up)) {
                            return KeyBinding.SELECT_UP;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.down)) {
                            return KeyBinding.SELECT_DOWN;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.pageUp)) {
                            return KeyBinding.SELECT_PAGE_UP;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.pageDown)) {
                            return KeyBinding.SELECT_PAGE_DOWN;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.home)) {
                            return KeyBinding.SELECT_LINE_START;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.end)) {
                            return KeyBinding.SELECT_LINE_END;
                        }
                        if (KeyValue.matches(keyCode3, PeerSession.insert)) {
                            return KeyBinding.PASTE;
                        }
                        return null;
                    }
                    // With no Ctrl or Shift, Alt and other modifiers are not tested here. For
                    // example, Alt+Left reaches this point and maps to LEFT_CHAR in the common
                    // table.
                    long keyCode4 = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode4, PeerSession.left)) {
                        return KeyBinding.LEFT_CHAR;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.right)) {
                        return KeyBinding.RIGHT_CHAR;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.up)) {
                        return KeyBinding.UP;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.down)) {
                        return KeyBinding.DOWN;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.center)) {
                        return KeyBinding.CENTER;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.pageUp)) {
                        return KeyBinding.PAGE_UP;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.pageDown)) {
                        return KeyBinding.PAGE_DOWN;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.home)) {
                        return KeyBinding.LINE_START;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.end)) {
                        return KeyBinding.LINE_END;
                    }
                    // Both the main Enter key and the numeric keypad Enter give NEW_LINE.
                    if (KeyValue.matches(keyCode4, PeerSession.enter) || KeyValue.matches(keyCode4, PeerSession.numPadEnter)) {
                        return KeyBinding.NEW_LINE;
                    }
                    // Backspace and Delete without modifiers delete one character before or after
                    // the cursor. The extended table maps the same keys with Ctrl to whole words
                    // and with Alt to the line start or end.
                    if (KeyValue.matches(keyCode4, PeerSession.backspace)) {
                        return KeyBinding.DELETE_PREV_CHAR;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.delete)) {
                        return KeyBinding.DELETE_NEXT_CHAR;
                    }
                    // Dedicated paste, cut and copy keys map to their actions with no modifier
                    // needed.
                    if (KeyValue.matches(keyCode4, PeerSession.paste)) {
                        return KeyBinding.PASTE;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.cut)) {
                        return KeyBinding.CUT;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.copy)) {
                        return KeyBinding.COPY;
                    }
                    if (KeyValue.matches(keyCode4, PeerSession.tab)) {
                        return KeyBinding.TAB;
                    }
                    return null;
                }
            default:
                KeyBinding keyBinding = null;
                // Shift+Alt is tested before Alt alone, because the Alt-only test would also
                // accept it. Only the four arrows are mapped here; any other key leaves keyBinding
                // null and continues below.
                if (event.isShiftPressed() && event.isAltPressed()) {
                    long keyCode5 = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode5, PeerSession.left)) {
                        keyBinding = KeyBinding.SELECT_LINE_LEFT;
                    } else if (KeyValue.matches(keyCode5, PeerSession.right)) {
                        keyBinding = KeyBinding.SELECT_LINE_RIGHT;
                    } else if (KeyValue.matches(keyCode5, PeerSession.up)) {
                        keyBinding = KeyBinding.SELECT_HOME;
                    } else if (KeyValue.matches(keyCode5, PeerSession.down)) {
                        keyBinding = KeyBinding.SELECT_END;
                    }
                } else if (event.isAltPressed()) {
                    // Alt alone maps Left and Right to line moves, and Up and Down to HOME and
                    // END.
                    long keyCode6 = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode6, PeerSession.left)) {
                        keyBinding = KeyBinding.LINE_LEFT;
                    } else if (KeyValue.matches(keyCode6, PeerSession.right)) {
                        keyBinding = KeyBinding.LINE_RIGHT;
                    } else if (KeyValue.matches(keyCode6, PeerSession.up)) {
                        keyBinding = KeyBinding.HOME;
                    } else if (KeyValue.matches(keyCode6, PeerSession.down)) {
                        keyBinding = KeyBinding.END;
                    }
                }
                // A binding from the Alt stage wins over everything after it.
                if (keyBinding != null) {
                    return keyBinding;
                }
                // The fallback must be a platform-0 KeyMapper. It is cast to KeyMapper, and a
                // non-zero platform there would call back into this branch without end.
                ServiceHolder serviceHolder = KeyMappers.defaultKeyMapper;
                serviceHolder.getClass();
                KeyBinding keyBinding2 = null;
                // The second stage is one else-if chain, so only the first matching modifier group
                // is tried. For example, Shift+Alt+Backspace enters the Shift group and misses
                // Home and End, so the Alt group is skipped. It then falls back to the common
                // table, which returns null for Shift+Backspace.
                if (event.isShiftPressed() && event.isCtrlPressed()) {
                    long keyCode7 = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode7, PeerSession.left)) {
                        keyBinding2 = KeyBinding.SELECT_LEFT_WORD;
                    } else if (KeyValue.matches(keyCode7, PeerSession.right)) {
                        keyBinding2 = KeyBinding.SELECT_RIGHT_WORD;
                    } else if (KeyValue.matches(keyCode7, PeerSession.up)) {
                        keyBinding2 = KeyBinding.SELECT_PREV_PARAGRAPH;
                    } else if (KeyValue.matches(keyCode7, PeerSession.down)) {
                        keyBinding2 = KeyBinding.SELECT_NEXT_PARAGRAPH;
                    }
                } else if (event.isCtrlPressed()) {
                    // Ctrl arrows move by word horizontally and by paragraph vertically; the
                    // Ctrl+Shift group above gives the selecting versions of the same four moves.
                    long keyCode8 = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode8, PeerSession.left)) {
                        keyBinding2 = KeyBinding.LEFT_WORD;
                    } else if (KeyValue.matches(keyCode8, PeerSession.right)) {
                        keyBinding2 = KeyBinding.RIGHT_WORD;
                    } else if (KeyValue.matches(keyCode8, PeerSession.up)) {
                        keyBinding2 = KeyBinding.PREV_PARAGRAPH;
                    } else if (KeyValue.matches(keyCode8, PeerSession.down)) {
                        keyBinding2 = KeyBinding.NEXT_PARAGRAPH;
                    } else if (KeyValue.matches(keyCode8, PeerSession.keyH)) {
                        keyBinding2 = KeyBinding.DELETE_PREV_CHAR;
                    } else if (KeyValue.matches(keyCode8, PeerSession.delete)) {
                        keyBinding2 = KeyBinding.DELETE_NEXT_WORD;
                    } else if (KeyValue.matches(keyCode8, PeerSession.backspace)) {
                        keyBinding2 = KeyBinding.DELETE_PREV_WORD;
                    } else if (KeyValue.matches(keyCode8, PeerSession.deselectKey)) {
                        keyBinding2 = KeyBinding.DESELECT;
                    }
                } else if (event.isShiftPressed()) {
                    long keyCode9 = TextRangeUtils.pack(event.getKeyCode());
                    // Example: Shift+Alt+Home misses the Shift+Alt arrows above, then matches here
                    // as SELECT_LINE_START.
                    if (KeyValue.matches(keyCode9, PeerSession.home)) {
                        keyBinding2 = KeyBinding.SELECT_LINE_START;
                    } else if (KeyValue.matches(keyCode9, PeerSession.end)) {
                        keyBinding2 = KeyBinding.SELECT_LINE_END;
                    }
                } else if (event.isAltPressed()) {
                    // Alt is reached only when neither Ctrl nor Shift is held.
                    long keyCode10 = TextRangeUtils.pack(event.getKeyCode());
                    if (KeyValue.matches(keyCode10, PeerSession.backspace)) {
                        keyBinding2 = KeyBinding.DELETE_FROM_LINE_START;
                    } else if (KeyValue.matches(keyCode10, PeerSession.delete)) {
                        keyBinding2 = KeyBinding.DELETE_TO_LINE_END;
                    }
                }
                // nothing matched here: fall back to the common mapping
                return keyBinding2 == null ? ((KeyMapper) serviceHolder.value).mapKeyEvent(event) : keyBinding2;
        }
    }
}
