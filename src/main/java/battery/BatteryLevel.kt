package battery

/** A Mac's battery as it last reported it (the battery store's value; null until it does). */
typealias BatteryLevel = app.battery.message.BatteryInfo?
