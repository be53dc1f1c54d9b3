// Server stand-in: the plain JSON files the app reads from its CDN host (cdn.app-host.example, the
// onboarding stack's static files: no envelope, no token), from StubState's content block.
// - GET autofill.json (EmailDomains): the domains the e-mail step suggests while an address is typed:
//   those of the addresses the server knows (its users'), then the mail providers kept as state.
// - GET onboarding/faq_2_0.json (List<FAQ>): the help sheet's questions, each under its journey step's
//   category; the nominee step's list of identity documents is told from the documents kept below.
// - GET nominee/identity_documents_validation.json (List<IdentityValidationRule>): the identity
//   documents a nominee may give, their patterns and messages; the NomineeIdentificationType lookup
//   (lookups: with the nominee step's relations) lists the same documents, and a nominee declared with a number that doesn't match its
//   document's pattern is refused (checkIdentities, called by the nominee routes).
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement

object ContentRoutes {
    fun register(s: StubServer) {
        s.route("GET", "autofill.json") { c -> raw(mapOf("email_domains" to emailDomains(c.state))) }
        s.route("GET", "onboarding/faq_2_0.json") { c -> raw(faqs(c.state)) }
        s.route("GET", "nominee/identity_documents_validation.json") { c ->
            raw(c.state.identityDocuments.mapIndexed { i, d ->
                mapOf("identityType" to d.type, "numeric" to d.numeric, "regex_android" to d.regex, "order" to i + 1,
                    "isApplicableForMinor" to d.forMinor, "error" to d.error)
            })
        }
    }

    private fun raw(value: Any): StubServer.Raw = StubServer.Raw(Gson().toJsonTree(value))

    /** The known addresses' domains first (most used first), then the providers not among them. */
    fun emailDomains(state: StubState): List<String> {
        val known = state.users.mapNotNull { it.email?.substringAfter('@', "")?.lowercase()?.takeIf(String::isNotEmpty) }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
        return (known + state.emailProviders).distinct()
    }

    private fun faqs(state: StubState): List<Map<String, Any>> {
        val documents = state.identityDocuments.joinToString(", ") { it.type }
        val all = state.faqs.map { listOf(it.category, it.title, it.question, it.answer) } +
            listOf(listOf("nominee", "Nominee", "Which documents identify a nominee?", "Any one of: $documents."))
        return all.mapIndexed { i, (category, title, question, answer) ->
            mapOf("id" to i + 1, "code" to i + 1, "title" to title, "question" to question, "format" to "text",
                "answer" to answer, "category" to category)
        }
    }

    /**
     * The nominee step's reference lists, which core/lookups also answers (value as shown, name its code):
     * the identity documents kept (NomineeIdentificationType), and the relations the journey offers by the
     * investor's gender and age (past the age of marriage a spouse and children, before it parents and
     * siblings), of which a spouse and parents may be named once only.
     */
    fun lookups(state: StubState): Map<String, List<Pair<String, String>>> {
        val married = listOf("Spouse" to "spouse", "Son" to "son", "Daughter" to "daughter", "Father" to "father", "Mother" to "mother")
        val single = listOf("Father" to "father", "Mother" to "mother", "Brother" to "brother", "Sister" to "sister")
        return mapOf("NomineeIdentificationType" to state.identityDocuments.map { it.type to it.code },
            "PostMarriageMaleNomineeRelationships" to married, "PostMarriageFemaleNomineeRelationships" to married,
            "PreMarriageMaleNomineeRelationships" to single, "PreMarriageFemaleNomineeRelationships" to single,
            "NonRepeatableNomineeRelationships" to listOf("Spouse" to "spouse", "Father" to "father", "Mother" to "mother"),
            // the relations whose nominee may be a minor: the date of birth is asked ("true", by the relation as shown)
            "NomineeDOBAllowedRelationship" to listOf("Son", "Daughter", "Grandchild").map { "true" to it })
    }

    /**
     * A declaration's nominees, each with an identity document (identityType: its type or code) whose
     * number must match the document's pattern; a nominee without one is left to the route.
     */
    fun checkIdentities(state: StubState, nominees: JsonArray) {
        for (n in nominees.map { it.asJsonObject }) {
            val type = str(n.get("identityType")) ?: continue
            val number = str(n.get("identityNumber")).orEmpty()
            val doc = state.identityDocuments.find { type.equals(it.type, true) || type.equals(it.code, true) }
                ?: throw ApiError(400, "1124", "$type is not an identity document a nominee may give")
            if (!Regex(doc.regex).matches(number)) throw ApiError(400, "1125", doc.error)
        }
    }

    private fun str(e: JsonElement?): String? = e?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
}
