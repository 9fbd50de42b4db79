package E5

/** Schedules work. */
interface g_2
