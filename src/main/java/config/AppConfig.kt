package config

/** What an application turns on at start. */
interface AppConfig {
    val fileLoggingEnabled: Boolean
    val crashReportingEnabled: Boolean
}
