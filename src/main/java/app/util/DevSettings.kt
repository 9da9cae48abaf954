package app.util

/**
 * The account that the developer login button (shown only while TestConfig is enabled) signs in with.
 */
object DevSettings {
    var token: String = "dev-token"
    var nickname: String = "Developer"
}
