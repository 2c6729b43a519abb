package app.db;

import app.compat.ComposeUtils;
import app.config.ByteFormatter;

public abstract class Serialization {
    /**
     * Built once at class load and shared; TrustMessage.toFrame encodes with it.
     */
    public static final hh.s_2 SERIAL_FORMAT;

    static {
        ByteFormatter byteFormatter = new ByteFormatter(16);
        SERIAL_FORMAT = ComposeUtils.createJson(byteFormatter);
    }
}
