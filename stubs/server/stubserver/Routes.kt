package stubserver

/** The request handlers that do real work, one installer per feature. */
object Routes {
    val all: List<(StubBackend) -> Unit> = listOf(
        TrafficRoutes::install,
        MediaRoutes::install,
        WeatherRoutes::install,
        PushRoutes::install,
    )
}
