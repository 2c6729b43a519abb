package app.androidlink.messages2

import kotlinx.serialization.KSerializer

/** The serializer ThreadCompanion hands out: the one generated for Thread, under its wire name. */
object ThreadSerializer : KSerializer<Thread> by Thread.serializer()
