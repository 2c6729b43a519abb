package app.androidlink.messages2

import kotlinx.serialization.KSerializer

/**
 * The serializer NewMessagesSerializer and ConversationSummaryCompanion name for
 * ConversationSummary: the one generated for the class, under its wire name.
 */
object ConversationSummarySerializer : KSerializer<ConversationSummary> by ConversationSummary.serializer()
