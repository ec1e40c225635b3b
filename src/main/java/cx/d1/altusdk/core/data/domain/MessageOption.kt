package cx.d1.altusdk.core.data.domain

/** One choice offered with an incoming message; its title is what the user sends. */
data class MessageOption(val title: String)
