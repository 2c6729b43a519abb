package platform

/** The desktop computer's system, which sets the keyboard shortcuts' layout (PC or Mac). */
enum class HostOs { Pc, Mac }
