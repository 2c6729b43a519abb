package app.status

/** How long ago a device was last seen, each in its unit rounded down. */
sealed interface SeenAgo

/** Under a minute ago. */
data object JustNow : SeenAgo

data class MinutesAgo(val minutes: Int) : SeenAgo

data class HoursAgo(val hours: Int) : SeenAgo

/** One to two days ago. */
data object Yesterday : SeenAgo

data class DaysAgo(val days: Int) : SeenAgo
