package app.db;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class Serialization {
    /**
     * Built once at class load and shared; TrustMessage.toFrame encodes with it. Unknown keys from
     * the peer are skipped, defaults are written and null optionals are left out.
     */
    public static final Json SERIAL_FORMAT;
    /**
     * The same instance under the name the codecs read.
     */
    public static final Json json;

    static {
        SERIAL_FORMAT = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            builder.setEncodeDefaults(true);
            builder.setExplicitNulls(false);
            return Unit.INSTANCE;
        });
        json = SERIAL_FORMAT;
    }
}
