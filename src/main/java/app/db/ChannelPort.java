package app.db;

import java.util.List;

/**
 * encode and decode convert between arbitrary objects and ControlMessage, in opposite directions.
 */
public interface ChannelPort {
    ControlMessage encode(Object obj);

    List peers();

    Object decode(ControlMessage controlMessage);
}
