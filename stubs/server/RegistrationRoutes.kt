// Server stand-in: the mutual fund registration journey after the PAN (FIOnBoardAPIRetrofitInterface,
// "onboarding/registration/*" and "onboarding/service/*"): which KYC services are up
// (OBServiceAvailability), the journey's workflow variants (RegistrationWorkflow).
// Every answer is computed from the signed-in user's state (StubState.User) and what the app sent.
package stubserver

object RegistrationRoutes {
    /** KYC service providers the server knows (OBServiceProvider values); each is up. */
    private val providers = listOf("cvl", "rpd", "eko", "uti", "ckyc", "nsdl", "torvenor")

    /** Variant of each journey step the server runs (RegistrationWorkflow: type -> workflow). */
    private val workflows = mapOf("pan" to "A")

    fun register(s: StubServer) {
        s.route("GET", "onboarding/service/availability") { c ->
            c.requireUser()
            c.query["service"].orEmpty().split(',').map { it.trim() }.filter { it in providers }
                .map { mapOf("provider" to it, "enabled" to true) }
        }
        s.route("GET", "onboarding/registration/workflow") { c ->
            c.requireUser()
            val asked = c.query["types"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            workflows.filterKeys { asked == null || it in asked }.map { (type, workflow) -> mapOf("workflow" to workflow, "type" to type) }
        }
    }
}
