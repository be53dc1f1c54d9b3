// Server stand-in: the ways in and out of a session besides the plain sign-in (OnboardingRoutes):
// forgot password (core/user/forgot-credential/mail, and the partner portal's
// rest/fi/password/forgotpassword that the FIA flavor calls, mail the account's owner a reset link:
// the app's /applink/password link with a one-time token, kept in StubState's reset mails as the
// mail would carry it) and the reset itself (core/user/forgot-credential: the token's user gets the
// new password). JSON field names are those of the app's FIForgotPasswordMailTriggerRequest,
// ForgotCredentialsReq, ForgotCredentialsRes/ForgotCredentialDataRes and
// FIPForgotCredentialRes/FIPForgotCredDataRes.
package stubserver

import java.util.UUID

object SessionRoutes {
    /** The app link that opens the password-reset screen (the manifest's /applink/password filter). */
    private const val RESET_LINK = "https://www.invest-app.example/applink/password?query="

    fun register(s: StubServer) {
        s.route("POST", "core/user/forgot-credential/mail") { c ->
            mapOf("code" to 200, "result" to true, "description" to mailResetLink(c, c.str("email")))
        }
        s.route("POST", "rest/fi/password/forgotpassword") { c -> mapOf("message" to mailResetLink(c, c.query["email"])) }
        s.route("POST", "core/user/forgot-credential") { c ->
            val uuid = c.state.resetTokens[c.str("token").orEmpty()]
                ?: throw ApiError(400, "3202", "This reset link has expired, please ask for a new one")
            val user = c.state.users.first { it.uuid == uuid }
            user.password = c.str("new_cred")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "3200", "Enter a password")
            c.state.resetTokens.remove(c.str("token"))
            mapOf("code" to 200, "result" to true, "description" to "Your password has been reset")
        }
    }

    /** Mails the owner of the address a link with a new one-time token; the answer's message. */
    private fun mailResetLink(c: Call, address: String?): String {
        val email = address?.trim().orEmpty()
        val user = c.state.userByEmail(email) ?: throw ApiError(400, "1051", "No account is registered with $email")
        val token = UUID.randomUUID().toString()
        c.state.resetTokens[token] = user.uuid
        c.state.resetMails += StubState.Message(email, RESET_LINK + token, "forget-password")
        return "A link to reset your password was sent to $email"
    }
}
